/*
 * Startup screen that syncs remote data, may show an interstitial ad, and then hands off to the
 * home screen. onCreate starts the ad load when showAd allows it and calls load, which runs the
 * sync through SecretSyncListener. The result comes back in handleSyncResult, which shows a retry
 * button on failure or calls proceed on success. proceed navigates at once, shows an ad that has
 * already loaded, or starts the countdown timer that checks the ad state each second. Each
 * successful path ends in goNow, which opens home, replays any push action and finishes the
 * activity.
 */
package com.drateren.oss.android;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.messaging.FirebaseMessaging;
import com.drateren.oss.android.configs.ConfigsManager;
import com.drateren.oss.android.databinding.ActivityFirstBinding;
import com.drateren.oss.android.network.RestClient;

public class FirstActivity extends AppCompatActivity {
    private ActivityFirstBinding binding;
    /**
     * Set from the FROM_PUSH intent extra in onCreate; goNow replays the intent's action extra
     * only when this is true.
     */
    private boolean fromPush = false;
    /**
     * Non-null from onAdLoaded until the ad is dismissed or fails to show; proceed and the timer
     * both treat non-null as ready to show.
     */
    private InterstitialAd interstitialAd;
    /**
     * Decided once in the constructor, before any view or ad load exists.
     */
    private final boolean showAd;
    /**
     * Set when the ad fails to load, so the countdown can stop waiting early instead of running to
     * the end.
     */
    private boolean adFailed;

