// Stand-in for vanniktech's EmojiPopup under the name the code uses, emoji.EmojiPopup: a popup above the root
// view with a row of common emoji; a tap types the emoji into the text field at the cursor.
package emoji;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class EmojiPopup {
    /**
     * Unlike vanniktech's popup, which offers the full emoji set on category pages, this stub
     * offers only these fixed code points, in one horizontally scrolling row.
     */
    static final int[] EMOJI = {0x1F600, 0x1F602, 0x1F60A, 0x1F60D, 0x1F609, 0x1F60E, 0x1F622, 0x1F621,
            0x1F44D, 0x1F44E, 0x1F44F, 0x1F64F, 0x1F4AA, 0x1F3C3, 0x1F525, 0x2764, 0x2B50, 0x1F389};

    public final View rootView;
    public final EditText editText;
    public final PopupWindow popupWindow;

    protected EmojiPopup(View rootView, EditText editText) {
        this.rootView = rootView;
        this.editText = editText;
        LinearLayout row = new LinearLayout(rootView.getContext());
        for (int codePoint : EMOJI) {
            TextView key = new TextView(rootView.getContext());
            String emoji = new String(Character.toChars(codePoint));
            key.setText(emoji);
            key.setTextSize(24);
            key.setPadding(12, 12, 12, 12);
            key.setOnClickListener(v -> insert(emoji));
            row.addView(key);
        }
        HorizontalScrollView scroll = new HorizontalScrollView(rootView.getContext());
        scroll.addView(row);
        scroll.setBackgroundColor(0xFFF5F5F5);
        popupWindow = new PopupWindow(scroll, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    void insert(String emoji) {
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emoji);
    }

    public void show() {
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }
}
