package com.twitter.sdk.android.core;

/** Stand-in for Twitter core's {@code TwitterAuthConfig}: the app's consumer key and secret. */
public class TwitterAuthConfig {
    private final String consumerKey;
    private final String consumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        // No null check here; Twitter Kit's constructor rejects a null key or secret.
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }
}
