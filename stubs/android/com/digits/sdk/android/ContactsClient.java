package com.digits.sdk.android;

import com.digits.sdk.android.models.Invite;
import com.digits.sdk.android.models.Invites;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Digits' {@code ContactsClient}: keeps the invites recorded in this process. */
public class ContactsClient {

    private final Map<String, Invite> invites = new LinkedHashMap<>();

    public synchronized void getInvites(Callback<Invites> callback) {
        callback.success(new Result<>(new Invites(new ArrayList<>(invites.values()))));
    }

    /** Records each number as a pending invite and answers which numbers were recorded. */
    public synchronized void recordInvites(String[] phoneNumbers, Callback<Map<String, Boolean>> callback) {
        DigitsSession session = Digits.getSessionManager().getActiveSession();
        Long inviterId = session != null ? session.getId() : null;
        Map<String, Boolean> recorded = new HashMap<>();
        for (String phoneNumber : phoneNumbers) {
            invites.put(phoneNumber, new Invite(inviterId, phoneNumber, Invite.Status.PENDING));
            recorded.put(phoneNumber, true);
        }
        callback.success(new Result<>(recorded));
    }
}
