package com.digits.sdk.android;

/** Stand-in for Digits' {@code AuthCallback}: told how a phone sign-in ended. */
public interface AuthCallback {
    void success(DigitsSession session, String phoneNumber);

    void failure(DigitsException exception);
}
