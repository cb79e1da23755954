package app.chat.util;

/** The chat's shared time formatter; the lists ask for it before they show new rows. */
public final class ChatTimeFormatter {
    private static final ChatTimeFormatter INSTANCE = new ChatTimeFormatter();

    private ChatTimeFormatter() {
    }

    public static ChatTimeFormatter getInstance() {
        return INSTANCE;
    }
}
