/*
 * Builds the free-run setup sheet as a composable function object whose kind picks one of two
 * roles. The host role (any kind but 0) updates the system bar appearance from the theme. It then
 * wraps a kind-0 copy of itself, sharing the same view model, callbacks, view and permission
 * state, inside a full-size surface. The kind-0 role lays out a header with a back button and
 * title, a scrolling body of environment cards, permission rows, goal controls and activity cards,
 * and a start button below the body. Every card and button reads its selection from the view model
 * on each pass and writes back through remembered ChoiceClickAction, tap reference or
 * ActionDispatcher callbacks.
 */
package app.workout3;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.lazy.UnitValue;
import app.permission.PermissionCenter;
import app.run.db.ComposeUpdater;
import app.run.db.Composer;
import app.run.db.Composers;
import app.run.db.CompositionLocal;
import app.run.db.CompositionScope;
import app.run.db.EmptyMarker;
import app.run.db.MutableValue;
import app.run.db.State;
import app.sync.ForwardingFunction;
import app.sync3.ActivityType;
import app.ui2.ActionButtons;
import app.workout2.ActionDispatcher;

import callables.FunctionRef;

import checks.Preconditions;

import compat.TextUnits;

import fonts.TextWeight;

import functions.FourArgFunction;
import functions.Function0;
import functions.Function1;
import functions.Function2;

import graphics.ColorValues;

import hashing.HashUtils;

import lambdas.ComposableLambda;
import lambdas.ComposableLambdas;

import localization.Localization;

import app.ui2.AppColors;
import app.ui2.AppSurface;
import material.CompositionLocals;
import material.IconButtons;
import material.TextComposables;

import scroll.ScrollModifiers;

import theme.ThemeMode;

import typography.TextStyle2;

import ui.layout.ArrangementSpec;
import ui.layout.BoxLayouts;
import ui.layout.BoxScopeImpl;
import ui.layout.ColumnLayout;
import ui.layout.ColumnPolicy;
import ui.layout.FillModifier;
import ui.layout.InsetsHolder;
import ui.layout.ModifierExtensions;
import ui.layout.RowLayout;
import ui.layout.RowPolicy;
import ui.layout.RowScopeImpl;
import ui.layout.SizeModifiers;
import ui.layout.SpacedArrangement;
import ui.layout.ThemeAccess;
import ui.layout.VerticalArrangement;
import ui.layout.WeightElement;

import ui.measure.MeasurePolicy;

import ui.modifier.AlignmentHorizontal;
import ui.modifier.Alignments;
import ui.modifier.BoxAlignment;
import ui.modifier.Modifier2;
import ui.modifier.ModifierCompanion;
import ui.modifier.ModifierMaterializer;
import ui.modifier.VerticalAlignment;

import ui.node.ComposeNode;
import ui.node.ComposeNodes;
import ui.node.NodeConstructor;
import ui.node.NodeSetter;
import ui.node.NodeSetterInt;

import workout.Environment;

import java.util.Map;
import java.util.WeakHashMap;

public final class FreeRunScreen implements Function2 {
    /**
     * Fixed at construction; the host role builds its inner copy with kind 0.
     */
    public final int kind;
    public final WorkoutSettingsViewModel viewModel;
    /**
     * Reached through the ActionDispatcher built for the start button; it is part of that
     * callback's remember check, so a different onStart replaces the stored dispatcher.
     */
    public final FourArgFunction onStart;
    /**
     * Passed straight to the header's back icon button as its click handler, with no remembered
     * wrapper.
     */
    public final Function0 onBack;
    public final View view;
    /**
     * Read on each kind-0 pass as a map and handed to the permission list alongside the view
     * model's permission center.
     */
    public final State permissionState;

