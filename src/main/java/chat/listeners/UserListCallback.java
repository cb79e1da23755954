/*
 * Turns a chat-server member-list reply into a non-cancelable list dialog, or into a loading-error
 * toast. kind picks the path and also fixes the type that target must have. Kind 10 casts it to
 * ChatScreenState and builds the points ranking; every other kind casts it to UserLikesLoader and
 * builds a likes, faves or viewers list. Both paths first close the progress dialog kept on
 * target, then store the new builder, content view and list view back on that same object, so its
 * owner can reach them afterwards. onError makes the same split but only closes the progress
 * dialog and shows the error.
 */
package chat.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.firebase_auth_api.z6_2;

import java.util.List;

import api.ApiCall;
import api.ApiCallback;
import api.ApiResponse;
import app.chat.ChatScreenState;
import app.chat.DismissListener;
import app.chat.UserLikesLoader;
import app.chat.support.ItemActionHandler;
import app.chat.util.ChatSupport;
import app.ui2.ToastHelper;
import chat.ui.UserLikesAdapter;
import chat.ui.UserPointsAdapter;
import dialogs.AlertDialogParams;
import net.quavilin.chat.model.ObjUserPoint;
import net.quavilin.run.R;

/**
 * The chat server's member lists shown in a dialog (moved from app.wrap.MultiTargetHandler kinds 8, 9 and 10):
 * kind 8 who faved a message, 9 who viewed it, 11 who liked it (UserLikesLoader targets), 10 the topic's points
 * ranking (a ChatScreenState target).
 */
public final class UserListCallback implements ApiCallback {
    /**
     * Any value other than 10 goes down the default branches, so an unexpected kind paired with a
     * ChatScreenState target throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    /**
     * target must match kind; a mismatch only shows up as a ClassCastException once the reply or
     * error arrives.
     */
    public UserListCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onError(ApiCall call, Throwable exception) {
        // Kinds 8, 9 and 11 share the UserLikesLoader error path. Kind 10 expects a ChatScreenState.
        switch (this.kind) {
            case 10:
                {
                    ChatScreenState state = (ChatScreenState) this.target;
                    Dialog progressDialog = state.progressDialog;
                    if (progressDialog != null) {
                        // The dialog is hidden and then dismissed. The null check covers a state
                        // or loader whose progress dialog was never created.
                        progressDialog.hide();
                        progressDialog.dismiss();
                    }
                    // Duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(state.activity, ChatSupport.getLocalizedString(R.string.sit30_chat_loading_error, "loading_error"), 1).show();
                    return;
                }
            default:
                {
                    UserLikesLoader loader = (UserLikesLoader) this.target;
                    Dialog progressDialog = loader.loadingDialog;
                    if (progressDialog != null) {
                        progressDialog.hide();
                        progressDialog.dismiss();
                    }
                    ToastHelper.showToast("loading_error", R.string.sit30_chat_loading_error, loader.context, 1);
                    return;
                }
        }
    }

