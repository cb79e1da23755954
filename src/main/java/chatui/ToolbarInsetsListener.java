/*
 * Applies window insets to a toolbar and its container view. The toolbar's top padding becomes the
 * top inset plus topOffset, and its other paddings are kept. The view's left, right and bottom get
 * the insets plus fixed offsets, with the bottom using the larger of the bar and keyboard insets.
 * The view's top is the fixed topPadding, so only the toolbar absorbs the top inset.
 */
package chatui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import graphics.EdgeInsets;

import viewcompat.ChatScreen;
import viewcompat.PulseRow;
import viewcompat.WorkoutController;

public final class ToolbarInsetsListener implements ChatScreen {
    public final int bottomOffset;
    public final int leftOffset;
    public final int rightOffset;
    public final Toolbar toolbar;
    public final int topOffset;

    public final int topPadding;

    /**
     * Arguments come in the order toolbar, toolbar top offset, left, view top padding, right,
     * bottom, which differs from the order of the fields.
     */
    public ToolbarInsetsListener(Toolbar toolbar, int dtp, int dlp, int dh, int drp,
                                 int dbp) {
        this.toolbar = toolbar;
        this.topOffset = dtp;
        this.leftOffset = dlp;
        this.topPadding = dh;
        this.rightOffset = drp;
        this.bottomOffset = dbp;
    }

    @Override
    public final WorkoutController onApplyWindowInsets(View view, WorkoutController windowInsetsCompat) {
        PulseRow impl = windowInsetsCompat.impl;
        // WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout()
        EdgeInsets systemInsets = impl.getInsets(647);
        EdgeInsets ime =
                impl.getInsets(8); //WindowInsetsCompat.Type.ime()

        this.toolbar.setPadding(this.toolbar.getPaddingLeft(), systemInsets.top + this.topOffset,
                this.toolbar.getPaddingRight(), this.toolbar.getPaddingBottom());

        view.setPadding(systemInsets.left + this.leftOffset,
                this.topPadding, systemInsets.right + this.rightOffset,
                Math.max(systemInsets.bottom, ime.bottom) + this.bottomOffset);

        return WorkoutController.CONSUMED;
    }
}
