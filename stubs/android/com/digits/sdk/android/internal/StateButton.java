package com.digits.sdk.android.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** Stand-in for Digits' {@code StateButton}: a button with a start text and a finished text. */
public class StateButton extends Button {

    private CharSequence startText;
    private CharSequence finishText;

    public StateButton(Context context) {
        super(context);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Drops progressText, which Digits' StateButton shows while busy.
     */
    public void setStatesText(CharSequence startText, CharSequence progressText, CharSequence finishText) {
        this.startText = startText;
        this.finishText = finishText;
    }

    /** Ready to be tapped. */
    public void showStart() {
        setText(startText);
        setClickable(true);
    }

    /** Done: shows the finished text and takes no more taps. */
    public void showFinish() {
        setText(finishText);
        setClickable(false);
    }
}
