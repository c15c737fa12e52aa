/*
 * Extends the base contacts loader callbacks so that each new loader can be narrowed by a search
 * prefix and told which numbers already have invites. Both values are read from the loader's
 * argument bundle, which must not be null.
 */
package com.digits.sdk.android;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.digits.sdk.DigitsContactsCursorLoaderCallbacks;
import com.digits.sdk.android.models.Invite;

import java.util.ArrayList;

class SearchableContactsLoaderCallbacks extends DigitsContactsCursorLoaderCallbacks {
    public static final String EXTRA_SEARCH_PREFIX = "search_prefix";
    public static final String EXTRA_INVITES = "invitedPhoneNumbers";
    final DigitsCursorAdapter cursorAdapter;

    public SearchableContactsLoaderCallbacks(Context context, DigitsCursorAdapter cursorAdapter) {
        super(context, cursorAdapter);
        this.cursorAdapter = cursorAdapter;
    }

    @Override
    public DigitsContactsCursorLoader onCreateLoader(int id, Bundle args) {
        final DigitsContactsCursorLoader loader = super.onCreateLoader(id, args);

        // A null or empty prefix keeps the base loader's URI, so the full list loads. Otherwise
        // the prefix is URI-encoded and appended to the phone filter URI; for example, "ann"
        // becomes Phone.CONTENT_FILTER_URI with the path segment ann.
        final String prefix = args.getString(EXTRA_SEARCH_PREFIX);
        final ArrayList<Invite> invites = args.getParcelableArrayList(EXTRA_INVITES);
        if (prefix != null && prefix.length() != 0) {
            loader.setUri(Uri.withAppendedPath(Phone.CONTENT_FILTER_URI,
                    Uri.encode(prefix)));
        }

        if (invites != null) {
            loader.setInvites(invites);
        }

        return loader;
    }
}
