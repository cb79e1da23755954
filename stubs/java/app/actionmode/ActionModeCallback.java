// Stand-in for AppCompat's ActionMode.Callback under the name the code uses, app.actionmode.ActionModeCallback.
package app.actionmode;

import android.view.Menu;
import android.view.MenuItem;

public interface ActionModeCallback {
    boolean onCreateActionMode(ActionMode2 mode, Menu menu);

    boolean onPrepareActionMode(ActionMode2 mode, Menu menu);

    boolean onActionItemClicked(ActionMode2 mode, MenuItem item);

    void onDestroyActionMode(ActionMode2 mode);
}
