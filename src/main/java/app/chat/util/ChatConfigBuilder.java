/*
 * Mutable holder of chat settings that the ChatConfig constructor reads. Storage and analytics are
 * fixed at construction, and the remaining public fields are assigned directly before the config
 * is built. Construction fails fast when no storage is given.
 */
package app.chat.util;

import images.ImageLoader;

import services.ChatAnalytics;
import services.UserProvider;

import storage.ChatStorage;
import storage.EventTracker;
import storage.SessionStore;

import theme.ThemeProvider;

public final class ChatConfigBuilder {
    public String clientId;
    public int buildNumber;
    public String language;
    public SessionStore sessionStore;
    public UserProvider userProvider;
    public EventTracker eventTracker;
    public ImageLoader imageLoader;
    public ThemeProvider themeProvider;
    public final ChatStorage storage;
    public final ChatAnalytics analytics;

    public ChatConfigBuilder(ChatStorage storage, ChatAnalytics analytics) {
        // Storage is required but analytics may be null; the exception is thrown before any field
        // is assigned.
        if (storage == null) {
            throw new IllegalArgumentException("SIT30ChatConfig: storage обязателен");
        }
        this.storage = storage;
        this.analytics = analytics;
    }
}
