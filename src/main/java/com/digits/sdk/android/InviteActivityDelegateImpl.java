/*
 * Drives the invite screen. init inflates the layout, builds a FriendFinderAdapter and the loader
 * callbacks, binds the list, wires up the search box, logs an impression, requests past invites
 * and starts contact loader 0. The invites set is the shared state: past invites from the server
 * and each invite tapped in the list are added to it. Every reload restarts the loader with the
 * current search text and a copy of that set, and on back the set is returned as the activity
 * result.
 */
package com.digits.sdk.android;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.digits.sdk.android.events.FindFriendsScreenImpressionDetails;
import com.digits.sdk.android.internal.Dependencies;
import com.digits.sdk.android.internal.InviteStrategy;
import com.digits.sdk.android.internal.InviteStrategyChooser;
import com.digits.sdk.android.internal.ThemeUtils;
import com.digits.sdk.android.models.Invite;
import com.digits.sdk.android.models.Invites;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterException;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.services.common.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class InviteActivityDelegateImpl implements InviteActivityDelegate {
    InvitesFactory invitesFactory;
    final Activity activity;
    ListView listView;
    EditText filterEditText;
    TextWatcher searchTextWatcher;
    FriendFinderAdapter adapter;
    LoaderManager.LoaderCallbacks loaderCallbacks;
    LoaderManager loaderManager;
    Digits digits;
    DigitsEventCollector eventCollector;
    ContactsClient contactsClient;
    SessionManager<DigitsSession> sessionManager;
    Set<Invite> invites;
    Bundle bundle;

    protected InviteActivityDelegateImpl(Activity activity, Bundle bundle,
            InvitesFactory invitesFactory, DigitsEventCollector eventCollector) {
        this.invites = new HashSet<>();
        this.activity = activity;
        this.eventCollector = eventCollector;
        this.invitesFactory = invitesFactory;
        this.bundle = bundle;
    }

    public InviteActivityDelegateImpl(Activity activity, Bundle extras) {
        this(activity, extras, Dependencies.singleton.getInvitesFactory(),
                Digits.getInstance().getDigitsEventCollector());
    }

    @Override
    public void init() {
        setupContentView();
        listView = (ListView) activity.findViewById(R.id.dgts__invites_list);
        filterEditText = (EditText) activity.findViewById(R.id.dgts__contacts_filter_edit_text);

        final int accentColor =
                ThemeUtils.getAccentColor(activity.getResources(), activity.getTheme());

        digits = Digits.getInstance();
        // Replaces the collector passed to the constructor with the one from Digits.getInstance().
        eventCollector = digits.getDigitsEventCollector();

        // The adapter starts without a cursor; rows appear once the loader delivers one. Its
        // invite callback holds this delegate only weakly.
        adapter = new FriendFinderAdapter(activity, null, accentColor, getAppLabel(),
                new InviteStrategyChooser(activity, bundle, InviteStrategy.mmsInviteStrategy,
                        invitesFactory),
                new ReloadInviteCallback(this),
                eventCollector, Digits.isDigitsUser());
        loaderCallbacks = new SearchableContactsLoaderCallbacks(activity, adapter);
        loaderManager = activity.getLoaderManager();
        searchTextWatcher = createSearchWatcher();
        contactsClient = digits.getContactsClient();
        sessionManager = Digits.getSessionManager();

        // Without an active session the screen still works locally, but retrieveInvites and
        // recordInvites skip their server calls.
        if (sessionManager.getActiveSession() == null) {
            Fabric.getLogger().w("DigitsInviteFriends",
                    activity.getString(R.string.dgts__invite_no_session_warning));
        }

        bindListAdapter();
        attachSearchWatcher();
        trackFindFriendsScreenImpression(Digits.isDigitsUser());

        CommonUtils.hideKeyboard(activity, filterEditText);
        // Past invites are requested before the first load; when they arrive, the success callback
        // restarts the loader so those rows can show as pending.
        retrieveInvites();
        // The first load passes an empty bundle, so neither a search prefix nor any invites apply
        // until a restart.
        loaderManager.initLoader(0, new Bundle(), loaderCallbacks);
    }

    void trackFindFriendsScreenImpression(boolean digitsUser) {
        eventCollector.findFriendsScreenImpression(new FindFriendsScreenImpressionDetails(digitsUser));
    }

    @Override
    public void onBackPressed() {
        final Intent intent = new Intent();
        // The set is copied into an ArrayList because the extra takes a list of parcelables; the
        // set's order carries over and has no meaning.
        final ArrayList<Invite> invites = new ArrayList<>(this.invites);
        intent.putParcelableArrayListExtra(Digits.EXTRA_INVITES, invites);
        activity.setResult(Activity.RESULT_OK, intent);
    }

    void setupContentView() {
        activity.setContentView(R.layout.dgts__activity_friend_finder_discovery);
    }

    String getAppLabel() {
        final PackageManager pm = activity.getPackageManager();
        final ApplicationInfo ai = activity.getApplicationInfo();
        return ai.loadLabel(pm).toString();
    }

    @NonNull
    TextWatcher createSearchWatcher() {
        return new TextWatcher() {

            // Each change restarts the loader with the whole current text; clearing the field
            // loads the unfiltered list.
            @Override
            public void onTextChanged(CharSequence ch, int start, int before, int count) {
                restartContactsLoader(loaderManager, loaderCallbacks,
                        filterEditText.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence ch, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    void attachSearchWatcher() {
        filterEditText.clearFocus();
        filterEditText.addTextChangedListener(searchTextWatcher);
    }

    void bindListAdapter() {
        listView.setAdapter(adapter);
    }

    /**
     * Both the current invites and the prefix go into a fresh bundle. Restarting id 0 replaces the
     * previous load, and onCreateLoader reads these two keys back out.
     */
    void restartContactsLoader(LoaderManager loaderManager,
            LoaderManager.LoaderCallbacks loaderCallbacks,
            String filterPrefix) {
        final Bundle bundle = new Bundle();
        ArrayList<Invite> invitesList = new ArrayList<>(invites);
        bundle.putParcelableArrayList(SearchableContactsLoaderCallbacks.EXTRA_INVITES, invitesList);
        bundle.putString(SearchableContactsLoaderCallbacks.EXTRA_SEARCH_PREFIX, filterPrefix);
        loaderManager.restartLoader(0, bundle, loaderCallbacks);
    }

    void reloadContacts() {
        restartContactsLoader(loaderManager, loaderCallbacks, filterEditText.getText().toString());
    }

    /**
     * Holds the delegate weakly, so an invite tapped after the delegate has been collected does
     * nothing.
     */
    protected class ReloadInviteCallback implements InviteActionCallback {
        private final WeakReference<InviteActivityDelegateImpl> delegate;

        public ReloadInviteCallback(InviteActivityDelegateImpl delegate) {
            this.delegate = new WeakReference<>(delegate);
        }

        @Override
        public void onInvite(String contactId, String name, String phone) {
            InviteActivityDelegateImpl delegate = this.delegate.get();
            if (delegate != null) {
                // The number is recorded on the server, then a pending Invite is added locally and
                // the list reloads at once, without waiting for the server's reply.
                delegate.recordInvites(new String[]{phone});
                // The session id is null when no session is active; the local invite is added all
                // the same.
                Long sessionId =
                        delegate.getSession() != null ? Long.valueOf(delegate.getSession().getId()) : null;
                delegate.addInvite(new Invite(sessionId, phone, Invite.Status.PENDING));
                delegate.reloadContacts();
            }
        }
    }

    void addInvite(Invite invite) {
        this.invites.add(invite);
    }

    DigitsSession getSession() {
        return sessionManager.getActiveSession();
    }

    void retrieveInvites() {
        if (sessionManager.getActiveSession() != null) {
            contactsClient.getInvites(
                    new RetrievedInvitesRecordCallback(activity));
        }
    }

    void recordInvites(String[] phoneNumber) {
        if (sessionManager.getActiveSession() != null) {
            contactsClient.recordInvites(phoneNumber, new RecordInviteCallback());
        }
    }

    /**
     * Results are applied only while the activity is still reachable and the server returned at
     * least one invite. They are then merged into the invites set and the loader is restarted.
     */
    private class RetrievedInvitesRecordCallback extends Callback<Invites> {
        private final WeakReference<Activity> activity;

        public RetrievedInvitesRecordCallback(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void success(Result<Invites> result) {
            Activity activity = this.activity.get();
            if (result.data != null && result.data.invites != null && result.data.invites.size() > 0
                    && activity != null) {
                invites.addAll(result.data.invites);
                reloadContacts();
            }
        }

        @Override
        public void failure(TwitterException exception) {
            // A failure is only logged at debug level; the list keeps whatever invites it already
            // has.
            Fabric.getLogger().d("Failure retriving invitedPhoneNumbers", exception.toString());
        }
    }

    protected class RecordInviteCallback extends Callback<Map<String, Boolean>> {
        public RecordInviteCallback() {
        }

        /**
         * The per-number result map is ignored; only failures are logged.
         */
        @Override
        public void success(Result<Map<String, Boolean>> result) {

        }

        @Override
        public void failure(TwitterException exception) {
            Fabric.getLogger().d("Failure recording invite", exception.toString());
        }
    }
}
