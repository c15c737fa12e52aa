package com.digits.sdk.android.internal;

/** Stand-in for Digits' {@code Beta} annotation: marks a feature still in beta. */
public @interface Beta {
    Feature[] value();

    /** The beta features. */
    enum Feature {
        Invites
    }
}
