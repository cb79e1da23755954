package storage;

/** The app's translator the chat's texts go through (AppUtils.getLocalizedString): a text for a key, or "" to keep the fallback. */
public interface EventTracker {
    String translate(String key, String fallback);
}
