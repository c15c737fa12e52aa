package com.digits.sdk.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * Stand-in for Digits' {@code DigitsAuthButton}: a tap would start Digits' phone sign-in; the
 * Digits service is gone, so it reports that failure to the callback.
 */
public class DigitsAuthButton extends Button {

    private AuthCallback callback;
    private int themeResId;

    public DigitsAuthButton(Context context) {
        this(context, null);
    }

    public DigitsAuthButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.failure(new DigitsException("Digits phone sign-in is not available"));
                }
            }
        });
    }

    public void setCallback(AuthCallback callback) {
        this.callback = callback;
    }

    /** The theme of Digits' sign-in screens. */
    public void setAuthTheme(int themeResId) {
        // Only stored in this stub; Digits themes its sign-in screens with it.
        this.themeResId = themeResId;
    }
}
