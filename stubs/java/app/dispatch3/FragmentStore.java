// Stand-in for AndroidX's FragmentStore: the active fragments by their who id.
package app.dispatch3;

import java.util.HashMap;

public class FragmentStore {
    public final HashMap<String, FragmentStateRecord> active = new HashMap<>();

    public FragmentRef findActiveFragment(String who) {
        FragmentStateRecord record = active.get(who);
        return record == null ? null : record.fragment;
    }
}
