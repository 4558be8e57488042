/*
 * Drives the save screen's banner ad. When an ad loads, the ad view is shown and its placeholder
 * image is hidden. When a load fails, the same request is retried later through the activity's
 * clickHandler. The other callbacks do nothing.
 */
package app.dashboard;

import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galterio.videomaker.dashboard.SaveVideoActivity;


public class SaveVideoAdListener extends AdListener {

    public final AdView adView;
    public final AdRequest adRequest;
    public final ImageView placeholderView;
    public final SaveVideoActivity activity;

    public SaveVideoAdListener(SaveVideoActivity activity, AdView adView, AdRequest adRequest, ImageView placeholderView) {
        this.activity = activity;
        this.adView = adView;
        this.adRequest = adRequest;
        this.placeholderView = placeholderView;
    }
    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Each time this callback runs it posts adView.loadAd(adRequest) on the activity's clickHandler
        // 10 seconds (10000 ms) later. Nothing here cancels that post.
        activity.clickHandler.postDelayed(() -> adView.loadAd(adRequest), 10000L);
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLoaded() {
        // The placeholder stays visible until the first successful load, and any later load
        // repeats the same two visibility changes.
        adView.setVisibility(View.VISIBLE);
        placeholderView.setVisibility(View.GONE);
    }

    @Override
    public void onAdClicked() {

    }
}
