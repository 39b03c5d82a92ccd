package app.util;

import androidx.collection.ArraySet;

import java.util.HashSet;
import java.util.Set;

/**
 * A factory of {@link Set} instances.
 *
 * Small sets are backed by an {@link ArraySet}, larger ones by a {@link HashSet}.
 */
public final class SetFactory {

    public static <T> Set<T> create(
            final int expectedSize, boolean isApplicationSet) {
        final float standardLoadFactor = 0.75f;
        float loadFactor = isApplicationSet ? standardLoadFactor : 1;
        final int mapThreshold = isApplicationSet ? 128 : 256;
        // At most 128 elements (application sets) or 256 (others) get an exactly sized ArraySet.
        // Larger sets get a HashSet with load factor 0.75 or 1.
        return expectedSize <= mapThreshold
                ? new ArraySet<T>(expectedSize)
                : new HashSet<T>(expectedSize, loadFactor);
    }

}
