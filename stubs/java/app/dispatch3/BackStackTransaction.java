// Stand-in for AndroidX's BackStackRecord (a FragmentTransaction) under the name the code uses,
// app.dispatch3.BackStackTransaction: adds and removes, run by its manager.
package app.dispatch3;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

public class BackStackTransaction {
    public final FragmentManagerImpl manager;
    public boolean addToBackStack;
    final List<Object[]> ops = new ArrayList<>();

    public BackStackTransaction(FragmentManagerImpl manager) {
        this.manager = manager;
    }

    /** Adds the fragment's view to the container with this id. */
    public void doAddOp(int containerId, FragmentRef fragment, String tag, int command) {
        ops.add(new Object[]{"add", fragment, containerId});
    }

    public BackStackTransaction remove(FragmentRef fragment) {
        ops.add(new Object[]{"remove", fragment, 0});
        return this;
    }

    /** Lifecycle caps have no effect here (fragments are created or gone). */
    public BackStackTransaction setMaxLifecycle(FragmentRef fragment, Lifecycle.State state) {
        return this;
    }
}
