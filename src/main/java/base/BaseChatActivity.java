package base;

import android.os.Bundle;

import net.quavilin.run.R;

/**
 * Base of the topic chat screen (ChatActivity): its content is the chat layout, set in onCreate so the
 * subclass finds its views right after super.onCreate.
 */
public class BaseChatActivity extends ContextHolder2 {
    public final int kind;

    public BaseChatActivity(int kind) {
        this.kind = kind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sit30_chat_activity_chat);
    }
}
