/*
 * Forwards a click to the itemView of the ViewHolder held in the clicked view's tag.
 */
package chat.ui;

import android.view.View;

public final class TagClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.itemView.performClick();
    }
}
