/*
 * Draws the pre-workout screen in two layers chosen by $variant. Variant 1 is the outer layer: it
 * launches a status bar effect keyed on the dark-theme flag and the current View. It then draws a
 * full-size surface in the background color whose content is a remembered variant-0 instance
 * carrying the same view model, callbacks and permission state. Variant 0 lays out the page: a
 * header with a back button and title, a weighted scrolling column with the subtitle, environment
 * choice, optional indoor hints and permission section, and a start button below the scroll area.
 * Each click handler is kept in the composer's remembered slots and rebuilt only when its keys
 * change or the slot is empty.
 */
package app.workout3;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import actions.ActionDispatcher;

import app.permission.PermissionCenter;

import callables.CallableFunction;

import checks.Preconditions;

import components.AppUi;

import composable.ComposableLambda;
import composable.ComposableLambdas;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import graphics.Colors;

import lang.Unit;

import layout.Arrangements;
import layout.BoxScope;
import layout.Boxes;
import layout.ColumnMeasurePolicy;
import layout.Columns;
import layout.FillModifier;
import layout.Insets;
import layout.LayoutWeight;
import layout.Paddings;
import layout.RowMeasurePolicy;
import layout.Rows;
import layout.Sizes;
import layout.VerticalArrangement;
import layout.WindowInsetsHolder;

import material.ColorScheme;
import material.ColorSchemes;
import material.IconButtons;
import material.Surfaces;
import material.Texts;

import measure.MeasurePolicy;

import model.Environment;

import modifier.Alignment;
import modifier.Alignments;
import modifier.ComposedModifiers;
import modifier.EmptyModifier;
import modifier.HorizontalAlignment;
import modifier.Modifier;

import node.ComposeUiNode;
import node.NodeCallback;
import node.NodeFactory;
import node.NodeSetter;
import node.NodeSetters;

import references.FunctionReference;

import runtime.ComposeRuntime;
import app.run.db.Composer;
import runtime.ComposerKt;
import runtime.CompositionLocal;
import runtime.CompositionLocalMap;
import runtime.EmptyMarker;
import runtime.StateValue;

import scroll.Scrolling;

import style.TextStyle;

import support.NodeSupport;

import text.FontWeight;

import theme.CursorUtil;

import localization.Localization;

import util.UiUtils;

import java.util.Map;
import java.util.WeakHashMap;

public final class PreflightContent implements Function2 {
    public final int $variant;
    public final WorkoutEnvViewModel $envVm;
    /**
     * Handed to the ActionDispatcher behind the start button, and used as one of that action's
     * remember keys.
     */
    public final Function2 $onStart;
    public final Function0 $onBack;
    /**
     * State whose value is read as the permission map for permissionSection.
     */
    public final StateValue $permissionState;

    public PreflightContent(WorkoutEnvViewModel envVm, Function2 onStart, Function0 onBack, StateValue permissionState, int variant) {
        $variant = variant;
        $envVm = envVm;
        $onStart = onStart;
        $onBack = onBack;
        $permissionState = permissionState;
    }

    @Override
    public final Object invoke(Object o2, Object o3) {
        int variant = $variant;
        Unit unit = Unit.INSTANCE;
        EmptyMarker empty = ComposerKt.Empty;
        boolean fallback = false;
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) o2;
                    int changed = (Integer) o3;
                    // When shouldExecute fails, the whole page group is skipped.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        FillModifier fillMaxSize = Sizes.fillMaxSize;
                        WeakHashMap insetsHolders = WindowInsetsHolder.viewMap;
                        // The root fills the screen and is padded by the system bar insets taken
                        // from the current window insets.
                        Modifier insetsModifier = Paddings.windowInsetsPadding(fillMaxSize, Insets.current(composer).systemBars);
                        // 18 serves as this horizontal padding and is reused for the section title
                        // and the start button padding.
                        float horizontalPadding = 18;
                        Modifier rootModifier = Paddings.paddingSymmetric(insetsModifier, horizontalPadding, 0.0F, 2);
                        VerticalArrangement top = Arrangements.top;
                        HorizontalAlignment start = Alignments.start;
                        // Root children stack from the top and align to the start.
                        ColumnMeasurePolicy columnPolicy = Columns.measurePolicy(top, start, composer, 0);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap localMap = composer.currentLocalMap();
                        Modifier rootMaterialized = ComposedModifiers.materialize(composer, rootModifier);
                        ComposeUiNode.Companion.getClass();
                        NodeFactory factory = NodeSetters.constructor;
                        // Opens the root column node, created while inserting and reused
                        // otherwise. It stays open until the final end(true) after the start
                        // button, so each later node in this branch is nested inside it.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
                        ComposeRuntime.set(composer, columnPolicy, setMeasurePolicy);
                        NodeSetter setLocalMap = NodeSetters.setLocalMap;
                        ComposeRuntime.set(composer, localMap, setLocalMap);
                        Integer keyHashValue = keyHash;
                        NodeSetter setKeyHash = NodeSetters.setKeyHash;
                        ComposeRuntime.setIfChanged(composer, keyHashValue, setKeyHash);
                        NodeCallback applyCallback = NodeSetters.applyCallback;
                        ComposeRuntime.init(composer, applyCallback);
                        NodeSetter setModifier = NodeSetters.setModifier;
                        ComposeRuntime.set(composer, rootMaterialized, setModifier);

