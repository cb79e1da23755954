// Stand-in for AppCompatSpinner's SpinnerPopup under the name the code uses, widget.ListPopupCallback: the
// popup that shows a spinner's choices.
package widget;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface ListPopupCallback {
    void dismiss();

    boolean isShowing();

    int getHorizontalOffset();

    void setHorizontalOffset(int offset);

    CharSequence getHintText();

    Drawable getBackground();

    void setPromptText(CharSequence text);

    void setBackgroundDrawable(Drawable background);

    void setVerticalOffset(int offset);

    void setHorizontalOriginalOffset(int offset);

    void show(int textDirection, int textAlignment);

    int getVerticalOffset();

    void setAdapter(ListAdapter adapter);
}