    @Override
    public void onResponse(ApiCall call, ApiResponse response) {
        switch (this.kind) {
            case 10:
                {
                    // The callback is raw, so body is an Object. It is cast to ObjUserPoint only
                    // after the null check, and a body of another type throws.
                    Object body = response.body;
                    ChatScreenState state = (ChatScreenState) this.target;
                    Activity activity = state.activity;
                    Dialog progressDialog = state.progressDialog;
                    if (progressDialog != null) {
                        progressDialog.hide();
                        progressDialog.dismiss();
                    }
                    if (body != null && ((ObjUserPoint) body).getCode() == 0) {
                        List data = ((ObjUserPoint) body).getData();
                        state.dialogBuilder = new z6_2(activity);
                        TextView emptyView = (TextView) (state.contentView = (LinearLayout) activity.getLayoutInflater()
                                .inflate(R.layout.sit30_chat_dialog_user_points, null)).findViewById(android.R.id.empty);
                        emptyView.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_not_data, "not_data"));
                        TextView titleView = (TextView) state.contentView.findViewById(R.id.tvtitle);
                        (state.listView = (ListView) state.contentView.findViewById(R.id.lv)).setEmptyView(emptyView);
                        // The ranking uses the points rows (mode 0) with ItemActionHandler kind 11. OK goes to a
                        // DialogClickHandler bound to the state.
                        UserPointsAdapter adapter = new UserPointsAdapter(activity, data, new ItemActionHandler(state, 11), 0);
                        state.listView.setAdapter(adapter);
                        // builder and contentBuilder below both refer to state.dialogBuilder. The
                        // builder title in params.d is the localized rating heading, while
                        // titleView inside the content shows the member count.
                        z6_2 builder = state.dialogBuilder;
                        String title = ChatSupport.getLocalizedString(R.string.sit30_chat_hls_rating, "hls_rating");
                        ((AlertDialogParams) builder.c).d = title;
                        titleView.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_users, "users") + " " + data.size());
                        z6_2 contentBuilder = state.dialogBuilder;
                        AlertDialogParams params = (AlertDialogParams) contentBuilder.c;
                        // Not cancelable, so back and outside taps leave it open; the only button
                        // wired here is OK with its DialogClickHandler.
                        params.cancelable = false;
                        params.view = state.contentView;
                        contentBuilder.o("OK", new DialogClickHandler(state, 5));
                        ((AlertDialogParams) state.dialogBuilder.c).dismissListener = new DismissListener(5);
                        // Shown only while the activity is not finishing; otherwise the prepared
                        // builder stays on the state and is never shown.
                        if (!activity.isFinishing()) {
                            state.dialogBuilder.p();
                        }
                    } else {
                        // A null body and a non-zero code both end here, and the server's own
                        // error text is not shown.
                        Toast.makeText(activity, ChatSupport.getLocalizedString(R.string.sit30_chat_loading_error, "loading_error"), 1).show();
                    }
                    return;
                }
            default:
                {
                    Object body = response.body;
                    // Kinds 8, 9 and 11, and any other kind except 10, arrive here with a
                    // UserLikesLoader target.
                    UserLikesLoader loader = (UserLikesLoader) this.target;
                    Context context = loader.context;
                    Dialog progressDialog = loader.loadingDialog;
                    if (progressDialog != null) {
                        progressDialog.hide();
                        progressDialog.dismiss();
                    }
                    // Success needs a non-null body with code 0. A null body or any other code only shows the
                    // loading_error toast.
                    if (body != null && ((ObjUserPoint) body).getCode() == 0) {
                        List data = ((ObjUserPoint) body).getData();
                        loader.dialogBuilder = new z6_2(context);
                        // loader.context must be an Activity, or this cast throws.
                        Activity activity = (Activity) context;
                        TextView emptyView = (TextView) (loader.contentView = (LinearLayout) activity.getLayoutInflater()
                                .inflate(R.layout.sit30_chat_dialog_user_points, null)).findViewById(android.R.id.empty);
                        emptyView.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_not_data, "not_data"));
                        TextView titleView = (TextView) loader.contentView.findViewById(R.id.tvtitle);
                        (loader.listView = (ListView) loader.contentView.findViewById(R.id.lv)).setEmptyView(emptyView);
                        // Worked cases: kind 9 gives UserPointsAdapter mode 1, the fixed title,
                        // cancel code 11 and dismiss code 4. Kind 8 gives UserLikesAdapter,
                        // chat_spis_fav, 9 and 1. Kind 11, like any other kind here, gives
                        // UserLikesAdapter, liked, 9 and 2.
                        String title;
                        int cancelKind;
                        int dismissKind;
                        if (this.kind == 9) {
                            // Viewers list in mode 1, whose row actions go through ItemActionHandler kind 10.
                            loader.listView.setAdapter(new UserPointsAdapter(context, data, new ItemActionHandler(loader, 10), 1));
                            // A fixed literal title, unlike the localized titles of the other
                            // kinds.
                            title = "\u041f\u0440\u043e\u0441\u043c\u043e\u0442\u0440\u0435\u043b\u0438";
                            cancelKind = 11;
                            dismissKind = 4;
                        } else {
                            loader.listView.setAdapter(new UserLikesAdapter(context, data));
                            title = this.kind == 8
                                    ? ChatSupport.getLocalizedString(R.string.sit30_chat_chat_spis_fav, "chat_spis_fav")
                                    : ChatSupport.getLocalizedString(R.string.sit30_chat_liked, "liked");
                            cancelKind = 9;
                            dismissKind = this.kind == 8 ? 1 : 2;
                        }
                        ((AlertDialogParams) loader.dialogBuilder.c).d = title;
                        // The title shows the entry count, e.g. 3 entries give the localized "users" text
                        // followed by " 3".
                        titleView.setText(ChatSupport.getLocalizedString(R.string.sit30_chat_users, "users") + " " + data.size());
                        // This is the same params object the title was written to, so the title,
                        // view, cancel flag and dismiss listener all land on one builder.
                        AlertDialogParams params = (AlertDialogParams) loader.dialogBuilder.c;
                        params.cancelable = false;
                        params.view = loader.contentView;
                        // OK gets a CancelDialogClickListener with the per-kind code chosen above,
                        // and the dismiss listener gets the matching dismiss code.
                        loader.dialogBuilder.o("OK", new CancelDialogClickListener(cancelKind));
                        params.dismissListener = new DismissListener(dismissKind);
                        // Showing a dialog on a finishing activity could fail because its window is going away.
                        if (!activity.isFinishing()) {
                            loader.dialogBuilder.p();
                        }
                    } else {
                        // On this path the context is never cast to Activity, so the toast works
                        // with any Context the loader holds.
                        ToastHelper.showToast("loading_error", R.string.sit30_chat_loading_error, context, 1);
                    }
                    return;
                }
        }
    }
}
