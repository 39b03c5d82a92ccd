/*
 * Answers whether the device declares certain system features by asking PackageManager once and
 * caching the result in static Boolean fields, where null means not yet checked. Later calls
 * return the cached value, even when they pass a different Context.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RecentlyNonNull;

/**
 * Utility class used to detect the presence of certain Google system features.
 */
public final class GoogleFeatureChecker {
    public static Boolean cachedServicesAvailable;
    public static Boolean cachedCnGoogleFeature;
    public static Boolean cachedServicesUpdater;
    public static Boolean cachedDeviceFeature;

    public static boolean hasServicesUpdater(@RecentlyNonNull Context context) {
        if (cachedServicesUpdater == null) {
            PackageManager pm = context.getPackageManager();
            // The result is true only when both feature names are declared.
            cachedServicesUpdater = pm.hasSystemFeature("com.google.android.feature.services_updater")
                    && pm.hasSystemFeature("cn.google.services");
        }
        return cachedServicesUpdater;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean hasCnGoogleFeature(@RecentlyNonNull Context context) {
        if (cachedCnGoogleFeature == null) {
            // When SdkVersion.isAtLeastLollipop returns false, && skips the package manager query
            // and false is cached.
            cachedCnGoogleFeature =
                    SdkVersion.isAtLeastLollipop() && context.getPackageManager().hasSystemFeature("cn.google");
        }
        return cachedCnGoogleFeature;
    }

}
