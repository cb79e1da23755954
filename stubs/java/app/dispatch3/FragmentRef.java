// Stand-in for AndroidX's Fragment under the name the code uses, app.dispatch3.FragmentRef: a piece of screen
// with its own view, created by a FragmentManagerImpl when a transaction adds it (no lifecycle beyond create and
// view; state -1 until created).
package app.dispatch3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.UUID;

public class FragmentRef {
    public final String who = UUID.randomUUID().toString();
    public View view;
    public FragmentManagerImpl fragmentManager;
    public Bundle savedFragmentState;
    public Bundle arguments;
    public boolean menuVisible = true;
    public boolean userVisibleHint = true;
    public int state = -1;

    public void setArguments(Bundle arguments) {
        if (fragmentManager != null) {
            throw new IllegalStateException("Fragment already added and state has been saved");
        }
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public boolean isAdded() {
        return fragmentManager != null;
    }

    public void setUserVisibleHint(boolean visible) {
        userVisibleHint = visible;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onDestroyView() {
    }

    /** What the fragment keeps over being destroyed and made again. */
    public void onSaveInstanceState(Bundle outState) {
    }
}
