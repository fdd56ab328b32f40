// Stand-in for Google Mobile Ads' banner view: there is no ad network here, so every load answers "no fill" to its
// listener on the main thread and the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill"));
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        adListener = null;
    }
}
