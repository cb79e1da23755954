// Stand-in for androidx.appcompat.app.ActionBar (AppCompat, not served): the support action bar, which
// hands on to the activity's Toolbar (set by setSupportActionBar) or to the platform action bar.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.Toolbar;

public class ActionBar {
    protected final Activity activity;
    protected final Toolbar toolbar;
    boolean homeAsUp;

    protected ActionBar(Activity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
    }

    public void setTitle(CharSequence title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
        activity.setTitle(title);
    }

    public CharSequence getTitle() {
        return toolbar != null ? toolbar.getTitle() : activity.getTitle();
    }

    public void setSubtitle(CharSequence subtitle) {
        if (toolbar != null) {
            toolbar.setSubtitle(subtitle);
        }
    }

    public CharSequence getSubtitle() {
        return toolbar != null ? toolbar.getSubtitle() : null;
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        homeAsUp = enabled;
        if (toolbar != null) {
            toolbar.setNavigationIcon(enabled ? activity.getDrawable(android.R.drawable.ic_menu_revert) : null);
            toolbar.setNavigationOnClickListener(enabled ? v -> selectHome() : null);
        }
    }

    /** The up button: a home item (id android.R.id.home) goes to the activity's onOptionsItemSelected. */
    void selectHome() {
        android.view.MenuItem home = toolbar.getMenu().add(0, android.R.id.home, 0, "up");
        toolbar.getMenu().removeItem(android.R.id.home);
        activity.onOptionsItemSelected(home);
    }

    /**
     * Does nothing in this stub, unlike AppCompat, where it makes the home button clickable or
     * not.
     */
    public void setHomeButtonEnabled(boolean enabled) {
    }

    /**
     * Does nothing in this stub, unlike AppCompat, where it shows or hides the home element.
     */
    public void setDisplayShowHomeEnabled(boolean enabled) {
    }

    public void setHomeAsUpIndicator(Drawable indicator) {
        if (toolbar != null && homeAsUp) {
            toolbar.setNavigationIcon(indicator);
        }
    }

    public void show() {
        if (toolbar != null) {
            toolbar.setVisibility(android.view.View.VISIBLE);
        }
    }

    public void hide() {
        if (toolbar != null) {
            toolbar.setVisibility(android.view.View.GONE);
        }
    }
}
