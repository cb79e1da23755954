/*
 * Highlights a chat item while a finger is on it. ACTION_DOWN sets the select color, ACTION_UP and
 * ACTION_CANCEL set it back to transparent, and ACTION_MOVE changes nothing. Action 1 paints the
 * holder's itemView instead of the touched view.
 */
package chat.ui;

import android.view.MotionEvent;
import android.view.View;

import net.quavilin.run.R;

public final class ChatItemTouchListener implements View.OnTouchListener {
    // 0 = highlight the touched view, 1 = highlight the holder's card view
    public final int action;
    
    public ChatItemTouchListener(int action) {
        this.action = action;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (action) {
            case 0:
                // getAction() is compared unmasked, so only these four values match; any other
                // event leaves the background as it is.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        v.setBackgroundResource(R.color.sit30_chat_select);
                        break;
                    }
                    
                    case MotionEvent.ACTION_MOVE:
                        break;
                        
                    case MotionEvent.ACTION_CANCEL: {
                        v.setBackgroundResource(R.color.sit30_chat_transparent);
                        break;
                    }
                    
                    case MotionEvent.ACTION_UP: {
                        v.setBackgroundResource(R.color.sit30_chat_transparent);
                        break;
                    }
                }
                
                // Returning false leaves the event unconsumed, so the view's own click and
                // long-click handling still run after the highlight.
                return false;
                
            case 1:
                // Get the card view from the holder
                ViewHolder currentHolder = (ViewHolder) v.getTag();
                View cv = currentHolder.itemView;
                
                
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        cv.setBackgroundResource(R.color.sit30_chat_select);
                        break;
                    }
                    
                    case MotionEvent.ACTION_MOVE:
                        break;
                        
                    case MotionEvent.ACTION_CANCEL: {
                        cv.setBackgroundResource(R.color.sit30_chat_transparent);
                        break;
                    }
                    
                    case MotionEvent.ACTION_UP: {
                        cv.setBackgroundResource(R.color.sit30_chat_transparent);
                        break;
                    }
                }
                
                return false;
                
        }
        
        // Any action other than 0 or 1 consumes every touch without changing a background, so the
        // view's own click and long-click handling never runs.
        return true;
    }
}
