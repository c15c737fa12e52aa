package com.digits.sdk.android.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.digits.sdk.android.InvitesFactory;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Digits' {@code InviteStrategy}: how an invite is sent. The SMS strategy writes to
 * the contact's number; the e-mail strategy, offered for e-mail apps, mails the contact.
 */
public abstract class InviteStrategy {

    private static final List<String> EMAIL_APPS = Arrays.asList(
            "com.google.android.gm", "com.android.email", "com.google.android.email");

    public static final InviteStrategy mmsInviteStrategy = new InviteStrategy() {
        @Override
        boolean isCompatibleApp(String packageName) {
            return false;
        }

        @Override
        Intent createIntent(ResolveInfo info, Context context, Bundle extras, InvitesFactory invitesFactory, String shareableText) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(extras.getString("phone_number", ""))));
            intent.putExtra("sms_body", shareableText);
            return intent;
        }
    };

    public static final InviteStrategy emailInviteStrategy = new InviteStrategy() {
        @Override
        boolean isCompatibleApp(String packageName) {
            return EMAIL_APPS.contains(packageName);
        }

        @Override
        Intent createIntent(ResolveInfo info, Context context, Bundle extras, InvitesFactory invitesFactory, String shareableText) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{extras.getString("email", "")});
            intent.putExtra(Intent.EXTRA_SUBJECT, invitesFactory.generateTitle(extras));
            intent.putExtra(Intent.EXTRA_TEXT, shareableText);
            if (info != null) {
                intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            }
            return intent;
        }
    };

    abstract boolean isCompatibleApp(String packageName);

    abstract Intent createIntent(ResolveInfo info, Context context, Bundle extras, InvitesFactory invitesFactory, String shareableText);
}
