// Stand-in for the swipe-to-close library's SliderPanel under the name the code also uses, slidepanel.SlidePanel.
package slidepanel;

import android.content.Context;

public class SlidePanel extends slider.SlidablePanel {
    public SlidePanel(Context context) {
        super(context);
    }
}