                        // Header: back button and title
                        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
                        Modifier headerModifier = Sizes.fillMaxWidth(emptyModifier, 1.0F);
                        float smallSpacing = 6;
                        // The header gets smallSpacing (6) through the second padding argument.
                        Modifier headerPadded = Paddings.paddingEach(headerModifier, 0.0F, smallSpacing, 0.0F, 0.0F, 13);
                        MeasurePolicy boxPolicy = Boxes.measurePolicy(Alignments.topStart, false);
                        int headerKeyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap headerLocalMap = composer.currentLocalMap();
                        Modifier headerMaterialized = ComposedModifiers.materialize(composer, headerPadded);
                        // Opens the header box, closed by end(true) once the title is drawn; its
                        // key hash and apply callback go through NodeSupport.updateKeyHash.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeRuntime.set(composer, boxPolicy, setMeasurePolicy);
                        ComposeRuntime.set(composer, headerLocalMap, setLocalMap);
                        NodeSupport.updateKeyHash(headerKeyHash, composer, setKeyHash, composer, applyCallback);
                        ComposeRuntime.set(composer, headerMaterialized, setModifier);
                        Alignment centerStart = Alignments.centerStart;
                        BoxScope boxScope = BoxScope.INSTANCE;
                        // Inside the box the back button is aligned centre-start and the title
                        // centre, so the title's position does not depend on the button.
                        Modifier backModifier = boxScope.align(emptyModifier, centerStart);
                        ComposableLambda backIcon = PreflightSingletons.backIcon;
                        // The back button calls $onBack directly and shows the shared backIcon
                        // lambda.
                        IconButtons.iconButton($onBack, backModifier, false, null, null, backIcon, composer, 1572864, 60);
                        Localization localization = Localization.INSTANCE;
                        String title = Localization.getString("preflight_title");
                        Modifier titleModifier = boxScope.align(emptyModifier, Alignments.center);
                        long titleSize = UiUtils.sp(17);
                        FontWeight semiBold = FontWeight.semiBold;
                        CompositionLocal localColors = ColorSchemes.localColors;
                        // Title is 17 sp semi-bold in the onBackground color.
                        Texts.text(title, titleModifier, ((ColorScheme) composer.consume(localColors)).onBackground, null, titleSize, semiBold, null, 0L, null, 0L, 0, false, 0, 0, null,
                                composer, 1597440, 0, 262056);
                        composer.end(true);

                        // Scrollable body
                        if (!(1.0F > 0.0)) {
                            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                        }
                        // The body takes the remaining height through weight 1 with fill and
                        // scrolls vertically with a remembered scroll state, which leaves the
                        // start button below it outside the scroll area.
                        Modifier bodyModifier = Scrolling.verticalScroll(new LayoutWeight(1.0F, true), Scrolling.rememberScrollState(composer), true);
                        ColumnMeasurePolicy bodyPolicy = Columns.measurePolicy(top, start, composer, 0);
                        int bodyKeyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap bodyLocalMap = composer.currentLocalMap();
                        Modifier bodyMaterialized = ComposedModifiers.materialize(composer, bodyModifier);
                        // Opens the body column. It stays open through the environment row, the
                        // hints and the permission section, and is closed by end(true) before the
                        // start button.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeRuntime.set(composer, bodyPolicy, setMeasurePolicy);
                        ComposeRuntime.set(composer, bodyLocalMap, setLocalMap);
                        NodeSupport.updateKeyHash(bodyKeyHash, composer, setKeyHash, composer, applyCallback);
                        ComposeRuntime.set(composer, bodyMaterialized, setModifier);
                        String subtitle = Localization.getString("preflight_sub");
                        long subtitleSize = UiUtils.sp(13);
                        long subtitleLineHeight = UiUtils.sp(17);
                        TextStyle bodyStyle = AppUi.bodyStyle;
                        long subtitleColor = ((ColorScheme) composer.consume(localColors)).onSurfaceVariant;
                        float sectionSpacing = 8;
                        // Subtitle: 13 sp with a 17 sp line height in onSurfaceVariant, padded by
                        // 8 on the second padding argument.
                        Texts.text(subtitle, Paddings.paddingEach(emptyModifier, 0.0F, sectionSpacing, 0.0F, 0.0F, 13), subtitleColor, null, subtitleSize, null, null, 0L, null, subtitleLineHeight, 0,
                                false, 0, 0, bodyStyle, composer, 24624, 12582960, 129000);
                        // The section title is given horizontalPadding (18).
                        WorkoutScreensKt.sectionTitle(Localization.getString("preflight_where"), horizontalPadding, composer, 48);

