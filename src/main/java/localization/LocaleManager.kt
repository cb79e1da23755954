package localization

// The names RunApp, the language picker and the screens use for Localization.
typealias LocaleManager = Localization

typealias LanguageManager = Localization

typealias Strings = Localization
