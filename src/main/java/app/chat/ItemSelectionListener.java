package app.chat;

/** Told the action code of the row tapped in the chat message menu (chat.listeners.MessageMenuDialog). */
public interface ItemSelectionListener {
    void onItemSelected(int action);
}
