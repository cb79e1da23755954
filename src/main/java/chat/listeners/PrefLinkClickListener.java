/*
 * Opens the stored URL with a VIEW intent when its preference is clicked; any failure to start an
 * activity is reported through ChatUtils instead of being thrown. Returning true marks the click
 * as handled whether or not the start succeeded.
 */
package chat.listeners;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import app.chat.util.ChatUtils;
import net.quavilin.chat.ui.PrefChatActivity;

public final class PrefLinkClickListener implements Preference.OnPreferenceClickListener {
    public final PrefChatActivity activity;
    public final String url;

    public PrefLinkClickListener(PrefChatActivity settingsActivity, String url) {
        this.activity = settingsActivity;
        this.url = url;
    }

    public final boolean onPreferenceClick(Preference preference) {
        try {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
        } catch (Exception e) {
            ChatUtils.reportError(e);
        }
        return true;
    }
}
