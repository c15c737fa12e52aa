package com.twitter.sdk.android.core;

/** Stand-in for Twitter core's {@code Callback}: told of a call's result or failure. */
public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
