package app.util;

import android.os.Build;

/**
 * Checks of the platform version the app runs on.
 */
public final class SdkVersion {

    /** True from API 21 (Lollipop) on. */
    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

}
