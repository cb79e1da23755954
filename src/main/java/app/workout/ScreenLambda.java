/*
 * Packs nine composable bodies into one Function2 object. The integer kind picks which body invoke
 * runs, and five untyped slots carry that body's inputs. Each constructor fixes the kind and
 * places its arguments in the slots. Invoke casts the slots back to the types its case expects,
 * then draws a workout top bar, a pair of selectable lists, a profile form, a settings list, a
 * journal metric picker or a box holding content and a slot, or passes straight through to a
 * screen function. Callbacks given to child composables are cached in the composer's remembered
 * slots so later runs reuse them.
 */
package app.workout;

import android.content.Context;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import app.billing.ui.ComponentsKt;
import app.billing.ui.DividerKt;
import app.billing.ui.TopBarKt;
import app.core.ActivityColors;
import app.core.DateRange;
import app.level.ComposableContent;
import app.nav.LambdaDispatcher;
import app.onboarding.IntentLauncher;
import app.profile.BooleanStateSetter;
import app.profile.ProfileDraft;
import app.profile.ProfileInputsKt;
import app.profile.SettingsViewModel;
import app.profile.ThemeSections;
import settings.AccentColor;
import settings.SettingsStore;
import settings.ThemeMode;
import settings.UnitsMode;
import app.stats.ActionDispatcher;
import app.stats.ActivityListKt;
import app.stats.HistoryViewModel;
import app.stats.StatsScreensKt;
import app.stats.StatsTab;
import app.stats.StatsUiState;
import app.support.AppUtils;
import app.support.AppUtils2;
import app.sync.CloudInstant;
import app.sync.ForwardingFunction;
import app.sync.SyncRecord;
import app.sync.SyncState;
import app.sync2.RunStatisticEntity;
import app.sync3.MyWorkout;

import app.ui2.e7_2;
import app.ui2.i5_2;
import app.ui2.n5_2;
import app.ui2.p4_2;
import app.ui2.t5_2;
import app.ui2.w3_2;
import app.ui2.x1_2;
import app.ui2.y6_2;

import ui.layout.c2_2;

import app.run.db.n1_2;
import app.run.db.x2;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import kotlin.text.StringsKt;

import localization.Language;
import localization.Localization;

/**
 * Composable lambda bodies shared by several screens; {@code kind} selects which one runs.
 */
public final class ScreenLambda implements Function2 {
    /**
     * Selects the branch of invoke. Values 0 through 7 have their own case. Every other value,
     * including the 8 set by the Modifier constructor, falls into the default branch.
     */
    public final int kind;
    /**
     * The five slots hold a different type for each kind, so a constructor must put each argument
     * in exactly the slot its case reads. A mismatch only shows up when invoke runs, as a
     * ClassCastException from the cast in that case.
     */
    public final Object first;
    public final Object second;
    /**
     * Slot names do not follow argument order everywhere. The general constructor stores its third
     * argument here, while each typed constructor picks its own slot.
     */
    public final Object fifth;
    public final Object fourth;
    /**
     * Receives the fifth argument of the general constructor, so third and fifth are swapped
     * relative to their names there.
     */
    public final Object third;

