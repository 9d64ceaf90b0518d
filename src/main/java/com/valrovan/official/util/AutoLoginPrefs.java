/*
 * Wraps one private SharedPreferences file. Most writes use apply, which is asynchronous and
 * returns nothing. putString and remove use commit, which is synchronous and reports success.
 * putString also records its key under __last_Update, and getAll uses that record to return the
 * key's entry first.
 */
package com.valrovan.official.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One SharedPreferences file (auto-login flag, saved accounts, error log). putString also keeps the
 * saved key in a __last_Update record, and getAll returns that entry first.
 */
public class AutoLoginPrefs {

    /**
     * A reserved key that is itself returned by getAll, because putAll copies every entry.
     */
    private static final String LAST_UPDATE = "__last_Update";

    private final SharedPreferences prefs;

    public AutoLoginPrefs(Context context, String fileName) {
        prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean putString(String key, String value) {
        // The value and the marker go in one commit, so both are written or neither is.
        return prefs.edit().putString(key, value).putString(LAST_UPDATE, key).commit();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public Map<String, ?> getAll() {
        Map<String, ?> all = prefs.getAll();
        Map<String, Object> ordered = new LinkedHashMap<String, Object>();
        Object last = all.get(LAST_UPDATE);
        // If the marker points at a removed key, containsKey fails and no entry is moved to the
        // front.
        if (last != null && all.containsKey(last)) {
            ordered.put((String) last, all.get(last));
        }
        // LinkedHashMap keeps a key's first position when it is put again. For example, {a, b,
        // __last_Update=b} returns b first, then the rest in the prefs map's order.
        ordered.putAll(all);
        return ordered;
    }

    public boolean remove(String key) {
        // Removing the key does not clear __last_Update. getAll ignores such a stale marker.
        return prefs.edit().remove(key).commit();
    }
}
