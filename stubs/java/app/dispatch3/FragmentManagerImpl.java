// Stand-in for AndroidX's FragmentManager under the name the code uses, app.dispatch3.FragmentManagerImpl: runs
// transactions at once; an added fragment is created and its view put in its container, a removed one's view
// taken out.
package app.dispatch3;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * This stub takes an added fragment only through onCreate and onCreateView, and removal calls only
 * onDestroyView, whereas the AndroidX manager also runs onAttach, onStart, onResume, onDestroy and
 * onDetach.
 */
public class FragmentManagerImpl {
    public final Activity activity;
    public final FragmentStore fragmentStore = new FragmentStore();

    public FragmentManagerImpl(Activity activity) {
        this.activity = activity;
    }

    public void throwException(RuntimeException error) {
        throw error;
    }

    public void execSingleAction(BackStackTransaction transaction, boolean allowStateLoss) {
        for (Object[] op : transaction.ops) {
            FragmentRef fragment = (FragmentRef) op[1];
            if ("add".equals(op[0])) {
                add(fragment, (Integer) op[2]);
            } else {
                remove(fragment);
            }
        }
        transaction.ops.clear();
    }

    void add(FragmentRef fragment, int containerId) {
        fragment.fragmentManager = this;
        fragmentStore.active.put(fragment.who, new FragmentStateRecord(fragment));
        fragment.onCreate(fragment.savedFragmentState);
        fragment.state = 1;
        ViewGroup container = activity.findViewById(containerId);
        fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container);
        if (fragment.view != null && container != null) {
            container.addView(fragment.view);
        }
    }

    void remove(FragmentRef fragment) {
        View view = fragment.view;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        fragment.onDestroyView();
        fragment.view = null;
        fragmentStore.active.remove(fragment.who);
        fragment.fragmentManager = null;
        fragment.state = -1;
    }
}
