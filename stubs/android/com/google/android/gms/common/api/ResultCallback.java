package com.google.android.gms.common.api;

/** Stand-in for Play services' {@code ResultCallback}: receives a PendingResult's answer on the main thread. */
public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
