package base;

import android.os.Bundle;

import net.quavilin.run.R;

/**
 * Base of the filtered message list screen (FavActivity): its content is the list layout, set in onCreate
 * so the subclass finds its views right after super.onCreate.
 */
public class RootActivity extends ContextHolder2 {
    public final int kind;

    public RootActivity(int kind) {
        this.kind = kind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sit30_chat_activity_fav);
    }
}
