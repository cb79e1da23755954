package support;

import app.chat.util.ChatConfig;

/** A named flag among the chat's settings (the image pager marks a page shown under its key). */
public final class AppSettings {
    private AppSettings() {
    }

    public static void setFlag(String key, Boolean value) {
        ChatConfig.getInstance().storage.putString(key, String.valueOf(value));
    }
}
