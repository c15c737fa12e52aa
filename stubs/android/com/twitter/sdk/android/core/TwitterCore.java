package com.twitter.sdk.android.core;

import io.fabric.sdk.android.Kit;

/** Stand-in for Twitter core's {@code TwitterCore} kit. */
public class TwitterCore extends Kit {
    private final TwitterAuthConfig authConfig;

    public TwitterCore(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }
}
