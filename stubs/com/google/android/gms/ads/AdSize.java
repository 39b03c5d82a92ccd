// Stand-in for the Google Mobile Ads SDK's AdSize: a banner size in dp. The adaptive banner keeps
// the width it is asked for.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private final int width;

    public AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }

    public int getWidth() {
        return width;
    }

}
