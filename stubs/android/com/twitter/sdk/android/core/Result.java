package com.twitter.sdk.android.core;

/** Stand-in for Twitter core's {@code Result}: the data a call returned. */
public class Result<T> {
    /**
     * Holds only the data; Twitter Kit's Result also carries the HTTP response.
     */
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
