// Stand-in for vanniktech's OnEmojiClickListener under the name the code uses, emoji.EmojiSelectListener (the
// emoji is the project's app.menu.MenuEntry, vanniktech's Emoji under that name).
package emoji;

import com.vanniktech.emoji.EmojiImageView;

public interface EmojiSelectListener {
    void onEmojiSelected(EmojiImageView view, app.menu.MenuEntry emoji);
}
