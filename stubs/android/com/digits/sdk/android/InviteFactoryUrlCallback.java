package com.digits.sdk.android;

/** Stand-in for Digits' {@code InviteFactoryUrlCallback}. */
public interface InviteFactoryUrlCallback {
    void onUrlGenerated(String url);
}
