package phenotype;

import android.os.Build;

public final class StorageCompat {
    private StorageCompat() {
    }

    // Device-protected storage exists from API 24 (N) on.
    public static boolean supportsDeviceProtectedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
