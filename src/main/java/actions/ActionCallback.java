package actions;

import android.view.MenuItem;

/**
 * The search item's expand listener of the chat screens (kind 18 ChatActivity, 19 FavActivity): the search
 * field opens and closes as asked.
 */
public final class ActionCallback implements MenuItem.OnActionExpandListener {
    public final int kind;

    public ActionCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        return true;
    }
}
