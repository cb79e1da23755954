// Stand-in for AppCompatActivity under its obfuscated name k.h_2, with the members the code calls by their
// obfuscated or other names: the content gets a Toolbar as its action bar (getSupportBar, getTitleBar,
// getActionBarHolder, v), activity results go to registered callbacks (registerForResult, registerLauncher),
// and u().m(callback) starts an action mode on the Toolbar.
package k;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.actionmode.ActionModeCallback;
import results.ResultCallback;
import contracts.ActivityContract;
import progress.ProgressHolder;
import results.ResultLauncher;
import selection.SelectionMode;

public class h_2 extends compat.CompatActivity {
    static final int FIRST_REQUEST = 0x6100;
    final List<ResultLauncher> launchers = new ArrayList<>();
    Toolbar toolbar;
    /** The fragments' controller (AndroidX's mFragments under its obfuscated name). */
    public final app.dispatch3.FragmentController O = new app.dispatch3.FragmentController(this);
    /** The activity as a context, under the field name the code reads. */
    public final android.content.Context context = this;

    public h_2() {
    }

    /** The layout with a Toolbar above it, which becomes the action bar. */
    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null, false));
    }

    @Override
    public void setContentView(View view) {
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(this);
        TypedValue primary = new TypedValue();
        toolbar.setBackgroundColor(getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true)
                ? primary.data : 0xFF607D8B);
        column.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(column);
        setSupportActionBar(toolbar);
    }

    @Override
    protected ActionBar createSupportActionBar(Toolbar bar) {
        return new ProgressHolder(this, bar);
    }

    public ProgressHolder getSupportBar() {
        return (ProgressHolder) getSupportActionBar();
    }

    public ProgressHolder getTitleBar() {
        return getSupportBar();
    }

    public ProgressHolder getActionBarHolder() {
        return getSupportBar();
    }

    public ProgressHolder v() {
        return getSupportBar();
    }

    // === Activity results ===

    public ResultLauncher registerForResult(ResultCallback callback, ActivityContract contract) {
        ResultLauncher launcher = new ResultLauncher(this, FIRST_REQUEST + launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    public ResultLauncher registerLauncher(ResultCallback callback, ActivityContract contract) {
        return registerForResult(callback, contract);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ResultLauncher launcher : launchers) {
            if (launcher.requestCode == requestCode) {
                launcher.callback.onActivityResult(launcher.contract.parseResult(resultCode, data));
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (ResultLauncher launcher : launchers) {
            if (launcher.requestCode == requestCode) {
                launcher.callback.onActivityResult(grantResults.length > 0 && grantResults[0] == 0);
                return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // === Action mode ===

    /** The delegate (this activity). */
    public h_2 u() {
        return this;
    }

    /** Starts an action mode on the Toolbar; null when there is none or the callback refuses. */
    public SelectionMode m(ActionModeCallback callback) {
        if (toolbar == null) {
            return null;
        }
        SelectionMode mode = new SelectionMode(this, toolbar, callback);
        return mode.start() ? mode : null;
    }
}
