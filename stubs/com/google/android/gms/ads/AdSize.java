// Stand-in for the Google Mobile Ads SDK's AdSize: a banner size in dp. The adaptive banner keeps
// the width it is asked for and the plain banner height of 50 dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    public static final int BANNER_HEIGHT = 50;

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, BANNER_HEIGHT);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

}
