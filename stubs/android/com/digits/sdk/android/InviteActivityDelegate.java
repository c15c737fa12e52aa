package com.digits.sdk.android;

/** Stand-in for Digits' {@code InviteActivityDelegate}: what InviteActivity hands its work to. */
interface InviteActivityDelegate {
    void init();

    void onBackPressed();
}
