// Stand-in for AppCompat's ActionMode under the name the code uses, app.actionmode.ActionMode2.
package app.actionmode;

import android.view.Menu;
import android.view.MenuInflater;

public abstract class ActionMode2 {
    public abstract void setTitle(CharSequence title);

    public abstract void invalidate();

    public abstract void finish();

    public abstract Menu getMenu();

    public abstract MenuInflater getMenuInflater();
}
