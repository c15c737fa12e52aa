package com.digits.sdk.android.events;

/** Stand-in for Digits' {@code InviteClickedOnFindFriendScreenDetails}: an invite button was tapped. */
public class InviteClickedOnFindFriendScreenDetails {
    public final boolean digitsUser;

    public InviteClickedOnFindFriendScreenDetails(boolean digitsUser) {
        this.digitsUser = digitsUser;
    }

    @Override
    public String toString() {
        return "invite tapped on find friends screen, digits user: " + digitsUser;
    }
}
