package com.digits.sdk;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;

import com.digits.sdk.android.DigitsContactsCursor;
import com.digits.sdk.android.DigitsContactsCursorLoader;
import com.digits.sdk.android.DigitsCursorAdapter;

/** Stand-in for Digits' {@code DigitsContactsCursorLoaderCallbacks}: loads the contacts into the adapter. */
public class DigitsContactsCursorLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    protected final Context context;
    private final DigitsCursorAdapter adapter;

    public DigitsContactsCursorLoaderCallbacks(Context context, DigitsCursorAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public DigitsContactsCursorLoader onCreateLoader(int id, Bundle args) {
        return new DigitsContactsCursorLoader(context);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        adapter.swapCursor((DigitsContactsCursor) data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.swapCursor((DigitsContactsCursor) null);
    }
}
