/*
 * Runs the invite activity under Robolectric. One test builds the screen, checks that its list and
 * filter field exist, and types a filter. It then drains the main looper, presses back and reads
 * the result intent. The other test swaps a one-row contacts cursor into the list's adapter and
 * inflates that row to check its layout.
 */
package com.digits.sdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Digits' invite screen, which the app declares but nothing starts: its contact list and filter
 * come up, and back hands the invites made as the result.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @Test
    public void showsTheContactsWithAFilterAndReturnsTheInvites() {
        ActivityController<InviteActivity> controller = Robolectric.buildActivity(InviteActivity.class).setup();
        InviteActivity activity = controller.get();
        assertTrue(activity.findViewById(R.id.dgts__invites_list) instanceof ListView);
        ((EditText) activity.findViewById(R.id.dgts__contacts_filter_edit_text)).setText("an");
        // Runs whatever the text change posted to the main looper, so it completes before back is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();

        activity.onBackPressed();
        Intent result = shadowOf(activity).getResultIntent();
        // No contact was invited, so the result carries the invites extra as an empty list.
        assertTrue(result.getParcelableArrayListExtra(Digits.EXTRA_INVITES).isEmpty());
    }

    @Test
    public void theInviteHeaderIsAboveTheFirstContact() {
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.dgts__invites_list);
        // The column names come from the contacts cursor's field constants, plus the _id and
        // contact_id columns the row needs.
        MatrixCursor contacts = new MatrixCursor(new String[]{"_id", "contact_id",
                DigitsContactsCursor.DISPLAY_NAME_FIELD, DigitsContactsCursor.PHONE_NUMBER_FIELD});
        contacts.addRow(new Object[]{1, "1", "Anna", "+37491234567"});
        FriendFinderAdapter adapter = (FriendFinderAdapter) list.getAdapter();
        // changeCursor replaces the adapter's data, so the list now holds exactly the one row
        // added above.
        adapter.changeCursor(new DigitsContactsCursor(contacts, new ArrayList<>()));

        // Passing null as convertView makes the adapter build a fresh view for position 0, the
        // only contact. The first child of that view must be a TextView whose height wraps its
        // content.
        ViewGroup row = (ViewGroup) adapter.getView(0, null, list);
        assertTrue(row.getChildAt(0) instanceof TextView);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, row.getChildAt(0).getLayoutParams().height);
    }
}
