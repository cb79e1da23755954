// Stand-in for Material's Snackbar under the name the code uses, snackbar.ChatSnackbar: a short message with an
// optional action, shown at the bottom of the nearest FrameLayout (the window's content) for a few seconds.
package snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChatSnackbar {
    /**
     * Every show stays up for this fixed time. Material's Snackbar takes its duration from make,
     * where short is 1500 ms, and queues snackbars to show one at a time; this stub does neither.
     */
    static final long DURATION_MS = 2750;

    public final ViewGroup parent;
    public final LinearLayout view;
    public final TextView text;
    Button action;

    protected ChatSnackbar(View anchor, CharSequence message) {
        parent = findParent(anchor);
        view = new LinearLayout(anchor.getContext());
        view.setBackgroundColor(0xFF323232);
        view.setPadding(24, 16, 24, 16);
        text = new TextView(anchor.getContext());
        text.setTextColor(0xFFFFFFFF);
        text.setText(message);
        view.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    static ViewGroup findParent(View anchor) {
        View root = anchor.getRootView().findViewById(android.R.id.content);
        if (root instanceof ViewGroup) {
            return (ViewGroup) root;
        }
        View view = anchor;
        ViewGroup fallback = null;
        while (view != null) {
            if (view instanceof FrameLayout) {
                return (ViewGroup) view;
            }
            if (view instanceof ViewGroup) {
                fallback = (ViewGroup) view;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return fallback;
    }

    public static ChatSnackbar make(View anchor, CharSequence message) {
        return new ChatSnackbar(anchor, message);
    }

    public ChatSnackbar setAction(CharSequence label, View.OnClickListener listener) {
        if (action == null) {
            action = new Button(view.getContext());
            view.addView(action);
        }
        action.setText(label);
        action.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
        return this;
    }

    public void show() {
        // When findParent found no parent, show does nothing here, whereas Material's make throws
        // IllegalArgumentException.
        if (parent == null || view.getParent() != null) {
            return;
        }
        if (parent instanceof FrameLayout) {
            parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        } else {
            parent.addView(view);
        }
        view.postDelayed(this::dismiss, DURATION_MS);
    }

    public void dismiss() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public boolean isShown() {
        return view.getParent() != null;
    }
}
