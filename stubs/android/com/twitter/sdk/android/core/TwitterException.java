package com.twitter.sdk.android.core;

/** Stand-in for Twitter core's {@code TwitterException}. */
public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
