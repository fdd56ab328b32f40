/*
 * Walks the app from its launcher intent through at most ten screens under Robolectric, one
 * activity per pass. Each pass builds the activity the current intent names. It then runs the main
 * looper in 50 ms steps against the wall clock, for up to 8 seconds, until that activity starts
 * another, and the new intent drives the next pass. After each pass it prints the texts of visible
 * views plus any toast, and in NATIVE graphics mode it also draws the decor view into a PNG.
 */
package com.drateren.oss.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its users do, with Robolectric as the host: the launcher activity with its launch intent, the main
 * looper running in real time while replies arrive, each started activity followed. Prints every screen's activity and
 * visible texts and saves a PNG of it under target/screens when the machine has native graphics. Run by
 * stubs/start-app; left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void run() throws Exception {
        // Set up before the first activity is built, so Firebase is initialized by the time the
        // launcher activity runs.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.drateren.oss.android.firebaseinitprovider");
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Other graphics modes do not render views to real pixels, so PNGs are written only in
        // NATIVE mode.
        boolean pngs = "NATIVE".equals(System.getProperty("robolectric.graphicsMode"));
        if (!pngs) {
            System.out.println("No native graphics on this machine: screens are printed, not saved as PNG.");
        }
        // A null intent ends the walk when a screen starts nothing within its wait, and the cap of
        // ten ends any longer chain of screens.
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Cleared so the wait below ends early only on an intent that this activity starts.
            intent = null;
            // Real sleep lets replies arrive from other threads, and idling runs what they posted
            // to the looper. With nothing started, about 160 rounds of 50 ms pass before the 8000
            // ms deadline.
            for (long end = System.currentTimeMillis() + 8000; intent == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                intent = shadowOf(activity).getNextStartedActivity();
            }
            StringBuilder texts = new StringBuilder();
            collectTexts(activity.getWindow().getDecorView(), texts);
            if (ShadowToast.getLatestToast() != null) {
                texts.append("\n  toast: ").append(ShadowToast.getTextOfLatestToast());
                // Reset so the next screen does not print the same toast again.
                ShadowToast.reset();
            }
            System.out.println("Screen " + screen + ": " + type.getSimpleName() + texts);
            if (pngs) {
                save(activity.getWindow().getDecorView(), new File("target/screens", screen + "-" + type.getSimpleName() + ".png"));
            }
        }
    }

    /**
     * An invisible or gone view is skipped together with all its children, and an empty TextView
     * adds no line.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void save(View view, File file) throws Exception {
        // A view that is not yet laid out has a width or height of 0, which createBitmap rejects,
        // so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates target/screens on the first save, relative to the working directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }
}
