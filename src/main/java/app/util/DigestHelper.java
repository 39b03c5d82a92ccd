package app.util;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helper class to obtain {@link MessageDigest} instances.
 */
public class DigestHelper {

    /**
     * Retrieve a MessageDigest instance for a given algorithm.
     *
     * @param algorithm the algorithm to be used for the given {@link MessageDigest}.
     * @return a MessageDigest instance, or null if the algorithm is not found.
     */
    @RecentlyNullable
    public static MessageDigest getDigest(@RecentlyNonNull String algorithm) {
        // Two attempts. Both a NoSuchAlgorithmException and a null result lead to one retry, after
        // which null is returned, so callers must handle null.
        for (int retries = 0; retries < 2; retries++) {
            try {
                MessageDigest md = MessageDigest.getInstance(algorithm);
                if (md != null) {
                    return md;
                }
            } catch (NoSuchAlgorithmException e) {
                // No action.
            }
        }
        return null;
    }

}
