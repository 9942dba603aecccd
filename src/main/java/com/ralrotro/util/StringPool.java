package com.ralrotro.util;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Implementation of an on-demand String pool
 * @exclude
 */
public class StringPool {
    private WeakHashMap cache = new WeakHashMap();
    private static StringPool instance = null;

    /**
     * Returns a single instance of the specified string, adding it to the pool as necessary. Null
     * strings are not added to the pool.
     * 
     * @param s
     *            String to find in pool
     * @return String the interned string
     */
    public String intern(String s) {
        String toReturn = null;
        // The map value is a WeakReference to the key, because a strong value would keep its own
        // key reachable and the entry would never be dropped.
        WeakReference cachedValue = (WeakReference) cache.get(s);
        if (cachedValue != null) {
            toReturn = (String) cachedValue.get();
        }
        // A null argument is never stored, and null is returned for it.
        if (toReturn == null && s != null) {
            cache.put(s, new WeakReference(s));
            toReturn = s;
        }
        return toReturn;
    }

    void clearCache() {
        cache.clear();
    }

    /**
     * Retrieves the one and only instance of StringPool.
     * 
     * @return StringPool
     */
    public static StringPool getInstance() {
        return instance == null ? instance = new StringPool() : instance;
    }
}
