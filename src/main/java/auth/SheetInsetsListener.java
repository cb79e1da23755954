/*
 * One class serving two unrelated callbacks, which read target and value differently. b treats
 * target as a SideSheetBehavior and value as the state to apply. i treats target as a Toolbar and
 * value as its base top padding. The method that runs decides which cast is valid, so an instance
 * built for one use throws ClassCastException if the other method is called.
 */
package auth;

import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;

import app.tracking.w_2;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

import s4.q_2;
import s4.r0_2;
import s4.v1_2;
import s4.y1_2;

public final class SheetInsetsListener implements q_2, t4.q_2 {
    public final Object target;
    public final int value;

    public SheetInsetsListener(Object target, int value) {
        this.target = target;
        this.value = value;
    }

    // Applies the requested sheet state, deferring it while a layout is pending
    @Override
    public boolean b(View view) {
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
        int state = this.value;
        // 1 and 2 are the transient states named in the message, which cannot be requested from
        // outside.
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException("STATE_" + (state != 1 ? "SETTLING" : "DRAGGING") + " should not be set externally.");
        }
        Reference viewRef = sideSheetBehavior.o;
        // With no sheet view yet, the state goes straight to r; otherwise a w_2 runnable is built
        // to apply it to the view.
        if (viewRef != null && viewRef.get() != null) {
            View view2 = (View) sideSheetBehavior.o.get();
            w_2 settleRunnable = new w_2(sideSheetBehavior, state, 2);
            ViewParent parent = view2.getParent();
            // If the parent is waiting for layout and the view is attached, the runnable is posted
            // so it runs after that pass; otherwise it runs at once.
            if (parent != null && parent.isLayoutRequested()) {
                WeakHashMap weakHashMap = r0_2.a;
                if (view2.isAttachedToWindow()) {
                    view2.post(settleRunnable);
                    return true;
                }
            }
            settleRunnable.run();
            return true;
        }
        sideSheetBehavior.r(state);
        return true;
    }

    // Pads the content for the system bars and keyboard and moves the toolbar below the status bar
    @Override
    public y1_2 i(View view, y1_2 insets) {
        Toolbar toolbar = (Toolbar) this.target;
        v1_2 insetsImpl = insets.a;
        i4.b_2 barInsets = insetsImpl.i(647);
        int imeBottom = insetsImpl.i(8).d;
        // The side padding comes from the bar insets, and the bottom takes the larger of the two
        // bottom insets (48 and 300 give 300). Top padding stays 0 because the toolbar absorbs the
        // top inset.
        view.setPadding(barInsets.a, 0, barInsets.c, Math.max(barInsets.d, imeBottom));
        int paddingLeft = toolbar.getPaddingLeft();
        int topInset = barInsets.b;
        // value is the toolbar's fixed base, so 16 plus a 24 inset gives 40; building on the base
        // rather than the current padding keeps repeated calls from piling up.
        toolbar.setPadding(paddingLeft, this.value + topInset, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        // The insets are returned unchanged, so child views still receive them.
        return insets;
    }
}
