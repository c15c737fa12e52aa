/*
 * Shows contacts from a DigitsContactsCursor as invite rows and turns a tap on a row's action
 * button into an invite; the first row also carries a heading naming the app. newView inflates a
 * row, builds an InvitesViewHolder and points the button's click listener at this adapter.
 * bindView fills that holder from the cursor's current row and shows the finished button for
 * pending invites. onClick reads the contact back out of the holder, reports the tap, starts an
 * email lookup whose result opens the invite strategy chooser, and notifies the invite callback.
 */
package com.digits.sdk.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.CharArrayBuffer;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.digits.sdk.android.events.InviteClickedOnFindFriendScreenDetails;
import com.digits.sdk.android.internal.InviteStrategyChooser;
import com.digits.sdk.android.internal.StateButton;
import com.digits.sdk.android.internal.ThemeUtils;
import com.digits.sdk.android.models.Invite;

class FriendFinderAdapter extends DigitsCursorAdapter implements View.OnClickListener {
    private static final int ITEM_VIEW_TYPE_OUTOFAPP_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_OUTOFAPP = 1;
    private static final int ITEM_VIEW_TYPE_COUNT = 2;
    final InviteActionCallback inviteCallback;
    final DigitsEventCollector eventCollector;
    final boolean digitsUser;
    final int separatorBackgroundColor;
    final int separatorTextColor;
    final Context context;
    final String appName;
    final InviteStrategyChooser inviteStrategyChooser;
    final String invitePrefix;
    final String inviteSuffix;

    public FriendFinderAdapter(Context context, DigitsContactsCursor cursor, int accentColor,
            String appName, InviteStrategyChooser inviteStrategyChooser,
            InviteActionCallback inviteCallback,
            DigitsEventCollector eventCollector, boolean digitsUser) {
        super(context, cursor, 0);
        this.digitsUser = digitsUser;
        this.context = context;
        this.inviteCallback = inviteCallback;
        this.eventCollector = eventCollector;
        // The separator colours are worked out once from the accent colour. A light accent is
        // blended with white for the background and black for the text, a dark accent the other
        // way round, at weights 0.7 and 0.9.
        if (ThemeUtils.isLightColor(accentColor)) {
            separatorBackgroundColor =
                    ThemeUtils.calculateOpacityTransform(0.7, Color.WHITE, accentColor);
            separatorTextColor = ThemeUtils.calculateOpacityTransform(0.9, Color.BLACK, accentColor);
        } else {
            separatorBackgroundColor =
                    ThemeUtils.calculateOpacityTransform(0.7, Color.BLACK, accentColor);
            separatorTextColor = ThemeUtils.calculateOpacityTransform(0.9, Color.WHITE, accentColor);
        }
        this.appName = appName;
        this.inviteStrategyChooser = inviteStrategyChooser;
        // These become the button's start and finish labels in newView; the middle state gets an
        // empty label.
        invitePrefix = "+ " + context.getString(R.string.dgts__invite_pre);
        inviteSuffix = "+ " + context.getString(R.string.dgts__invite_post);
    }

    @Override
    public void bindView(View view, Context context, DigitsContactsCursor cursor) {
        final InvitesViewHolder viewHolder = (InvitesViewHolder) view.getTag();

        // Cursor copying fills data and sets sizeCopied to the number of valid chars, which is why
        // setText below takes that length rather than the array length.
        final CharArrayBuffer displayNameBuffer = new CharArrayBuffer(128);
        final CharArrayBuffer phoneNumberBuffer = new CharArrayBuffer(128);

        final int columnIndexName = cursor
                .getColumnIndex(DigitsContactsCursor.DISPLAY_NAME_FIELD);
        cursor.copyStringToBuffer(columnIndexName, displayNameBuffer);

        final int columnIndexNumber = cursor
                .getColumnIndex(DigitsContactsCursor.PHONE_NUMBER_FIELD);
        cursor.copyStringToBuffer(columnIndexNumber, phoneNumberBuffer);

        // The id goes into the holder's own buffer, not a local one, because onClick reads it back
        // later through the button's tag.
        final int columnIndexId = cursor.getColumnIndex("contact_id");
        cursor.copyStringToBuffer(columnIndexId, viewHolder.contactIdBuffer);

        viewHolder.displayName.setText(displayNameBuffer.data, 0, displayNameBuffer.sizeCopied);
        viewHolder.phoneNumber.setText(phoneNumberBuffer.data, 0, phoneNumberBuffer.sizeCopied);

        // A recycled row must be reset in both directions, or a finished button from another
        // contact would carry over.
        if (isPendingInvite(cursor)) {
            viewHolder.stateButton.showFinish();
        } else {
            viewHolder.stateButton.showStart();
        }
    }

