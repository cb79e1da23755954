/*
 * Click handler for buttons on a PostActivity. Kind 0 opens the app's system settings page with a
 * localized hint about permissions, and kind 1 reloads the posts. Any other kind starts sign-in or
 * closes the activity with an error result.
 */
package chat.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import auth.AuthManager;
import app.chat.util.ChatUtils;
import app.chat.util.ChatConfig;
import app.chat.util.ChatSupport;

import net.quavilin.chat.ui.PostActivity;
import net.quavilin.run.R;

public final class PermissionClickListener implements View.OnClickListener {
    
    public final int kind;
    public final PostActivity activity;
    
    public PermissionClickListener(final PostActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View v) {
        
        switch (kind) {
            
            case 0: {
                final PostActivity activity = this.activity;
                
                // Opens the app's details page in system settings
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity.getPackageName()));
                // The return from settings reaches the activity's onActivityResult with request
                // code 6.
                activity.startActivityForResult(intent, 6);
                Toast.makeText(activity.activity, ChatSupport.getLocalizedString(
                    R.string.sit30_chat_in_settings_select_permissions_and_then_turn_on_memory_option,
                    "in_settings_select_permissions_and_then_turn_on_memory_option"), Toast.LENGTH_LONG)
                    .show();
                
                break;
            }
            
            case 1: {
                final PostActivity act = this.activity;
                act.loadPosts();
                break;
            }
            
            default: {
                PostActivity a0 = this.activity;
                
                // Sign-in is attempted only when a session store is configured; starting it
                // returns at once, and the activity stays open.
                if (ChatConfig.getInstance().sessionStore != null) {
                    try {
                        a0.startActivity(AuthManager.createAuthIntent(a0));
                        return;
                    } catch (Exception e0) {
                        // A failure to build or start the sign-in intent is reported and then
                        // handled like the no-session case.
                        ChatUtils.reportError(e0);
                    }
                }
                
                // Result code -8, with an empty intent, is delivered to the caller before the
                // activity finishes.
                a0.setResult(-8, new Intent());
                a0.finish();
                break;
            }
            
        }
    }
}
