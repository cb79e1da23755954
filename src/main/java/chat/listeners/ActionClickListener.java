/*
 * Routes a view click to one of five actions, chosen by the kind code given at construction. The
 * actions are: notification permission or settings for a PostActivity, opening a rating screen or
 * sending a rating for a UserPointsAdapter row, forwarding a menu-row choice from a
 * MessageMenuDialog, or switching a ViewPager page. The target and position are stored unchanged
 * and cast only when the click arrives. The caller must therefore pair each kind with the matching
 * target type, or onClick throws a ClassCastException.
 */
package chat.listeners;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.chat.ChatScreenState;
import app.chat.UserLikesLoader;
import app.chat.util.ChatUtils;
import app.chat.util.ChatSupport;
import app.chat.support.ItemActionHandler;
import app.chat.ItemSelectionListener;
import chat.ui.UserPointsAdapter;
import permissions.PermissionUtil;
import dialogs.AlertPopupDialog;
import rating.RatingRequest;

import net.quavilin.chat.model.ObjUserPointDatum;
import net.quavilin.chat.ui.FavActivity;
import net.quavilin.chat.ui.PostActivity;
import net.quavilin.run.R;

public final class ActionClickListener implements View.OnClickListener {
    
    /**
     * Selects the branch in onClick. Values 0 to 3 are handled explicitly; every other value falls
     * to the ViewPager branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Its meaning depends on kind: the permission-choice flag for kind 0, the adapter row for
     * kinds 1 and 2, the menu row for kind 3, and the page index otherwise.
     */
    public final int position;
    
    public ActionClickListener(final Object target, final int position, final int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View v) {
        
        switch (kind) {
            
            case 0: {
                final PostActivity activity = (PostActivity) target;
                final int which = position;
                
                // Only choice 0 on API 33 or later asks for the runtime permission. Every other
                // path sends the user to the system notification settings for this package.
                if (which == 0) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        int requestCode = 103;
                        
                        // A result other than 0 (PackageManager.PERMISSION_GRANTED) means the
                        // permission is not granted. When it is already granted, the click does
                        // nothing.
                        if (PermissionUtil.checkPermission(activity.activity, "android.permission.POST_NOTIFICATIONS") != 0) {
                            ChatUtils.logDebug("PostActivity", "askNotificationPermission requestPermissions");
                            PermissionUtil.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, requestCode);
                        }
                        
                    } else {
                        // Below API 33 there is no runtime notification permission, so the
                        // settings screen is the only route.
                        activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, ChatUtils
                                .requireContext().getPackageName()));
                    }
                    
                } else {
                    activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, ChatUtils
                            .requireContext().getPackageName()));
                }
                
                break;
            }
            
            case 1: {
                final UserPointsAdapter adapter = (UserPointsAdapter) target;
                final int position = this.position;
                // The adapter's tag holds the handler whose target carries the screen state. With
                // no handler attached, the click is ignored.
                final ItemActionHandler holder = (ItemActionHandler) adapter.tag;
                
                if (holder != null) {
                    final ObjUserPointDatum item = (ObjUserPointDatum) adapter.getItem(position);
                    ChatScreenState screenState = (ChatScreenState) holder.target;
                    Intent intent = new Intent(screenState.activity,
                        FavActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("tip", 6);
                    intent.putExtra("title", ChatSupport.getLocalizedString(
                        R.string.sit30_chat_hls_rating, "hls_rating"));
                    intent.putExtra("name", item.getName());
                    // The post id and the admin and moderator flags come from the shared
                    // ChatScreenState, so FavActivity receives the same roles as the current chat
                    // screen.
                    int pageCount = screenState.postId;
                    intent.putExtra("id_post", pageCount);
                    intent.putExtra("id_user", item.getId());
                    boolean loading = screenState.isAdmin;
                    intent.putExtra("is_admin", loading);
                    boolean more = screenState.isModerator;
                    intent.putExtra("is_moderator", more);
                    // This starts from ChatUtils.requireContext() rather than the activity, which
                    // is why FLAG_ACTIVITY_NEW_TASK is added above.
                    ChatUtils.requireContext().startActivity(intent);
                }
                
                break;
            }
            
            case 2: {
                final UserPointsAdapter adapter = (UserPointsAdapter) target;
                final int pos = position;
                final ItemActionHandler holder = (ItemActionHandler) adapter.tag;
                
                if (holder != null) {
                    final ObjUserPointDatum item = (ObjUserPointDatum) adapter.getItem(pos);
                    UserLikesLoader obj = (UserLikesLoader)holder.target;
                    // The new RatingRequest is not stored. It receives the loader's context, the
                    // row user's id and 0.
                    new RatingRequest(obj.context, item.getId(), 0);
                }
                
                break;
            }
            
            case 3: {
                
                ChatUtils.logDebug("ChatMenuDialog", "tv_action CLICK = " + position);
                // The selection is delivered before the popup is dismissed, so the listener runs
                // while the dialog is still showing.
                MessageMenuDialog hh = (MessageMenuDialog)target;
                ((ItemSelectionListener)hh.data)
                    .onItemSelected(position);
                ((AlertPopupDialog)hh.extra).dismiss();
                break;
            }
            
            default: {
                // Any kind above 3 treats the target as a ViewPager. For example, kind 4 with
                // position 2 shows the third page.
                ViewPager vvPager = (ViewPager)target;
                vvPager.setCurrentItem(position);
                break;
            }
            
        }
    }
}
