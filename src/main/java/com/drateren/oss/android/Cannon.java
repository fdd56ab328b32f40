/*
 * Turns command strings into app actions. build joins a command and its arguments into a
 * "::"-separated string with a FIRECANNON prefix. fire splits such a string, picks a case by its
 * second token, and then starts an Activity, opens a Custom Tab or changes stored settings. Plain
 * URLs given to fire are rewrapped as GOTO_WEB commands and dispatched again. Most cases only fill
 * the local intent, which is started once after the switch; cases that act directly leave it null.
 * Settings come from the "main" SharedPreferences and from ConfigsManager.
 */
package com.drateren.oss.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.drateren.oss.android.configs.ConfigsManager;
import com.drateren.oss.android.navigation.NavigationActivity;
import com.drateren.oss.android.navigation.home.edit.EditHomeActivity;
import com.drateren.oss.android.navigation.videos.YoutubeActivity;
import com.drateren.oss.android.search.SearchActivity;
import com.drateren.oss.android.source.SourceActivity;
import com.drateren.oss.android.web.WebActivity;

import java.util.Objects;

/**
 * A single-constant enum, so INSTANCE is the one shared dispatcher; it holds no fields.
 */
public enum Cannon {
    INSTANCE;

    /**
     * Example: build("GOTO_SOURCE", "a", "b") gives FIRECANNON::GOTO_SOURCE::a::b, which fire
     * splits back into four tokens; an argument containing "::" would split into extra tokens.
     */
    public static String build(String command, String... args) {
        StringBuilder builder = new StringBuilder("FIRECANNON");
        builder.append("::").append(command);

        for (String arg : args) {
            builder.append("::").append(arg);
        }

        return builder.toString();
    }

    private Intent premiumIntentForUrl(String baseUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", baseUrl, TheChokeApplication.getContext().getPackageName().concat(".premium"))));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        return intent;
    }

    private Intent rateIntentForUrl(String baseUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", baseUrl, TheChokeApplication.getContext().getPackageName())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        return intent;
    }

