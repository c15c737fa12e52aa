package com.digits.sdk.android;

/** Stand-in for Digits' {@code InviteActionCallback}: told when a contact is invited. */
interface InviteActionCallback {
    void onInvite(String contactId, String name, String phone);
}
