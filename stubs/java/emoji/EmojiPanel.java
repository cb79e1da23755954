// Stand-in for vanniktech's EmojiPopup under the name the code also uses, emoji.EmojiPanel.
package emoji;

import android.view.View;
import android.widget.EditText;

public class EmojiPanel extends EmojiPopup {
    protected EmojiPanel(View rootView, EditText editText) {
        super(rootView, editText);
    }
}
