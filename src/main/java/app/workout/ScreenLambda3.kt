/*
 * Builds one of four blocks of UI content from a single callable object: a workout editor, a
 * pro-status screen, a padded lazy list, or a paged quick-settings menu. Each public constructor
 * fixes the kind tag and packs its arguments into six untyped slots plus sharedState. The method
 * a() then casts the composer and changed flags and sends the call to the matching private method,
 * which casts the slots back to concrete types. Every body follows the same steps: derive changed
 * bits, run only when composer.T returns true (otherwise call composer.W()), and for each cached
 * callback read composer.Q(), compare it with the marker g1.o_2.a, and rebuild it and store it
 * with composer.m0 only when that marker or a dependency check says so.
 */
package app.workout

import app.sync.ForwardingFunction
import android.content.Context
import com.google.android.gms.internal.measurement.wa_2
import app.ui2.h3_2
import app.ui2.p7_2
import app.ui2.w4
import app.ui2.y2
import app.ui2.y6_2
import app.billing.ui.MenuItems
import ui.layout.c2_2
import ui.layout.p1_2
import ui.layout.r1_2
import app.run.db.n1_2
import app.run.db.w2
import app.onboarding.StateLambdas
import app.ui4.ProComponents
import app.ui4.ProViewModel
import app.workout.ui.Dimens
import app.workout3.PageActions
import app.workout3.QuickMenuPage
import app.workout3.QuickMenuParts
import localization.Localization
import app.coupon.Region
import app.sync3.MyWorkout
import androidx.compose.foundation.ScrollState
import settings.MusicTrack
import settings.SettingsStore
import settings.VoiceOption

