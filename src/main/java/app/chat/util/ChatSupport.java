/*
 * Static helpers shared by the chat screens. getLocalizedString asks getLocalizedContext for a
 * context in the chat's language, then lets the configured event tracker replace the resource
 * text. That context is cached with the language it was built for and is rebuilt only when the
 * language changes. setLanguage copies that locale into an activity's resources. The other helpers
 * cover settings, cache folders and picked files, the action bar, and wrapping the window in a
 * slide panel.
 */
package app.chat.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import appbar.SupportBar;
import compat.CompatActivity;
import localization.Localization;
import prefs.PrefsUtils;
import slideconfig.SlideConfig;
import slidepanel.SlidePanel;
import slider.SlidablePanel;

/**
 * The chat screens' helpers: texts by key, chat settings, the chat cache folder, picked files, the action bar
 * and the swipe-to-close panel. The first commit has the chat call these through app.support.AppUtils,
 * app.support.SerialDecoderBase and app.shared.AppHelper, files of mostly merged library code left out of the
 * build (see the README); the chat's calls are written against this class instead.
 */
public final class ChatSupport {
    /**
     * Cache for getLocalizedContext: the built context and the language code it was made for,
     * written together inside the synchronized method.
     */
    private static volatile Context localizedContext;
    private static volatile String localizedLocale;

    private ChatSupport() {
    }

    /** The app's text for a key (the translator's, when it has one), else the resource's in the chat language. */
    public static String getLocalizedString(int resId, String key) {
        // Stays empty if the resource can't be read, so the method returns the empty string rather
        // than null.
        String fallback = "";
        try {
            fallback = getLocalizedContext().getString(resId);
        } catch (Exception e) {
        }
        ChatConfig config = ChatConfig.getInstance();
        // A tracker answer is used only when it is non-empty. A null or empty answer, or an
        // exception, falls back to the resource text.
        if (config.eventTracker != null) {
            try {
                String translated = config.eventTracker.translate(key, fallback);
                if (translated != null && !translated.isEmpty()) {
                    return translated;
                }
            } catch (Exception e) {
            }
        }
        return fallback;
    }

    /** The app context in the chat's language, cached per language. */
    public static synchronized Context getLocalizedContext() {
        Context base = ChatUtils.requireContext();
        // Starts from the configured language. When a user provider is set, the normalized code of
        // the current bundle replaces it, unless normalizing gives null or the lookup throws.
        String locale = ChatConfig.getInstance().language;
        if (ChatConfig.getInstance().userProvider != null) {
            try {
                String current = ChatConfig.normalizeLanguage(Localization.INSTANCE.getCurrentBundle().languageCode);
                if (current != null) {
                    locale = current;
                }
            } catch (Exception e) {
            }
        }
        // With no language the plain app context is returned, and the cache is not touched.
        if (locale == null || locale.isEmpty()) {
            return base;
        }
        // Asking for "de" twice builds one context. Asking for "fr" next builds a new one and
        // replaces the cached pair.
        if (localizedContext != null && locale.equals(localizedLocale)) {
            return localizedContext;
        }
        // Works on a copy, so only the locale differs and the base resources' configuration object
        // is left as it was.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(new Locale(locale));
        localizedContext = base.createConfigurationContext(configuration);
        localizedLocale = locale;
        return localizedContext;
    }

    /** The screen in the chat's language. */
    public static void setLanguage(Activity activity) {
        Context localized = getLocalizedContext();
        Configuration configuration = activity.getResources().getConfiguration();
        // Takes the first locale of the localized context. When no chat language is set, this is
        // the base context's own locale.
        configuration.setLocale(localized.getResources().getConfiguration().getLocales().get(0));
        activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }

    public static String readSetting(String key) {
        return ChatConfig.getInstance().storage.getString(key);
    }

    public static void writeSetting(String key, String value) {
        // Writes through PrefsUtils, while readSetting reads ChatConfig's storage.
        PrefsUtils.putString(key, value);
    }

    public static String md5Hex(String text) {
        // A null text gives the empty string and never reaches PrefsUtils.
        return text == null ? "" : PrefsUtils.md5Hex(text);
    }

