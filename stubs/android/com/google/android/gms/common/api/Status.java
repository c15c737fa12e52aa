package com.google.android.gms.common.api;

import android.app.PendingIntent;

/** Stand-in for Play services' {@code Status}: a status code and, when the user can fix it, the screen that does. */
public final class Status implements Result {

    private final int statusCode;
    private final PendingIntent resolution;

    public Status(int statusCode, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public PendingIntent getResolution() {
        return resolution;
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
