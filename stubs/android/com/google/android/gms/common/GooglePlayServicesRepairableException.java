package com.google.android.gms.common;

/** Stand-in for Play services' {@code GooglePlayServicesRepairableException}. */
public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
