package com.digits.sdk.android.models;

import java.util.List;

/** Stand-in for Digits' {@code Invites}: the invites a user has sent. */
public class Invites {
    public final List<Invite> invites;

    public Invites(List<Invite> invites) {
        this.invites = invites;
    }
}
