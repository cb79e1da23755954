package prefs;

/** The chat's key-value settings, as its screens read and write them (values are kept as strings). */
public interface PrefStorage {
    String getString(String key);

    boolean getBoolean(String key, boolean defaultValue);

    void putString(String key, String value);
}
