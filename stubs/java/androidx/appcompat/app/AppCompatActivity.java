// Stand-in for androidx.appcompat.app.AppCompatActivity (AppCompat, not served): an android.app.Activity
// with the support action bar on a Toolbar; the Toolbar's menu is the activity's options menu (made after
// onCreate), and its up button is the platform's home item.
package androidx.appcompat.app;

import android.app.Activity;
import android.widget.Toolbar;

public class AppCompatActivity extends Activity {
    private ActionBar supportActionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        supportActionBar = createSupportActionBar(toolbar);
        if (toolbar != null) {
            toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
            // As with AppCompat, the options menu is made once onCreate has finished.
            toolbar.post(this::invalidateOptionsMenu);
        }
    }

    /** The action bar object made for a Toolbar. */
    protected ActionBar createSupportActionBar(Toolbar toolbar) {
        return new ActionBar(this, toolbar);
    }

    public ActionBar getSupportActionBar() {
        return supportActionBar;
    }

    @Override
    public void invalidateOptionsMenu() {
        super.invalidateOptionsMenu();
        Toolbar toolbar = supportActionBar == null ? null : supportActionBar.toolbar;
        if (toolbar != null) {
            toolbar.getMenu().clear();
            onCreateOptionsMenu(toolbar.getMenu());
            onPrepareOptionsMenu(toolbar.getMenu());
        }
    }

    public void supportInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }
}
