/*
 * Looks up the first email address stored for one contact id on a background thread, then hands it
 * to a callback on the UI thread. The context and the callback are held only through weak
 * references, so a task that outlives its screen keeps neither alive. If the context has been
 * collected, the query is skipped and the result is an empty string.
 */
package com.digits.sdk.android;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract.CommonDataKinds.Email;

import java.lang.ref.WeakReference;

class FetchEmailAddressTask extends AsyncTask<String, Object, String> {
    final WeakReference<Context> contextRef;
    final WeakReference<FetchEmailAddressTaskCallback> callbackRef;

    public FetchEmailAddressTask(Context context,
            FetchEmailAddressTaskCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchEmailAddress(params);
    }

    @Override
    protected void onPostExecute(String emailAddress) {
        notifySuccess(emailAddress);
    }

    /**
     * Expects the contact id as the first argument; called with no arguments, params[0] throws. An
     * empty string is returned when the context is gone, when the query yields no cursor or when
     * no email row matches the contact.
     */
    protected String fetchEmailAddress(String... params) {
        String contactId = params[0];
        String emailAddress;
        Cursor row = null;
        if (contextRef.get() != null) {
            row = contextRef.get().getContentResolver().query(Email.CONTENT_URI,
                    new String[]{Email.DATA},
                    Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
        }

        if (row != null) {
            //use the first email address
            if (row.moveToFirst()) {
                emailAddress = row.getString(0);
            } else {
                emailAddress = "";
            }
            row.close();
        } else {
            emailAddress = "";
        }
        return emailAddress;
    }

    /**
     * The result is dropped without notice if the callback has already been garbage-collected.
     */
    protected void notifySuccess(String emailAddress) {
        if (callbackRef.get() != null) {
            callbackRef.get().success(emailAddress);
        }
    }

    public interface FetchEmailAddressTaskCallback {
        void success(String emailAddress);
    }
}
