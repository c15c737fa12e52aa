/*
 * Narrows Android's CursorAdapter to DigitsContactsCursor. The base-class newView and bindView
 * cast the cursor they receive and forward it to abstract typed overloads, which subclasses
 * implement. The adapter also keeps its own typed reference to the current cursor, set in both
 * constructors and in swapCursor, so getCursor can return the narrowed type without a cast.
 */
package com.digits.sdk.android;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

public abstract class DigitsCursorAdapter extends CursorAdapter {

    DigitsContactsCursor cursor;

    @SuppressWarnings("deprecation")
    @Deprecated
    public DigitsCursorAdapter(Context context, DigitsContactsCursor cursor) {
        super(context, cursor);
        this.cursor = cursor;
    }

    public DigitsCursorAdapter(Context context, DigitsContactsCursor cursor, int flags) {
        super(context, cursor, flags);
        this.cursor = cursor;
    }

    @Override
    public DigitsContactsCursor getCursor() {
        return cursor;
    }

    public View newDropDownView(Context context, DigitsContactsCursor cursor,
            ViewGroup parent) {
        return newView(context, cursor, parent);
    }

    public abstract void bindView(View view, Context context, DigitsContactsCursor cursor);

    public abstract View newView(Context context, DigitsContactsCursor cursor, ViewGroup parent);

    /**
     * Unlike swapCursor, this closes the cursor being replaced; swapCursor hands it back to the
     * caller still open.
     */
    public void changeCursor(DigitsContactsCursor cursor) {
        final Cursor oldCursor = swapCursor(cursor);
        if (oldCursor != null) {
            oldCursor.close();
        }
    }

    /**
     * Final, so subclasses can only supply the typed overload; a cursor of any other type arriving
     * here fails with a ClassCastException.
     */
    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        return newView(context, (DigitsContactsCursor) cursor, parent);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        bindView(view, context, (DigitsContactsCursor) cursor);
    }

    public Cursor swapCursor(DigitsContactsCursor cursor) {
        this.cursor = cursor;
        return super.swapCursor(cursor);
    }
}
