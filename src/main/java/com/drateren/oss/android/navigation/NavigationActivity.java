/*
 * Runs the bottom-navigation screen. A menu selection reaches selectTab, which stores the tab
 * number (0 bookmarks, 1 home, 2 videos, 3 more), restyles the toolbar and swaps that tab's
 * fragment into the container. onBackPressed, onSaveInstanceState and onCreate read and restore
 * the same number. The ads list caches banner AdViews that ad() hands out; the lifecycle methods
 * pause, resume and destroy them. onCreate may show a privacy notice or a Play review prompt. The
 * ArticleActivityInterface methods bookmark and share articles for ItemMoreBottomSheet, which
 * opens on a MoreEvent while EventBus registration lasts, from onStart to onStop.
 */
package com.drateren.oss.android.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.drateren.oss.android.BaseActivity;
import com.drateren.oss.android.Cannon;
import com.drateren.oss.android.CannonInterface;
import com.drateren.oss.android.InterstitialAdUtils;
import com.drateren.oss.android.PrivacyAcceptClickListener;
import com.drateren.oss.android.PrivacyLinkClickListener;
import com.drateren.oss.android.R;
import com.drateren.oss.android.databinding.ActivityNavigationBinding;
import com.drateren.oss.android.databinding.AlertPrivacyNoticeBinding;
import com.drateren.oss.android.events.MoreEvent;
import com.drateren.oss.android.firebase.FirebaseClient;
import com.drateren.oss.android.model.Article;
import com.drateren.oss.android.navigation.bookmarks.BookmarksFragment;
import com.drateren.oss.android.navigation.bookmarks.BookmarksManager;
import com.drateren.oss.android.navigation.home.HomeFragment;
import com.drateren.oss.android.navigation.more.MoreFragment;
import com.drateren.oss.android.navigation.videos.VideosFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NavigationActivity extends BaseActivity implements CannonInterface, Navigation, ArticleActivityInterface {

    /**
     * Also the fallback for the "navigation_default" extra and saved value, so a missing value
     * opens bookmarks.
     */
    public static final int TAB_BOOKMARKS = 0;

    public ActivityNavigationBinding binding;

    private BottomNavigationView.OnNavigationItemSelectedListener onNavigationItemSelectedListener =
            new NavigationItemListener(this);

    /**
     * Current tab number. It starts at home (1), but onCreate overwrites it before any fragment
     * loads.
     */
    private int tab = 1;

    /**
     * Banners tagged "ad:N" and owned by this activity; onDestroy removes and destroys each one.
     */
    private List<AdView> ads = new ArrayList<>();

    /**
     * Maps a tab number back to its menu id. Any value other than 0, 2 or 3 maps to home, so an
     * unknown default still selects a real item.
     */
    private int itemId(int tab) {
        if (tab == TAB_BOOKMARKS) {
            return R.id.navigation_bookmarks;
        } else if (tab == 2) {
            return R.id.navigation_videos;
        }
        else if (tab == 3) {
            return R.id.navigation_more;
        } else {
            return R.id.navigation_home;
        }
    }

    /**
     * unitId becomes only the view's tag, which ad() uses for lookup; the ad unit always comes
     * from the home_banner string. The view is cached at once, so ad() can find it even while its
     * request is in flight.
     */
    private void loadBannerAd(String unitId, AdSize adsSize)  {

        AdView adView = new AdView(NavigationActivity.this);

        adView.setAdSize(adsSize);

        adView.setAdUnitId(getResources().getString(R.string.home_banner));

        adView.setTag(unitId);

        ads.add(adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    /**
     * INVISIBLE rather than GONE keeps the icons' space, so the toolbar layout does not shift
     * between tabs.
     */
    private void toggleMenuItems(boolean val) {
        binding.leftIcon.setVisibility(val ? View.VISIBLE : View.INVISIBLE);
        binding.toolbarEdit.setVisibility(val ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A menu id outside the four tabs leaves tab unchanged, so the current tab's fragment is
     * rebuilt.
     */
    public boolean selectTab(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            case R.id.navigation_bookmarks:
                tab = TAB_BOOKMARKS;
                break;
            case R.id.navigation_home:
                tab = 1;
                break;
            case R.id.navigation_videos:
                tab = 2;
                break;
            case R.id.navigation_more:
                tab = 3;
                break;
            default:
                break;
        }

        NavigationFragment fragment;
        switch (tab) {
            case TAB_BOOKMARKS:
                setToolbarColor(true);
                toggleMenuItems(false);
                disableToolBarScroll();
                fragment = new BookmarksFragment();
                setTitle(getResources().getString(R.string.bookmarks_title));
                break;
            case 1:
                setToolbarColor(true);
                toggleMenuItems(true);
                // Only home lets the toolbar scroll: it slides away on scroll and returns on any
                // upward scroll. The other tabs pin it with disableToolBarScroll.
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) binding.toolbar.getLayoutParams();
                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
                fragment = new HomeFragment();
                setTitle(getResources().getString(R.string.app_name));
                break;
            case 2:
                setToolbarColor(false);
                toggleMenuItems(false);
                disableToolBarScroll();
                fragment = new VideosFragment();
                setTitle(getResources().getString(R.string.videos_title));
                break;
            case 3:
                toggleMenuItems(false);
                setToolbarColor(true);
                disableToolBarScroll();
                fragment = new MoreFragment();
                setTitle(getResources().getString(R.string.settings_title));
                break;
            default:
                setToolbarColor(true);
                toggleMenuItems(true);
                fragment = new BookmarksFragment();
                setTitle(getResources().getString(R.string.bookmarks_title));
                break;
        }

        invalidateOptionsMenu();

        // replace drops the previous tab's fragment, so the container holds one tab fragment at a
        // time.
        this.getSupportFragmentManager().beginTransaction()
                .replace(binding.container.getId(), fragment)
                .commit();

        // Logs the fragment class name, such as "HomeFragment", as a Firebase event on each tab
        // switch.
        String name = fragment.getClass().getSimpleName();
        FirebaseClient.instance().trackEvent(name);
        return true;
    }

    @Override
    public AdView ad(String key, boolean render) {
        Optional<AdView> adViewOptional = ads.stream().filter(new AdTagPredicate(key)).findFirst();
        if (adViewOptional.isPresent()) {
            int lastPosition = Integer.parseInt(key.split(":")[1]);
            lastPosition = lastPosition + 1;
            String tag = "ad:"+lastPosition;
            if (ads.stream().noneMatch(new AdTagMatcher(tag))) {
                loadBannerAd(tag, AdSize.MEDIUM_RECTANGLE);
            }
            return adViewOptional.get();
        }
        loadBannerAd(key, AdSize.MEDIUM_RECTANGLE);
        return null;
    }

    /**
     * Scroll flags of 0 keep the toolbar fixed in place.
     */
    protected void disableToolBarScroll() {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) binding.toolbar.getLayoutParams();
        params.setScrollFlags(0);
    }

    @Override
    public void fire(String action) {
        Cannon.INSTANCE.fire(action, this);
    }

    @Override
    public void onBackPressed() {
        // Back first returns to the launch default tab (bookmarks if none) and leaves the activity
        // only when already there. Selecting the item runs the selection listener, which loads
        // that tab's fragment.
        int defValue = getIntent().getIntExtra("navigation_default", TAB_BOOKMARKS);
        if (tab != defValue) {
            tab = defValue;
            binding.navigation.setSelectedItemId(itemId(tab));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNavigationBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // Set before the first setSelectedItemId below, so that selection loads the opening
        // fragment through selectTab.
        binding.navigation.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener);
        trackAction();

        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        int defaultNavigation = getIntent().getIntExtra("navigation_default", TAB_BOOKMARKS);

        // A saved value wins over the intent, so after recreation the user stays on the tab they
        // last chose.
        if (savedInstanceState != null) {
            defaultNavigation = savedInstanceState.getInt("navigation_default", TAB_BOOKMARKS);
        }

        tab = defaultNavigation;
        binding.navigation.setSelectedItemId(itemId(defaultNavigation));
        // Preloads the first banner, so an early ad("ad:1") call can already find it.
        loadBannerAd("ad:1", AdSize.MEDIUM_RECTANGLE);
        // privacy_notice stays false until something stores true; while it is false, the country
        // check runs on every launch.
        boolean privacyNotice = getSharedPreferences("main", MODE_PRIVATE).getBoolean("privacy_notice", false);
        boolean noticeShown = false;

        if (!privacyNotice) {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // When the telephony service is missing, or the SIM country is null or empty (no SIM),
            // the device locale country is used.
            String countryCode = tm != null ? tm.getSimCountryIso() : null;
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = Locale.getDefault().getCountry();
            }
            List<String> EUROPEAN_UNION_COUNTRIES = Arrays.asList(
                    "BE","EL","GR","LT","PT","BG","ES",
                    "LU","RO","CZ","FR","HU","SI","DK",
                    "HR","MT","SK","DE","IT","NL","FI",
                    "EE","CY","AT","SE","IE","LV","PL",
                    "UK","CH","NO","IS","LI","GB");
            // Upper-cases the code so that "de" matches "DE". An empty country matches nothing and
            // shows no notice.
            if (EUROPEAN_UNION_COUNTRIES.contains(countryCode.toUpperCase())) {
                BottomSheetDialog dialog = new BottomSheetDialog(this);
                AlertPrivacyNoticeBinding privacyNoticeBinding = AlertPrivacyNoticeBinding.inflate(
                        LayoutInflater.from(this), null, false);
                privacyNoticeBinding.more.setOnClickListener(new PrivacyLinkClickListener(this, dialog));
                privacyNoticeBinding.ok.setOnClickListener(new PrivacyAcceptClickListener(this, dialog));
                dialog.setContentView(privacyNoticeBinding.getRoot());
                // Not cancelable, so back presses and taps outside leave the notice open.
                dialog.setCancelable(false);
                dialog.show();
                noticeShown = true;
            }
        }

        // The review prompt is only considered when the privacy notice was not shown
        if (!noticeShown) {
            boolean appRated = getSharedPreferences("main", MODE_PRIVATE).getBoolean("rating_applied", false);
            boolean userCancelled = getSharedPreferences("main", MODE_PRIVATE).getBoolean("rating_cancelled", false);
            // A prompt needs all three: no stored rating, privacy_notice already true at launch,
            // and more than two launches by InterstitialAdUtils' counter.
            if (!appRated && privacyNotice && InterstitialAdUtils.getAppInitLaunchCounter() > 2) {
                Random random = new Random();
                // nextInt(99) + 1 gives 1 to 99. The bar of 50 lets 49 of the 99 values through
                // (about 49%); after a stored cancel, the bar of 30 lets 29 through (about 29%).
                int rated = random.nextInt(99) + 1;
                if (rated < (userCancelled ? 30 : 50)) {
                    ReviewManager manager = ReviewManagerFactory.create(this);
                    Task<ReviewInfo> request = manager.requestReviewFlow();
                    // ReviewFlowListener launches the flow when the request succeeds, and
                    // RatingSuccessListener then stores rating_applied, which stops later prompts.
                    request.addOnCompleteListener(new ReviewFlowListener(this, manager));
                }
            }
        }

        binding.leftIcon.setOnClickListener(new SearchClickListener(this));
        binding.toolbarEdit.setOnClickListener(new HomeEditClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // onDestroy runs on the UI thread, so runOnUiThread runs this at once and hides the loader
        // before teardown.
        runOnUiThread(new HideLoaderRunnable(this));
        super.onDestroy();
        // Empties the cache. Each banner is first detached from any parent, then paused and
        // destroyed, so none stays in a view tree or in the list.
        while (!ads.isEmpty()) {
            AdView adView = ads.remove(0);
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                parent.removeView(adView);
            }
            adView.pause();
            adView.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hands each cached banner to AdPauser.pauser; onResume mirrors this with
        // AdResumer.resumer.
        ads.forEach(AdPauser.pauser);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ads.forEach(AdResumer.resumer);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stored under the same key onCreate reads, so recreation restores the current tab rather
        // than the intent's default.
        outState.putInt("navigation_default", tab);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so openItemMore does not run for a stopped activity; the
        // unregister in onStop keeps the pair balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void openItemMore(MoreEvent more) {
        FragmentManager manager = getSupportFragmentManager();
        // Each MoreEvent opens a new sheet for its article under the same fragment tag.
        ItemMoreBottomSheet dialog = ItemMoreBottomSheet.newInstance(more.item);
        dialog.show(manager, "bottom_sheet_more_fragment");
    }

    @Override
    public void saveItem(Article item) {
        // Toggles the bookmark. The sheet hides its bookmark button for saved items, so calls from
        // there only add.
        if (BookmarksManager.getInstance().contains(item)) {
            BookmarksManager.getInstance().deleteItem(item);
        } else {
            BookmarksManager.getInstance().saveItem(item);
        }
    }

    public void setTitle(String title) {
        binding.toolbarTitle.setText(title);
    }

    public void setToolbarColor(boolean light) {
        // Light uses the primary color pair; only the videos tab passes false and gets the inverse
        // pair.
        if (light) {
            binding.toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary, getTheme()));
            binding.toolbarTitle.setTextColor(getResources().getColor(R.color.textColorPrimary, getTheme()));
        } else {
            binding.toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryInverse, getTheme()));
            binding.toolbarTitle.setTextColor(getResources().getColor(R.color.textColorPrimaryInverse, getTheme()));
        }
    }

    /**
     * The third part of articleAction split on "::" is shared. An action with fewer parts, such as
     * a plain link, or an empty or null one, shares nothing.
     */
    @Override
    public void shareItem(Article item) {
        if (!TextUtils.isEmpty(item.getArticleAction()) && item.getArticleAction().split("::").length > 2) {
            String[] actionSplit = item.getArticleAction().split("::");
            // For "open::feed::hello" the shared text is "hello"; "open::feed" has only two parts
            // and shares nothing.
            String action = actionSplit[2];
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType(getResources().getString(R.string.text_plain));
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_subject));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, action);
            startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_title)));
        }
    }

    @Override
    public CannonInterface cannon() {
        return this;
    }
}
