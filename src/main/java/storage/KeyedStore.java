package storage;

import java.util.HashMap;
import java.util.Map;

// A store of values by key.
public class KeyedStore<K, V> {
    public final Map<K, V> values = new HashMap<>();
}