    /**
     * General constructor for kinds without a typed overload, which are 0, 2 and 7 as read by
     * invoke. The caller supplies the kind. Arguments three and five land in fifth and third,
     * which is where those cases read them, so callers must keep that order.
     */
    public ScreenLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.fifth = obj3;
        this.fourth = obj4;
        this.third = obj5;
    }

    /**
     * Fixes kind at 6 for the date range picker. The Long goes to third and the two callbacks to
     * fourth and fifth, the slots case 6 casts them from.
     */
    public ScreenLambda(DateRange dateRange, Set set, Long l, Function1 function1, Function0 function0, int i) {
        this.kind = 6;
        this.first = dateRange;
        this.second = set;
        this.third = l;
        this.fourth = function1;
        this.fifth = function0;
    }

    /**
     * Fixes kind at 1. The arguments are spread over the slots so that case 1 reads them back in
     * the list screen's parameter order: fifth, fourth, first, second, third.
     */
    public ScreenLambda(Function0 function0, Function1 function1, Function1 function12, Function0 function02, ProViewModel proViewModel, int i) {
        this.kind = 1;
        this.fifth = function0;
        this.fourth = function1;
        this.first = function12;
        this.second = function02;
        this.third = proViewModel;
    }

    /**
     * Fixes kind at 4 for the settings list. The language click callback goes to fifth, and the
     * theme, accent and units states go to second, fourth and third.
     */
    public ScreenLambda(SettingsViewModel settingsViewModel, Function0 function0, State themeState, State accentState, State unitsState) {
        this.kind = 4;
        this.first = settingsViewModel;
        this.fifth = function0;
        this.second = themeState;
        this.fourth = accentState;
        this.third = unitsState;
    }

    /**
     * Fixes kind at 8, which has no case of its own, so invoke runs the default branch with these
     * five values.
     */
    public ScreenLambda(Modifier modifier, MutableState state, o1.d_2 content, u0.c_2 contentSlot, Function0 function0) {
        this.kind = 8;
        this.first = modifier;
        this.second = state;
        this.fourth = content;
        this.third = contentSlot;
        this.fifth = function0;
    }

    /**
     * Fixes kind at 3 for the profile form. The draft and change callback feed the name and gender
     * inputs. The three MutableState values are handed to the click handlers of the age, height
     * and weight rows.
     */
    public ScreenLambda(ProfileDraft profileDraft, Function1 function1, MutableState ageState, MutableState heightState, MutableState weightState) {
        this.kind = 3;
        this.first = profileDraft;
        this.fourth = function1;
        this.second = ageState;
        this.fifth = heightState;
        this.third = weightState;
    }

    /**
     * Fixes kind at 5. Case 5 passes first, second, fourth, fifth and third to the activity card,
     * in that order, so the card gets the constructor's arguments in their original order.
     */
    public ScreenLambda(RunStatisticEntity runStatisticEntity, ActivityColors activityColors, SyncRecord syncRecord, Function0 function0, Function0 function02, int i) {
        this.kind = 5;
        this.first = runStatisticEntity;
        this.second = activityColors;
        this.fourth = syncRecord;
        this.fifth = function0;
        this.third = function02;
    }

    /**
     * The first argument is the composer and the second the change-flag integer. Each case copies
     * the slots into typed locals and returns Unit. Bodies that test the flags pass bit 0, and
     * whether the low two bits differ from 2, to the composer. When that returns false they call
     * skipToGroupEnd, so the content emitted last time stays in place.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Modifier.Companion modifier = Modifier.Companion;
        // Each remembered-slot cache below compares the stored value with this marker by identity
        // to tell that nothing has been stored yet, and only then builds its callback.
        g1.h_2 empty = g1.o_2.a;
        Unit unit = Unit.INSTANCE;
        Object fifth = this.fifth;
        Object third = this.third;
        Object fourth = this.fourth;
        Object second = this.second;
        Object first = this.first;
        // Remembered slots are read by position. Within each case the sequence of rememberedValue
        // calls must stay the same on every run, because inserting or reordering one would hand
        // later caches the wrong stored objects.
        switch (kind) {
            case 0: {
                MyWorkout workout = (MyWorkout) first;
                x1_2 topBarColors = (x1_2) second;
                Function0 onBack = (Function0) fifth;
                Function1 function1 = (Function1) fourth;
                WorkoutDetailViewModel viewModel = (WorkoutDetailViewModel) third;
                ComposerImpl composer = (ComposerImpl) obj;
                int changed = (Integer) obj2;
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    String title;
                    // The localized "workout" string is used when there is no workout or its name
                    // is null, so the top bar always gets a non-null title.
                    if (workout == null || (title = workout.name) == null) {
                        Localization localization = Localization.INSTANCE;
                        title = Localization.getString("workout");
                    }
                    // Both composable slots are built by the same helper, each with its own fixed
                    // integer key. The first captures only the back callback. The second captures
                    // the workout, the extra callback and the view model.
                    TopBarKt.showTopBar(title, null, topBarColors, o1.i_2.c(-81782682, new ComposableContent(2, onBack), composer),
                            o1.i_2.c(1138068879, new ComposeContent(workout, function1, viewModel, 0), composer), composer, 27696, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }

            case 1: {
                Function0 function0 = (Function0) fifth;
                Function1 function1 = (Function1) fourth;
                Function1 function12 = (Function1) first;
                Function0 function02 = (Function0) second;
                ProViewModel proViewModel = (ProViewModel) third;
                ComposerImpl composer = (ComposerImpl) obj;
                // Passes the five stored values through unchanged. The incoming change flags are
                // not read; a fixed value computed from 1 is passed in their place.
                MyWorkoutsListScreenKt.MyWorkoutsListScreen(function0, function1, function12, function02, proViewModel, composer, g1.u_2.G(1));
                return unit;
            }

            case 2: {
                List availableItems = (List) first;
                List selectedItems = (List) second;
                String emptyMessage = (String) fifth;
                g1.f1_2 availableCounter = (g1.f1_2) fourth;
                g1.f1_2 selectedCounter = (g1.f1_2) third;
                ComposerImpl composer = (ComposerImpl) obj;
                int changed = (Integer) obj2;
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    // The current count is read before the list is drawn. The remembered update
                    // callback has no change key, so it is built on the first run only and wraps
                    // the counter seen at that time.
                    int availableCount = availableCounter.h();
                    Object rememberedValue2 = composer.rememberedValue();
                    if (rememberedValue2 == empty) {
                        rememberedValue2 = new w3_2(availableCounter, 3);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    ComponentsKt.showSelectableList(availableItems, availableCount, (Function1) rememberedValue2, c2_2.o(modifier, 96), composer, 3456);
                    // A comma between the two lists, padded on both sides and coloured from a
                    // field of the colour scheme provided by the composer.
                    Modifier separatorPadding = f0.d_2.A(modifier, 4, 0.0F, 2);
                    long fontSize = ck.y_2.u(22);
                    y6_2.b(",", separatorPadding, ((d1.q0_2) composer.consume(d1.r0_2.a)).q, null, fontSize, null, null, 0L, null, 0L, 0, false, 0,
                            0, null, composer, 24630, 0, 262120);
                    // The second list repeats the pattern with its own counter and its own
                    // remembered slot, so its callback is a separate object from the first list's.
                    int selectedCount = selectedCounter.h();
                    Object rememberedValue3 = composer.rememberedValue();
                    if (rememberedValue3 == empty) {
                        rememberedValue3 = new w3_2(selectedCounter, 4);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    ComponentsKt.showSelectableList(selectedItems, selectedCount, (Function1) rememberedValue3, c2_2.o(modifier, 64), composer, 3456);
                    // The label is drawn after both lists whatever their contents, since no check
                    // on either list precedes it.
                    ComponentsKt.showLabel(emptyMessage, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }

            case 3: {
                ProfileDraft draft = (ProfileDraft) first;
                Function1 onChange = (Function1) fourth;
                MutableState ageState = (MutableState) second;
                MutableState heightState = (MutableState) fifth;
                MutableState weightState = (MutableState) third;
                ComposerImpl composer = (ComposerImpl) obj;
                int changed = (Integer) obj2;
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    // Lays the form out as a column. The node is started and then either created
                    // or reused. It receives its measure policy, composition locals, key hash and
                    // modifier before any child is emitted.
                    Modifier paddedModifier = f0.d_2.y(modifier, 14);
                    f0.x_2 columnPolicy = f0.w_2.a(f0.j_2.c, u1.c_2.F, composer, 0);
                    int keyHash = Long.hashCode(composer.T);
                    n1_2 localMap = composer.m();
                    Modifier materialized = u1.a_2.c(composer, paddedModifier);
                    u2.f_2 nodeFactory = u2.g_2.b;
                    composer.startReusableNode();
                    // createNode builds a fresh layout node and useNode reuses the one from the
                    // previous run. Either way, the setters that follow apply to that node and
                    // must run before the children.
                    if (composer.S) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    g1.u_2.D(composer, columnPolicy, u2.g_2.f);
                    g1.u_2.D(composer, localMap, u2.g_2.e);
                    g1.u_2.v(composer, keyHash, u2.g_2.g);
                    g1.u_2.z(composer, u2.g_2.h);
                    g1.u_2.D(composer, materialized, u2.g_2.d);
                    Localization localization = Localization.INSTANCE;
                    ProfileInputsKt.headerText(Localization.getString("name"), composer, 0);
                    String name = draft.name;
                    // The name callback captures both the change callback and the draft. It is
                    // rebuilt whenever either of them differs from the last run, so edits are
                    // applied to the current draft.
                    boolean nameInputsChanged = composer.changed(onChange) | composer.changed(draft);
                    Object onNameChange = composer.rememberedValue();
                    if (nameInputsChanged || onNameChange == empty) {
                        onNameChange = new i0.k_2(8, onChange, draft);
                        composer.updateRememberedValue(onNameChange);
                    }
                    p4_2.a(name, (Function1) onNameChange, c2_2.e(modifier, 1.0F), false, null, null, null, null, true, 0, 0, null, null,
                            composer, 384);
                    // The same spacing goes before and after the gender selector, keeping the
                    // sections evenly spaced.
                    float spacing = 12;
                    f0.d_2.g(composer, c2_2.g(modifier, spacing));
                    ProfileInputsKt.headerText(Localization.getString("gender"), composer, 0);
                    n5_2 segmentedDefaults = n5_2.a;
                    x2 localColorScheme = d1.r0_2.a;
                    // The six active and inactive inputs are read from fields of the current
                    // colour scheme. The active container is derived from the same field as the
                    // active content and border, with a 0.16 factor applied.
                    long activeContainerInput = b2.v_2.b(0.16F, ((d1.q0_2) composer.consume(localColorScheme)).a);
                    long activeContentInput = ((d1.q0_2) composer.consume(localColorScheme)).a;
                    long activeBorderInput = ((d1.q0_2) composer.consume(localColorScheme)).a;
                    long inactiveContainerInput = ((d1.q0_2) composer.consume(localColorScheme)).p;
                    long inactiveContentInput = ((d1.q0_2) composer.consume(localColorScheme)).q;
                    long inactiveBorderInput = ((d1.q0_2) composer.consume(localColorScheme)).B;
                    long unspecified = b2.v_2.g;
                    d1.q0_2 colorScheme = (d1.q0_2) composer.consume(localColorScheme);
                    // Default colors are built once per color scheme and cached on it
                    i5_2 defaultColors = colorScheme.c0;
                    // The inactive container and the disabled inactive container both get the
                    // transparent value. Each disabled content or border colour is its token
                    // colour combined with one of two shared factors.
                    if (defaultColors == null) {
                        f1.l containerToken = f1.w_2.h;
                        long defaultActiveContainer = d1.r0_2.c(colorScheme, containerToken);
                        long defaultActiveContent = d1.r0_2.c(colorScheme, f1.w_2.i);
                        f1.l borderToken = f1.w_2.f;
                        long defaultActiveBorder = d1.r0_2.c(colorScheme, borderToken);
                        long transparent = b2.v_2.f;
                        long defaultInactiveContent = d1.r0_2.c(colorScheme, f1.w_2.k);
                        long defaultInactiveBorder = d1.r0_2.c(colorScheme, borderToken);
                        long defaultDisabledActiveContainer = d1.r0_2.c(colorScheme, containerToken);
                        f1.l disabledContentToken = f1.w_2.b;
                        long disabledContentBase = d1.r0_2.c(colorScheme, disabledContentToken);
                        float disabledContentAlpha = f1.w_2.c;
                        long defaultDisabledActiveContent = b2.v_2.b(disabledContentAlpha, disabledContentBase);
                        long disabledBorderBase = d1.r0_2.c(colorScheme, borderToken);
                        float disabledBorderAlpha = f1.w_2.d;
                        long defaultDisabledActiveBorder = b2.v_2.b(disabledBorderAlpha, disabledBorderBase);
                        long defaultDisabledInactiveContent = b2.v_2.b(disabledContentAlpha, d1.r0_2.c(colorScheme, disabledContentToken));
                        long defaultDisabledInactiveBorder = b2.v_2.b(disabledBorderAlpha, d1.r0_2.c(colorScheme, borderToken));
                        defaultColors = new i5_2(defaultActiveContainer, defaultActiveContent, defaultActiveBorder, transparent,
                                defaultInactiveContent, defaultInactiveBorder, defaultDisabledActiveContainer, defaultDisabledActiveContent,
                                defaultDisabledActiveBorder, transparent, defaultDisabledInactiveContent, defaultDisabledInactiveBorder);
                        colorScheme.c0 = defaultColors;
                    }
                    // 16L is the unspecified color; those fall back to the defaults
                    long activeContainerColor = activeContainerInput != 16L ? activeContainerInput : defaultColors.a;
                    long activeContentColor = activeContentInput != 16L ? activeContentInput : defaultColors.b;
                    long activeBorderColor = activeBorderInput != 16L ? activeBorderInput : defaultColors.c;
                    long inactiveContainerColor = inactiveContainerInput != 16L ? inactiveContainerInput : defaultColors.d;
                    long inactiveContentColor = inactiveContentInput != 16L ? inactiveContentInput : defaultColors.e;
                    long inactiveBorderColor = inactiveBorderInput != 16L ? inactiveBorderInput : defaultColors.f;
                    // The six disabled slots all test the single unspecified value. If it is 16L,
                    // each slot falls back to its own cached default; for example, the disabled
                    // active container becomes defaultColors.g.
                    long disabledActiveContainerColor = unspecified != 16L ? unspecified : defaultColors.g;
                    long disabledActiveContentColor = unspecified != 16L ? unspecified : defaultColors.h;
                    long disabledActiveBorderColor = unspecified != 16L ? unspecified : defaultColors.i;
                    long disabledInactiveContainerColor = unspecified != 16L ? unspecified : defaultColors.j;
                    long disabledInactiveContentColor = unspecified != 16L ? unspecified : defaultColors.k;
                    long disabledInactiveBorderColor = unspecified != 16L ? unspecified : defaultColors.l;
                    // The twelve resolved colours go to the gender segment content, together with
                    // the draft and the change callback it needs to report a choice.
                    i5_2 segmentedColors = new i5_2(activeContainerColor, activeContentColor, activeBorderColor, inactiveContainerColor,
                            inactiveContentColor, inactiveBorderColor, disabledActiveContainerColor, disabledActiveContentColor,
                            disabledActiveBorderColor, disabledInactiveContainerColor, disabledInactiveContentColor, disabledInactiveBorderColor);
                    t5_2.c(c2_2.e(modifier, 1.0F), 0.0F, o1.i_2.c(900491882, new ComposeContent(draft, onChange, segmentedColors, 3), composer), composer, 390);
                    f0.d_2.g(composer, c2_2.g(modifier, spacing));
                    DividerKt.divider(0, composer);
                    String ageLabel = Localization.getString("age");
                    String dateBirthday = draft.dateBirthday;
                    LocalDate birthDate;
                    // A blank birthday, or one that fails ISO yyyy-MM-dd parsing, yields no date
                    // instead of throwing. The age then shows "-".
                    if (!StringsKt.isBlank(dateBirthday)) {
                        try {
                            birthDate = LocalDate.parse(dateBirthday, DateTimeFormatter.ISO_LOCAL_DATE);
                        } catch (Exception e) {
                            birthDate = null;
                        }
                    } else {
                        birthDate = null;
                    }
                    // Age is whole years between the birth date and today. Someone one day short
                    // of their thirtieth birthday gets 29, and on the birthday itself 30. A future
                    // birth date gives 0 if under a year ahead and a negative count beyond that.
                    String age = birthDate == null ? "-"
                            : String.valueOf(Period.between(birthDate, LocalDate.now()).getYears());
                    // Each row's click handler is keyed on its own state object. It is rebuilt
                    // only when that state instance changes, so each row keeps toggling the state
                    // it was given.
                    boolean ageStateChanged = composer.changed(ageState);
                    Object onAgeClick = composer.rememberedValue();
                    if (ageStateChanged || onAgeClick == empty) {
                        onAgeClick = new e7_2(ageState, 29);
                        composer.updateRememberedValue(onAgeClick);
                    }
                    ProfileInputsKt.labeledRow(ageLabel, age, (Function0) onAgeClick, composer, 0);
                    DividerKt.divider(0, composer);
                    String heightLabel = Localization.getString("height");
                    double height = draft.height;
                    // Only a positive height is formatted. Zero, a negative value or NaN all fail
                    // the test and show the localized "not_set" text.
                    String formattedHeight = height > 0.0 ? AppUtils2.formatHeight(height) : Localization.getString("not_set");
                    boolean heightStateChanged = composer.changed(heightState);
                    Object onHeightClick = composer.rememberedValue();
                    if (heightStateChanged || onHeightClick == empty) {
                        // Height and weight use the same handler class with their own state, told
                        // apart by the 0 and 1 passed alongside.
                        onHeightClick = new BooleanStateSetter(heightState, 0);
                        composer.updateRememberedValue(onHeightClick);
                    }
                    ProfileInputsKt.labeledRow(heightLabel, formattedHeight, (Function0) onHeightClick, composer, 0);
                    DividerKt.divider(0, composer);
                    String weightLabel = Localization.getString("weight");
                    double weight = draft.weight;
                    // Weight follows the height rule, with its own formatter and the same
                    // "not_set" fallback.
                    String formattedWeight = weight > 0.0 ? AppUtils.formatWeight(weight) : Localization.getString("not_set");
                    boolean weightStateChanged = composer.changed(weightState);
                    Object onWeightClick = composer.rememberedValue();
                    if (weightStateChanged || onWeightClick == empty) {
                        onWeightClick = new BooleanStateSetter(weightState, 1);
                        composer.updateRememberedValue(onWeightClick);
                    }
                    ProfileInputsKt.labeledRow(weightLabel, formattedWeight, (Function0) onWeightClick, composer, 0);
                    composer.q(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }

            case 4: {
                SettingsViewModel settingsViewModel = (SettingsViewModel) first;
                Function0 onLanguageClick = (Function0) fifth;
                State themeState = (State) second;
                State accentState = (State) fourth;
                State unitsState = (State) third;
                ComposerImpl composer = (ComposerImpl) obj;
                int changed = (Integer) obj2;
                if (composer.T(1 & changed, (changed & 3) != 2)) {
                    // Each of the three icons in this case is built from its vector path on first
                    // use and stored in a static field. Later runs find the field set and skip the
                    // path building.
                    h2.f_2 themeIcon = ck.e_2.a;
                    if (themeIcon == null) {
                        h2.e_2 builder = new h2.e_2("Filled.Brightness6", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = h2.i0_2.a;
                        long fillColor = b2.v_2.b;
                        b2.v0_2 fill = new b2.v0_2(fillColor);
                        h2.g_2 path = new h2.g_2();
                        path.i(20.0F, 15.31F);
                        path.g(23.31F, 12.0F);
                        path.g(20.0F, 8.69F);
                        path.l(4.0F);
                        path.f(-4.69F);
                        path.g(12.0F, 0.69F);
                        path.g(8.69F, 4.0F);
                        path.e(4.0F);
                        path.m(4.69F);
                        path.g(0.69F, 12.0F);
                        path.g(4.0F, 15.31F);
                        path.l(20.0F);
                        path.f(4.69F);
                        path.g(12.0F, 23.31F);
                        path.g(15.31F, 20.0F);
                        path.e(20.0F);
                        path.m(-4.69F);
                        path.b();
                        path.i(12.0F, 18.0F);
                        path.l(6.0F);
                        path.d(3.31F, 0.0F, 6.0F, 2.69F, 6.0F, 6.0F);
                        path.k(-2.69F, 6.0F, -6.0F, 6.0F);
                        path.b();
                        h2.e_2.a(builder, path.a, fill);
                        themeIcon = builder.b();
                        ck.e_2.a = themeIcon;
                    }
                    Localization localization = Localization.INSTANCE;
                    String themeLabel = Localization.getString("theme");
                    ThemeMode themeMode = (ThemeMode) themeState.getValue();
                    EnumEntries themeEntries = ThemeMode.entries;
                    // The label mapper has no change key, so it is built once for this slot and
                    // reused on every run.
                    Object themeLabelMapper = composer.rememberedValue();
                    if (themeLabelMapper == empty) {
                        themeLabelMapper = new LambdaDispatcher(15);
                        composer.updateRememberedValue(themeLabelMapper);
                    }
                    Function1 themeLabels = (Function1) themeLabelMapper;
                    SettingsStore themeSettings = settingsViewModel.settings;
                    // The theme setter is a bound reference to the store's setThemeMode. It is
                    // keyed on the store instance, so a new settings store on the view model
                    // causes a new reference and picks reach that store.
                    boolean themeSettingsChanged = composer.changedInstance(themeSettings);
                    Object setThemeMode = composer.rememberedValue();
                    if (themeSettingsChanged || setThemeMode == empty) {
                        setThemeMode = new ForwardingFunction(1, themeSettings, SettingsStore.class, "setThemeMode",
                                "setThemeMode(Lnet/quavilin/run/core/settings/ThemeMode;)V", 0, 17);
                        composer.updateRememberedValue(setThemeMode);
                    }
                    // The picker receives the current mode, every ThemeMode entry, the label
                    // mapper and the setter.
                    DividerKt.showEnumPicker(themeIcon, themeLabel, themeMode, themeEntries, themeLabels, (Function1) (KFunction) setThemeMode, composer, 24576);
                    DividerKt.divider(0, composer);
                    // Accent uses its own picker, fed the current value and a setAccent reference
                    // keyed on the store in the same way as the theme setter.
                    AccentColor accent = (AccentColor) accentState.getValue();
                    SettingsStore accentSettings = settingsViewModel.settings;
                    boolean accentSettingsChanged = composer.changedInstance(accentSettings);
                    Object setAccent = composer.rememberedValue();
                    if (accentSettingsChanged || setAccent == empty) {
                        setAccent = new ForwardingFunction(1, accentSettings, SettingsStore.class, "setAccent",
                                "setAccent(Lnet/quavilin/run/core/settings/AccentOption;)V", 0, 18);
                        composer.updateRememberedValue(setAccent);
                    }
                    ThemeSections.AccentColorPicker(accent, (Function1) (KFunction) setAccent, composer, 0);
                    DividerKt.divider(0, composer);
                    h2.f_2 languageIcon = q7.a_2.b;
                    if (languageIcon == null) {
                        h2.e_2 builder = new h2.e_2("Filled.Language", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = h2.i0_2.a;
                        long fillColor = b2.v_2.b;
                        b2.v0_2 fill = new b2.v0_2(fillColor);
                        h2.g_2 path = z.j1_2.a(11.99F, 2.0F);
                        path.c(6.47F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                        path.k(4.47F, 10.0F, 9.99F, 10.0F);
                        path.c(17.52F, 22.0F, 22.0F, 17.52F, 22.0F, 12.0F);
                        path.j(17.52F, 2.0F, 11.99F, 2.0F);
                        path.b();
                        path.i(18.92F, 8.0F);
                        path.f(-2.95F);
                        path.d(-0.32F, -1.25F, -0.78F, -2.45F, -1.38F, -3.56F);
                        path.d(1.84F, 0.63F, 3.37F, 1.91F, 4.33F, 3.56F);
                        path.b();
                        path.i(12.0F, 4.04F);
                        path.d(0.83F, 1.2F, 1.48F, 2.53F, 1.91F, 3.96F);
                        path.f(-3.82F);
                        path.d(0.43F, -1.43F, 1.08F, -2.76F, 1.91F, -3.96F);
                        path.b();
                        path.i(4.26F, 14.0F);
                        path.c(4.1F, 13.36F, 4.0F, 12.69F, 4.0F, 12.0F);
                        path.k(0.1F, -1.36F, 0.26F, -2.0F);
                        path.f(3.38F);
                        path.d(-0.08F, 0.66F, -0.14F, 1.32F, -0.14F, 2.0F);
                        path.d(0.0F, 0.68F, 0.06F, 1.34F, 0.14F, 2.0F);
                        path.g(4.26F, 14.0F);
                        path.b();
                        path.i(5.08F, 16.0F);
                        path.f(2.95F);
                        path.d(0.32F, 1.25F, 0.78F, 2.45F, 1.38F, 3.56F);
                        path.d(-1.84F, -0.63F, -3.37F, -1.9F, -4.33F, -3.56F);
                        path.b();
                        path.i(8.03F, 8.0F);
                        path.g(5.08F, 8.0F);
                        path.d(0.96F, -1.66F, 2.49F, -2.93F, 4.33F, -3.56F);
                        path.c(8.81F, 5.55F, 8.35F, 6.75F, 8.03F, 8.0F);
                        path.b();
                        path.i(12.0F, 19.96F);
                        path.d(-0.83F, -1.2F, -1.48F, -2.53F, -1.91F, -3.96F);
                        path.f(3.82F);
                        path.d(-0.43F, 1.43F, -1.08F, 2.76F, -1.91F, 3.96F);
                        path.b();
                        path.i(14.34F, 14.0F);
                        path.g(9.66F, 14.0F);
                        path.d(-0.09F, -0.66F, -0.16F, -1.32F, -0.16F, -2.0F);
                        path.d(0.0F, -0.68F, 0.07F, -1.35F, 0.16F, -2.0F);
                        path.f(4.68F);
                        path.d(0.09F, 0.65F, 0.16F, 1.32F, 0.16F, 2.0F);
                        path.d(0.0F, 0.68F, -0.07F, 1.34F, -0.16F, 2.0F);
                        path.b();
                        path.i(14.59F, 19.56F);
                        path.d(0.6F, -1.11F, 1.06F, -2.31F, 1.38F, -3.56F);
                        path.f(2.95F);
                        path.d(-0.96F, 1.65F, -2.49F, 2.93F, -4.33F, 3.56F);
                        path.b();
                        path.i(16.36F, 14.0F);
                        path.d(0.08F, -0.66F, 0.14F, -1.32F, 0.14F, -2.0F);
                        path.d(0.0F, -0.68F, -0.06F, -1.34F, -0.14F, -2.0F);
                        path.f(3.38F);
                        path.d(0.16F, 0.64F, 0.26F, 1.31F, 0.26F, 2.0F);
                        path.k(-0.1F, 1.36F, -0.26F, 2.0F);
                        path.f(-3.38F);
                        path.b();
                        h2.e_2.a(builder, path.a, fill);
                        languageIcon = builder.b();
                        q7.a_2.b = languageIcon;
                    }
                    String languageLabel = Localization.getString("language");
                    String languageName;
                    // When the language has been overridden, the row shows the name of the
                    // matching entry in the language list, or the raw code if none matches.
                    // Otherwise it shows the localized "language_system" text.
                    if (Localization.getCurrentBundle().overridden) {
                        // Look up the display name of the chosen language code
                        Iterator iterator = ((Iterable) Localization.languages).iterator();
                        String code;
                        Object found;
                        // The loop stops at the first entry whose code equals the current bundle's
                        // code, which is read again on each step. An exhausted iterator leaves
                        // found null. Example: with codes en, de and fr and a current code of de,
                        // the second entry is returned.
                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            Object next;
                            found = next = iterator.next();
                            code = ((Language) next).code;
                            Localization loopLocalization = Localization.INSTANCE;
                        } while (!code.equals(Localization.getCurrentBundle().languageCode));
                        Language language = (Language) found;
                        if (language != null) {
                            languageName = language.name;
                        } else {
                            Localization fallbackLocalization = Localization.INSTANCE;
                            // No listed language has the current code, so the code itself is shown
                            // rather than a blank value.
                            languageName = Localization.getCurrentBundle().languageCode;
                        }
                    } else {
                        languageName = Localization.getString("language_system");
                    }
                    // The row passes the stored language click callback through, so tapping it
                    // leaves the choice to the caller.
                    DividerKt.showNavigationRow(languageIcon, languageLabel, languageName, null, null, onLanguageClick, composer, 0, 24);
                    DividerKt.divider(0, composer);
                    h2.f_2 unitsIcon = re.c_2.d;
                    if (unitsIcon == null) {
                        h2.e_2 builder = new h2.e_2("Filled.Straighten", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = h2.i0_2.a;
                        long fillColor = b2.v_2.b;
                        b2.v0_2 fill = new b2.v0_2(fillColor);
                        h2.g_2 path = new h2.g_2();
                        path.i(21.0F, 6.0F);
                        path.g(3.0F, 6.0F);
                        path.d(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                        path.m(8.0F);
                        path.d(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                        path.f(18.0F);
                        path.d(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.g(23.0F, 8.0F);
                        path.d(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                        path.b();
                        path.i(21.0F, 16.0F);
                        path.g(3.0F, 16.0F);
                        path.g(3.0F, 8.0F);
                        path.f(2.0F);
                        path.m(4.0F);
                        path.f(2.0F);
                        path.g(7.0F, 8.0F);
                        path.f(2.0F);
                        path.m(4.0F);
                        path.f(2.0F);
                        path.g(11.0F, 8.0F);
                        path.f(2.0F);
                        path.m(4.0F);
                        path.f(2.0F);
                        path.g(15.0F, 8.0F);
                        path.f(2.0F);
                        path.m(4.0F);
                        path.f(2.0F);
                        path.g(19.0F, 8.0F);
                        path.f(2.0F);
                        path.m(8.0F);
                        path.b();
                        h2.e_2.a(builder, path.a, fill);
                        unitsIcon = builder.b();
                        re.c_2.d = unitsIcon;
                    }
                    Localization unitsLocalization = Localization.INSTANCE;
                    String unitsLabel = Localization.getString("units");
                    // The units picker repeats the theme pattern: the current value, all UnitsMode
                    // entries and a label mapper remembered once without a key.
                    UnitsMode unitsMode = (UnitsMode) unitsState.getValue();
                    EnumEntries unitsEntries = UnitsMode.entries;
                    Object unitsLabelMapper = composer.rememberedValue();
                    if (unitsLabelMapper == empty) {
                        unitsLabelMapper = new LambdaDispatcher(16);
                        composer.updateRememberedValue(unitsLabelMapper);
                    }
                    Function1 unitsLabels = (Function1) unitsLabelMapper;
                    SettingsStore unitsSettings = settingsViewModel.settings;
                    boolean unitsSettingsChanged = composer.changedInstance(unitsSettings);
                    Object setUnits = composer.rememberedValue();
                    // Same keyed setter as theme, here bound to setUnits. The local is assigned
                    // after the store call, but both hold the same object.
                    if (unitsSettingsChanged || setUnits == empty) {
                        ForwardingFunction forwardingFunction = new ForwardingFunction(1, unitsSettings, SettingsStore.class, "setUnits",
                                "setUnits(Lnet/quavilin/run/core/settings/UnitsMode;)V", 0, 19);
                        composer.updateRememberedValue(forwardingFunction);
                        setUnits = forwardingFunction;
                    }
                    DividerKt.showEnumPicker(unitsIcon, unitsLabel, unitsMode, unitsEntries, unitsLabels, (Function1) (KFunction) setUnits, composer, 24576);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }

            case 5: {
                RunStatisticEntity runStatisticEntity = (RunStatisticEntity) first;
                ActivityColors activityColors = (ActivityColors) second;
                SyncRecord syncRecord = (SyncRecord) fourth;
                Function0 function0 = (Function0) fifth;
                Function0 function02 = (Function0) third;
                ComposerImpl composer = (ComposerImpl) obj;
                // Passes the activity values through and does not read the incoming change flags,
                // supplying a fixed value computed from 1 instead.
                ActivityListKt.ActivityCard(runStatisticEntity, activityColors, syncRecord, function0, function02, composer, g1.u_2.G(1));
                return unit;
            }

            case 6: {
                DateRange selectedRange = (DateRange) first;
                Set selectedDays = (Set) second;
                Long selectedAtMillis = (Long) third;
                Function1 function1 = (Function1) fourth;
                Function0 function0 = (Function0) fifth;
                ComposerImpl composer = (ComposerImpl) obj;
                // Passes the range, day set, timestamp and both callbacks through. The change
                // flags are again replaced by the fixed value computed from 1.
                StatsScreensKt.dateRangePicker(selectedRange, selectedDays, selectedAtMillis, function1, function0, composer, g1.u_2.G(1));
                return unit;
            }

            case 7: {
                HistoryViewModel historyViewModel = (HistoryViewModel) first;
                e.k_2 launcher = (e.k_2) second;
                Context context = (Context) fifth;
                State tabState = (MutableState) fourth;
                State uiState = (MutableState) third;
                ComposerImpl composer = (ComposerImpl) obj;
                int changed = (Integer) obj2;
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    // The metric picker is emitted only on the Journal tab, and only while the
                    // sync state is not a CloudInstant. Any other tab or sync state takes the
                    // empty branch.
                    if ((StatsTab) tabState.getValue() == StatsTab.Journal && !(((StatsUiState) uiState.getValue()).syncState instanceof CloudInstant)) {
                        composer.c0(1601841325);
                        State pageState = q7.a_2.q(historyViewModel.visiblePage, composer);
                        SyncState syncState = ((StatsUiState) uiState.getValue()).syncState;
                        // The page number comes from a state derived from the view model's visible
                        // page and is read through Number, then converted to int.
                        int page = ((Number) pageState.getValue()).intValue();
                        // The open action captures both the launcher and the context, so it is
                        // rebuilt when either instance changes and never keeps an older one.
                        boolean launcherChanged = composer.changedInstance(launcher) | composer.changedInstance(context);
                        Object onOpen = composer.rememberedValue();
                        if (launcherChanged || onOpen == empty) {
                            onOpen = new IntentLauncher(launcher, context, 2);
                            composer.updateRememberedValue(onOpen);
                        }
                        Function0 openAction = (Function0) onOpen;
                        boolean viewModelChanged = composer.changedInstance(historyViewModel);
                        Object retrySync = composer.rememberedValue();
                        // retrySync is wrapped as a bound reference to the view model's method and
                        // rebuilt only when the view model instance changes.
                        if (viewModelChanged || retrySync == empty) {
                            retrySync = new ActionDispatcher(0, historyViewModel, HistoryViewModel.class, "retrySync", "retrySync()V", 0, 0);
                            composer.updateRememberedValue(retrySync);
                        }
                        StatsScreensKt.metricPicker(syncState, page, openAction, (Function0) (KFunction) retrySync, composer, 0);
                    } else {
                        composer.c0(1590785671);
                    }
                    composer.q(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }

            default: {
                // Runs for kind 8 and for any kind outside 0 to 7. Draws the given content and
                // slot as children of one layout node.
                Modifier contentModifier = (Modifier) first;
                MutableState state = (MutableState) second;
                o1.d_2 content = (o1.d_2) fourth;
                u0.c_2 contentSlot = (u0.c_2) third;
                Function0 onDismiss = (Function0) fifth;
                ComposerImpl composer = (ComposerImpl) obj;
                int changed = (Integer) obj2;
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    Object onPositioned = composer.rememberedValue();
                    if (onPositioned == empty) {
                        // The callback built around the state has no change key, so it is created
                        // once and keeps the first state object even if a different one is stored
                        // later.
                        onPositioned = new b0.y0_2(state, 11);
                        composer.updateRememberedValue(onPositioned);
                    }
                    Modifier positionedModifier = s2.x_2.l(contentModifier, (Function1) onPositioned);
                    // The node is set up in the same order as the profile column: start, create or
                    // reuse, then policy, locals, key hash and modifier.
                    s2.p0_2 boxPolicy = f0.q_2.d(u1.c_2.a, true);
                    int keyHash = Long.hashCode(composer.T);
                    n1_2 localMap = composer.m();
                    Modifier materialized = u1.a_2.c(composer, positionedModifier);
                    u2.f_2 nodeFactory = u2.g_2.b;
                    composer.startReusableNode();
                    if (composer.S) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    g1.u_2.D(composer, boxPolicy, u2.g_2.f);
                    g1.u_2.D(composer, localMap, u2.g_2.e);
                    g1.u_2.v(composer, keyHash, u2.g_2.g);
                    g1.u_2.z(composer, u2.g_2.h);
                    g1.u_2.D(composer, materialized, u2.g_2.d);
                    // The stored content is emitted first and the slot second, both as children of
                    // this node. Only the slot receives the dismiss callback.
                    content.invoke(composer, 0);
                    contentSlot.b(onDismiss, composer, 6);
                    composer.q(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