    /**
     * Waits up to AdLoadWaitTime seconds for the ad (3 by default, so 3000 ms with one tick per
     * 1000 ms). Each tick shows the ad if it is ready, leaves at once if loading failed, or else
     * updates the countdown text. The config value is read when the activity object is built.
     */
    private final CountDownTimer timer =
            new CountDownTimer(ConfigsManager.integer("AdLoadWaitTime", 3) * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    if (interstitialAd != null){
                        interstitialAd.show(FirstActivity.this);
                        // Cancelling stops further ticks, so onFinish can't show the same ad a
                        // second time.
                        this.cancel();
                        binding.countDownWrapper.setVisibility(View.GONE);
                    }else {
                        if (adFailed){
                            goNow();
                            this.cancel();
                        }else {
                            // Integer division of the remaining milliseconds fills the {NUM}
                            // placeholder; for example 2500 ms left shows 2.
                            binding.countText.setText(getString(R.string.startup_countdown).replace("{NUM}", String.valueOf(millisUntilFinished / 1000)));
                            binding.countDownWrapper.setVisibility(View.VISIBLE);
                        }
                    }
                }
                public void onFinish() {
                    // When time runs out, an ad that loaded at the last moment is still shown;
                    // otherwise the screen moves on without it.
                    if (interstitialAd != null){
                        interstitialAd.show(FirstActivity.this);
                    }else {
                        goNow();
                    }
                }
            };

    /**
     * Runs when the user closes the ad, or when the ad fails to show. Clearing the field means no
     * later check shows the same ad again.
     */
    private final FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            interstitialAd = null;
            goNow();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            interstitialAd = null;
            goNow();
        }
    };

    /**
     * With the defaults, while the stored AppInitLaunch count is below
     * InterstialAdInitLaunchCounter (2), or whenever InterstialLaunchEnabled is off, no ad is
     * shown and the count goes up by one. The first launch reads 0 and stores 1, the second reads
     * 1 and stores 2, and the third reads 2 and allows an ad, after which the count is no longer
     * written. The application context is used because the activity isn't attached yet.
     */
    public FirstActivity() {
        boolean show = true;
        if (InterstitialAdUtils.getAppInitLaunchCounter() < ConfigsManager.integer("InterstialAdInitLaunchCounter", 2) || !ConfigsManager.bool("InterstialLaunchEnabled")){
            show = false;
            int i = InterstitialAdUtils.getAppInitLaunchCounter();
            TheChokeApplication.getContext().getSharedPreferences("main",
                    MODE_PRIVATE).edit().putInt("AppInitLaunch", i + 1).apply();
        }
        showAd = show;
        adFailed = false;
    }

    /**
     * After a push launch that carries an action, home is opened first and the push action is
     * fired on top of it, then the activity finishes right away; otherwise only home is opened. In
     * both cases a finish is also posted 500 ms later on the main thread.
     */
    private void goNow() {
        Cannon cannon = Cannon.INSTANCE;
        if (fromPush && !TextUtils.isEmpty(getIntent().getStringExtra("action"))){
            cannon.fire(cannon.build("GOTO_HOME"), this);
            cannon.fire(getIntent().getStringExtra("action"), this);
            finish();
        }else cannon.fire(cannon.build("GOTO_HOME"), this);
        new Handler(Looper.getMainLooper()).postDelayed(this::finish, 500);
    }

    private void proceed() {
        // The sync result can arrive while the activity is closing; returning here keeps
        // navigation and the timer from starting then.
        if (isFinishing()) {
            return;
        }

        if (!showAd) {
            goNow();
            return;
        }

        // An ad that loaded during the sync is shown at once, and its full-screen callback then
        // calls goNow.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }else {
            binding.countDownWrapper.setVisibility(View.VISIBLE);
            timer.start();
        }
    }

    /**
     * Shows the spinner, hides retry and starts the sync; it runs from onCreate and again from
     * RetryClickListener after a failure.
     */
    void load() {
        binding.progress.setVisibility(View.VISIBLE);
        binding.retry.setVisibility(View.GONE);
        RestClient.getInstance().getPath(new SecretSyncListener(this));
    }

    /**
     * On success, the first run subscribes to the TopStory topic and turns notifications on. Later
     * runs compare the installed versionName with the stored version_number and store it when it
     * differs. Both branches then call proceed.
     */
    public void handleSyncResult(boolean result) {
        if (result) {
            //----This is the first run of the app
            SharedPreferences firstRunPreferences = getSharedPreferences("main", MODE_PRIVATE);
            boolean firstRun = firstRunPreferences.getBoolean("first_run", true);
            // The flag is cleared right after it is read, so only the first successful sync sees
            // true.
            firstRunPreferences.edit().putBoolean("first_run", false).apply();
            if (firstRun) {
                FirebaseMessaging.getInstance().subscribeToTopic("TopStory");
                getSharedPreferences("main", MODE_PRIVATE).edit().putBoolean("notifications_enabled", true).apply();
                proceed();
            } else {
                //----This is the user updated the app
                SharedPreferences prefs = getSharedPreferences("main", MODE_PRIVATE);
                String oldVersion = prefs.getString("version_number","");
                String newVersion = "";
                try
                {
                    newVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
                }
                catch(PackageManager.NameNotFoundException e)
                {
                    e.printStackTrace();
                }
                boolean appUpdated;
                // An empty versionName, as left by a failed package lookup, is never stored and
                // doesn't count as an update.
                if(TextUtils.isEmpty(newVersion) || (newVersion.equals(oldVersion))) {
                    appUpdated = false;
                } else {
                    appUpdated = true;
                    getSharedPreferences("main", MODE_PRIVATE).edit().putString("version_number", newVersion).apply();
                }
                if (appUpdated) {
                    proceed();
                }else proceed();
            }
        } else {
            // On failure, the spinner gives way to the retry button, whose listener calls load
            // again.
            Toast.makeText(this, R.string.startup_error_message, Toast.LENGTH_SHORT).show();
            binding.progress.setVisibility(View.GONE);
            binding.retry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding has to exist before load and the timer touch its views.
        binding = ActivityFirstBinding.inflate(getLayoutInflater());
        binding.retry.setText(R.string.retry);
        binding.retry.setOnClickListener(new RetryClickListener(this));
        setContentView(binding.getRoot());
        // The ad loads alongside the sync, so it may be ready before or after proceed runs; the
        // timer handles the later case.
        if (showAd){
            int adLoadWaitTime = ConfigsManager.integer("AdLoadWaitTime", 3);
            String loadingAdCount = ConfigsManager.string("LoadingAdCount")
                    .replace("{NUM}", String.valueOf(adLoadWaitTime));
            binding.countText.setText(loadingAdCount);
            InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    Utils.requestAd(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Only sets a flag; the next timer tick sees it and navigates.
                            adFailed = true;
                        }

                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad) {
                            // Attaching the callback here means closing the ad, or failing to show
                            // it, leads to goNow.
                            interstitialAd = ad;
                            interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                        }
                    });

        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Read before load starts, so goNow sees the right value however quickly the sync
        // finishes.
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        load();
    }

    @Override
    protected void onDestroy() {
        // The retry listener and the countdown hold this activity, so both are released here.
        binding.retry.setOnClickListener(null);
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Callback for the sync chain; SecretSyncListener implements it, and the final result goes to
     * handleSyncResult.
     */
    public interface SyncInterface {
        void synced(boolean success);
    }
}
