package com.digits.sdk.android;

import android.os.Bundle;

/** Stand-in for Digits' {@code InvitesFactory}: makes an invite's title, message and link from the contact's extras. */
public interface InvitesFactory {
    String generateTitle(Bundle extras);

    void generateMessage(Bundle extras, InviteFactoryMessageCallback callback);

    void generateUrl(Bundle extras, InviteFactoryUrlCallback callback);
}
