// Stand-in for com.google.android.material.textfield.TextInputLayout (Material, not served): a vertical
// LinearLayout around the text field that shows the hint on the field and the error on it.
package com.google.android.material.textfield;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public boolean restoringSavedState;
    public boolean counterEnabled;
    public boolean placeholderEnabled;
    private CharSequence hint;
    private CharSequence error;
    private int boxStrokeColor;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public EditText getEditText() {
        return findEdit(this);
    }

    private static EditText findEdit(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
            if (child instanceof ViewGroup) {
                EditText found = findEdit((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        EditText edit = getEditText();
        if (edit != null) {
            edit.setHint(hint);
        }
    }

    public CharSequence getHint() {
        return hint;
    }

    public void setError(CharSequence error) {
        this.error = error;
        EditText edit = getEditText();
        if (edit != null) {
            // Uses the field's own error popup, while the library shows the error as text under
            // the box.
            edit.setError(error);
        }
    }

    public CharSequence getError() {
        return error;
    }

    public void setBoxStrokeColor(int color) {
        // The colour is only stored and no box stroke is drawn.
        boxStrokeColor = color;
    }

    public int getBoxStrokeColor() {
        return boxStrokeColor;
    }

    /**
     * These update methods are empty, so no floating label, counter or placeholder is drawn.
     */
    public void updateLabelState(boolean animate, boolean force) {
    }

    public void updateCounter(Editable text) {
    }

    public void updatePlaceholderText(Editable text) {
    }
}