    @Override
    public View newView(Context context, final DigitsContactsCursor cursor,
            ViewGroup parent) {
        // The view type is taken from the cursor position at inflation time, so only a view
        // created for position 0 gets the separator. Because getViewTypeCount reports two types,
        // the list does not reuse that view for other positions.
        final int itemViewType = getItemViewType(cursor.getPosition());

        final LayoutInflater inflater = LayoutInflater.from(context);
        final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.dgts__invite_row,
                parent,
                false);

        if (itemViewType == ITEM_VIEW_TYPE_OUTOFAPP_HEADER) {
            view.addView(createSeparatorView(R.string.dgts__invite_to_appname, appName), 0,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        final InvitesViewHolder viewHolder = new InvitesViewHolder();
        viewHolder.displayName = (TextView) view.findViewById(R.id.dgts__invite_display_name);
        viewHolder.phoneNumber = (TextView) view.findViewById(R.id.dgts__invite_phone_number);
        viewHolder.stateButton = (StateButton) view.findViewById(R.id.dgts__action);
        // The button and the row share one holder, so onClick, which only receives the button, can
        // still reach the row's text views and contact id.
        viewHolder.stateButton.setTag(viewHolder);
        view.setTag(viewHolder);

        viewHolder.stateButton.setStatesText(invitePrefix, "", inviteSuffix);
        viewHolder.stateButton.setOnClickListener(this);

        return view;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dgts__action) {
            eventCollector.inviteClickedOnFindFriendScreen(
                    new InviteClickedOnFindFriendScreenDetails(digitsUser));
            final InvitesViewHolder viewHolder = (InvitesViewHolder) v.getTag();
            final String contactId = new String(viewHolder.contactIdBuffer.data, 0,
                    viewHolder.contactIdBuffer.sizeCopied);
            final String name = viewHolder.displayName.getText().toString();
            final String phoneNumber = viewHolder.phoneNumber.getText().toString();

            // The button switches to finished at once, before the email lookup or any reload has
            // completed.
            viewHolder.stateButton.showFinish();
            // The chooser opens only when the email lookup returns, receiving an empty string when
            // no address was found.
            final FetchEmailAddressTask.FetchEmailAddressTaskCallback callback = new FetchEmailAddressTask
                    .FetchEmailAddressTaskCallback() {
                @Override
                public void success(String emailAddress) {
                    inviteStrategyChooser
                            .show(name,
                                    phoneNumber,
                                    emailAddress);
                }
            };
            createEmailTask(context, callback).execute(contactId);
            // The invite callback runs right after the task starts and does not wait for the email
            // result.
            inviteCallback.onInvite(contactId, name, phoneNumber);
        }
    }

    FetchEmailAddressTask createEmailTask(Context context,
            FetchEmailAddressTask.FetchEmailAddressTaskCallback callback) {
        return new FetchEmailAddressTask(context, callback);
    }


    @SuppressLint("InflateParams")
    TextView createSeparatorView(int appNameId, String appName) {
        // The string resource serves as a format pattern, with the app name as its single
        // argument.
        final String formattedAppName = String
                .format(context.getResources().getString(appNameId), appName);
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final TextView separatorView = (TextView) inflater
                .inflate(R.layout.dgts__invite_row_separator, null);
        separatorView.setBackgroundColor(separatorBackgroundColor);
        separatorView.setTextColor(separatorTextColor);
        separatorView.setText(formattedAppName);
        return separatorView;
    }

    /**
     * A null cursor or a null status both count as not pending.
     */
    private boolean isPendingInvite(DigitsContactsCursor cursor) {
        return cursor != null
                && cursor.getInviteStatus() != null
                && cursor.getInviteStatus().equals(Invite.Status.PENDING);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? ITEM_VIEW_TYPE_OUTOFAPP_HEADER : ITEM_VIEW_TYPE_OUTOFAPP;
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_VIEW_TYPE_COUNT;
    }

    /**
     * Each holder owns its contactIdBuffer, so every row keeps its own id for later clicks.
     */
    public static class InvitesViewHolder {
        public TextView displayName;
        public TextView phoneNumber;
        public StateButton stateButton;
        public CharArrayBuffer contactIdBuffer = new CharArrayBuffer(128);
    }
}