    public FreeRunScreen(WorkoutSettingsViewModel viewModel, FourArgFunction onStart, Function0 onBack, View view, State permissionState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.onStart = onStart;
        this.onBack = onBack;
        this.view = view;
        this.permissionState = permissionState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        UnitValue unit = UnitValue.instance;
        // This marker is what rememberedValue returns when nothing is stored yet, which is why
        // each remember check below also compares against it.
        EmptyMarker empty = Composers.empty;
        // Kind 0 lays out the sheet content; any other kind hosts it in a surface and syncs the system bar icons.
        switch (kind) {
            case 0:
                {
                    WorkoutSettingsViewModel viewModel = this.viewModel;
                    MutableValue phaseState = viewModel.phaseState;
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    // The second flag is false only when the low two bits of changed equal 2; the
                    // composer decides from both whether to run the body or, in the else branch,
                    // skip the whole group.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        FillModifier fillMaxSize = SizeModifiers.fillMaxSize;
                        WeakHashMap insetViews = InsetsHolder.viewMap;
                        Modifier2 background = ModifierExtensions.background(fillMaxSize, ThemeAccess.colors(composer).background);
                        // Reused as the sheet's side padding, as the spacing argument for each
                        // section header and in the start button's padding, so changing it moves
                        // all three together.
                        float sidePadding = 18;
                        Modifier2 sheetModifier = ModifierExtensions.paddingSymmetric(background, sidePadding, 0.0F, 2);
                        VerticalArrangement top = ArrangementSpec.top;
                        AlignmentHorizontal columnAlignment = Alignments.columnAlignment;
                        // A top-arranged column policy; the scrolling body column below is built
                        // with the same arrangement and alignment.
                        ColumnPolicy sheetPolicy = ColumnLayout.columnPolicy(top, columnAlignment, composer, 0);
                        int sheetKeyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionScope sheetLocals = composer.currentLocalMap();
                        Modifier2 sheetMaterialized = ModifierMaterializer.materialize(composer, sheetModifier);
                        ComposeNode.companion.getClass();
                        NodeConstructor constructor = ComposeNodes.constructor;
                        // Each startReusableNode opens a layout node that a matching end(true)
                        // must close. The header closes before the body opens, and the two card
                        // rows close inside the body. The body closes before the start button, and
                        // the sheet closes last. Unbalanced calls would nest later content into
                        // the wrong node.
                        composer.startReusableNode();
                        // On first composition a node is created; on later passes the existing
                        // node is reused and the setters below only update it.
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = ComposeNodes.setMeasurePolicy;
                        ComposeUpdater.set(composer, sheetPolicy, setMeasurePolicy);
                        NodeSetter setLocalMap = ComposeNodes.setLocalMap;
                        ComposeUpdater.set(composer, sheetLocals, setLocalMap);
                        Integer sheetKey = sheetKeyHash;
                        NodeSetter setKeyHash = ComposeNodes.setKeyHash;
                        // The key hash is applied only when it differs from the stored one, unlike
                        // the measure policy, locals and modifier, which are set on every pass.
                        ComposeUpdater.setIfChanged(composer, sheetKey, setKeyHash);
                        NodeSetterInt afterKeyHash = ComposeNodes.afterKeyHash;
                        ComposeUpdater.applyNode(composer, afterKeyHash);
                        NodeSetter setModifier = ComposeNodes.setModifier;
                        ComposeUpdater.set(composer, sheetMaterialized, setModifier);
                        ModifierCompanion modifier = ModifierCompanion.instance;
                        Modifier2 fullWidth = SizeModifiers.fillMaxWidth(modifier, 1.0F);
                        float smallPadding = 6;
                        Modifier2 headerModifier = ModifierExtensions.padding(fullWidth, 0.0F, smallPadding, 0.0F, 0.0F, 13);
                        // The header is a box so the back button and the title can be aligned
                        // independently: back to the leading edge, title to the middle.
                        MeasurePolicy headerPolicy = BoxLayouts.boxPolicy(Alignments.boxContent, false);
                        int headerKeyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionScope headerLocals = composer.currentLocalMap();
                        Modifier2 headerMaterialized = ModifierMaterializer.materialize(composer, headerModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeUpdater.set(composer, headerPolicy, setMeasurePolicy);
                        ComposeUpdater.set(composer, headerLocals, setLocalMap);
                        // Performs the key-hash update and the follow-up node call that the sheet
                        // column made as two separate calls.
                        HashUtils.setKeyHash(headerKeyHash, composer, setKeyHash, composer, afterKeyHash);
                        ComposeUpdater.set(composer, headerMaterialized, setModifier);
                        BoxAlignment leading = Alignments.leading;
                        BoxScopeImpl boxScope = BoxScopeImpl.instance;
                        Modifier2 backModifier = boxScope.align(modifier, leading);
                        ComposableLambda backIcon = FreeRunIcons.backIcon;
                        IconButtons.iconButton(onBack, backModifier, false, null, null, backIcon, composer, 1572864, 60);
                        Localization localization = Localization.instance;
                        String title = Localization.get("free_run_title");
                        Modifier2 titleModifier = boxScope.align(modifier, Alignments.middle);
                        long titleSize = TextUnits.sp(17);
                        TextWeight titleWeight = TextWeight.strong;
                        CompositionLocal colorsLocal = CompositionLocals.appColors;
                        TextComposables.text(title, titleModifier, ((AppColors) composer.consume(colorsLocal)).primaryText, null, titleSize, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null,
                                composer, 1597440, 0, 262056);
                        composer.end(true);
                        if (!(1.0F > 0.0)) {
                            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                        }
                        // The weight makes the scrolling body take the column's leftover height.
                        // The start button is composed after this column closes, so it stays below
                        // the body instead of scrolling away.
                        Modifier2 bodyModifier = ScrollModifiers.verticalScroll(new WeightElement(1.0F, true), ScrollModifiers.rememberState(composer), true);
                        ColumnPolicy bodyPolicy = ColumnLayout.columnPolicy(top, columnAlignment, composer, 0);
                        int bodyKeyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionScope bodyLocals = composer.currentLocalMap();
                        Modifier2 bodyMaterialized = ModifierMaterializer.materialize(composer, bodyModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeUpdater.set(composer, bodyPolicy, setMeasurePolicy);
                        ComposeUpdater.set(composer, bodyLocals, setLocalMap);
                        HashUtils.setKeyHash(bodyKeyHash, composer, setKeyHash, composer, afterKeyHash);
                        ComposeUpdater.set(composer, bodyMaterialized, setModifier);
                        String subtitle = Localization.get("free_run_sheet_sub");
                        long subtitleSize = TextUnits.sp(13);
                        long subtitleLineHeight = TextUnits.sp(17);
                        TextStyle2 bodyFont = ActionButtons.bodyFont;
                        long subtitleColor = ((AppColors) composer.consume(colorsLocal)).secondaryText;
                        float gap = 8;
                        TextComposables.text(subtitle, ModifierExtensions.padding(modifier, 0.0F, gap, 0.0F, 0.0F, 13), subtitleColor, null, subtitleSize, null, null, 0L, null, subtitleLineHeight, 0,
                                false, 0, 0, bodyFont, composer, 24624, 12582960, 129000);
                        // Section headers are plain calls between the node groups, so they sit as
                        // siblings of the card rows inside the scrolling body.
                        PreflightComponents.sectionHeader(Localization.get("preflight_where"), sidePadding, composer, 48);
                        SpacedArrangement spaced = ArrangementSpec.spacedBy(gap);
                        VerticalAlignment rowAlignment = Alignments.rowAlignment;
                        // Cards in this row are spaced by the same 8-unit gap used under the
                        // subtitle, and each card gets a weight so the two share the row width.
                        RowPolicy envPolicy = RowLayout.rowPolicy(spaced, rowAlignment, composer, 6);
                        int envKeyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionScope envLocals = composer.currentLocalMap();
                        Modifier2 envMaterialized = ModifierMaterializer.materialize(composer, modifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeUpdater.set(composer, envPolicy, setMeasurePolicy);
                        ComposeUpdater.set(composer, envLocals, setLocalMap);
                        HashUtils.setKeyHash(envKeyHash, composer, setKeyHash, composer, afterKeyHash);
                        ComposeUpdater.set(composer, envMaterialized, setModifier);
                        // Each card compares the current environment itself, so at most one of the
                        // outdoor and indoor cards shows as selected.
                        Environment env = viewModel.getEnv();
                        Environment outdoor = Environment.Outdoor;
                        boolean outdoorSelected = env == outdoor;
                        String outdoorLabel = Localization.get("env_outdoor");
                        ComposableLambda outdoorIcon = FreeRunIcons.outdoorIcon;
                        RowScopeImpl rowScope = RowScopeImpl.instance;
                        Modifier2 outdoorModifier = rowScope.weight(modifier);
                        View view = this.view;
                        // The click action is rebuilt only when the view or view model instance
                        // differs from the last pass; otherwise the stored instance is reused, so
                        // the card keeps a stable callback.
                        boolean outdoorChanged = composer.changedInstance(view) | composer.changedInstance(viewModel);
                        Object outdoorClick = composer.rememberedValue();
                        if (outdoorChanged || outdoorClick == empty) {
                            outdoorClick = new ChoiceClickAction(view, viewModel, 0);
                            composer.updateRememberedValue(outdoorClick);
                        }
                        // The outdoor and indoor cards each keep their own remembered action, as
                        // kinds 0 and 1 of ChoiceClickAction, which set the environment and then
                        // clamp the goal type.
                        PreflightComponents.choiceCard(outdoorSelected, outdoorLabel, outdoorIcon, outdoorModifier, (Function0) outdoorClick, composer, 384);
                        Environment currentEnv = viewModel.getEnv();
                        Environment indoor = Environment.Indoor;
                        boolean indoorSelected = currentEnv == indoor;
                        String indoorLabel = Localization.get("env_indoor");
                        ComposableLambda indoorIcon = FreeRunIcons.indoorIcon;
                        Modifier2 indoorModifier = rowScope.weight(modifier);
                        boolean indoorChanged = composer.changedInstance(view) | composer.changedInstance(viewModel);
                        Object indoorClick = composer.rememberedValue();
                        if (indoorChanged || indoorClick == empty) {
                            indoorClick = new ChoiceClickAction(view, viewModel, 1);
                            composer.updateRememberedValue(indoorClick);
                        }
                        PreflightComponents.choiceCard(indoorSelected, indoorLabel, indoorIcon, indoorModifier, (Function0) indoorClick, composer, 384);
                        composer.end(true);
                        // The two indoor hints show only while the environment is indoor; the else
                        // branch opens an empty group so the following end(false) always has a
                        // group to close.
                        if (viewModel.getEnv() == indoor) {
                            composer.startReplaceGroup(-1676105742);
                            String indoorHint = Localization.get("env_indoor_hint");
                            long indoorHintSize = TextUnits.sp(11);
                            long indoorHintLineHeight = TextUnits.sp(14);
                            long indoorHintColor = ((AppColors) composer.consume(colorsLocal)).secondaryText;
                            TextComposables.text(indoorHint, ModifierExtensions.padding(modifier, 0.0F, smallPadding, 0.0F, 0.0F, 13), indoorHintColor, null, indoorHintSize, null, null, 0L, null, indoorHintLineHeight,
                                    0, false, 0, 0, bodyFont, composer, 24624, 12582960, 129000);
                            String pocketHint = Localization.get("env_pocket_hint");
                            long pocketHintSize = TextUnits.sp(11);
                            long pocketHintLineHeight = TextUnits.sp(14);
                            // The pocket hint uses a fixed color value rather than the theme's
                            // secondary text color used by the other hints.
                            long pocketHintColor = ColorValues.color(4293428781L);
                            TextComposables.text(pocketHint, ModifierExtensions.padding(modifier, 0.0F, 4, 0.0F, 0.0F, 13), pocketHintColor, null, pocketHintSize, null, null, 0L, null, pocketHintLineHeight, 0,
                                    false, 0, 0, bodyFont, composer, 25008, 12582960, 129000);
                        } else {
                            composer.startReplaceGroup(-1689110986);
                        }
                        // Closes whichever replace group the branch above opened.
                        composer.end(false);
                        Environment listEnv = viewModel.getEnv();
                        Map permissions = (Map) permissionState.getValue();
                        PermissionCenter permissionCenter = viewModel.permissionCenter;
                        boolean viewModelChanged = composer.changedInstance(viewModel);
                        Object tapAction = composer.rememberedValue();
                        // The tap reference forwards each permission kind the list reports to the
                        // view model's tap method, and is rebuilt only when the view model
                        // instance changes.
                        if (viewModelChanged || tapAction == empty) {
                            // Reference to viewModel.tap(PermissionKind)
                            ForwardingFunction tapReference = new ForwardingFunction(1, viewModel, WorkoutSettingsViewModel.class, "tap",
                                    "tap(Lnet/quavilin/run/core/permissions/PermissionKind;)V", 0, 22);
                            composer.updateRememberedValue(tapReference);
                            tapAction = tapReference;
                        }
                        // The list receives the current environment, the permission map, the
                        // permission center and the tap callback built above.
                        PreflightComponents.permissionList(listEnv, permissions, permissionCenter, (Function1) (FunctionRef) tapAction, composer, 0);
                        PreflightComponents.sectionHeader(Localization.get("free_duration"), sidePadding, composer, 48);
                        // The selector works on the view model directly; the goal type it holds is
                        // read back below to choose the matching control.
                        FreeRunSections.goalTypeSelector(viewModel, composer, 0);
                        // When distance is unavailable, the hint key is picked in this order.
                        // Outdoor gives the denied hint. Otherwise, a missing step sensor gives
                        // the no-pedometer hint, and if a sensor is present the motion-denied
                        // hint. For example, indoor on a device without a step sensor shows
                        // indoor_no_pedometer_hint.
                        if (viewModel.isDistanceUnavailable()) {
                            composer.startReplaceGroup(-1674845158);
                            String distanceHint = Localization.get(viewModel.getEnv() == outdoor ? "free_dist_denied_hint"
                                    : !viewModel.permissionCenter.hasStepSensor() ? "indoor_no_pedometer_hint" : "free_dist_denied_motion");
                            long distanceHintSize = TextUnits.sp(11);
                            long distanceHintLineHeight = TextUnits.sp(14);
                            long distanceHintColor = ((AppColors) composer.consume(colorsLocal)).secondaryText;
                            TextComposables.text(distanceHint, ModifierExtensions.padding(modifier, 0.0F, smallPadding, 0.0F, 0.0F, 13), distanceHintColor, null, distanceHintSize, null, null, 0L, null, distanceHintLineHeight,
                                    0, false, 0, 0, bodyFont, composer, 24624, 12582960, 129000);
                        } else {
                            composer.startReplaceGroup(-1689110986);
                        }
                        composer.end(false);
                        // Goal type picks the control under the selector: 1 shows the minute
                        // selector, 2 the goal slider, and 0 or any other value only a hint text.
                        // Each case has its own replace group, so switching types swaps the
                        // content instead of mixing slots.
                        int goalType = viewModel.goalTypeState.getIntValue();
                        if (goalType != 1) {
                            if (goalType != 2) {
                                composer.startReplaceGroup(-1673766761);
                                String noGoalHint = Localization.get("free_goal_none_hint");
                                long noGoalHintSize = TextUnits.sp(12);
                                long noGoalHintLineHeight = TextUnits.sp(16);
                                long noGoalHintColor = ((AppColors) composer.consume(colorsLocal)).secondaryText;
                                TextComposables.text(noGoalHint, ModifierExtensions.padding(modifier, 0.0F, 10, 0.0F, 0.0F, 13), noGoalHintColor, null, noGoalHintSize, null, null, 0L, null,
                                        noGoalHintLineHeight, 0, false, 0, 0, bodyFont, composer, 24624, 12582960, 129000);
                                composer.end(false);
                            } else {
                                composer.startReplaceGroup(-885278652);
                                FreeRunSections.goalSlider(viewModel, composer, 0);
                                composer.end(false);
                            }
                        } else {
                            composer.startReplaceGroup(-885280349);
                            FreeRunSections.minuteSelector(viewModel, composer, 0);
                            composer.end(false);
                        }
                        // The Run and Walk cards mirror the environment row, using
                        // ChoiceClickAction kinds 2 and 3 to write phaseState.
                        PreflightComponents.sectionHeader(Localization.get("free_start_with"), sidePadding, composer, 48);
                        RowPolicy activityPolicy = RowLayout.rowPolicy(ArrangementSpec.spacedBy(gap), rowAlignment, composer, 6);
                        int activityKeyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionScope activityLocals = composer.currentLocalMap();
                        Modifier2 activityMaterialized = ModifierMaterializer.materialize(composer, modifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeUpdater.set(composer, activityPolicy, setMeasurePolicy);
                        ComposeUpdater.set(composer, activityLocals, setLocalMap);
                        HashUtils.setKeyHash(activityKeyHash, composer, setKeyHash, composer, afterKeyHash);
                        ComposeUpdater.set(composer, activityMaterialized, setModifier);
                        ActivityType run = ActivityType.Run;
                        // Selection is read from the phaseState captured at the start of this
                        // branch, the same state that the Run and Walk click actions write.
                        boolean runSelected = (ActivityType) phaseState.getValue() == run;
                        Modifier2 runModifier = rowScope.weight(modifier);
                        boolean runChanged = composer.changedInstance(view) | composer.changedInstance(viewModel);
                        Object runClick = composer.rememberedValue();
                        if (runChanged || runClick == empty) {
                            runClick = new ChoiceClickAction(view, viewModel, 2);
                            composer.updateRememberedValue(runClick);
                        }
                        FreeRunSections.activityCard(run, runSelected, runModifier, (Function0) runClick, composer, 6);
                        ActivityType walk = ActivityType.Walk;
                        boolean walkSelected = (ActivityType) phaseState.getValue() == walk;
                        Modifier2 walkModifier = rowScope.weight(modifier);
                        boolean walkChanged = composer.changedInstance(view) | composer.changedInstance(viewModel);
                        Object walkClick = composer.rememberedValue();
                        if (walkChanged || walkClick == empty) {
                            walkClick = new ChoiceClickAction(view, viewModel, 3);
                            composer.updateRememberedValue(walkClick);
                        }
                        FreeRunSections.activityCard(walk, walkSelected, walkModifier, (Function0) walkClick, composer, 6);
                        // The first end closes the activity row and the second closes the
                        // scrolling body, so the start button below belongs to the outer sheet
                        // column.
                        composer.end(true);
                        composer.end(true);
                        String startLabel = Localization.get("start_workout");
                        // The button is disabled while busyState holds true and enabled otherwise.
                        boolean startEnabled = !(Boolean) viewModel.busyState.getValue();
                        boolean viewModelChangedForStart = composer.changedInstance(viewModel);
                        FourArgFunction onStart = this.onStart;
                        // onStart is checked with changed rather than changedInstance; the
                        // dispatcher is rebuilt when either onStart or the view model instance
                        // differs.
                        boolean startChanged = viewModelChangedForStart | composer.changed(onStart);
                        Object startClick = composer.rememberedValue();
                        if (startChanged || startClick == empty) {
                            // Kind 6 of ActionDispatcher receives both the view model and onStart,
                            // and the start tap flows through it.
                            startClick = new ActionDispatcher(6, viewModel, onStart);
                            composer.updateRememberedValue(startClick);
                        }
                        Function0 startAction = (Function0) startClick;
                        ActionButtons.actionButton(3072, 0, composer, startLabel, ModifierExtensions.padding(modifier, 0.0F, sidePadding, 0.0F, 16, 5), startAction, startEnabled);
                        // Closes the outer sheet column opened before the header.
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    // Returns the unit value whether the body ran or was skipped.
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    // Uses the same skip rule as the sheet branch.
                    if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
                        // Dark mode and the host view together key both the remembered effect and
                        // the launched effect, so a theme switch or a new host view reruns the
                        // status bar update.
                        boolean dark = ThemeMode.isDark(composer);
                        // The host view comes from LocalView rather than the view field, so the
                        // effect acts on whichever view hosts this composition.
                        View hostView = (View) composer.consume(AndroidCompositionLocals_androidKt.LocalView);
                        Boolean darkKey = dark;
                        boolean effectChanged = composer.changedInstance(hostView) | composer.changedBoolean(dark);
                        Object effect = composer.rememberedValue();
                        if (effectChanged || effect == empty) {
                            // The stored effect has no continuation; each launch gets its own copy
                            // with one through create in StatusBarEffect.
                            effect = new StatusBarEffect(hostView, dark, null, 0);
                            composer.updateRememberedValue(effect);
                        }
                        // Launches the effect when first composed and again when dark or the host
                        // view changes.
                        ComposeUpdater.launchedEffect(darkKey, hostView, (Function2) effect, composer);
                        // The surface content is a new kind-0 instance with the same fields, so
                        // both roles share the view model and callbacks; it is wrapped by
                        // rememberLambda under a fixed key.
                        AppSurface.surface(SizeModifiers.fillMaxSize, null, ((AppColors) composer.consume(CompositionLocals.appColors)).background, 0L, 0.0F, 0.0F, null,
                                ComposableLambdas.rememberLambda(1614839168, new FreeRunScreen(this.viewModel, onStart, onBack, view, permissionState, 0), composer), composer, 12582918, 122);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
