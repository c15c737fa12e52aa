package com.digits.sdk.android.events;

/** Stand-in for Digits' {@code FindFriendsScreenImpressionDetails}: the find-friends screen was shown. */
public class FindFriendsScreenImpressionDetails {
    public final boolean digitsUser;

    public FindFriendsScreenImpressionDetails(boolean digitsUser) {
        this.digitsUser = digitsUser;
    }

    @Override
    public String toString() {
        return "find friends screen shown, digits user: " + digitsUser;
    }
}
