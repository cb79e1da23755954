// Stand-in for vanniktech's EmojiPopup.Builder under the name the code uses, emoji.EmojiPopupBuilder.
package emoji;

import android.view.View;
import android.widget.EditText;

public class EmojiPopupBuilder {
    final View rootView;

    public EmojiPopupBuilder(View rootView) {
        this.rootView = rootView;
    }

    public EmojiPopup build(EditText editText) {
        return new EmojiPopup(rootView, editText);
    }
}
