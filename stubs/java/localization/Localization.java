// TEMPORARY scaffold, not a library stand-in: the one member of the project's localization.Localization that
// app/chat/util/ChatConfig calls, until helper C's localization/Localization.kt (with its getCurrentBundle())
// is in the build. At the merge keep C's Localization.kt and delete this file.
package localization;

import java.util.Locale;

public final class Localization {
    public static final class Bundle {
        public final String locale = Locale.getDefault().getLanguage();
    }

    private Localization() {
    }

    public static Bundle getCurrentBundle() {
        return new Bundle();
    }
}
