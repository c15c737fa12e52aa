package com.digits.sdk.android;

import android.os.Bundle;

/**
 * Stand-in for Digits' {@code DefaultInvitesFactory}: an invite addressed to the contact's name,
 * with the link given in the extras under "invite_url" (none by default).
 */
public class DefaultInvitesFactory implements InvitesFactory {

    @Override
    public String generateTitle(Bundle extras) {
        return "Invite " + extras.getString("display_name", "");
    }

    @Override
    public void generateMessage(Bundle extras, InviteFactoryMessageCallback callback) {
        callback.onMessageGenerated("Hi " + extras.getString("display_name", "") + ", join me on this app.");
    }

    @Override
    public void generateUrl(Bundle extras, InviteFactoryUrlCallback callback) {
        callback.onUrlGenerated(extras.getString("invite_url", ""));
    }
}
