package com.digits.sdk.android.internal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.digits.sdk.android.DefaultInvitesFactory;
import com.digits.sdk.android.InviteFactoryMessageCallback;
import com.digits.sdk.android.InviteFactoryUrlCallback;
import com.digits.sdk.android.InvitesFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * For a given extras Bundle, an InvitesStrategyChooser
 * will create and display the appropriate Intent Chooser based on that content.
 * Concrete InviteStrategy instances will be used internally to build a list of Intents that will
 * be shown to the user to choose from when the show() method is invoked on the InviteStrategyChooser.
 */
public class InviteStrategyChooser {

    InviteStrategy defaultStrategy;
    List<InviteStrategy> strategies;
    final Context context;
    final Bundle extras;
    InvitesFactory invitesFactory;
    DefaultInvitesFactory defaultInvitesFactory;

    public InviteStrategyChooser(Context context, Bundle extras, InviteStrategy defaultStrategy,
                                 InvitesFactory invitesFactory) {
        this.context = context;
        this.extras = extras;
        this.defaultStrategy = defaultStrategy;
        this.strategies = new ArrayList<InviteStrategy>();
        // Only the email strategy is registered here; other share targets appear only through the
        // default strategy's chooser.
        this.strategies.add(InviteStrategy.emailInviteStrategy);
        this.invitesFactory = invitesFactory;
        this.defaultInvitesFactory = new DefaultInvitesFactory();
    }

    public void show(String display_name, String phone_number,
                     String email) {
        // The extras bundle is modified in place, so these keys stay in the caller's Bundle and
        // overwrite any earlier values.
        extras.putString("display_name", display_name);
        extras.putString("phone_number", phone_number);
        extras.putString("email", email);
        generateAndShare(extras, invitesFactory);
    }

    protected void startInviteChooser(String message, String url, String title) {
        //concatenate the message and url to create shareable text string
        final String shareableText = message + " " + url;
        final PackageManager packageManager = context.getPackageManager();

        // create a base intent
        final Intent baseIntent = new Intent(Intent.ACTION_SEND);
        baseIntent.setType("text/plain");

        // query packageManager for the activities that can handle this intent
        final List<ResolveInfo> activities =
                packageManager.queryIntentActivities(baseIntent, 0);

        // iterate through activities and for each one query the strategies to see if it supports it.
        final List<LabeledIntent> intentList =
                new ArrayList<LabeledIntent>();
        // One activity can produce several labeled intents if more than one strategy accepts its
        // package.
        for (int i = 0; i < activities.size(); i++) {
            final ResolveInfo activityResolveInfo = activities.get(i);
            for (InviteStrategy strategy : strategies) {
                final String packageName = activityResolveInfo.activityInfo.packageName;
                if (strategy.isCompatibleApp(packageName)) {

                    // if a strategy is compatible with the current package (activityResolveInfo) create an Intent
                    // labelled with the name and icon corresponding to the activity and add it to the intentList
                    intentList.add(
                            createLabeledIntent(packageManager, activityResolveInfo, packageName,
                                    strategy.createIntent(activityResolveInfo, context,
                                            extras, invitesFactory,
                                            shareableText)));
                }
            }
        }

        // EXTRA_INITIAL_INTENTS needs an array, and these entries are shown in addition to the
        // targets the chooser resolves for the base intent.
        final LabeledIntent[] extraIntents =
                intentList.toArray(new LabeledIntent[intentList.size()]);

        final Intent chooser = createIntentChooser(extras, title, shareableText);

        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        // startActivity is called on the stored context; if that context is not an Activity,
        // Android requires FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(chooser);
    }

    /**
     * Asks the factory for the title, message and url, and starts the chooser once both
     * the message and the url callbacks have returned.
     * */
    protected void generateAndShare(final Bundle extras, final InvitesFactory invitesFactory) {
        final StringBuilder url = new StringBuilder();
        final StringBuilder message = new StringBuilder();
        // The count of 2 stands for the message and URL callbacks; whichever one arrives second
        // starts the chooser. A callback that never fires means the chooser is never shown.
        final CountDownLatch latch = new CountDownLatch(2);

        // The title is generated synchronously, before either asynchronous callback.
        final String title = invitesFactory.generateTitle(extras);

        final InviteFactoryUrlCallback urlCallback = new InviteFactoryUrlCallback() {
            @Override
            public void onUrlGenerated(String newUrl) {
                url.append(newUrl);
                latch.countDown();
                // A callback that fires more than once can still reach zero early, which would
                // start the chooser with the other value still empty.
                if (latch.getCount() == 0) {
                    startInviteChooser(message.toString(), url.toString(), title);
                }
            }
        };

        final InviteFactoryMessageCallback messageCallback = new InviteFactoryMessageCallback() {
            @Override
            public void onMessageGenerated(final String newMessage) {
                message.append(newMessage);
                latch.countDown();
                if (latch.getCount() == 0) {
                    startInviteChooser(message.toString(), url.toString(), title);
                }
            }
        };

        invitesFactory.generateMessage(extras, messageCallback);
        invitesFactory.generateUrl(extras, urlCallback);
    }

    public Intent createIntentChooser(Bundle extras, String title,
                                      String shareableText) {
        // The default strategy receives a null ResolveInfo because its intent is not tied to one
        // resolved activity.
        final Intent chooser =
                Intent.createChooser(defaultStrategy.createIntent(null, context,
                        extras, invitesFactory,
                        shareableText), title);
        return chooser;
    }


    @NonNull
    public LabeledIntent createLabeledIntent(PackageManager packageManager,
                                             ResolveInfo activityResolveInfo,
                                             String packageName,
                                             Intent intent) {
        // Uses the activity's own label and icon so the entry looks the same as the app's normal
        // chooser entry.
        return new LabeledIntent(intent,
                packageName,
                activityResolveInfo.loadLabel(packageManager),
                activityResolveInfo.icon);
    }

}
