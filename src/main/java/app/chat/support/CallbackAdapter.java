/*
 * Adapts one object, held in target, to many unrelated callback interfaces. Each method casts
 * target to the type it serves and either forwards to it or updates its state, so an instance
 * works only for the methods that match the object it was built around. The kind field chooses
 * between behaviours where one interface method serves several callers, as in network results,
 * error handling and toString. Constructors either take the target from the caller or, for some
 * kinds, create it, such as a pointer snapshot map or a consent map. The work spans splash
 * theming, pointer tracking, a binder request, measurement logging and consent, fragment results,
 * menu popups, token-refresh backoff, reCAPTCHA, JSON encoding and the user points dialog.
 */
package app.chat.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.profileinstaller.ProfileInstallReceiver;

import adapters.UserPointsAdapter;

import app.dispatch.ResultContinuation;

import auth.TokenException;

import authsupport.RecaptchaConfigException;
import authsupport.TokenRefresher;

import boundary.BoundaryProxies;

import callbacks.MenuCallbackWrapper;

import clicks.ClickHandler;

import collection.LongMap;

import com.google.android.gms.common.api.internal.m_2;
import com.google.android.gms.internal.firebase_auth_api.p3_2;
import com.google.android.gms.internal.firebase_auth_api.z6_2;
import com.google.android.gms.internal.measurement.l6_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;

import common.Checks;
import common.RequestData;

import config.ConfigManager;

import dialogs.DialogParams;

import errors.HttpFailure;

import fragments.CancelHandler;
import fragments.FragmentEntry;
import fragments.FragmentHolder;
import fragments.FragmentHost;
import fragments.LaunchRequest;
import fragments.MenuProviderEntry;

import app.shared.AppHelper;

import http.ApiCall;
import api.ApiResponse;
import http.ResponseCallback;
import http.ResponseConverter;

import input.PointerBatch;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

import loading.ChildListener;
import loading.ImmediateResult;

import logging.Logger;

import measurement.ConsentSource;
import measurement.ConsentType;
import measurement.EventForwarder;
import measurement.EventListener;
import measurement.LogChannel;
import measurement.LogDispatcher;
import measurement.MeasurementHost;
import measurement.MeasurementLog;

import menu.CascadingPopup;
import menu.DeferredTask;
import menu.MenuCallback;
import menu.MenuItemModel;
import menu.MenuModel;
import menu.PresenterCallback;
import menu.ShownMenu;
import menu.SubMenuModel;

import net.quavilin.chat.model.ObjUserPoint;
import net.quavilin.run.MainActivity;
import net.quavilin.run.R;

import okhttp3.ResponseBody;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import outcome.Outcomes;

import pager.ItemListener;

import parcel.ParcelConstants;

import pointer.PointerChange;
import pointer.PointerData;
import pointer.PointerSnapshot;

import points.DismissHandler;
import points.UserPointsDialog;

import profile.Listener;

import providers.ProviderEnsurer;

import recycler.BoundsCallback;
import recycler.ItemLayout;
import recycler.ItemLayoutParams;

import remote.RemoteClient;
import remote.RemoteService;

import results.ActivityResult;
import results.ResultCallback;

import state.MutableValue;
import state.States;
import state.ValueState;

import text.Strings;

import textinput.EditTextHelper;

import tokens.RefreshListener;

import localization.Toasts;

import v2.PositionConverter;

import web.WebViewFactory;

import widget.HoverListener;
import widget.OverflowPresenter;
import widget.WidgetCallback;

