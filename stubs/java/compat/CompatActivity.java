// Stand-in for AppCompatActivity under the name the code also uses, compat.CompatActivity: supportBar is its
// action bar.
package compat;

import androidx.appcompat.app.AppCompatActivity;

import appbar.SupportBar;

public class CompatActivity extends AppCompatActivity {
    public SupportBar supportBar() {
        return getSupportActionBar() instanceof SupportBar ? (SupportBar) getSupportActionBar() : null;
    }
}
