/*
 * Settings screen built from a preference XML. onCreate applies the chat theme, adds a toolbar
 * above the list and turns on edge-to-edge insets when device and target are both at API 35 or
 * higher. It then gives the gallery, personal-notification, terms and privacy entries localized
 * titles, and the last two a URL from ChatConfig. getResources rescales fonts from the stored
 * FONT_SIZE value each time it is called.
 */
package net.quavilin.chat.ui;

import window.WindowStyle;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.chat.util.ChatConfig;

import app.chat.util.ChatSupport;

import chat.listeners.PrefLinkClickListener;

import chatui.ToolbarInsetsListener;

import net.quavilin.run.R;

import prefs.PrefStorage;

import s4.i0_2;

/**
 * Shows chat settings
 */
public class PrefChatActivity extends PreferenceActivity {

  public final @Override void onCreate(Bundle savedInstanceState) {

    // Color theme
    ChatSupport.applyChatTheme(this);
    super.onCreate(savedInstanceState);
    // Loaded first because every findPreference below needs these entries; the list view it
    // provides is then climbed three parents up and cast to LinearLayout, so the layout must keep
    // the list exactly three levels below one or the cast throws.
    addPreferencesFromResource(R.xml.sit30_chat_chat_prefs);

    // Adds a toolbar above the preference list
    final LinearLayout content = (LinearLayout) findViewById(android.R.id.list).getParent().getParent().getParent();
    // Inflated against content for its layout params but not attached; addView at index 0 then
    // places it above the list.
    final Toolbar toolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.sit30_chat_settings_toolbar, content, false);
    content.addView(toolbar, 0);

    toolbar.setTitle(ChatSupport.getLocalizedString(R.string.sit30_chat_action_settings, "action_settings"));
    toolbar.setTitleTextColor(getColor(R.color.sit30_chat_white));
    // The navigation icon is hidden when ChatConfig has no instance or is disabled; the click
    // listener below is set either way.
    if (ChatConfig.instance == null || !ChatConfig.getInstance().enabled) {
      toolbar.setNavigationIcon(null);
    }
    // Tapping the navigation area finishes this activity, whether or not the icon was hidden
    // above.
    toolbar.setNavigationOnClickListener(view -> finish());

    // Edge-to-edge insets when running on and targeting API 35 or higher
    boolean edgeToEdge;
    try {
      // Both the device and the app's target must be at 35 or higher: a target of 34 on a newer
      // device leaves edgeToEdge false, as does any exception here.
      edgeToEdge = Build.VERSION.SDK_INT >= 35 && getApplicationInfo().targetSdkVersion >= 35;
    } catch (Exception ignored) {
      edgeToEdge = false;
    }
    if (edgeToEdge) {
      WindowStyle.enableEdgeToEdge(this);
      // Paddings are read once, before any insets are applied, and handed to ToolbarInsetsListener
      // as its starting values.
      final int initialToolbarPaddingTop = toolbar.getPaddingTop();
      final int initialContentPaddingLeft = content.getPaddingLeft();
      final int initialContentPaddingTop = content.getPaddingTop();
      final int initialContentPaddingRight = content.getPaddingRight();
      final int initialContentPaddingBottom = content.getPaddingBottom();
      ToolbarInsetsListener listener = new ToolbarInsetsListener(toolbar, initialToolbarPaddingTop, initialContentPaddingLeft, initialContentPaddingTop, initialContentPaddingRight, initialContentPaddingBottom);
      i0_2.c(content, listener);
      // Asks for insets to be dispatched again so the listener just attached runs without waiting
      // for the next change.
      content.requestApplyInsets();
    }

    // Save images to gallery
    CheckBoxPreference checkBoxPreference = (CheckBoxPreference) this.findPreference("chat_preview_image_save");
    // These two checkbox entries are used without a null check, so the preference XML must define
    // both keys; the gallery key is the one PreviewActivity reads.
    checkBoxPreference.setTitle(ChatSupport.getLocalizedString(R.string.sit30_chat_save_images_to_gallery, "save_images_to_gallery"));
    checkBoxPreference.setSummary(ChatSupport.getLocalizedString(R.string.sit30_chat_save_viewed_images_to_gallery, "save_viewed_images_to_gallery"));

    // Received personal notification
    CheckBoxPreference checkBoxPreferenceMe = (CheckBoxPreference) this.findPreference("chat_me_notify");
    checkBoxPreferenceMe.setTitle(ChatSupport.getLocalizedString(R.string.sit30_chat_receive_personal_notifications, "receive_personal_notifications"));
    checkBoxPreferenceMe.setSummary(ChatSupport.getLocalizedString(R.string.sit30_chat_allow_to_receive_notifications_sent_personally_to_me, "allow_to_receive_notifications_sent_personally_to_me"));

    // Terms of use
    String termsOfUse = ChatSupport.getLocalizedString(R.string.sit30_chat_terms_of_use, "terms_of_use");
    // No URL of its own is given, so the terms URL is built on chat.baseUrl; the privacy URL below
    // is given chat.baseUrl as its own URL.
    String termsOfUseUrl = ChatConfig.getInstance().resolvePrivacyUrl(null, "tnc.php");
    Preference prefTermsOfUse = findPreference("chat_terms_of_use");
    if (prefTermsOfUse != null) {
      prefTermsOfUse.setTitle(termsOfUse);
      prefTermsOfUse.setSummary(termsOfUseUrl);
      // The summary and the listener get the same string, so the link shown is the one handed to
      // the listener.
      PrefLinkClickListener listener = new PrefLinkClickListener(this, termsOfUseUrl);
      prefTermsOfUse.setOnPreferenceClickListener(listener);
    }

    // Privacy policy
    String privacyPolicy = ChatSupport.getLocalizedString(R.string.sit30_chat_privacy_policy, "privacy_policy");
    ChatConfig chat = ChatConfig.getInstance();
    String privacyPolicyUrl = chat.resolvePrivacyUrl(chat.baseUrl, "policy.php");
    Preference prefPrivacyPolicy = findPreference("chat_privacy_policy");
    if (prefPrivacyPolicy != null) {
      prefPrivacyPolicy.setTitle(privacyPolicy);
      prefPrivacyPolicy.setSummary(privacyPolicyUrl);
      PrefLinkClickListener listener = new PrefLinkClickListener(this, privacyPolicyUrl);
      prefPrivacyPolicy.setOnPreferenceClickListener(listener);
    }
  }


  public final @Override Resources getResources() {

    // Font scale from the FONT_SIZE setting
    Resources res = super.getResources();
    Configuration config = new Configuration(res.getConfiguration());

    // Same font-scale steps as in NewPostActivity: getClass throws on a null storage before the
    // try, and an empty, unparsable or missing setting gives 1.0.
    PrefStorage storage = ChatConfig.getInstance().storage;
    storage.getClass();
    try {
      String setting = storage.getString("FONT_SIZE");
      config.fontScale = !setting.isEmpty() ? Float.parseFloat(setting) : 1.0f;
    } catch (Exception e) {
      config.fontScale = 1.0f;
    }
    // updateConfiguration changes the Resources object itself, and this runs on every getResources
    // call.
    res.updateConfiguration(config, res.getDisplayMetrics());
    return res;
  }
}
