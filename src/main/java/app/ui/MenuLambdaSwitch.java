/*
 * Packs many small two-argument callbacks into one class: kind picks the body, and first and
 * second hold the values that body captured, cast back inside each case. Most kinds are restart
 * bodies that take a Composer as obj and re-invoke a composable with both captured values and
 * updateChangedFlags(1). Others guard a body with shouldExecute, remember helper callbacks across
 * recompositions, dispatch events or reorder a workout's items. Kind 7 builds a kind 8 lambda as
 * the content it passes on.
 */
package app.ui;

import app.ui2.AlertDialogs;
import app.ui2.ChartData;
import app.ui2.ChartRenderer;
import app.ui2.ExpandedSheetLayout;
import app.ui2.ListItems;
import app.ui2.ListLayout;
import app.ui2.RequestHandler;
import app.ui2.SheetState;
import app.ui2.SwitchLambda;

import app.run.db.AddEvent;
import app.run.db.AchievementSource;
import app.run.db.Composer;
import app.run.db.ComposeUpdater;
import app.run.db.EventScope;
import app.run.db.MutableValue;
import app.run.db.NoEvent;
import app.run.db.ScopeUpdateRecord;
import app.run.db.SetEvent;
import app.run.db.SyncContinuation2;

import ui.layout.LayoutScope;

import app.workout.MyWorkoutKt;
import app.workout.WorkoutComposables;
import app.workout.WorkoutEditViewModel;
import app.workout.WorkoutViews;

import app.onboarding.OnboardingViewModel;

import app.lazy.UnitValue;

import app.lazylayout.LazyItemKt;
import app.lazylayout.LazyItemProvider;
import app.lazylayout.LazyItemSlot;
import app.lazylayout.LazyKeyState;
import app.lazylayout.LazyItemsSource;
import app.lazylayout.LazyScope;
import app.lazylayout.VersionStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.profile.ProfileViewModel;
import app.profile.ScreenHelpers;
import app.profile.SettingsViewModel;
import app.profile.ThemeSections;

import app.stats.ActivityListKt;
import app.stats.AchievementItem;
import app.stats.OverviewState;
import app.stats.SessionOverlay;
import app.stats.StatsPrefsListener;
import app.stats.StatsScreenKt;
import app.stats.StatsState;
import app.stats.StripDay;

import app.measure.RunTotal;
import app.measure.StatisticDetailRow;

import app.constraints.ScopeArgs;

import app.modifier.Modifier2;

import app.cursor.CursorUtil;

import app.binding.BindTarget;

import app.composable.ComposableLambda;

import app.requests.HttpRequest;

import settings.AccentColor;

import app.sessions.FunctionWrapper;

import app.sync3.MyWorkout;
import app.sync3.MyWorkoutItem;

import app.support.AppUtils2;
import app.support.IndexChecks;

import app.ui4.ProComposables;
import app.ui4.ProScreenState;

import app.billing.ui.BillingBanner;
import app.billing.ui.StateToggler;

import app.permission.PermissionKind;
import app.permission.PermissionStatus;
import app.permission.ui.PermissionScreens;
import app.permission.ui.PermissionViewModel;

import workout.WorkoutController;

import app.events.EventHandler;

import app.listing.ListHelpers;

import app.collections.CollectionsKt;

import app.steps.OnboardingScreen;

import app.lambdas.Function0;
import app.lambdas.Function1;
import app.lambdas.Function2;

public final class MenuLambdaSwitch implements Function2 {
    /**
     * Fixed at construction; selects which case of invoke runs.
     */
    public final int kind;

    /**
     * Its meaning depends on kind, usually the receiver or first argument of the wrapped call.
     */
    public final Object first;

