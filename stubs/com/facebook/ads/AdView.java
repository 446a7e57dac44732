// Stand-in for Facebook Audience Network (an ad service that can't be had here): a banner that
// sits in a layout and shows nothing; no ad is fetched.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Fetches nothing, unlike the real banner's loadAd, which requests an ad.
     */
    @Override
    public void loadAd() {
    }

    public void destroy() {
    }
}
