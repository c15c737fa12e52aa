package com.digits.sdk.android;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.digits.sdk.android.models.Invite;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Digits' {@code DigitsContactsCursorLoader}: loads the phone numbers of the
 * contacts (from its URI, which a filter URI may replace) as a DigitsContactsCursor.
 */
public class DigitsContactsCursorLoader extends CursorLoader {

    private List<Invite> invites = new ArrayList<>();

    public DigitsContactsCursorLoader(Context context) {
        super(context, Phone.CONTENT_URI,
                new String[]{Phone._ID, Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER},
                null, null, Phone.DISPLAY_NAME + " ASC");
    }

    public void setInvites(List<Invite> invites) {
        this.invites = new ArrayList<>(invites);
    }

    @Override
    public Cursor loadInBackground() {
        Cursor cursor = super.loadInBackground();
        return cursor != null ? new DigitsContactsCursor(cursor, invites) : null;
    }
}
