// Stand-in for com.google.android.material.floatingactionbutton.FloatingActionButton (Material, not served):
// an ImageButton.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** show under its obfuscated name (the flag asks for the animation, which there is none of). */
    public void f(boolean animate) {
        show();
    }

    /** hide under its obfuscated name. */
    public void d(boolean animate) {
        hide();
    }
}
