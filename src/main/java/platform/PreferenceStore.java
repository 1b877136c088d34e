package platform;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import storage.KeyValueStore;

/**
 * KeyValueStore kept in the application's default shared preferences. The preferences are looked
 * up on each call, so a store made before the base context is attached still works once it is.
 */
public class PreferenceStore implements KeyValueStore {

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(ApplicationDelegateBase.getInstance());
    }

    @Override
    public boolean contains(String key) {
        return preferences().contains(key);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    @Override
    public void setLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    @Override
    public String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    @Override
    public void setString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    @Override
    public int getInt(int defaultValue, String key) {
        return preferences().getInt(key, defaultValue);
    }

    @Override
    public void setInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    @Override
    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
