package storage;

/**
 * A small persistent key-value store. getInt takes the default value first, then the key.
 */
public interface KeyValueStore {
    boolean contains(String key);

    long getLong(String key, long defaultValue);

    void setLong(String key, long value);

    String getString(String key, String defaultValue);

    void setString(String key, String value);

    int getInt(int defaultValue, String key);

    void setInt(String key, int value);

    void putBoolean(String key, boolean value);
}
