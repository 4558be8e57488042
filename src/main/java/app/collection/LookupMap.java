package app.collection;

import java.util.HashMap;

/**
 * The small map of method and class caches that VersionedParcel keeps.
 */
public class LookupMap<K, V> extends HashMap<K, V> {
}
