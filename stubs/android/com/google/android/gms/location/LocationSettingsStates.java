package com.google.android.gms.location;

/** Stand-in for Play services' {@code LocationSettingsStates}: the location states a settings check found (none are read). */
public final class LocationSettingsStates {
}
