// Stand-in for vanniktech's EmojiPopup.Builder under the name the code also uses, emoji.EmojiPanelBuilder.
package emoji;

import android.view.View;
import android.widget.EditText;

public class EmojiPanelBuilder {
    final View rootView;

    public EmojiPanelBuilder(View rootView) {
        this.rootView = rootView;
    }

    public EmojiPanel build(EditText editText) {
        return new EmojiPanel(rootView, editText);
    }
}
