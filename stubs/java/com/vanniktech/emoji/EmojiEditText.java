// Stand-in for com.vanniktech.emoji.EmojiEditText (vanniktech emoji, not served): an EditText (emoji are
// typed as plain text).
package com.vanniktech.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiEditText extends EditText {
    public EmojiEditText(Context context) {
        this(context, null);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