    /** {"langApp":..,"sysLanguage":..,"phone_country":..} for the server's texts. */
    public static String localeInfoJson() {
        // Any exception while reading the languages gives the empty object "{}".
        try {
            return "{\"langApp\":\"" + Localization.INSTANCE.currentLanguage().getCode() + "\",\"sysLanguage\":\""
                    + Locale.getDefault().getLanguage() + "\",\"phone_country\":\"" + Locale.getDefault().getCountry() + "\"}";
        } catch (Exception e) {
            return "{}";
        }
    }

    /** "<external cache>/chat/<sub>" with a trailing separator; made when asked. */
    public static String chatCacheDir(String sub, Boolean create) {
        Context context = ChatUtils.requireContext();
        // Uses the internal cache folder when there is no external one.
        File root = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(root, "chat" + File.separator + sub);
        // create is a Boolean object, so passing null throws on unboxing. With false, the path
        // comes back whether or not the folder exists.
        if (create) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public static String createTempImagePath() {
        try {
            return File.createTempFile("image_", ".jpg", ChatUtils.requireContext().getCacheDir()).getPath();
        } catch (IOException e) {
            // When the temp file can't be created, every call returns the same fixed
            // "<root>/chat/tmp/photo.jpg", and the folder is not made.
            return chatCacheDir("tmp/", false) + "photo.jpg";
        }
    }

    public static void copyStream(File file, InputStream in) {
        copyStreamToFile(file, in);
    }

    public static void copyStreamToFile(File file, InputStream in) {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // A read of zero or less ends the copy. An IO error is reported rather than thrown and can
        // leave a partial file. The input stream is closed in every case.
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            ChatUtils.reportError(e);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
    }

    /** The photo's EXIF rotation in degrees (0 when unknown). */
    public static int exifRotation(String path) {
        try {
            // A missing tag counts as normal (1). Flipped or transposed orientations, and
            // unreadable files, all give 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) return 90;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) return 180;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_270) return 270;
        } catch (IOException e) {
        }
        return 0;
    }

    public static String getFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file URI gives its path directly. A content URI reads the DATA column of the first
        // row. Any other scheme, an empty cursor or a failed query gives null.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static String getPathFromUri(Activity activity, Uri uri) {
        return getFilePathFromUri(activity, uri);
    }

    public static String formatFloat(float value) {
        // Whole values drop the fraction: 3.0f gives "3" and 2.5f gives "2.5".
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** The chat screens keep the app's theme; the action bar comes from the activity. */
    public static void applyChatTheme(Activity activity) {
    }

    public static void configureWindow(Activity activity) {
        window.WindowStyle.setStatusBarStyle(activity, false);
    }

    public static void refreshActionBar(CompatActivity activity) {
        // Returns quietly when the activity has no bar. instance is checked first, so home stays
        // off until ChatConfig exists and is enabled.
        SupportBar bar = activity.supportBar();
        if (bar == null) {
            return;
        }
        bar.setHomeEnabled(ChatConfig.instance != null && ChatConfig.getInstance().enabled);
        bar.refresh();
    }

    public static void setSubtitle(SupportBar bar, CharSequence text) {
        if (bar != null) {
            bar.setSubtitle(text);
        }
    }

    public static void setTextIfPresent(SupportBar bar, CharSequence text) {
        if (bar != null) {
            bar.setTitle(text);
        }
    }

    /** Wraps the window's content in the swipe-to-close panel. */
    public static SlidePanel attachSlidePanel(Activity activity, SlideConfig config) {
        // Moves the decor's first child into the new panel and puts the panel back at index 0, so
        // it sits between the decor and the old content. If the decor has no child yet, an empty
        // panel is added.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        SlidePanel panel = new SlidePanel(activity);
        if (content != null) {
            decor.removeViewAt(0);
            panel.addView(content);
        }
        decor.addView(panel, 0);
        return panel;
    }

    public static SlidablePanel wrapWithSlidablePanel(Activity activity, SlideConfig config) {
        // The SlidePanel that attachSlidePanel builds is returned under the SlidablePanel type.
        return attachSlidePanel(activity, config);
    }
}
