package app.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;

/**
 * A utility for reporting exceptions to DropBox; it only validates its arguments
 * and logs when they are missing.
 */
public final class ExceptionReporter {

    /**
     * Always returns false. Null arguments are thrown and caught right here, so they only produce
     * a log entry and never reach the caller.
     */
    public static boolean reportToDropBox(
            @RecentlyNonNull Context context, @RecentlyNonNull Throwable throwable) {
        try {
            if (context == null) {
                throw new NullPointerException("null reference");
            }
            if (throwable == null) {
                throw new NullPointerException("null reference");
            }
            return false;
        } catch (Exception e) {
            Log.e("CrashUtils", "Error adding exception to DropBox!", e);
            return false;
        }
    }
}
