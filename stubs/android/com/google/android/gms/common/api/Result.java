package com.google.android.gms.common.api;

/** Stand-in for Play services' {@code Result}: an answer carrying a Status. */
public interface Result {
    Status getStatus();
}