// Composable content lambda shared by several screens; `kind` selects which content is emitted.
class ScreenLambda3 private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val sharedState: g1.z0
) : wg.f_2 {

    /**
     * Kind 2 (list screen): the slots take listState, items, firstState, onItem, secondState and
     * onAction in parameter order, and invokeListScreen reads first through sixth in that same
     * order.
     */
    constructor(
        listState: h0.x_2,
        items: List<*>,
        firstState: g1.z0,
        onItem: wg.c_2,
        secondState: g1.z0,
        onAction: wg.a_2,
        sharedState: g1.z0
    ) : this(2, listState, items, firstState, onItem, secondState, onAction, sharedState)

    /**
     * Kind 1 (pro screen): sharedState is the fifth parameter but goes to the sharedState field,
     * so promoEnabledState lands in fifth and redeemState in sixth; invokeProScreen depends on
     * exactly this mapping.
     */
    constructor(
        viewModel: ProViewModel,
        context: Context,
        isProState: g1.z0,
        regionState: g1.z0,
        sharedState: g1.z0,
        promoEnabledState: g1.z0,
        redeemState: g1.z0
    ) : this(1, viewModel, context, isProState, regionState, promoEnabledState, redeemState, sharedState)

    /**
     * Kind 0 (workout editor): sharedState and editState are swapped relative to the slots, so
     * editState ends up in sixth; workout may be null, and then the editor emits nothing.
     */
    constructor(
        workout: MyWorkout?,
        achievement: Achievement,
        scrollState: ScrollState,
        viewModel: WorkoutEditViewModel,
        editTarget: z1.l,
        sharedState: g1.z0,
        editState: g1.z0
    ) : this(0, workout, achievement, scrollState, viewModel, editTarget, editState, sharedState)

    /**
     * Kind 3 (quick menu): the slots are reordered to settings, hapticsState, voiceState,
     * musicState, onVoiceChanged, pageState; invokeQuickMenu reads sixth as the page state and
     * fifth as the voice callback, so changing either order alone breaks its casts.
     */
    constructor(
        settings: SettingsStore,
        hapticsState: g1.z0,
        sharedState: g1.z0,
        pageState: g1.z0,
        voiceState: g1.z0,
        musicState: g1.z0,
        onVoiceChanged: wg.a_2
    ) : this(3, settings, hapticsState, voiceState, musicState, onVoiceChanged, pageState, sharedState)

    /**
     * composerObj and changedObj are cast without checks, so a caller passing other types gets an
     * exception before any dispatch; the return value is always Unit.
     */
    override fun a(input: Any?, composerObj: Any?, changedObj: Any?): Any? {
        val composer = composerObj as g1.t_2
        val changed = changedObj as Int
        // Any kind other than 0, 1 or 2 falls through to the quick menu, which is the only branch
        // that ignores input; kinds 0 to 2 cast input to p1_2 and pass it on as padding.
        when (kind) {
            0 -> invokeWorkoutEditReader(input as p1_2, composer, changed)
            1 -> invokeProScreen(input as p1_2, composer, changed)
            2 -> invokeListScreen(input as p1_2, composer, changed)
            else -> invokeQuickMenu(composer, changed)
        }
        return Unit
    }

    // Workout editor content
    private fun invokeWorkoutEditReader(padding: p1_2, composer: g1.t_2, changedIn: Int) {
        // These casts must match the kind 0 constructor's slot layout; workout is the only
        // nullable slot here.
        val workout = first as MyWorkout?
        val achievement = second as Achievement
        val scrollState = third as ScrollState
        val viewModel = fourth as WorkoutEditViewModel
        val editTarget = fifth as z1.l
        val editState = sixth as g1.z0
        val empty = g1.o_2.a
        var changed = changedIn
        // When neither bit 1 nor bit 2 of changed is set, one of them is derived from
        // composer.g(padding): 4 when it returns true, 2 otherwise. For example, changedIn 0
        // becomes 4 or 2, while changedIn 6 is kept unchanged.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.g(padding)) 4 else 2)
        }
        // The second argument is false only when bits 1 and 4 are set and bit 0 is clear: 18 and
        // 22 both mask to 18 and give false, while 4 or 19 give true. When composer.T returns
        // false, the else branch calls composer.W() instead of emitting anything.
        if (composer.T(changed and 1, (changed and 0x13) != 18)) {
            // A null workout skips the whole body, so no content is emitted and no f0/q(true) pair
            // is opened.
            if (workout != null) {
                val sections = workout.sections
                val baseModifier = f0.d_2.I(f0.d_2.x(c2_2.c, padding), p7_2(11))
                val achievementChanged = composer.g(achievement)
                var pointerAction = composer.Q()
                // The pointer action is rebuilt only when composer.g(achievement) is true or
                // composer.Q() returned the empty marker. The same read, compare and m0 steps
                // repeat for every callback below.
                if (achievementChanged || pointerAction === empty) {
                    pointerAction = BoundsUpdater(achievement, 1)
                    composer.m0(pointerAction)
                }
                val scrolling = z.n_2.r(s2.x_2.l(baseModifier, pointerAction as wg.c_2), scrollState, true)
                val sidePadding = 16f
                val columnModifier = f0.d_2.A(scrolling, sidePadding, 0.0f, 2)
                val columnMeasure = f0.w_2.a(f0.j_2.c, u1.c_2.F, composer, 0)
                val compositeKey = java.lang.Long.hashCode(composer.T)
                val localMap: n1_2 = composer.m()
                val materialized = u1.a_2.c(composer, columnModifier)
                val constructor = u2.g_2.b
                // composer.f0() must be closed by the composer.q(true) at the end of this block.
                // In between, either composer.l(constructor) or composer.p0() runs, depending on
                // composer.S, and then five g1.u_2 calls pass the measure policy, local map,
                // composite key and materialized modifier in that order.
                composer.f0()
                if (composer.S) {
                    composer.l(constructor)
                } else {
                    composer.p0()
                }
                g1.u_2.D(composer, columnMeasure, u2.g_2.f)
                g1.u_2.D(composer, localMap, u2.g_2.e)
                g1.u_2.v(composer, compositeKey, u2.g_2.g)
                g1.u_2.z(composer, u2.g_2.h)
                g1.u_2.D(composer, materialized, u2.g_2.d)
                val gap = 8f
                val base = u1.o_2.a
                f0.d_2.g(composer, c2_2.g(base, gap))
                WorkoutWidgets.SummaryLabel(0, 6, composer, Localization.string("my_workout_name"), null, null)
                f0.d_2.g(composer, c2_2.g(base, gap))
                val name = workout.name
                val nameChanged = composer.i(viewModel)
                var setName = composer.Q()
                if (nameChanged || setName === empty) {
                    // The callback is built from viewModel plus the name setName and the JVM
                    // descriptor (Ljava/lang/String;)V, which is one String argument returning
                    // void; it is rebuilt whenever composer.i(viewModel) is true.
                    setName = ForwardingFunction(1, viewModel, WorkoutEditViewModel::class.java, "setName", "setName(Ljava/lang/String;)V", 0, 10)
                    composer.m0(setName)
                }
                WorkoutEditParts.WorkoutDialog(name, setName as wg.c_2, composer, 0)
                // Both branches call composer.c0 with different keys and share the single
                // composer.q(false) after the if, so any new branch needs its own c0 call before
                // that q(false).
                if (!sections.isEmpty()) {
                    composer.c0(-1060518194)
                    f0.d_2.g(composer, c2_2.g(base, 18f))
                    WorkoutWidgets.IntervalsChart(workout.segments(), null, 22f, 0.0f, null, composer, 384, 26)
                    f0.d_2.g(composer, c2_2.g(base, 4f))
                    WorkoutWidgets.TimeRangeLabels(workout.totalDurationText(), null, composer, 0)
                    f0.d_2.g(composer, c2_2.g(base, gap))
                    WorkoutWidgets.TimeSummary(workout.segments(), null, composer, 0)
                } else {
                    composer.c0(-1067614962)
                }
                composer.q(false)
                f0.d_2.g(composer, c2_2.g(base, 18f))
                // The second text is null for an empty workout; otherwise it joins the count and
                // the total duration, so three sections give "3 · " followed by
                // totalDurationText().
                WorkoutWidgets.SummaryLabel(
                    0, 2, composer, Localization.string("sections"),
                    if (sections.isEmpty()) null else "${sections.size} \u00b7 " + workout.totalDurationText(),
                    null
                )
                f0.d_2.g(composer, c2_2.g(base, gap))
                // Empty sections get EmptyDivider inside their own c0/q(false) pair. The non-empty
                // branch opens two levels, and the two q(false) calls after the hint close them.
                if (sections.isEmpty()) {
                    composer.c0(-1059771745)
                    WorkoutEditParts.EmptyDivider(0, composer)
                    composer.q(false)
                } else {
                    composer.c0(-1059686743)
                    val items = workout.sections
                    // sharedState is read as a Long? selection id and passed to WorkoutList; null
                    // is an accepted value.
                    val selectedId = sharedState.value as Long?
                    var onSelect = composer.Q()
                    // Unlike the other callbacks, onSelect is rebuilt only when composer.Q()
                    // returns the empty marker; there is no dependency check on sharedState.
                    if (onSelect === empty) {
                        onSelect = b0.y0_2(sharedState, 4)
                        composer.m0(onSelect)
                    }
                    val selectAction = onSelect as wg.c_2
                    val targetChanged = composer.i(editTarget)
                    var onOpen = composer.Q()
                    // Only editTarget is checked here; editState is captured alongside it when the
                    // callback is built.
                    if (targetChanged || onOpen === empty) {
                        onOpen = b0.a_2(27, editTarget, editState)
                        composer.m0(onOpen)
                    }
                    val openAction = onOpen as wg.c_2
                    val duplicateChanged = composer.i(viewModel)
                    var onDuplicate = composer.Q()
                    if (duplicateChanged || onDuplicate === empty) {
                        // duplicateItem and removeItem use the descriptor (I)V, so each takes one
                        // Int and returns nothing; both are rebuilt whenever composer.i(viewModel)
                        // is true.
                        onDuplicate = ForwardingFunction(1, viewModel, WorkoutEditViewModel::class.java, "duplicateItem", "duplicateItem(I)V", 0, 11)
                        composer.m0(onDuplicate)
                    }
                    val duplicateAction = onDuplicate as wg.c_2
                    val removeChanged = composer.i(viewModel)
                    var onRemove = composer.Q()
                    if (removeChanged || onRemove === empty) {
                        onRemove = ForwardingFunction(1, viewModel, WorkoutEditViewModel::class.java, "removeItem", "removeItem(I)V", 0, 12)
                        composer.m0(onRemove)
                    }
                    val removeAction = onRemove as wg.c_2
                    val moveChanged = composer.i(viewModel)
                    var onMove = composer.Q()
                    if (moveChanged || onMove === empty) {
                        // onMove captures viewModel together with sharedState and is cast to
                        // wg.e_2, not wg.c_2, when passed to WorkoutList.
                        onMove = a0.f_2(15, viewModel, sharedState)
                        composer.m0(onMove)
                    }
                    WorkoutEditParts.WorkoutList(
                        items, achievement, selectedId, selectAction, openAction,
                        duplicateAction, removeAction, onMove as wg.e_2, composer, 3072
                    )
                    // The drag hint appears only with two or more sections. With exactly one
                    // section, the else branch still calls c0, so the following q(false) stays
                    // balanced.
                    if (sections.size > 1) {
                        composer.c0(-1058979881)
                        f0.d_2.g(composer, c2_2.g(base, gap))
                        val hint = Localization.string("my_workout_drag_hint")
                        val hintSize = ck.y_2.u(11)
                        y6_2.b(
                            hint, null, (composer.k(d1.r0_2.a) as d1.q0_2).s, null, hintSize, null, null, 0L, null, 0L, 0,
                            false, 0, 0, WorkoutWidgets.hintStyle, composer, 24576, 12582912, 131050
                        )
                    } else {
                        composer.c0(-1067614962)
                    }
                    composer.q(false)
                    composer.q(false)
                }
                // A trailing gap of sidePadding (16) ends the column, and then composer.q(true)
                // closes the group opened by composer.f0().
                f0.d_2.g(composer, c2_2.g(base, sidePadding))
                composer.q(true)
            }
        } else {
            composer.W()
        }
    }

    // Pro screen content
    private fun invokeProScreen(padding: p1_2, composer: g1.t_2, changedIn: Int) {
        // viewModel.proStatus is read before the changed check; its storage preferences are
        // queried directly for pro_coupon_end, pro_coupon_id and pro_ever_purchased further down.
        val viewModel = first as ProViewModel
        val proStatus = viewModel.proStatus
        val context = second as Context
        // Slots third to sixth are read through .value each time they are used, so every test
        // below sees the value current at that read, not a copy taken here.
        val isProState = third as w2
        val regionState = fourth as w2
        val promoEnabledState = fifth as w2
        val redeemState = sixth as w2
        val empty = g1.o_2.a
        var changed = changedIn
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.g(padding)) 4 else 2)
        }
        if (composer.T(changed and 1, (changed and 0x13) != 18)) {
            val modifier = f0.d_2.A(z.n_2.r(f0.d_2.x(c2_2.c, padding), z.n_2.q(composer), true), 16f, 0.0f, 2)
            val centerHorizontally = u1.c_2.G
            val columnMeasure = f0.w_2.a(f0.j_2.c, centerHorizontally, composer, 48)
            val compositeKey = java.lang.Long.hashCode(composer.T)
            val localMap: n1_2 = composer.m()
            val materialized = u1.a_2.c(composer, modifier)
            val constructor = u2.g_2.b
            composer.f0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = u2.g_2.f
            g1.u_2.D(composer, columnMeasure, setMeasurePolicy)
            val setLocalMap = u2.g_2.e
            g1.u_2.D(composer, localMap, setLocalMap)
            val setCompositeKey = u2.g_2.g
            g1.u_2.v(composer, compositeKey, setCompositeKey)
            val applyKey = u2.g_2.h
            g1.u_2.z(composer, applyKey)
            val setModifier = u2.g_2.d
            g1.u_2.D(composer, materialized, setModifier)
            ProComponents.CoreProBadge(0, composer)
            val subtitle = Localization.string("pro_subtitle")
            val base = u1.o_2.a
            val fullWidth = c2_2.e(base, 1.0f)
            val sidePadding = 12f
            val subtitleModifier = f0.d_2.C(fullWidth, sidePadding, sidePadding, sidePadding, 0.0f, 8)
            val subtitleSize = ck.y_2.t(13.5)
            y6_2.b(
                subtitle, subtitleModifier, (composer.k(d1.r0_2.a) as d1.q0_2).s, null, subtitleSize, null, null, 0L,
                q3.k_2(3), 0L, 0, false, 0, 0, null, composer, 24576, 0, 261096
            )
            // The status card is emitted only while isProState holds true; otherwise a c0 with the
            // shared empty key keeps the q(false) below paired.
            if (isProState.value as Boolean) {
                composer.c0(-353745706)
                // storage and couponStorage are the same proStatus.storage reference.
                val storage = proStatus.storage
                val couponStorage = proStatus.storage
                val isPro = proStatus.isPro()
                val fallback = ""
                val statusText: String
                // For a pro user with an empty or missing pro_coupon_end, statusText is the
                // pro_forever string. With a non-empty end, that stored text is shown as it is. A
                // non-pro user gets the empty string.
                if (isPro) {
                    val couponEnd = storage.preferences.getString("pro_coupon_end", "")
                    if ((couponEnd ?: "").length == 0) {
                        statusText = Localization.string("pro_forever")
                    } else {
                        statusText = storage.preferences.getString("pro_coupon_end", "") ?: ""
                    }
                } else {
                    statusText = ""
                }
                // isForever repeats the coupon test: it is true only when isPro() is true and
                // pro_coupon_end is empty or missing, which matches the forever branch of
                // statusText.
                val isForever: Boolean
                if (proStatus.isPro()) {
                    val couponEnd = couponStorage.preferences.getString("pro_coupon_end", "")
                    isForever = (couponEnd ?: "").length == 0
                } else {
                    isForever = false
                }
                // A null coupon id falls back to the empty string before it reaches ProStatusCard.
                val couponId = couponStorage.preferences.getString("pro_coupon_id", "")
                ProComponents.ProStatusCard(statusText, isForever, couponId ?: fallback, composer, 0)
            } else {
                composer.c0(-362475306)
            }
            composer.q(false)
            val rowBase = c2_2.e(base, 1.0f)
            val topGap = 18f
            val featuresModifier = f0.d_2.C(rowBase, 0.0f, topGap, 0.0f, 0.0f, 13)
            val featuresMeasure = f0.w_2.a(f0.j_2.g(4f), u1.c_2.F, composer, 6)
            val featuresKey = java.lang.Long.hashCode(composer.T)
            val featuresLocalMap: n1_2 = composer.m()
            val featuresMaterialized = u1.a_2.c(composer, featuresModifier)
            composer.f0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.p0()
            }
            g1.u_2.D(composer, featuresMeasure, setMeasurePolicy)
            g1.u_2.D(composer, featuresLocalMap, setLocalMap)
            // j6.a_2.u takes the composite key, its setter and the apply key in place of the
            // separate g1.u_2.v and g1.u_2.z calls used for the outer column.
            j6.a_2.u(featuresKey, composer, setCompositeKey, composer, applyKey)
            g1.u_2.D(composer, featuresMaterialized, setModifier)
            composer.c0(1539126384)
            // One feature row is emitted per key in proCoverageKeys. The title uses the key
            // itself, and the subtitle appends _on for pro users or _sub otherwise, so a key k
            // yields the strings for k and k_on.
            for (key in ProComponents.proCoverageKeys) {
                ProComponents.ProFeatureRow(
                    Localization.string(key),
                    Localization.string(key + (if (isProState.value as Boolean) "_on" else "_sub")),
                    composer,
                    0
                )
            }
            composer.q(false)
            // The q(false) closes the c0 around the loop, and q(true) closes the row group opened
            // by the second composer.f0().
            composer.q(true)
            // Three-way choice. A null region for a non-pro user calls w4.a with a 22 modifier. A
            // Russia region or a true pro_ever_purchased flag shows the site card. Anything else
            // shows the site info text, to non-pro users only. A pro user with a null region
            // therefore goes on to the second test.
            if (regionState.value as Region? == null && !(isProState.value as Boolean)) {
                composer.c0(-352767842)
                val spinnerGap = 22f
                w4.a(
                    c2_2.k(f0.d_2.C(base, 0.0f, spinnerGap, 0.0f, 0.0f, 13), spinnerGap),
                    (composer.k(d1.r0_2.a) as d1.q0_2).s, 2f, 0L, 0, 0.0f, composer, 390, 56
                )
                composer.q(false)
            } else if (regionState.value as Region? == Region.Russia
                || proStatus.storage.preferences.getBoolean("pro_ever_purchased", false)
            ) {
                composer.c0(-149908848)
                // An empty site title from siteInfo() is replaced with pro_site_default_title; the
                // subtitle is passed unchanged.
                var siteTitle = viewModel.siteInfo().title
                if (siteTitle.length == 0) {
                    siteTitle = Localization.string("pro_site_default_title")
                }
                val siteSubtitle = viewModel.siteInfo().subtitle
                // The bitwise or evaluates both checks on every pass, unlike ||, so composer.i
                // runs for both viewModel and context each time.
                val depsChanged = composer.i(viewModel) or composer.i(context)
                var openSite = composer.Q()
                if (depsChanged || openSite === empty) {
                    openSite = b0.i_2(viewModel, context, sharedState, 11)
                    composer.m0(openSite)
                }
                ProComponents.ProSiteCard(siteTitle, siteSubtitle, openSite as wg.a_2, composer, 0)
                composer.q(false)
            } else {
                // Pro users in this branch still emit a c0, with key -362475306, the same key
                // reused by this method's other empty branches, so the q(false) below stays
                // paired.
                if (!(isProState.value as Boolean)) {
                    composer.c0(-351295187)
                    val info = Localization.string("pro_site_info")
                    val infoModifier = f0.d_2.C(c2_2.e(base, 1.0f), 0.0f, 22f, 0.0f, 0.0f, 13)
                    val infoSize = ck.y_2.u(14)
                    y6_2.b(
                        info, infoModifier, (composer.k(d1.r0_2.a) as d1.q0_2).q, null, infoSize, null, null, 0L,
                        q3.k_2(3), 0L, 0, false, 0, 0, null, composer, 24624, 0, 261096
                    )
                } else {
                    composer.c0(-362475306)
                }
                composer.q(false)
            }
            // The already-bought text is likewise shown only to non-pro users.
            if (!(isProState.value as Boolean)) {
                composer.c0(-350882732)
                val alreadyBought = Localization.string("pro_already_bought")
                val alreadyBoughtModifier = f0.d_2.C(base, 0.0f, topGap, 0.0f, 0.0f, 13)
                val alreadyBoughtSize = ck.y_2.u(13)
                y6_2.b(
                    alreadyBought, alreadyBoughtModifier, (composer.k(d1.r0_2.a) as d1.q0_2).s, null, alreadyBoughtSize,
                    null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24624, 0, 262120
                )
            } else {
                composer.c0(-362475306)
            }
            composer.q(false)
            val promoEnabled = promoEnabledState.value as Boolean
            // Redeem is offered only when redeemState is true and the user is not pro;
            // promoEnabled is passed through unchanged.
            val showRedeem = (redeemState.value as Boolean) && !(isProState.value as Boolean)
            val viewModelChanged = composer.i(viewModel)
            var promoAction = composer.Q()
            // promoAction captures viewModel and sharedState, but it is rebuilt only when
            // composer.i(viewModel) is true or on first use.
            if (viewModelChanged || promoAction === empty) {
                promoAction = h3_2(16, viewModel, sharedState)
                composer.m0(promoAction)
            }
            ProComponents.ProPromoBlock(promoEnabled, showRedeem, promoAction as wg.a_2, composer, 0)
            f0.d_2.g(composer, c2_2.g(base, 28f))
            // After a 28 gap, this closes the outer column group opened by the first
            // composer.f0().
            composer.q(true)
        } else {
            composer.W()
        }
    }

    // Lazy list content
    private fun invokeListScreen(padding: p1_2, composer: g1.t_2, changedIn: Int) {
        // These casts follow the kind 2 constructor order.
        val listState = first as h0.x_2
        val items = second as List<*>
        val firstState = third as w2
        val onItem = fourth as wg.c_2
        val secondState = fifth as w2
        val onAction = sixth as wg.a_2
        val empty = g1.o_2.a
        var changed = changedIn
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.g(padding)) 4 else 2)
        }
        if (composer.T(changed and 1, (changed and 0x13) != 18)) {
            val modifier = z.n_2.f(f0.d_2.x(c2_2.c, padding), (composer.k(d1.r0_2.a) as d1.q0_2).n, b2.c0_2.b)
            val topArrangement = f0.j_2.a
            val spacing = f0.j_2.g(Dimens.listSpacing)
            val edge = 16f
            val contentPadding: r1_2 = f0.d_2.f(edge, edge, 24f, 2)
            // The content callback is rebuilt if any of the five checks returns true: items goes
            // through composer.i and the other four through composer.g. sharedState is captured
            // without a check.
            val depsChanged = composer.i(items) or composer.g(firstState) or composer.g(onItem) or
                composer.g(secondState) or composer.g(onAction)
            var content = composer.Q()
            if (depsChanged || content === empty) {
                content = f0.r_2(items, onItem, firstState, sharedState, onAction, secondState)
                composer.m0(content)
            }
            // padding only shapes the outer modifier; listState, contentPadding and spacing go to
            // p7.s_2.a together with the cached content callback.
            p7.s_2.a(modifier, listState, contentPadding, spacing, null, null, false, null, content as wg.c_2, composer, 24960, 488)
        } else {
            composer.W()
        }
    }

    // Quick menu dropdown content
    private fun invokeQuickMenu(composer: g1.t_2, changed: Int) {
        // The casts follow the reordered kind 3 constructor: sixth is the page state and fifth the
        // voice callback.
        val settings = first as SettingsStore
        val hapticsState = second as w2
        val pageState = sixth as g1.z0
        val voiceState = third as g1.z0
        val musicState = fourth as w2
        val onVoiceChanged = fifth as wg.a_2
        val empty = g1.o_2.a
        // No padding bit is derived because this branch takes no input. The mask is 0x11, so the
        // second argument is false only when bit 4 is set and bit 0 is clear: changed 16 or 18
        // gives false, while 17 gives true.
        if (composer.T(changed and 1, (changed and 0x11) != 16)) {
            var closeMenu = composer.Q()
            // closeMenu is built once from sharedState and pageState, then handed as dismiss to
            // every option and to the haptics toggle.
            if (closeMenu === empty) {
                closeMenu = StateLambdas(sharedState, pageState, 8)
                composer.m0(closeMenu)
            }
            val dismiss = closeMenu as wg.a_2
            // The page ordinal picks the body: 0 shows the three summary rows, 1 the voice list
            // and 2 the music list.
            val page = (pageState.value as QuickMenuPage).ordinal
            if (page != 0) {
                if (page != 1) {
                    if (page != 2) {
                        composer.c0(2095979690)
                        composer.q(false)
                        // Any other ordinal closes its c0 with q(false) before throwing, so no
                        // emitted content is left open.
                        throw a3.e_2(false)
                    }
                    composer.c0(553338937)
                    val musicIcon = x8.e_2.p()
                    val title = Localization.string("quick_music")
                    val current = Localization.string((musicState.value as MusicTrack).titleKey)
                    val backIcon = android.support.v4.media.session.a_2.t()
                    // Back and open actions are built once from the same pageState with different
                    // integer tags, and they have no dependency check.
                    var back = composer.Q()
                    if (back === empty) {
                        back = PageActions(pageState, 4)
                        composer.m0(back)
                    }
                    QuickMenuParts.MenuRow(musicIcon, title, current, backIcon, back as wg.a_2, composer, 24576)
                    d1.d0_2.c(null, 0.0f, (composer.k(d1.r0_2.a) as d1.q0_2).B, composer, 0, 3)
                    // Every MusicTrack entry gets one CheckItem; selected compares by identity
                    // with the current music state, so only the matching enum entry is checked.
                    for (track in MusicTrack.entries) {
                        val label = Localization.string(track.titleKey)
                        val selected = track === musicState.value as MusicTrack
                        val indent = QuickMenuParts.optionIndent
                        val depsChanged = composer.i(settings) or composer.e(track.ordinal)
                        var select = composer.Q()
                        // Each option's action is cached per loop iteration and rebuilt when
                        // composer.i(settings) or composer.e(track.ordinal) is true; it captures
                        // settings, the track and dismiss.
                        if (depsChanged || select === empty) {
                            select = b0.i_2(settings, track, dismiss, 28)
                            composer.m0(select)
                        }
                        MenuItems.CheckItem(label, selected, select as wg.a_2, indent, composer, 3072, 0)
                    }
                    composer.q(false)
                } else {
                    composer.c0(552075191)
                    val voiceIcon = QuickMenuParts.voiceIcon(voiceState.value as VoiceOption)
                    val title = Localization.string("quick_voice")
                    val current = Localization.string((voiceState.value as VoiceOption).titleKey)
                    val backIcon = android.support.v4.media.session.a_2.t()
                    var back = composer.Q()
                    if (back === empty) {
                        back = PageActions(pageState, 7)
                        composer.m0(back)
                    }
                    QuickMenuParts.MenuRow(voiceIcon, title, current, backIcon, back as wg.a_2, composer, 24576)
                    d1.d0_2.c(null, 0.0f, (composer.k(d1.r0_2.a) as d1.q0_2).B, composer, 0, 3)
                    for (voice in VoiceOption.entries) {
                        val label = Localization.string(voice.titleKey)
                        val selected = voice === voiceState.value as VoiceOption
                        val indent = QuickMenuParts.optionIndent
                        // Voice options also check onVoiceChanged, which y2 captures together with
                        // settings, the voice and dismiss.
                        val depsChanged = composer.i(settings) or composer.e(voice.ordinal) or composer.g(onVoiceChanged)
                        var select = composer.Q()
                        if (depsChanged || select === empty) {
                            select = y2(settings, voice, onVoiceChanged, dismiss, 6)
                            composer.m0(select)
                        }
                        MenuItems.CheckItem(label, selected, select as wg.a_2, indent, composer, 3072, 0)
                    }
                    composer.q(false)
                }
            } else {
                composer.c0(550836090)
                // Summary page: the voice and music rows show the current localized value and open
                // their pages through PageActions tags 5 and 6.
                val voiceIcon = QuickMenuParts.voiceIcon(voiceState.value as VoiceOption)
                val voiceTitle = Localization.string("quick_voice")
                val voiceValue = Localization.string((voiceState.value as VoiceOption).titleKey)
                val openVoiceIcon = p7.f_2.B()
                var openVoice = composer.Q()
                if (openVoice === empty) {
                    openVoice = PageActions(pageState, 5)
                    composer.m0(openVoice)
                }
                QuickMenuParts.MenuRow(voiceIcon, voiceTitle, voiceValue, openVoiceIcon, openVoice as wg.a_2, composer, 24576)
                val musicIcon = x8.e_2.p()
                val musicTitle = Localization.string("quick_music")
                val musicValue = Localization.string((musicState.value as MusicTrack).titleKey)
                val openMusicIcon = p7.f_2.B()
                var openMusic = composer.Q()
                if (openMusic === empty) {
                    openMusic = PageActions(pageState, 6)
                    composer.m0(openMusic)
                }
                QuickMenuParts.MenuRow(musicIcon, musicTitle, musicValue, openMusicIcon, openMusic as wg.a_2, composer, 24576)
                val hapticsIcon = a.a_2.w()
                val hapticsTitle = Localization.string("haptics")
                // Haptics has no value text; its trailing icon is the result of wa_2.p() when
                // hapticsState is true, and null otherwise.
                val checkIcon = if (hapticsState.value as Boolean) wa_2.p() else null
                // toggleHaptics captures settings, dismiss and hapticsState, and it is rebuilt
                // when composer.i(settings) or composer.g(hapticsState) is true.
                val depsChanged = composer.i(settings) or composer.g(hapticsState)
                var toggleHaptics = composer.Q()
                if (depsChanged || toggleHaptics === empty) {
                    toggleHaptics = b0.i_2(settings, dismiss, hapticsState, 29)
                    composer.m0(toggleHaptics)
                }
                QuickMenuParts.MenuRow(hapticsIcon, hapticsTitle, null, checkIcon, toggleHaptics as wg.a_2, composer, 384)
                composer.q(false)
            }
        } else {
            composer.W()
        }
    }
}