    /**
     * Its meaning depends on kind, usually the second argument of the wrapped call.
     */
    public final Object second;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer c = (Composer) obj;
                ((ContextMenu) this.first).render((ContextMenuColors) this.second, c, ComposeUpdater.updateChangedFlags(1));
                return UnitValue.instance;
            case 1:
                Composer c2 = (Composer) obj;
                ((RequestHandler) this.first).handle((HttpRequest) this.second, c2, ComposeUpdater.updateChangedFlags(1));
                return UnitValue.instance;
            case 2:
                Composer c3 = (Composer) obj;
                ((ChartRenderer) this.first).draw((ChartData) this.second, c3, ComposeUpdater.updateChangedFlags(1));
                return UnitValue.instance;
            case 3:
                Composer c4 = (Composer) obj;
                ((ExpandedSheetLayout) this.first).ExpandedSheetContent((SheetState) this.second, c4, ComposeUpdater.updateChangedFlags(1));
                return UnitValue.instance;
            case 4:
                Composer c5 = (Composer) obj;
                ((ListLayout) this.first).render((ListItems) this.second, c5, ComposeUpdater.updateChangedFlags(1));
                return UnitValue.instance;
            case 5:
                Composer c6 = (Composer) obj;
                ListHelpers.render((List) this.first, (Collection) this.second, c6, ComposeUpdater.updateChangedFlags(1));
                return UnitValue.instance;
            case 6:
                Composer c7 = (Composer) obj;
                CursorUtil.bind((BindTarget) this.first, (ComposableLambda) this.second, c7, ComposeUpdater.updateChangedFlags(1));
                return UnitValue.instance;
            case 7:
                StatisticDetailRow renderRawScope = (StatisticDetailRow) obj;
                // obj is the scope and obj2 carries constraints in value. The content given to
                // RunTotal.render wraps the second captured lambda in a kind 8 lambda, together
                // with a LayoutScope built from the same scope and constraints. Whatever
                // RunTotal.render returns is returned here.
                return ((RunTotal) this.first).render(renderRawScope, renderRawScope.withContent(UnitValue.instance, new ComposableLambda(new MenuLambdaSwitch(8, (ComposableLambda) this.second, new LayoutScope(renderRawScope, ((ScopeArgs) obj2).value)), -431986394, true)), ((ScopeArgs) obj2).value);
            case 8:
                Composer c8 = (Composer) obj;
                int iIntValue = (Integer) obj2;
                // obj2 holds change flags. The body is skipped only when the low two bits are
                // exactly 2; kinds 13, 19, 21, 24 and 25 use the same rule.
                if (c8.shouldExecute(iIntValue & 1, (iIntValue & 3) != 2)) {
                    ((ComposableLambda) this.first).invoke((LayoutScope) this.second, c8, 0);
                    return UnitValue.instance;
                }
                c8.skipToGroupEnd();
                return UnitValue.instance;
            case 9:
                WorkoutController workoutController = (WorkoutController) this.first;
                EventScope eventScope = (EventScope) this.second;
                // obj is a slot index, and obj2 is the event stored in it.
                int index = (Integer) obj;
                // A SetEvent goes to the controller's handler and a NoEvent does nothing. An
                // AddEvent or a ScopeUpdateRecord first has its slot cleared, and is then passed
                // to onAddEvent or released. Any other object is ignored.
                if (obj2 instanceof SetEvent) {
                    ((EventHandler) workoutController.eventHandler).handle((SetEvent) obj2);
                } else if (!(obj2 instanceof NoEvent)) {
                    if (obj2 instanceof AddEvent) {
                        ComposeUpdater.clearSlot(eventScope, index, obj2);
                        workoutController.onAddEvent((AddEvent) obj2);
                    } else if (obj2 instanceof ScopeUpdateRecord) {
                        ComposeUpdater.clearSlot(eventScope, index, obj2);
                        ((ScopeUpdateRecord) obj2).release();
                    }
                }
                return UnitValue.instance;
            case 10:
                Composer c9 = (Composer) obj;
                WorkoutViews.TimeSummary((ArrayList) this.first, (Modifier2) this.second, c9, ComposeUpdater.updateChangedFlags(1));
                return UnitValue.instance;
            case 11:
                Composer c10 = (Composer) obj;
                WorkoutViews.IntervalRow((MyWorkoutItem) this.first, (Modifier2) this.second, c10, ComposeUpdater.updateChangedFlags(1));
                return UnitValue.instance;
            case 12:
                Composer c11 = (Composer) obj;
                WorkoutViews.TimeRangeLabels((String) this.first, (Modifier2) this.second, c11, ComposeUpdater.updateChangedFlags(1));
                return UnitValue.instance;
            case 13:
                Composer c12 = (Composer) obj;
                int iIntValue2 = (Integer) obj2;
                if (c12.shouldExecute(iIntValue2 & 1, (iIntValue2 & 3) != 2)) {
                    Function0 onDismiss = (Function0) this.first;
                    boolean zChanged = c12.changed(onDismiss);
                    Object objRememberedValue = c12.rememberedValue();
                    // SyncContinuation2.INSTANCE marks a slot with nothing remembered yet. The
                    // StateToggler is rebuilt only then or when onDismiss changes, so other
                    // recompositions reuse the same instance.
                    if (zChanged || objRememberedValue == SyncContinuation2.INSTANCE) {
                        objRememberedValue = new StateToggler(onDismiss, (MutableValue) this.second, 2);
                        c12.updateRememberedValue(objRememberedValue);
                    }
                    AlertDialogs.showDialog((Function0) objRememberedValue, null, false, null, null, null, MyWorkoutKt.WorkoutLambda4, c12, 805306368, 510);
                    return UnitValue.instance;
                }
                c12.skipToGroupEnd();
                return UnitValue.instance;
            case 14:
                Composer c13 = (Composer) obj;
                WorkoutComposables.WorkoutDialog((Function0) this.first, (WorkoutEditViewModel) this.second, c13, ComposeUpdater.updateChangedFlags(1));
                return UnitValue.instance;
            case 15:
                WorkoutEditViewModel workoutEditViewModel = (WorkoutEditViewModel) this.first;
                MutableValue dragState = (MutableValue) this.second;
                // obj is the index of the item to move, and obj2 is its target index.
                int iIntValue3 = (Integer) obj;
                int iIntValue4 = (Integer) obj2;
                MyWorkout workout = workoutEditViewModel.getWorkout();
                MyWorkout movedWorkout;
                if (workout != null) {
                    ArrayList list = CollectionsKt.toMutableList((Collection) workout.items);
                    // If either index is out of range, the list is left as is, but the workout is
                    // still copied and stored.
                    if (iIntValue3 >= 0 && iIntValue3 < list.size() && iIntValue4 >= 0 && iIntValue4 < list.size()) {
                        // The target index applies after removal. For example, moving 0 to 2 in
                        // [A, B, C] removes A to give [B, C], then inserts at 2 to give [B, C, A].
                        list.add(iIntValue4, list.remove(iIntValue3));
                    }
                    movedWorkout = MyWorkout.copy(workout, null, list, 15);
                } else {
                    // Without a workout, null is stored back.
                    movedWorkout = null;
                }
                workoutEditViewModel.setWorkout(movedWorkout);
                // Cleared whether or not a move took place.
                dragState.setValue(null);
                return UnitValue.instance;
            case 16:
                Composer c14 = (Composer) obj;
                OnboardingScreen.OnboardingAccount((Function0) this.first, (Function0) this.second, c14, ComposeUpdater.updateChangedFlags(1));
                return UnitValue.instance;
            case 17:
                Composer c15 = (Composer) obj;
                OnboardingScreen.OnboardingContent((OnboardingViewModel) this.first, (Function1) this.second, c15, ComposeUpdater.updateChangedFlags(1));
                return UnitValue.instance;
            case 18:
                Composer c16 = (Composer) obj;
                ProComposables.ProScreen((Function0) this.first, (ProScreenState) this.second, c16, ComposeUpdater.updateChangedFlags(1));
                return UnitValue.instance;
            case 19:
                Composer c17 = (Composer) obj;
                int iIntValue5 = (Integer) obj2;
                if (c17.shouldExecute(iIntValue5 & 1, (iIntValue5 & 3) != 2)) {
                    LazyItemsSource lazyItemsSource = (LazyItemsSource) this.first;
                    LazyKeyState keyState = (LazyKeyState) this.second;
                    // The provider is fetched fresh on each run, so item count and keys reflect
                    // its current contents.
                    LazyItemProvider itemProvider = (LazyItemProvider) lazyItemsSource.itemProvider.invoke();
                    int i = keyState.index;
                    Object value = keyState.key;
                    // The cached index is used only if it is in range and still holds the same
                    // key; otherwise the key is looked up again. Example: key K cached at 5 but
                    // now at 6, so getKey(5) differs, getIndex returns 6 and the cache becomes 6.
                    // A result of -1 means the key is gone, and the cache is then left untouched.
                    if (i >= itemProvider.getItemCount() || !itemProvider.getKey(i).equals(value)) {
                        i = itemProvider.getIndex(value);
                        if (i != -1) {
                            keyState.index = i;
                        }
                    }
                    if (i != -1) {
                        // Separate group keys for the found and missing cases keep their slot
                        // contents apart; the missing case emits an empty group.
                        c17.startReplaceableGroup(-1664741271);
                        LazyItemKt.renderLazyItem(itemProvider, lazyItemsSource.stateHolder, i, keyState.key, c17, 0);
                    } else {
                        c17.startReplaceableGroup(-1668376610);
                    }
                    c17.endReplaceableGroup(false);
                    boolean zChanged = c17.changedInstance(keyState);
                    Object objRememberedValue = c17.rememberedValue();
                    // The observer callback is remembered per keyState instance. observeState
                    // receives the key read before the lookup.
                    if (zChanged || objRememberedValue == SyncContinuation2.INSTANCE) {
                        objRememberedValue = new FunctionWrapper(keyState, 25);
                        c17.updateRememberedValue(objRememberedValue);
                    }
                    ComposeUpdater.observeState(value, (Function1) objRememberedValue, c17);
                    return UnitValue.instance;
                }
                c17.skipToGroupEnd();
                return UnitValue.instance;
            case 20:
                // Wraps the captured item source and the scope obj in a LazyScope. The
                // VersionStore resolves it with the constraint value from obj2, and that result is
                // returned.
                return ((VersionStore) this.second).resolve(new LazyScope((LazyItemsSource) this.first, (StatisticDetailRow) obj), ((ScopeArgs) obj2).value);
            case 21:
                Composer c18 = (Composer) obj;
                int iIntValue6 = (Integer) obj2;
                if (c18.shouldExecute(iIntValue6 & 1, (iIntValue6 & 3) != 2)) {
                    ((ComposableLambda) this.first).invoke((LazyItemSlot) this.second, c18, 0);
                    return UnitValue.instance;
                }
                c18.skipToGroupEnd();
                return UnitValue.instance;
            case 22:
                Composer c19 = (Composer) obj;
                ScreenHelpers.BackNavigationScreen((Function0) this.first, (ProfileViewModel) this.second, c19, ComposeUpdater.updateChangedFlags(1));
                return UnitValue.instance;
            case 23:
                Composer c20 = (Composer) obj;
                ThemeSections.AccentColorPicker((AccentColor) this.first, (Function1) this.second, c20, ComposeUpdater.updateChangedFlags(1));
                return UnitValue.instance;
            case 24:
                Composer c21 = (Composer) obj;
                int iIntValue7 = (Integer) obj2;
                if (c21.shouldExecute(iIntValue7 & 1, (iIntValue7 & 3) != 2)) {
                    SettingsViewModel settingsViewModel = (SettingsViewModel) this.first;
                    boolean zChanged = c21.changedInstance(settingsViewModel);
                    Object objRememberedValue = c21.rememberedValue();
                    // Same remember pattern as kind 13: the SwitchLambda is rebuilt only when the
                    // view model instance changes or nothing is stored yet.
                    if (zChanged || objRememberedValue == SyncContinuation2.INSTANCE) {
                        objRememberedValue = new SwitchLambda(21, settingsViewModel, (MutableValue) this.second);
                        c21.updateRememberedValue(objRememberedValue);
                    }
                    AlertDialogs.showDialog((Function0) objRememberedValue, null, false, null, null, null, ScreenHelpers.itemF, c21, 805306368, 510);
                    return UnitValue.instance;
                }
                c21.skipToGroupEnd();
                return UnitValue.instance;
            case 25:
                Composer c22 = (Composer) obj;
                int iIntValue8 = (Integer) obj2;
                if (c22.shouldExecute(iIntValue8 & 1, (iIntValue8 & 3) != 2)) {
                    PermissionViewModel permissionViewModel = (PermissionViewModel) this.first;
                    AchievementSource statusSource = (AchievementSource) this.second;
                    ArrayList statuses = permissionViewModel.permissionCenter.getStatuses();
                    // The size is read once before the loop. i3 counts entries separately from the
                    // read position.
                    int size = statuses.size();
                    int i3 = 0;
                    int position = 0;
                    while (position < size) {
                        Object element = statuses.get(position);
                        position++;
                        int next = i3 + 1;
                        // i3 can be negative only after int overflow; that case throws rather than
                        // going on with a bad index.
                        if (i3 < 0) {
                            IndexChecks.throwIndexOverflow();
                            throw null;
                        }
                        PermissionKind permissionKind = (PermissionKind) element;
                        // Each entry after the first is preceded by a BillingBanner call. The two
                        // group keys keep the first-entry and later-entry slot structures apart.
                        if (i3 > 0) {
                            c22.startReplaceableGroup(-1156091250);
                            BillingBanner.BillingBanner(0, c22);
                        } else {
                            c22.startReplaceableGroup(-1483944763);
                        }
                        c22.endReplaceableGroup(false);
                        PermissionStatus permissionStatus = (PermissionStatus) ((Map) statusSource.getValue()).get(permissionKind);
                        // A kind missing from the status map is shown as NotAsked.
                        if (permissionStatus == null) {
                            permissionStatus = PermissionStatus.NotAsked;
                        }
                        // Rebuilt when the view model instance or the kind's ordinal changes, so
                        // each entry keeps a click callback bound to its own kind.
                        boolean zChanged2 = c22.changedInstance(permissionViewModel) | c22.changed(permissionKind.ordinal());
                        Object objRememberedValue2 = c22.rememberedValue();
                        if (zChanged2 || objRememberedValue2 == SyncContinuation2.INSTANCE) {
                            objRememberedValue2 = new SwitchLambda(23, permissionViewModel, permissionKind);
                            c22.updateRememberedValue(objRememberedValue2);
                        }
                        PermissionScreens.PermissionItem(permissionKind, permissionStatus, (Function0) objRememberedValue2, c22, 0);
                        i3 = next;
                    }
                    return UnitValue.instance;
                }
                c22.skipToGroupEnd();
                return UnitValue.instance;
            case 26:
                Composer c23 = (Composer) obj;
                PermissionScreens.PermissionScreen((Function0) this.first, (PermissionViewModel) this.second, c23, ComposeUpdater.updateChangedFlags(1));
                return UnitValue.instance;
            case 27:
                Composer c24 = (Composer) obj;
                SessionOverlay.renderOverlay((AchievementItem) this.first, (Function0) this.second, c24, ComposeUpdater.updateChangedFlags(1));
                return UnitValue.instance;
            case 28:
                Composer c25 = (Composer) obj;
                ActivityListKt.ItemCard((StripDay) this.first, (StatsState) this.second, c25, ComposeUpdater.updateChangedFlags(1));
                return UnitValue.instance;
            // Any kind without its own case lands here, including every value above 28.
            default:
                Composer c26 = (Composer) obj;
                StatsScreenKt.MetricSelector((OverviewState) this.first, (StatsPrefsListener) this.second, c26, ComposeUpdater.updateChangedFlags(1));
                return UnitValue.instance;
        }
    }

    /**
     * kind selects the body, and obj and obj2 become first and second.
     */
    public MenuLambdaSwitch(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * The int i is accepted but not stored, so the body sees only kind, first and second.
     * ContextMenu.render uses this form with kind 0.
     */
    public MenuLambdaSwitch(Object obj, Object obj2, int i, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }
}
