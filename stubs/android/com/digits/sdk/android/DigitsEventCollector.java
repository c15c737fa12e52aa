package com.digits.sdk.android;

import com.digits.sdk.android.events.FindFriendsScreenImpressionDetails;
import com.digits.sdk.android.events.InviteClickedOnFindFriendScreenDetails;

import io.fabric.sdk.android.Fabric;

/** Stand-in for Digits' {@code DigitsEventCollector}: logs the screens' events. */
public class DigitsEventCollector {

    private static final String TAG = "DigitsEvents";

    public void findFriendsScreenImpression(FindFriendsScreenImpressionDetails details) {
        Fabric.getLogger().d(TAG, details.toString());
    }

    public void inviteClickedOnFindFriendScreen(InviteClickedOnFindFriendScreenDetails details) {
        Fabric.getLogger().d(TAG, details.toString());
    }
}
