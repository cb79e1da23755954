package prefs;

/** The chat's key-value settings under the name ChatActivity uses. */
public interface ChatPrefs extends PrefStorage {
}
