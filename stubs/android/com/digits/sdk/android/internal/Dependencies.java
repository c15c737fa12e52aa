package com.digits.sdk.android.internal;

import com.digits.sdk.android.DefaultInvitesFactory;
import com.digits.sdk.android.InvitesFactory;

/** Stand-in for Digits' {@code Dependencies}: the invites factory the invite screen uses. */
public class Dependencies {

    public static final Dependencies singleton = new Dependencies();

    private final InvitesFactory invitesFactory = new DefaultInvitesFactory();

    public InvitesFactory getInvitesFactory() {
        return invitesFactory;
    }
}
