// Stand-in for AndroidX's FragmentStateManager under the name the code uses, app.dispatch3.FragmentStateRecord:
// an active fragment and how its state is saved.
package app.dispatch3;

import android.os.Bundle;

public class FragmentStateRecord {
    public final FragmentRef fragment;

    public FragmentStateRecord(FragmentRef fragment) {
        this.fragment = fragment;
    }

    public Bundle saveState() {
        Bundle state = new Bundle();
        fragment.onSaveInstanceState(state);
        return state.isEmpty() ? null : state;
    }
}
