/*
 * Applies window insets to a chat screen. The view gets the combined insets plus fixed extra
 * padding on each side, and its bottom uses the larger of the bar inset and the keyboard inset. An
 * optional target view is resized to the status bar height, or to zero when there is no top inset.
 * The values are then logged and CONSUMED is returned whatever was applied.
 */
package chatui;

import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;

import graphics.EdgeInsets;

import app.chat.util.ChatUtils;

import viewcompat.ChatScreen;
import viewcompat.PulseRecord;
import viewcompat.PulseRow;
import viewcompat.ViewCompatState;
import viewcompat.WorkoutController;

public final class ChatInsetsListener implements ChatScreen {
    public final int bottomPadding;
    public final int leftPadding;
    public final int rightPadding;
    public final int topPadding;

    public final View targetView;

    public ChatInsetsListener(View targetView, int left, int top, int right, int bottom) {
        this.leftPadding = left;
        this.topPadding = top;
        this.rightPadding = right;
        this.bottomPadding = bottom;
        this.targetView = targetView;
    }

    @Override
    public final WorkoutController onApplyWindowInsets(View view, WorkoutController windowInsetsCompat) {
        PulseRow impl = windowInsetsCompat.impl;
        EdgeInsets insets = impl.getInsets(647); //  WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout()
        EdgeInsets ime = impl.getInsets(8); //WindowInsetsCompat.Type.ime()

        // Bottom example: a bar inset of 48, a keyboard inset of 700 and bottomPadding 16 give
        // 716; with the keyboard closed (0) they give 64.
        view.setPadding(
                insets.left + this.leftPadding,
                insets.top + this.topPadding,
                insets.right + this.rightPadding,
                Math.max(insets.bottom, ime.bottom) + this.bottomPadding);

        if (this.targetView != null) {
            int height = 0; // Значение высоты для targetView по умолчанию
            if (insets.top > 0) { // Если сверху есть системная панель (status bar)
                WeakHashMap weakViews = ViewCompatState.weakViews;
                // The status bar height is taken from the view's root insets, not from the insets
                // passed in; if those are null the height stays 0.
                WorkoutController viewRootInsets = PulseRecord.getRootInsets(view);
                if (viewRootInsets != null) {
                    // Получаем высоту status bar из WindowInsetsCompat
                    height = viewRootInsets.impl.getInsets(1).top; // WindowInsetsCompat.Type.statusBars()
                }
            }

            // Применяем высоту к targetView
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            if (params != null && params.height != height) { // Проверяем, чтобы не вызывать лишний layout pass
                params.height = height;
                targetView.setLayoutParams(params);
            }
        }

        ChatUtils.logDebug("ExampleChatInsets", "панели: сверху " + insets.top
                + ", снизу " + insets.bottom
                + ", клавиатура " + ime.bottom
                + ", по бокам " + insets.left + "/"
                + insets.right);

        return WorkoutController.CONSUMED;
    }
}
