package com.twitter.sdk.android.core;

/** Stand-in for Twitter core's {@code SessionManager}: the signed-in session, if any. */
public interface SessionManager<T> {
    T getActiveSession();
}
