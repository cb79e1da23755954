// Stand-in for AppCompatSpinner under the name the code uses, widget.PopupSpinnerHost: Android's own Spinner.
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class PopupSpinnerHost extends Spinner {
    public PopupSpinnerHost(Context context) {
        this(context, null);
    }

    public PopupSpinnerHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