public class CallbackAdapter implements ProviderEnsurer, ResponseCallback, ResponseConverter, WebViewFactory, ItemListener,
        WidgetCallback, BoundsCallback, EventListener, OnFailureListener, Continuation, PresenterCallback, HoverListener,
        MenuCallback, ResultCallback, Listener, m_2 {
    /** Selects which of the callback behaviours this instance performs. */
    public final int kind;
    /**
     * Shared state for every method, and each method casts it to a different type. Calling a
     * method whose expected type differs from the stored object fails with ClassCastException. The
     * int-only constructor leaves it null for kinds it does not recognise, so the caller must
     * assign it before use.
     */
    public Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Requires target to be the MainActivity. One TypedValue is reused for every lookup, so each
     * resolveAttribute call overwrites the previous result. The icon drawable is loaded only when
     * the animated icon attribute resolves, and the post-splash theme is applied last.
     */
    public void applySplashScreenTheme() {
        TypedValue typedValue = new TypedValue();
        Context context = (MainActivity) this.target;
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, typedValue, true);
        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, typedValue, true)) {
            int i2 = typedValue.resourceId;
            AppHelper.loadDrawable(context, i2);
        }
        theme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true);
        applyThemeFromAttr(theme, typedValue);
    }

    /**
     * Turns a batch of raw pointer data into changes that carry both current and previous state.
     * Target serves as a map from pointer id to the last snapshot seen while that pointer was
     * down. The returned result map is keyed by pointer id and travels together with the original
     * batch.
     */
    public p3_2 applyChanges(PointerBatch batch, PositionConverter converter) {
        LongMap previous = (LongMap) this.target;
        List changes = (List) batch.changes;
        int size = ((Collection) changes).size();
        LongMap result = new LongMap(size);
        for (int i2 = 0; i2 < size; i2++) {
            PointerData data = (PointerData) changes.get(i2);
            long id = data.id;
            PointerSnapshot snapshot = (PointerSnapshot) previous.get(id);
            long previousUptime;
            long previousPosition;
            boolean previousDown;
            // No snapshot means the pointer is new or was up last time. Its previous uptime and
            // position are then its current ones and previousDown is false, so the change reads as
            // a fresh press.
            if (snapshot == null) {
                previousUptime = data.uptime;
                previousPosition = data.position;
                previousDown = false;
            } else {
                previousUptime = snapshot.uptime;
                previousDown = snapshot.down;
                // Snapshots store screen coordinates, so the converter maps them into this batch's
                // local space to make the previous and current positions comparable.
                previousPosition = converter.toLocal(snapshot.screenPosition);
            }
            long changeId = data.id;
            // LongMap.put takes the value first and the key second, here and in the snapshot
            // updates below.
            result.put(new PointerChange(changeId, data.uptime, data.position, data.down, data.pressure, previousUptime,
                    previousPosition, previousDown, data.type, data.history, data.scrollDelta, data.originalPosition), changeId);
            // A snapshot is kept only while the pointer is down, so the next press of the same id
            // starts fresh. Example: id 5 goes down at uptime 100, giving previous uptime 100 and
            // previousDown false. A move at 116 then gives previous uptime 100 and previousDown
            // true. After the release at 132, the entry for 5 is removed.
            if (data.down) {
                previous.put(new PointerSnapshot(data.uptime, data.screenPosition, data.down), id);
            } else {
                previous.remove(id);
            }
        }
        return new p3_2(result, batch);
    }

    /**
     * Switches the activity theme only when the attribute resolves to a non-zero resource id;
     * otherwise the current theme stays. It writes into the TypedValue it is given, overwriting
     * the caller's earlier lookup.
     */
    public void applyThemeFromAttr(Resources.Theme theme, TypedValue typedValue) {
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
            int i2 = typedValue.resourceId;
            if (i2 != 0) {
                ((MainActivity) this.target).setTheme(i2);
            }
        }
    }

    @Override
    public void accept(Object client, Object completion) {
        try {
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completion;
            l6_2 service = (RemoteService) ((RemoteClient) client).getService();
            RequestData data = (RequestData) this.target;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(service.c);
            int flag = ParcelConstants.flag;
            // The 1 written before the data marks the parcelable as present, so the receiving side
            // reads it back instead of treating it as null.
            parcel.writeInt(1);
            data.writeToParcel(parcel, 0);
            try {
                // No reply parcel is passed, so nothing is read back. The finally block recycles
                // the parcel even when transact throws.
                service.b.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            // Reached only when transact returned normally; any failure jumps to the catch, so the
            // task is not completed on that path.
            taskCompletionSource.setResult(null);
        } catch (Throwable thrown) {
            // Rethrows the caught throwable as it is, checked exceptions included, without
            // wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    @Override
    public void logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Picks a channel on the measurement log from a one-based type and the service and local
     * flags, then writes the message with up to three arguments. Target must be a LogDispatcher
     * whose host is a MeasurementHost, and the log's initialisation is checked before each channel
     * is read.
     */
    public void logEventByType(int type, String message, List list, boolean service, boolean local) {
        LogDispatcher dispatcher = (LogDispatcher) this.target;
        LogChannel channel;
        // Subtracting 1 makes type 1 verbose, 2 error, 4 info and 5 warning; type 3 and any other
        // value fall to debug. For errors and warnings, service takes precedence over local.
        // Example: type 5 with service false and local false selects remoteWarning.
        switch (type - 1) {
            case 0: {
                MeasurementLog log = ((MeasurementHost) dispatcher.host).log;
                MeasurementHost.checkInitialized(log);
                channel = log.verbose;
                break;
            }
            case 1:
                if (service) {
                    MeasurementLog log = ((MeasurementHost) dispatcher.host).log;
                    MeasurementHost.checkInitialized(log);
                    channel = log.serviceError;
                } else if (!local) {
                    MeasurementLog log = ((MeasurementHost) dispatcher.host).log;
                    MeasurementHost.checkInitialized(log);
                    channel = log.remoteError;
                } else {
                    MeasurementLog log = ((MeasurementHost) dispatcher.host).log;
                    MeasurementHost.checkInitialized(log);
                    channel = log.error;
                }
                break;
            case 3: {
                MeasurementLog log = ((MeasurementHost) dispatcher.host).log;
                MeasurementHost.checkInitialized(log);
                channel = log.info;
                break;
            }
            case 4:
                if (service) {
                    MeasurementLog log = ((MeasurementHost) dispatcher.host).log;
                    MeasurementHost.checkInitialized(log);
                    channel = log.serviceWarning;
                } else if (!local) {
                    MeasurementLog log = ((MeasurementHost) dispatcher.host).log;
                    MeasurementHost.checkInitialized(log);
                    channel = log.remoteWarning;
                } else {
                    MeasurementLog log = ((MeasurementHost) dispatcher.host).log;
                    MeasurementHost.checkInitialized(log);
                    channel = log.warning;
                }
                break;
            default: {
                MeasurementLog log = ((MeasurementHost) dispatcher.host).log;
                MeasurementHost.checkInitialized(log);
                channel = log.debug;
                break;
            }
        }
        // The argument count picks the writer. writeOne and writeTwo take the arguments before the
        // message, while writeThree takes the message first. An empty list, or one with more than
        // three items, writes only the message.
        int size = list.size();
        if (size == 1) {
            channel.writeOne(list.get(0), message);
        } else if (size == 2) {
            channel.writeTwo(list.get(0), list.get(1), message);
        } else if (size != 3) {
            channel.write(message);
        } else {
            channel.writeThree(message, list.get(0), list.get(1), list.get(2));
        }
    }

    // Maps a numeric priority to the source that set the consent.
    public void setStatusFromCode(ConsentType type, int code) {
        // Codes -20 and 0 both give API. Any code other than the five listed, such as 10, records
        // UNSET, which overwrites any earlier source for that type. Target must be the consent
        // EnumMap.
        ConsentSource source;
        if (code == -30) {
            source = ConsentSource.TCF;
        } else if (code == -20) {
            source = ConsentSource.API;
        } else if (code == -10) {
            source = ConsentSource.MANIFEST;
        } else if (code == 0) {
            source = ConsentSource.API;
        } else if (code == 30) {
            source = ConsentSource.INITIALIZATION;
        } else {
            source = ConsentSource.UNSET;
        }
        ((EnumMap) this.target).put(type, source);
    }

    /**
     * Replaces any earlier source for this type in the consent EnumMap held as target.
     */
    public void setStatus(ConsentType type, ConsentSource source) {
        ((EnumMap) this.target).put(type, source);
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        FragmentHost host = (FragmentHost) this.target;
        LaunchRequest request = (LaunchRequest) host.pendingLaunches.pollFirst();
        if (request == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        String who = request.who;
        int requestCode = request.requestCode;
        FragmentEntry fragment = host.store.findByWho(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            return;
        }
        fragment.deliverResult(requestCode, result.resultCode, result.data);
    }

    @Override
    public void onCancel() {
        ((CancelHandler) this.target).cancel();
    }

    @Override
    public void onDynamicLoadResult(int i2, Object obj) {
        String message;
        switch (i2) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                message = "";
                break;
        }
        // Only codes 6, 7 and 8 log at error level, with obj cast to Throwable, so callers must
        // pass the exception or null for those codes. Unnamed codes such as 9 log an empty message
        // at debug level.
        if (i2 != 6 && i2 != 7 && i2 != 8) {
            Log.d("ProfileInstaller", message);
        } else {
            Log.e("ProfileInstaller", message, (Throwable) obj);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i2);
    }

    /**
     * Kind 3 resumes the continuation with a failure. Any other kind hides and dismisses the
     * loading dialog and shows an error toast.
     */
    @Override
    public void onError(ApiCall call, Throwable th) {
        switch (this.kind) {
            case 3:
                ((ResultContinuation) this.target).resumeWith(Outcomes.failure(th));
                break;
            default:
                // The default kind needs target to be a UserPointsDialog. The loading dialog is
                // closed only if it was created, and the toast appears either way.
                UserPointsDialog pointsDialog = (UserPointsDialog) this.target;
                Dialog dialog = pointsDialog.loadingDialog;
                if (dialog != null) {
                    dialog.hide();
                    dialog.dismiss();
                }
                Toasts.show("loading_error", R.string.sit30_chat_loading_error, pointsDialog.context, 1);
                break;
        }
    }

    @Override
    public void onEvent(String appId, String name, Bundle bundle) {
        EventForwarder forwarder = (EventForwarder) this.target;
        if (TextUtils.isEmpty(appId)) {
            MeasurementHost host = forwarder.host;
            if (host != null) {
                MeasurementLog log = host.log;
                MeasurementHost.checkInitialized(log);
                log.error.writeOne(name, "AppId not known when logging event");
                return;
            }
            return;
        }
        forwarder.getScheduler().post(new DeferredTask(this, appId, name, bundle, 9));
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        return false;
    }

    @Override
    public void onMenuItemRemoved(MenuModel menu, MenuItem menuItem) {
        ((CascadingPopup) this.target).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void onMenuVisibilityChanged(MenuModel menu, boolean z) {
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
        }
        PresenterCallback callback = ((OverflowPresenter) this.target).callback;
        if (callback != null) {
            callback.onMenuVisibilityChanged(menu, z);
        }
    }

    @Override
    public void onSelected(int i2) {
    }

    @Override
    public void onSizeChanged(int i2, float f) {
    }

    @Override
    public Object parseResponse(Object obj) {
        return Optional.ofNullable(((ResponseConverter) this.target).parseResponse((ResponseBody) obj));
    }

    public void refreshLayout() {
        ((FragmentHolder) this.target).manager.executePending();
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryProxies.create(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) BoundaryProxies.create(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getWebkitToCompatConverter());
    }

    @Override
    public int getItemCount() {
        return ((ItemLayout) this.target).getStartPadding();
    }

    @Override
    public int getFreeSpace() {
        ItemLayout layout = (ItemLayout) this.target;
        return layout.width - layout.getEndPadding();
    }

    @Override
    public int getLeftOffset(View view) {
        int left = view.getLeft();
        return left - ((ItemLayoutParams) view.getLayoutParams()).insets.left - ((ViewGroup.MarginLayoutParams) ((ItemLayoutParams) view.getLayoutParams())).leftMargin;
    }

    @Override
    public int getRightOffset(View view) {
        int right = view.getRight();
        return ((ItemLayoutParams) view.getLayoutParams()).insets.right + right + ((ViewGroup.MarginLayoutParams) ((ItemLayoutParams) view.getLayoutParams())).rightMargin;
    }

    @Override
    public View getViewById(int i2) {
        return ((ItemLayout) this.target).getChild(i2);
    }

    @Override
    public void onFailure(Exception exc) {
        if (exc instanceof TokenException) {
            Logger logger = TokenRefresher.LOGGER;
            logger.log("Failure to refresh token; scheduling refresh after failure");
            TokenRefresher refresher = (TokenRefresher) ((RefreshListener) this.target).refresher;
            int i2 = (int) refresher.delaySeconds;
            // Doubles the delay along 30, 60, 120, 240 and 480 seconds, holds it at 960 once
            // reached, and resets any other value to 30. Example: 480 becomes 960, 960 stays 960,
            // and 0 becomes 30. The comparison uses the delay truncated to int.
            refresher.delaySeconds = (i2 == 30 || i2 == 60 || i2 == 120 || i2 == 240 || i2 == 480) ? 2L * refresher.delaySeconds : i2 != 960 ? 30L : 960L;
            long currentTimeMillis = System.currentTimeMillis();
            long delayMillis = refresher.delaySeconds * 1000L;
            // The epoch-millisecond time is stored and logged. The actual wait is the same delay
            // passed to postDelayed on the refresher's handler.
            refresher.nextRefreshTime = currentTimeMillis + delayMillis;
            StringBuilder sb = new StringBuilder("Scheduling refresh for ");
            long nextRefreshTime = refresher.nextRefreshTime;
            sb.append(nextRefreshTime);
            logger.log(sb.toString());
            refresher.handler.postDelayed(refresher.refreshTask, refresher.delaySeconds * 1000L);
        }
    }

    @Override
    public boolean onPanelOpened(MenuModel menu) {
        OverflowPresenter presenter = (OverflowPresenter) this.target;
        if (menu == presenter.menu) {
            return false;
        }
        PresenterCallback callback = presenter.callback;
        if (callback != null) {
            return callback.onPanelOpened(menu);
        }
        return false;
    }

    @Override
    public void onTaskResult(ApiCall call, ApiResponse response) {
        switch (this.kind) {
            case 3:
                ResultContinuation continuation = (ResultContinuation) this.target;
                if (response.raw.successful) {
                    continuation.resumeWith(response.body);
                    break;
                } else {
                    continuation.resumeWith(Outcomes.failure(new HttpFailure(response)));
                    break;
                }
            default:
                Object obj = response.body;
                // Target must be a UserPointsDialog whose context is an Activity, because it is
                // cast to one below. The loading dialog is closed before the body is checked, in
                // every outcome.
                UserPointsDialog pointsDialog = (UserPointsDialog) this.target;
                Context context = pointsDialog.context;
                Dialog dialog = pointsDialog.loadingDialog;
                if (dialog != null) {
                    dialog.hide();
                    dialog.dismiss();
                }
                // A missing body, or any code other than 0, counts as a failure and only shows the
                // toast.
                if (obj == null || ((ObjUserPoint) obj).getCode() != 0) {
                    Toasts.show("loading_error", R.string.sit30_chat_loading_error, context, 1);
                    break;
                } else {
                    List data = ((ObjUserPoint) obj).getData();
                    pointsDialog.builder = new z6_2(context);
                    Activity activity = (Activity) context;
                    LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.sit30_chat_dialog_user_points, (ViewGroup) null);
                    pointsDialog.layout = layout;
                    TextView tv = (TextView) layout.findViewById(android.R.id.empty);
                    tv.setText(Strings.get(R.string.sit30_chat_not_data, "not_data"));
                    TextView textView = (TextView) pointsDialog.layout.findViewById(R.id.tvtitle);
                    pointsDialog.listView = (ListView) pointsDialog.layout.findViewById(R.id.lv);
                    // When the data list is empty, the list view shows the no-data text instead.
                    pointsDialog.listView.setEmptyView(tv);
                    UserPointsAdapter adapterUserPoint = new UserPointsAdapter(context, data);
                    pointsDialog.listView.setAdapter(adapterUserPoint);
                    ((DialogParams) pointsDialog.builder.c).title = Strings.get(R.string.sit30_chat_liked, "liked");
                    // The heading gets the user count appended. Example: 12 entries produce the
                    // users label followed by a space and 12.
                    textView.setText(Strings.get(R.string.sit30_chat_users, "users") + " " + data.size());
                    DialogParams params = (DialogParams) pointsDialog.builder.c;
                    // The dialog parameters are marked non-cancelable, and the inflated layout
                    // becomes the dialog's content view.
                    params.cancelable = false;
                    params.view = pointsDialog.layout;
                    pointsDialog.builder.o("OK", new ClickHandler(pointsDialog, 3));
                    ((DialogParams) pointsDialog.builder.c).dismissListener = new DismissHandler(2);
                    // Skipped while the activity is finishing, which leaves the built dialog
                    // unused.
                    if (!activity.isFinishing()) {
                        pointsDialog.builder.p();
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {
        Toolbar toolbar = (Toolbar) this.target;
        OverflowPresenter presenter = toolbar.a.presenter;
        if (presenter == null || !presenter.isShowing()) {
            for (MenuProviderEntry entry : (CopyOnWriteArrayList<MenuProviderEntry>) toolbar.c0.providers) {
                entry.host.onPrepareMenu();
            }
        }
        MenuCallbackWrapper callback = toolbar.k0;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    public ValueState initializeAds() {
        // Returns an already completed true result when the config manager reports load state 1.
        // Otherwise it returns a state that starts at false and registers a ChildListener with the
        // manager, holding that state and this adapter.
        ConfigManager manager = ConfigManager.get();
        if (manager.getLoadState() == 1) {
            return new ImmediateResult(true);
        }
        MutableValue state = States.mutableOf(Boolean.FALSE);
        manager.registerCallback(new ChildListener(state, this));
        return state;
    }

    @Override
    public void onIndexChanged(int i) {
    }

    @Override
    public Object then(Task task) {
        if (task.isSuccessful()) {
            return ((RecaptchaTasksClient) task.getResult()).executeTask((RecaptchaAction) this.target);
        }
        Exception exception = task.getException();
        Checks.checkNotNull(exception);
        if (!(exception instanceof RecaptchaConfigException)) {
            return Tasks.forException(exception);
        }
        if (Log.isLoggable("RecaptchaHandler", 4)) {
            Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - " + exception.getMessage());
        }
        return Tasks.forResult("");
    }

    public String toJsonString(Object obj) {
        // Target must be a TypeRegistry. Its maps, fallback writer and nullSafe flag configure a
        // new encoder on every call, so registry changes apply to later calls. Flushing after
        // finish moves buffered output into the StringWriter before it is read.
        StringWriter stringWriter = new StringWriter();
        try {
            TypeRegistry registry = (TypeRegistry) this.target;
            JsonEncoder jsonEncoder = new JsonEncoder(stringWriter, registry.typeSerializers, registry.typeDeserializers, registry.fallbackSerializer, registry.nullSafe);
            jsonEncoder.write(obj);
            jsonEncoder.finish();
            jsonEncoder.jsonWriter.flush();
        } catch (IOException ignored) {
            // whatever was written so far is returned
        }
        return stringWriter.toString();
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 16: {
                StringBuilder sb = new StringBuilder("1");
                ConsentType[] types = ConsentType.values();
                int length = types.length;
                int i2 = 0;
                while (i2 < length) {
                    ConsentSource source = (ConsentSource) ((EnumMap) this.target).get(types[i2]);
                    if (source == null) {
                        source = ConsentSource.UNSET;
                    }
                    sb.append(source.code);
                    i2++;
                }
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    public CallbackAdapter(int kind) {
        // Kind 14 creates an empty pointer snapshot map and kind 16 an empty consent map. Any
        // other kind leaves target null.
        this.kind = kind;
        switch (kind) {
            case 14:
                this.target = new LongMap(null);
                return;
            case 16:
                this.target = new EnumMap<>(ConsentType.class);
                return;
            default:
                return;
        }
    }

    public CallbackAdapter(EnumMap map) {
        // Copies the given entries into a fresh EnumMap, so later changes to either map do not
        // reach the other.
        this.kind = 16;
        EnumMap copy = new EnumMap<>(ConsentType.class);
        this.target = copy;
        copy.putAll(map);
    }

    public CallbackAdapter(com.google.android.gms.internal.firebase_auth_api.i_2 client, RecaptchaAction action) {
        // The client is only checked for null and is not kept. The then method runs the stored
        // action on whatever client the preceding task yields.
        this.kind = 21;
        this.target = action;
        Objects.requireNonNull(client);
    }

    public CallbackAdapter(EditText text) {
        // Kind 7 keeps a helper wrapping the EditText as its target.
        this.kind = 7;
        this.target = new EditTextHelper(text);
    }

    @Override
    public void showNextPanel(MenuModel menu, MenuItemModel item) {
        CascadingPopup popup = (CascadingPopup) this.target;
        Handler handler = popup.handler;
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = popup.showingMenus;
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            if (menu == ((ShownMenu) arrayList.get(i2)).menu) {
                int i4 = i2 + 1;
                ShownMenu next = i4 < arrayList.size() ? (ShownMenu) arrayList.get(i4) : null;
                handler.postAtTime(new DeferredTask(this, next, item, menu, 0), menu, SystemClock.uptimeMillis() + 200L);
                return;
            }
        }
    }

    /**
     * T is erased, so the cast is unchecked and the original throwable propagates unchanged. The
     * RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
     * treats that branch as ending.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
