/*
 * Handles long presses by the action fixed at construction: 0 and 1 consume the press and do
 * nothing, 2 hands it to the item, and any other value leaves it unconsumed.
 */
package chat.ui;

import android.view.View;

public final class ChatItemLongClickListener implements View.OnLongClickListener {
    public final int action;
    
    public ChatItemLongClickListener(int action) {
        this.action = action;
    }
    
    @Override
    public boolean onLongClick(View v) {
        switch (action) {
            case 0:
                return true;
                
            case 1:
                return true;
                
            // The tag must be a ViewHolder; performLongClick runs whatever long-click listener its
            // itemView has.
            case 2:
                // Get the holder from the tag
                ViewHolder holder = (ViewHolder) v.getTag();
                // Forward the long click to the holder's card view
                holder.itemView.performLongClick();
                return true;
                
            default:
                ViewHolder tag = (ViewHolder) v.getTag();
                return false;
        }
    }
}
