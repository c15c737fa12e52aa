/*
 * Hosts the invite screen, applying the theme resource passed in the intent, or a default style,
 * before the delegate inflates any views. On back, the delegate sets the result before the base
 * class finishes the activity.
 */
package com.digits.sdk.android;

import android.app.Activity;
import android.os.Bundle;

import com.digits.sdk.android.internal.Beta;

@Beta(value = Beta.Feature.Invites)
public class InviteActivity extends Activity {
    InviteActivityDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final int themeResId = getIntent()
                .getIntExtra("THEME_RESOURCE_ID", R.style.Digits_default);
        setTheme(themeResId);

        delegate = new InviteActivityDelegateImpl(this, getIntent().getExtras());
        delegate.init();
    }

    @Override
    public void onBackPressed() {
        delegate.onBackPressed();
        super.onBackPressed();
    }
}