                        // Environment choice
                        RowMeasurePolicy rowPolicy = Rows.measurePolicy(Arrangements.spacedBy(sectionSpacing), Alignments.centerVertically, composer, 6);
                        int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap rowLocalMap = composer.currentLocalMap();
                        Modifier rowMaterialized = ComposedModifiers.materialize(composer, emptyModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeRuntime.set(composer, rowPolicy, setMeasurePolicy);
                        ComposeRuntime.set(composer, rowLocalMap, setLocalMap);
                        NodeSupport.updateKeyHash(rowKeyHash, composer, setKeyHash, composer, applyCallback);
                        ComposeRuntime.set(composer, rowMaterialized, setModifier);
                        WorkoutEnvViewModel envVm = this.$envVm;
                        // An option shows as selected only when the view model's current
                        // environment equals it.
                        boolean outdoorSelected = envVm.getEnvironment() == Environment.Outdoor;
                        String outdoorLabel = Localization.getString("env_outdoor");
                        ComposableLambda outdoorIcon = PreflightSingletons.outdoorIcon;
                        if (!(1.0F > 0.0)) {
                            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                        }
                        LayoutWeight outdoorWeight = new LayoutWeight(1.0F, true);
                        // The outdoor setter is rebuilt when the view model instance changes, or
                        // on first composition when the slot holds the Empty marker; otherwise the
                        // stored EnvironmentSetter (variant 0) is reused.
                        boolean outdoorChanged = composer.changedInstance(envVm);
                        Object outdoorSetter = composer.rememberedValue();
                        if (outdoorChanged || outdoorSetter == empty) {
                            outdoorSetter = new EnvironmentSetter(envVm, 0);
                            composer.updateRememberedValue(outdoorSetter);
                        }
                        WorkoutScreensKt.environmentOption(outdoorSelected, outdoorLabel, outdoorIcon, outdoorWeight, (Function0) outdoorSetter, composer, 384);
                        Environment currentEnvironment = envVm.getEnvironment();
                        Environment indoor = Environment.Indoor;
                        boolean indoorSelected = currentEnvironment == indoor;
                        String indoorLabel = Localization.getString("env_indoor");
                        ComposableLambda indoorIcon = PreflightSingletons.indoorIcon;
                        if (!(1.0F > 0.0)) {
                            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                        }
                        LayoutWeight indoorWeight = new LayoutWeight(1.0F, true);
                        // Same caching for the indoor setter, which is EnvironmentSetter variant
                        // 1; the two remembered slots are read in this fixed order on every pass.
                        boolean indoorChanged = composer.changedInstance(envVm);
                        Object indoorSetter = composer.rememberedValue();
                        if (indoorChanged || indoorSetter == empty) {
                            indoorSetter = new EnvironmentSetter(envVm, 1);
                            composer.updateRememberedValue(indoorSetter);
                        }
                        WorkoutScreensKt.environmentOption(indoorSelected, indoorLabel, indoorIcon, indoorWeight, (Function0) indoorSetter, composer, 384);
                        // Closes the option row.
                        composer.end(true);
                        // Indoor hints appear only for Indoor. Each branch opens a replace group
                        // with its own key so the composer can tell the shown and empty cases
                        // apart, and end(false) closes whichever group was opened.
                        if (envVm.getEnvironment() == indoor) {
                            composer.startReplaceGroup(-1466737247);
                            String indoorHint = Localization.getString("env_indoor_hint");
                            long indoorHintSize = UiUtils.sp(11);
                            long indoorHintLineHeight = UiUtils.sp(14);
                            long indoorHintColor = ((ColorScheme) composer.consume(localColors)).onSurfaceVariant;
                            Texts.text(indoorHint, Paddings.paddingEach(emptyModifier, 0.0F, smallSpacing, 0.0F, 0.0F, 13), indoorHintColor, null, indoorHintSize, null, null, 0L, null, indoorHintLineHeight,
                                    0, false, 0, 0, bodyStyle, composer, 24624, 12582960, 129000);
                            String pocketHint = Localization.getString("env_pocket_hint");
                            long pocketHintSize = UiUtils.sp(11);
                            long pocketHintLineHeight = UiUtils.sp(14);
                            // The pocket hint uses a fixed color instead of a theme color, and 4
                            // instead of 6 on the second padding argument.
                            long pocketHintColor = Colors.color(4293428781L);
                            Texts.text(pocketHint, Paddings.paddingEach(emptyModifier, 0.0F, 4, 0.0F, 0.0F, 13), pocketHintColor, null, pocketHintSize, null, null, 0L, null, pocketHintLineHeight, 0,
                                    false, 0, 0, bodyStyle, composer, 25008, 12582960, 129000);
                        } else {
                            composer.startReplaceGroup(-1477404843);
                        }
                        composer.end(false);

                        // Permissions
                        Environment selectedEnvironment = envVm.getEnvironment();
                        // The permission map is read from the state on each pass, and the
                        // PermissionCenter comes from the view model.
                        Map permissionStates = (Map) $permissionState.getValue();
                        PermissionCenter center = envVm.center;
                        boolean tapChanged = composer.changedInstance(envVm);
                        Object onTap = composer.rememberedValue();
                        // The tap handler is a bound reference to the view model's tap method,
                        // recreated only when the view model instance changes or the slot is
                        // empty.
                        if (tapChanged || onTap == empty) {
                            onTap = new FunctionReference(1, envVm, WorkoutEnvViewModel.class, "tap",
                                    "tap(Lnet/quavilin/run/core/permissions/PermissionKind;)V", 0, 24);
                            composer.updateRememberedValue(onTap);
                        }
                        // The cast through CallableFunction lets the remembered reference be
                        // passed as the one-argument tap callback.
                        WorkoutScreensKt.permissionSection(selectedEnvironment, permissionStates, center, (Function1) (CallableFunction) onTap, composer, 0);
                        // Closes the scrolling body column, so the start button is the next child
                        // of the root column.
                        composer.end(true);

                        // Start button
                        String startLabel = Localization.getString("start_workout");
                        // Start is enabled only while the view model's flagState holds false.
                        boolean startEnabled = !(Boolean) envVm.flagState.getValue();
                        boolean vmChanged = composer.changedInstance(envVm);
                        Function2 onStart = $onStart;
                        // Bitwise | is used so changed(onStart) runs even when changedInstance
                        // already returned true, keeping both comparisons in every pass.
                        boolean startKeysChanged = vmChanged | composer.changed(onStart);
                        Object startAction = composer.rememberedValue();
                        // The start action is an ActionDispatcher (9) over the view model and
                        // $onStart, rebuilt when either key changes or on first composition.
                        if (startKeysChanged || startAction == empty) {
                            startAction = new ActionDispatcher(9, envVm, onStart);
                            composer.updateRememberedValue(startAction);
                        }
                        Function0 onStartClick = (Function0) startAction;
                        // Start button padding: horizontalPadding (18) as the second padding
                        // argument and 16 as the fourth.
                        AppUi.primaryButton(3072, 0, composer, startLabel, Paddings.paddingEach(emptyModifier, 0.0F, horizontalPadding, 0.0F, 16, 5), onStartClick, startEnabled);
                        // Closes the root column opened at the top of this branch.
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) o2;
                    int changed = (Integer) o3;
                    // The ternary with fallback false gives the same test as variant 0: true
                    // unless the two low bits of changed equal 2.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2 ? true : fallback)) {
                        // The dark-theme flag read through CursorUtil and the current View from
                        // LocalView both feed the status bar effect.
                        boolean darkTheme = CursorUtil.isDarkTheme(composer);
                        View view = (View) composer.consume(AndroidCompositionLocals_androidKt.LocalView);
                        Boolean darkThemeKey = darkTheme;
                        // The StatusBarEffect is rebuilt when the View instance or the dark flag
                        // changes, and launchedEffect is keyed on those same two values.
                        boolean effectChanged = composer.changedInstance(view) | composer.changed(darkTheme);
                        Object effect = composer.rememberedValue();
                        if (effectChanged || effect == empty) {
                            effect = new StatusBarEffect(view, darkTheme, null, 1);
                            composer.updateRememberedValue(effect);
                        }
                        ComposeRuntime.launchedEffect(darkThemeKey, view, (Function2) effect, composer);
                        Surfaces.surface(Sizes.fillMaxSize, null, ((ColorScheme) composer.consume(ColorSchemes.localColors)).background, 0L, 0.0F, 0.0F, null,
                                ComposableLambdas.remember(1151224985, new PreflightContent(this.$envVm, $onStart, $onBack, $permissionState, 0), composer), composer, 12582918, 122);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
