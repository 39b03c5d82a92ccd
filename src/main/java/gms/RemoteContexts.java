package gms;

import android.content.Context;
import android.content.pm.PackageManager;

public final class RemoteContexts {
    private RemoteContexts() {
    }

    // The context of the Google Play services package, or null when it is not installed.
    public static Context getRemoteContext(Context context) {
        try {
            return context.createPackageContext("com.google.android.gms", Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
