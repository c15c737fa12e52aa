package com.digits.sdk.android;

import com.twitter.sdk.android.core.SessionManager;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

/**
 * Stand-in for the Digits kit: its theme, its event collector, its contacts client and its
 * session manager. No Digits sign-in can complete here, so there is never an active session.
 */
public class Digits extends Kit {

    public static final String EXTRA_INVITES = "invites";

    private static final SessionManager<DigitsSession> sessionManager = new SessionManager<DigitsSession>() {
        @Override
        public DigitsSession getActiveSession() {
            return null;
        }
    };

    private final int themeResId;
    private final DigitsEventCollector eventCollector = new DigitsEventCollector();
    private final ContactsClient contactsClient = new ContactsClient();

    Digits(int themeResId) {
        this.themeResId = themeResId;
    }

    /** The kit given to Fabric, or a default one when Fabric was not given any. */
    public static Digits getInstance() {
        Digits digits = Fabric.getKit(Digits.class);
        if (digits == null) {
            digits = new Builder().build();
            Fabric.with(null, digits);
        }
        return digits;
    }

    public static SessionManager<DigitsSession> getSessionManager() {
        return sessionManager;
    }

    public static boolean isDigitsUser() {
        return sessionManager.getActiveSession() != null;
    }

    public DigitsEventCollector getDigitsEventCollector() {
        return eventCollector;
    }

    public ContactsClient getContactsClient() {
        return contactsClient;
    }

    /** Builds the kit. */
    public static class Builder {
        private int themeResId;

        public Builder withTheme(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public Digits build() {
            return new Digits(themeResId);
        }
    }
}
