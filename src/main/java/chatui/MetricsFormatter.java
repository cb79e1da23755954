/*
 * Formats a length for display based on the metricsTypeLength setting. A value of 1 gives feet and
 * inches from feetValue and inchValue, and any other value gives widthCm in centimetres.
 */
package chatui;

import net.quavilin.run.R;

import storage.SettingsStore;

import app.chat.util.ChatSupport;

import util.ChatCore;

public final class MetricsFormatter {
    public float widthCm;
    public float feetValue;
    public float inchValue;

    public final String formatLength() {
        SettingsStore settings = ChatCore.getInstance().settings;
        long i = 0;
        try {
            String value = settings.getString("metricsTypeLength");
            // An empty setting, or one that makes reading or parsing throw, falls back to 0, which
            // means centimetres.
            if (!value.isEmpty()) {
                i = Long.parseLong(value);
            }
        } catch (Exception e) {
            i = 0;
        }
        int metricsType = (int) i;
        if (metricsType != 0) {
            if (metricsType == 1) {
                // Both parts are truncated, not rounded: 5.9 feet and 10.7 inches give 5' 10"
                // followed by a space.
                return ((int) this.feetValue) + "' " + ((int) this.inchValue) + "\" ";
            }
            // Rounds to one decimal: 172.46 times 10 is 1724.6, which rounds to 1725, giving
            // 172.5.
            return ChatSupport.formatFloat(Math.round(this.widthCm * 10.0f) / 10.0f) + " " + ChatSupport.getLocalizedString(R.string.sit30_chat_cm, "cm");
        }
        return ChatSupport.formatFloat(Math.round(this.widthCm * 10.0f) / 10.0f) + " " + ChatSupport.getLocalizedString(R.string.sit30_chat_cm, "cm");
    }
}
