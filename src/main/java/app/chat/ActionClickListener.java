package app.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** The profile card's "profile on site" button: opens the member's page in the browser. */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final String url;
    public final Context context;

    public ActionClickListener(int kind, String url, Context context) {
        this.kind = kind;
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
