package com.digits.sdk.android;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.PhoneNumberUtils;

import com.digits.sdk.android.models.Invite;

import java.util.List;

/** Stand-in for Digits' {@code DigitsContactsCursor}: contact phone rows, each with its invite status. */
public class DigitsContactsCursor extends CursorWrapper {

    public static final String DISPLAY_NAME_FIELD = Phone.DISPLAY_NAME;
    public static final String PHONE_NUMBER_FIELD = Phone.NUMBER;

    private final List<Invite> invites;

    public DigitsContactsCursor(Cursor cursor, List<Invite> invites) {
        super(cursor);
        this.invites = invites;
    }

    /** The status of the invite sent to this row's number, or null when none was. */
    public Invite.Status getInviteStatus() {
        String number = getString(getColumnIndex(PHONE_NUMBER_FIELD));
        for (Invite invite : invites) {
            if (number != null && invite.phoneNumber != null && PhoneNumberUtils.compare(number, invite.phoneNumber)) {
                return invite.status;
            }
        }
        return null;
    }
}
