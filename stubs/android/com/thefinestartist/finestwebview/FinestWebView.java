package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Stand-in for TheFinestArtist's FinestWebView: opens a URL in {@link FinestWebViewActivity}. */
public class FinestWebView {

    /** Builds the web screen for one activity. */
    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public void show(String url) {
            Intent intent = new Intent(activity, FinestWebViewActivity.class);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }
    }
}