    public void fire(String cmd, Activity activity) {
        // Anything starting with "http" becomes FIRECANNON::GOTO_WEB::<url> and re-enters fire, so
        // it takes the GOTO_WEB path.
        boolean isUrl = cmd != null && cmd.startsWith("http");
        if (isUrl) {
            fire(build("GOTO_WEB".concat("::").concat(cmd)), activity);
            return;
        }

        // A null command yields no tokens and does nothing. Token 0 is the prefix and is never
        // inspected, token 1 selects the case, and later tokens are arguments.
        String[] params = cmd != null ? cmd.split("::") : new String[]{};
        Intent intent = null;
        if (params.length >= 2) {
            switch (params[1]) {
                case "GOTO_VIDEO":
                    // Without a video id the intent stays null and nothing starts.
                    if (params.length > 2) {
                        final String videoId = params[2];
                        intent = new Intent(activity, YoutubeActivity.class);
                        intent.putExtra("video_id", videoId);
                    }
                    break;

                case "GOTO_HOME":
                    intent = new Intent(activity, NavigationActivity.class);
                    intent.putExtra("navigation_default", 1);
                    // NEW_TASK with CLEAR_TASK drops the existing task, so the navigation screen
                    // starts fresh as its root.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    break;

                case "GOTO_HOME_EDIT":
                    intent = new Intent(activity, EditHomeActivity.class);
                    break;

                case "GOTO_SEARCH":
                    intent = new Intent(activity, SearchActivity.class);
                    break;


                case "GOTO_SOURCE":
                    // Needs both source and category tokens, so at least four tokens in total.
                    if (params.length > 3) {
                        final String sourceCode = params[2],
                                categoryCode = params[3];
                        intent = new Intent(activity, SourceActivity.class);
                        intent.putExtra("source", sourceCode);
                        intent.putExtra("category", categoryCode);
                    }
                    break;

                case "GOTO_EXTERNAL_LINK":
                    if (params.length > 2) {
                        final String url = params[2];
                        // The tab is launched directly rather than through intent. A missing
                        // browser or a missing Custom Tabs method is printed here, and the command
                        // then does nothing.
                        try {
                            final CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                                    .addDefaultShareMenuItem()
                                    .setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                                    .build();

                            customTabsIntent.launchUrl(activity, Uri.parse(url));
                        } catch (ActivityNotFoundException | NoSuchMethodError e) {
                            e.printStackTrace();
                        }

                    }
                    break;

                case "GOTO_PREMIUM":
                    // Falls back to the web store page when no app takes the store app scheme.
                    intent = premiumIntentForUrl("market://details");
                    if (intent.resolveActivity(activity.getPackageManager()) == null) {
                        intent = premiumIntentForUrl("http://play.google.com/store/apps/details");
                    }
                    break;

                case "GOTO_RATE":
                    Intent rateIntent = rateIntentForUrl("market://details");
                    // If neither the store scheme nor the web page resolves, break leaves intent
                    // null and nothing starts.
                    if (rateIntent.resolveActivity(activity.getPackageManager()) == null) {
                        rateIntent = rateIntentForUrl("http://play.google.com/store/apps/details");

                        if (rateIntent.resolveActivity(activity.getPackageManager()) == null) {
                            break;
                        }
                    }
                    intent = rateIntent;
                    break;

                case "CONTACT_US":
                    final String mail = ConfigsManager.string("ContactDeveloperMail"),
                            subject = ConfigsManager.string("ContactDeveloperSubject");

                    // The chooser lets the user pick a mail app and shows the subject as its
                    // title.
                    final Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", mail, null));
                    mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    intent = Intent.createChooser(mailIntent, subject);

                    break;

                case "CALL_US":
                    intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call.
                    intent.setData(Uri.parse("tel:" + ConfigsManager.string("SupportPhone")));

                    break;

                case "GOTO_WEB":
                    if (params.length > 2) {
                        final String url = params[2];

                        // A stored OPEN_LINKS_INTERNALLY value wins; the config flag only sets the
                        // default. For example, OpenLinksExternally true makes the default false,
                        // so the link goes to a Custom Tab.
                        final boolean switchInternal = !ConfigsManager.bool("OpenLinksExternally");

                        final boolean openInternal = activity.getSharedPreferences("main", Context.MODE_PRIVATE)
                                .getBoolean("OPEN_LINKS_INTERNALLY", switchInternal);

                        if (!openInternal) {
                            try {
                                final CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                                        .addDefaultShareMenuItem()
                                        .setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                                        .build();

                                customTabsIntent.launchUrl(activity, Uri.parse(url));
                                // Leaves the switch with intent still null, so only the tab is
                                // shown; on an exception, control falls through to the in-app
                                // WebActivity instead.
                                break;
                            } catch (ActivityNotFoundException | NoSuchMethodError e) {
                                e.printStackTrace();
                            }
                        }

                        intent = new Intent(activity, WebActivity.class);
                        intent.putExtra("web_url", url);
                    }
                    break;

                case "TOGGLE_NOTIFICATIONS":
                    final SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                    // Notifications count as enabled until the preference is first written; each
                    // call flips the flag and the TopStory subscription together.
                    final boolean notificationsEnabled = preferences.getBoolean("notifications_enabled", true),
                            newNotificationsEnabled = !notificationsEnabled;

                    if (notificationsEnabled) {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("TopStory");
                        preferences.edit().putBoolean("notifications_enabled", newNotificationsEnabled).apply();
                    } else {
                        preferences.edit().putBoolean("notifications_enabled", newNotificationsEnabled).apply();
                        FirebaseMessaging.getInstance().subscribeToTopic("TopStory");
                    }
                    break;

                case "RESTART":
                    intent = activity.getBaseContext().getPackageManager()
                            .getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
                    // requireNonNull throws NullPointerException if the package has no launch
                    // intent. The setFlags call on the next line sets the same flags again, so the
                    // launcher activity starts in a new task with the old task cleared.
                    Objects.requireNonNull(intent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    break;
            }

            // Reached after every case; unknown names and cases that leave intent null start
            // nothing.
            if (intent != null) {
                activity.startActivity(intent);
            }
        }
    }
}
