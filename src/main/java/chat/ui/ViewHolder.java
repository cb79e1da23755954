/*
 * Holds the row view that TagClickListener clicks on a tag's behalf.
 */
package chat.ui;

import android.view.View;

public final class ViewHolder {
    public View itemView;
}
