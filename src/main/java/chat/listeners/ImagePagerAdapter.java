/*
 * Supplies one ImagePagerFragment per image to a ViewPager and keeps page state across page
 * destruction and configuration changes. The pager calls startUpdate, then instantiateItem and
 * destroyItem, which queue add and remove operations into one transaction created on demand. After
 * that it calls setPrimaryItem, and finishUpdate executes the transaction. All these methods share
 * two lists indexed by page position: fragments holds live fragments and savedStates holds the
 * state of destroyed pages, so a page that is created again starts from its saved state. saveState
 * and restoreState write and read both lists through a Bundle.
 */
package chat.listeners;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.dispatch3.BackStackTransaction;
import app.dispatch3.FragmentManagerImpl;
import app.dispatch3.FragmentRef;
import app.dispatch3.FragmentState;
import app.dispatch3.FragmentStateRecord;

import chat.ui.ImagePagerFragment;

import net.quavilin.chat.model.ObjImages;

import pager.PagerAdapterBase;

public final class ImagePagerAdapter
        extends PagerAdapterBase {
    /**
     * Fixed at 1 here, which selects lifecycle caps: pages that are not primary are capped at
     * STARTED and the primary page at RESUMED.
     */
    public final int behavior;
    public FragmentRef currentPrimary;
    /**
     * Opened on demand by the methods that change fragments, then executed and cleared by
     * finishUpdate, so all changes from one pager update go out together.
     */
    public BackStackTransaction curTransaction;
    public final FragmentManagerImpl fragmentManager;
    public final ArrayList fragments;
    /**
     * Set while finishUpdate executes the transaction, so a nested finishUpdate does not execute
     * it again.
     */
    public boolean committing;
    public final ArrayList savedStates;
    public final List items;

    public ImagePagerAdapter(FragmentManagerImpl fragmentManager, List items) {
        this.curTransaction = null;
        this.savedStates = new ArrayList();
        this.fragments = new ArrayList();
        this.currentPrimary = null;
        this.fragmentManager = fragmentManager;
        this.behavior = 1;
        this.items = items;
    }

    @Override
    public final void destroyItem(ViewPager pager, int position, Object object) {
        FragmentRef fragment = (FragmentRef) object;
        if (this.curTransaction == null) {
            this.curTransaction = new BackStackTransaction(this.fragmentManager);
        }

        // Pads with nulls so that set(position) is valid; e.g. size 2 and position 4 adds three
        // nulls.
        while (this.savedStates.size() <= position) {
            this.savedStates.add(null);
        }

        ArrayList states = this.savedStates;
        FragmentState state;
        // A fragment that was never added keeps no state, so its slot becomes null and the page
        // will start fresh.
        if (fragment.isAdded()) {
            FragmentStateRecord record = (FragmentStateRecord) ((HashMap) this.fragmentManager.fragmentStore.active).get(fragment.who);
            FragmentRef activeFragment;
            if (record == null || !(activeFragment = record.fragment).equals(fragment)) {
                this.fragmentManager.throwException(new IllegalStateException("Fragment " + fragment + " is not currently in the FragmentManager"));
                // throwException never returns
                throw null;
            }
            Bundle bundle;
            // A state above -1 means the fragment has been created
            if (activeFragment.state > -1 && (bundle = record.saveState()) != null) {
                state = new FragmentState(bundle);
            } else {
                state = null;
            }
        } else {
            state = null;
        }

        states.set(position, state);
        // The fragments list already reaches this position, because instantiateItem padded it when
        // the page was created.
        this.fragments.set(position, null);
        this.curTransaction.remove(fragment);
        // Clears the primary reference so that setPrimaryItem will not try to demote a fragment
        // that is being removed.
        if (fragment.equals(this.currentPrimary)) {
            this.currentPrimary = null;
        }
    }

    @Override
    public final void finishUpdate() {
        BackStackTransaction transaction = this.curTransaction;
        if (transaction != null) {
            // When a commit is already in progress the transaction is not executed again; in both
            // cases curTransaction is cleared so the next update opens a new one.
            if (!this.committing) {
                try {
                    this.committing = true;
                    if (transaction.addToBackStack) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    transaction.manager.execSingleAction(transaction, true);
                } finally {
                    this.committing = false;
                }
            }

            this.curTransaction = null;
        }
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object instantiateItem(ViewPager pager, int position) {
        // Returns the live fragment when the page was created earlier and not destroyed, so the
        // page never gets a second fragment.
        if (this.fragments.size() > position) {
            FragmentRef existing = (FragmentRef) this.fragments.get(position);
            if (existing != null) {
                return existing;
            }
        }

        if (this.curTransaction == null) {
            this.curTransaction = new BackStackTransaction(this.fragmentManager);
        }

        new ImagePagerFragment();
        // Sets a static field, shared by every ImagePagerFragment, to this adapter's list before
        // the page fragment is made.
        ImagePagerFragment.cachedImages = items;
        FragmentRef fragment = new ImagePagerFragment();
        Bundle args = new Bundle();
        args.putInt("arg_page_number", position);
        // Each entry becomes its path and a null entry becomes an empty string, so the path list
        // keeps the size and order of items and lines up with page numbers.
        if (items != null) {
            ArrayList<String> onlyPaths = new ArrayList<>();
            for (Object objimg : items) {
                ObjImages objImages = (ObjImages) objimg;
                String imgPath = objImages != null ? objImages.getPath() : "";
                onlyPaths.add(imgPath);
            }
            args.putStringArrayList("arg_image_paths", onlyPaths);
        }
        fragment.setArguments(args);
        if (this.savedStates.size() > position) {
            FragmentState savedState = (FragmentState) this.savedStates.get(position);
            if (savedState != null) {
                // A new fragment has no manager yet; the saved bundle is handed over before the
                // fragment is added so it resumes its earlier state.
                if (fragment.fragmentManager != null) {
                    throw new IllegalStateException("Fragment already added");
                }
                Bundle stateBundle = savedState.state;
                fragment.savedFragmentState = stateBundle == null ? null : stateBundle;
            }
        }

        while (this.fragments.size() <= position) {
            this.fragments.add(null);
        }

        // Pages start without their menu; setPrimaryItem turns the menu on for the visible page
        // only.
        if (fragment.menuVisible) {
            fragment.menuVisible = false;
        }
        if (this.behavior == 0) {
            fragment.setUserVisibleHint(false);
        }

        this.fragments.set(position, fragment);
        // Adds the fragment into the container whose id is the pager's id, which is why
        // startUpdate requires the pager to have an id.
        this.curTransaction.doAddOp(pager.getId(), fragment, null, 1);
        if (this.behavior == 1) {
            this.curTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        }

        return fragment;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return ((FragmentRef) object).view == view;
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Parcelable[] states = bundle.getParcelableArray("states");
            this.savedStates.clear();
            this.fragments.clear();
            if (states != null) {
                for (int index = 0; index < states.length; ++index) {
                    this.savedStates.add((FragmentState) states[index]);
                }
            }

            for (String key : bundle.keySet()) {
                if (key.startsWith("f")) {
                    // Any key starting with "f" must continue with a decimal index, e.g. "f3"
                    // gives 3; any other text makes parseInt throw NumberFormatException.
                    int index = Integer.parseInt(key.substring(1));
                    String who = bundle.getString(key);
                    FragmentRef fragment;
                    if (who == null) {
                        fragment = null;
                    } else {
                        fragment = this.fragmentManager.fragmentStore.findActiveFragment(who);
                        // A named fragment that the manager no longer holds is treated as fatal
                        // rather than skipped.
                        if (fragment == null) {
                            this.fragmentManager.throwException(new IllegalStateException("Fragment no longer exists for key " + key + ": unique id "
                                    + who));
                            // throwException never returns
                            throw null;
                        }
                    }
                    if (fragment != null) {
                        while (this.fragments.size() <= index) {
                            this.fragments.add(null);
                        }

                        if (fragment.menuVisible) {
                            fragment.menuVisible = false;
                        }
                        this.fragments.set(index, fragment);
                    } else {
                        StringBuilder message = new StringBuilder();
                        message.append("Bad fragment at key ");
                        message.append(key);
                        Log.w("FragmentStatePagerAdapt", message.toString());
                    }
                }
            }
        }

    }

    @Override
    public final Parcelable saveState() {
        Bundle bundle;
        if (this.savedStates.size() > 0) {
            bundle = new Bundle();
            FragmentState[] states = new FragmentState[this.savedStates.size()];
            this.savedStates.toArray(states);
            bundle.putParcelableArray("states", states);
        } else {
            bundle = null;
        }

        int index = 0;

        while (true) {
            Bundle result = bundle;
            if (index >= this.fragments.size()) {
                return result;
            }

            FragmentRef fragment = (FragmentRef) this.fragments.get(index);
            result = bundle;
            if (fragment != null) {
                result = bundle;
                if (fragment.isAdded()) {
                    if (bundle == null) {
                        bundle = new Bundle();
                    }

                    StringBuilder keyBuilder = new StringBuilder();
                    keyBuilder.append("f");
                    keyBuilder.append(index);
                    String key = keyBuilder.toString();
                    // restoreState looks fragments up in this manager's store, so a fragment owned
                    // by another manager is rejected here.
                    if (fragment.fragmentManager != this.fragmentManager) {
                        this.fragmentManager.throwException(new IllegalStateException("Fragment " + fragment + " is not currently in the FragmentManager"));
                        // throwException never returns
                        throw null;
                    }
                    bundle.putString(key, fragment.who);
                    result = bundle;
                }
            }

            ++index;
            bundle = result;
        }
    }

    @Override
    public final void setPrimaryItem(Object object) {
        FragmentRef fragment = (FragmentRef) object;
        FragmentRef current = this.currentPrimary;
        if (fragment != current) {
            if (current != null) {
                if (current.menuVisible) {
                    current.menuVisible = false;
                }
                if (this.behavior == 1) {
                    if (this.curTransaction == null) {
                        this.curTransaction = new BackStackTransaction(this.fragmentManager);
                    }

                    this.curTransaction.setMaxLifecycle(this.currentPrimary, Lifecycle.State.STARTED);
                } else {
                    current.setUserVisibleHint(false);
                }
            }

            if (!fragment.menuVisible) {
                fragment.menuVisible = true;
            }
            if (this.behavior == 1) {
                if (this.curTransaction == null) {
                    this.curTransaction = new BackStackTransaction(this.fragmentManager);
                }

                this.curTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                fragment.setUserVisibleHint(true);
            }

            this.currentPrimary = fragment;
        }

    }

    @Override
    public final void startUpdate(ViewPager pager) {
        // -1 is View.NO_ID; pages are added by container id, so a pager without an id cannot host
        // them.
        if (pager.getId() == -1) {
            StringBuilder message = new StringBuilder();
            message.append("ViewPager with adapter ");
            message.append(this);
            message.append(" requires a view id");
            throw new IllegalStateException(message.toString());
        }
    }
}
