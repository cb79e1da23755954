// Stand-in for AppCompat's toolbar action mode under the name the code uses, selection.SelectionMode: while it
// runs, the activity's Toolbar shows the mode's title and menu, and a tap on an item goes to the callback;
// finish gives the Toolbar back its own title and menu.
package selection;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.Toolbar;

import app.actionmode.ActionMode2;
import app.actionmode.ActionModeCallback;

public class SelectionMode extends ActionMode2 {
    final Activity activity;
    final Toolbar toolbar;
    final ActionModeCallback callback;
    final CharSequence savedTitle;
    boolean finished;

    public SelectionMode(Activity activity, Toolbar toolbar, ActionModeCallback callback) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.callback = callback;
        this.savedTitle = toolbar.getTitle();
    }

    /** Shows the mode; false when the callback refuses it. */
    public boolean start() {
        toolbar.getMenu().clear();
        if (!callback.onCreateActionMode(this, toolbar.getMenu())) {
            restore();
            return false;
        }
        callback.onPrepareActionMode(this, toolbar.getMenu());
        toolbar.setOnMenuItemClickListener(item -> callback.onActionItemClicked(this, item));
        return true;
    }

    @Override
    public void setTitle(CharSequence title) {
        toolbar.setTitle(title);
    }

    @Override
    public void invalidate() {
        if (!finished) {
            callback.onPrepareActionMode(this, toolbar.getMenu());
        }
    }

    @Override
    public void finish() {
        if (finished) {
            return;
        }
        finished = true;
        callback.onDestroyActionMode(this);
        restore();
    }

    void restore() {
        toolbar.setTitle(savedTitle);
        toolbar.getMenu().clear();
        activity.onCreateOptionsMenu(toolbar.getMenu());
        activity.onPrepareOptionsMenu(toolbar.getMenu());
        toolbar.setOnMenuItemClickListener(activity::onOptionsItemSelected);
    }

    @Override
    public Menu getMenu() {
        return toolbar.getMenu();
    }

    @Override
    public MenuInflater getMenuInflater() {
        return activity.getMenuInflater();
    }
}
