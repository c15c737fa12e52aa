package com.google.android.gms.common.api;

import android.content.Context;

/**
 * Stand-in for Play services' {@code GoogleApiClient}: there is no Play services process to bind
 * to, so connecting has nothing to wait for.
 */
public class GoogleApiClient {

    private GoogleApiClient() {
    }

    public void connect() {
    }

    public void disconnect() {
    }

    /** Builds a client for the given APIs. */
    public static final class Builder {

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
