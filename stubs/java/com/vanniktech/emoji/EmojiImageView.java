// Stand-in for com.vanniktech.emoji.EmojiImageView (vanniktech emoji, not served): an ImageView.
package com.vanniktech.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EmojiImageView extends ImageView {
    public EmojiImageView(Context context) {
        this(context, null);
    }

    public EmojiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
