/*
 * Builds the workout editor: an add-section button, empty and titled cards, the section list, and
 * the screen that joins them. MyWorkoutScreen resolves a MyWorkoutViewModel and keeps three state
 * holders: the open section dialog, the discard flag and the selection. It passes them, with the
 * workout, a DragScroller and a scroll state, to its slot content and to MyWorkoutContent.
 * WorkoutSectionList renders every section through DraggableItem with one shared scroller. Each
 * function except EmptyDivider folds per-parameter bits into a dirty mask and runs its body only
 * when composer.T accepts it.
 */
package app.workout

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.ui2.b2_2
import app.ui2.c5_2
import app.ui2.e7_2
import app.ui2.g5
import app.ui2.h3_2
import app.ui2.m6_2
import app.ui2.y6_2
import ui.layout.c2_2
import ui.layout.v1_2
import localization.Strings
import yb.a2_2
import app.sync3.SectionType
import app.sync3.WorkoutSection

@JvmField
val ITEM_HEIGHT: Float = 44f

/**
 * WorkoutSectionList uses this both as the column gap and, after conversion through density, as
 * the pixel value given to SpacingSetter with the scroller.
 */
@JvmField
val SPACING: Float = 6f

/**
 * Draws a full-width row with a bordered, clickable inner button showing an icon, a gap and the
 * localized label. Both the icon and the label are tinted with the primary color.
 */
fun AddSectionButton(enabled: Boolean, onClick: wg.a_2, composer: g1.t_2, changed: Int) {
    composer.d0(-1795845772)
    // Each parameter adds one of two bit patterns. With enabled and onClick both reporting no
    // change and changed at 0, dirty is 2 or 16 = 18, so the test on the next line is false and
    // only composer.W runs.
    val dirty = changed or (if (composer.h(enabled)) 4 else 2) or (if (composer.i(onClick)) 32 else 16)
    if (composer.T(dirty and 1, (dirty and 0x13) != 18)) {
        val colorSchemeLocal = d1.r0_2.a
        val primary = (composer.k(colorSchemeLocal) as d1.q0_2).a
        // The border uses the scheme's s color at 35% alpha, and the button fill uses a2_2.I at
        // 55% alpha.
        val borderColor = b2.v_2.b(0.35f, (composer.k(colorSchemeLocal) as d1.q0_2).s)
        val buttonBackground = b2.v_2.b(0.55f, a2_2.I(composer))
        val outerBackground = (composer.k(colorSchemeLocal) as d1.q0_2).n
        val modifier = u1.o_2.a
        val rectangleShape = b2.c0_2.b
        val outerModifier = f0.d_2.z(z.n_2.f(modifier, outerBackground, rectangleShape), 16f, 10f)
        val boxMeasurePolicy = f0.q_2.d(u1.c_2.a, false)
        val hashCode = composer.T.hashCode()
        val localMap = composer.m()
        val boxModifier = u1.a_2.c(composer, outerModifier)
        val nodeFactory = u2.g_2.b
        composer.f0()
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.p0()
        }
        val setMeasurePolicy = u2.g_2.f
        g1.u_2.D(composer, boxMeasurePolicy, setMeasurePolicy)
        val setLocalMap = u2.g_2.e
        g1.u_2.D(composer, localMap, setLocalMap)
        val setHashCode = u2.g_2.g
        g1.u_2.v(composer, hashCode, setHashCode)
        val updateNode = u2.g_2.h
        g1.u_2.z(composer, updateNode)
        val setModifier = u2.g_2.d
        g1.u_2.D(composer, boxModifier, setModifier)
        val buttonModifier = z.n_2.f(
            y1.h_2.b(c2_2.g(c2_2.e(modifier, 1f), 48f), m0.e_2.a(14)),
            buttonBackground,
            rectangleShape
        )
        val borderChanged = composer.f(borderColor)
        var borderDrawer = composer.Q()
        // The border drawer is rebuilt when composer.f reports a new borderColor or the slot still
        // holds the sentinel g1.o_2.a, and is then written back with m0.
        if (borderChanged || borderDrawer === g1.o_2.a) {
            borderDrawer = g1.d_2(1, borderColor)
            composer.m0(borderDrawer)
        }
        val clickableModifier = z.n_2.k(14, null, y1.h_2.d(buttonModifier, borderDrawer as wg.c_2), onClick, enabled)
        val rowMeasurePolicy = v1_2.a(f0.j_2.e, u1.c_2.D, composer, 54)
        val rowHashCode = composer.T.hashCode()
        val rowLocalMap = composer.m()
        val rowModifier = u1.a_2.c(composer, clickableModifier)
        composer.f0()
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.p0()
        }
        g1.u_2.D(composer, rowMeasurePolicy, setMeasurePolicy)
        g1.u_2.D(composer, rowLocalMap, setLocalMap)
        j6.a_2.u(rowHashCode, composer, setHashCode, composer, updateNode)
        g1.u_2.D(composer, rowModifier, setModifier)
        // A disabled button keeps its icon and label visible but drops them to 40% alpha. The
        // click modifier also receives enabled, alongside onClick.
        val contentColor = b2.v_2.b(if (enabled) 1f else 0.4f, primary)
        b2_2.b(a.a_2.t(), null, c2_2.k(modifier, 17f), contentColor, composer, 432, 0)
        f0.d_2.g(composer, c2_2.k(modifier, 7f))
        val label = Strings.get("my_workout_add_section")
        val fontSize = ck.y_2.u(15)
        val fontWeight = j3.t_2.h
        y6_2.b(
            label, null, b2.v_2.b(if (enabled) 1f else 0.4f, primary), null, fontSize, fontWeight, null, 0L, null, 0L,
            0, false, 0, 0, WorkoutTextStyles.label, composer, 1597440, 12582912, 130986
        )
        // These two calls close the row opened at the second composer.f0 and the outer box opened
        // at the first, in that order.
        composer.q(true)
        composer.q(true)
    } else {
        composer.W()
    }
    composer.u()?.d = ej.g_2(enabled, onClick, changed, 2)
}

/**
 * With no inputs other than changed, the body's only condition beyond the low bit is changed != 0.
 * It shows emptyCardContent inside a card colored with the scheme's p color.
 */
fun EmptyDivider(changed: Int, composer: g1.t_2) {
    composer.d0(-878172346)
    if (composer.T(changed and 1, changed != 0)) {
        m6_2.a(
            c2_2.e(u1.o_2.a, 1f), m0.e_2.a(14), (composer.k(d1.r0_2.a) as d1.q0_2).p, 0L, 0f, 0f, null,
            WorkoutComposableSingletons.emptyCardContent, composer, 12582918, 120
        )
    } else {
        composer.W()
    }
    composer.u()?.d = f3.b0_2(changed)
}

fun MyWorkoutScreen(onClose: wg.a_2, viewModel: MyWorkoutViewModel?, composer: g1.t_2, changed: Int) {
    composer.d0(371504379)
    // The view-model slot is always marked with 0x10, so only onClose contributes a changing bit
    // here (4 or 2).
    val dirty = changed or (if (composer.i(onClose)) 4 else 2) or 0x10
    val resolvedViewModel: MyWorkoutViewModel?
    if (composer.T(dirty and 1, (dirty and 0x13) != 18)) {
        composer.Y()
        val dirtyAfterDefaults: Int
        val vm: MyWorkoutViewModel
        // When the low bit of changed is set and composer.C() is false, the passed viewModel is
        // used as given. Otherwise one is obtained from the current ViewModelStoreOwner.
        if ((changed and 1) != 0 && !composer.C()) {
            composer.W()
            // Masking with the inverse of 0x70 clears the view-model slot bits, so later checks
            // see only the onClose bits.
            dirtyAfterDefaults = dirty and 0x70.inv()
            vm = viewModel as MyWorkoutViewModel
        } else {
            // A missing owner is a hard failure, so this screen needs a ViewModelStoreOwner above
            // it.
            val owner = x5.a_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val koinScope = p7.s_2.o(owner, composer)
            // Owners with a default factory supply their own creation extras, and every other
            // owner gets w5.a_2.b.
            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                w5.a_2.b
            }
            vm = ck.e_2.x0(MyWorkoutViewModel::class, owner, koinScope, extras, composer) as MyWorkoutViewModel
            dirtyAfterDefaults = dirty and 0x70.inv()
        }
        composer.r()
        resolvedViewModel = vm
        val workout = vm.currentWorkout()
        val focusManager = composer.k(v2.h1_2.i) as z1.l
        val scrollState = z.n_2.q(composer)
        val scroller = rememberDragScroller(scrollState, composer)
        val empty = g1.o_2.a
        // Each of the three holders is created only when its slot holds the sentinel. The section
        // dialog and selection start as null, and the discard flag starts as false.
        var sectionDialogCache = composer.Q()
        if (sectionDialogCache === empty) {
            sectionDialogCache = g1.u_2.x(null)
            composer.m0(sectionDialogCache)
        }
        val sectionDialog = sectionDialogCache as g1.z0
        var discardDialogCache = composer.Q()
        if (discardDialogCache === empty) {
            discardDialogCache = g1.u_2.x(java.lang.Boolean.FALSE)
            composer.m0(discardDialogCache)
        }
        val showDiscardDialog = discardDialogCache as g1.z0
        var selectionCache = composer.Q()
        if (selectionCache === empty) {
            selectionCache = g1.u_2.x(null)
            composer.m0(selectionCache)
        }
        val selectionState = selectionCache as g1.z0
        // The back action is rebuilt when the onClose bits equal 4 or composer.i(vm) is true. It
        // captures showDiscardDialog so it can raise the discard prompt.
        val backChanged = ((dirtyAfterDefaults and 0xe) == 4) or composer.i(vm)
        var backAction = composer.Q()
        if (backChanged || backAction === empty) {
            backAction = MyWorkoutBackAction(vm, onClose, showDiscardDialog, 0)
            composer.m0(backAction)
        }
        p7.f_2.a(false, backAction as wg.a_2, composer, 0, 1)
        val colorSchemeLocal = d1.r0_2.a
        val background = (composer.k(colorSchemeLocal) as d1.q0_2).n
        val insets = f0.i0_2(0)
        g5.a(
            null,
            o1.i_2.c(849701567, MyWorkoutSlot(vm, onClose, showDiscardDialog, workout), composer),
            o1.i_2.c(-1084504832, MyWorkoutSlot(workout, focusManager, selectionState, sectionDialog, 2), composer),
            null, null, 0, background, 0L, insets,
            o1.i_2.c(
                -44072886,
                MyWorkoutContent(workout, scroller, scrollState, vm, focusManager, selectionState, sectionDialog),
                composer
            ),
            composer, 805306800, 185
        )
        // The dialog holder selects one of three branches: null shows nothing, NewSectionDialog
        // opens an empty editor, and EditSectionDialog edits an existing section by index.
        val dialog = sectionDialog.value as SectionDialogState?
        if (dialog == null) {
            composer.c0(-638360539)
            composer.q(false)
        } else if (dialog is NewSectionDialog) {
            composer.c0(-638306103)
            var newSection = composer.Q()
            if (newSection === empty) {
                // A new section starts with the duration of the last one
                val lastSection = vm.currentWorkout()?.sections?.let { jg.m_2.W0(it) } as WorkoutSection?
                val duration = lastSection?.duration ?: 60
                // Ids come from a shared counter, negated. If the counter stands at 3, the id is
                // -3 and the counter moves to 4. The new section uses type Run and the last
                // section's duration, or 60 when there is none.
                newSection = WorkoutSection(-WorkoutSection.idCounter.getAndIncrement(), 0L, SectionType.Run, duration)
                composer.m0(newSection)
            }
            val section = newSection as WorkoutSection
            // The new section is numbered one past the current count, so a workout with 4 sections
            // shows 5. A workout with no sections shows 1.
            val number = (workout?.sections?.size ?: 0) + 1
            val viewModelChanged = composer.i(vm)
            var onSave = composer.Q()
            if (viewModelChanged || onSave === empty) {
                onSave = ad.t_2(vm, 19)
                composer.m0(onSave)
            }
            var onDismiss = composer.Q()
            if (onDismiss === empty) {
                onDismiss = e7_2(sectionDialog, 9)
                composer.m0(onDismiss)
            }
            // A new section is passed null for both its number and its delete callback, so the
            // editor offers no delete.
            SectionEditorDialog(section, null, number, onSave as wg.c_2, null, onDismiss as wg.a_2, composer, 221238)
            composer.q(false)
        } else {
            // Any other SectionDialogState type closes its group and then throws a3.e_2.
            if (dialog !is EditSectionDialog) {
                composer.c0(533596938)
                composer.q(false)
                throw a3.e_2(false)
            }
            composer.c0(-637730030)
            val sections = workout?.sections ?: jg.t_2.a
            val size = sections.size
            val index = dialog.index
            // The index is checked against the current section list. An index of 3 with only 3
            // sections shows no editor, but the group is still closed.
            if (index >= 0 && index < size) {
                composer.c0(-637573697)
                val section = sections[index] as WorkoutSection
                // The editor shows a 1-based number with the total count, so index 0 of 5 is shown
                // as 1 of 5.
                val number = index + 1
                val count = sections.size
                // Both the save and delete callbacks capture vm and dialog, so each is rebuilt
                // whenever either of them changes.
                val saveChanged = composer.i(vm) or composer.i(dialog)
                var onSave = composer.Q()
                if (saveChanged || onSave === empty) {
                    onSave = b0.a_2(26, vm, dialog)
                    composer.m0(onSave)
                }
                val deleteChanged = composer.i(vm) or composer.i(dialog)
                var onDelete = composer.Q()
                if (deleteChanged || onDelete === empty) {
                    onDelete = h3_2(10, vm, dialog)
                    composer.m0(onDelete)
                }
                var onDismiss = composer.Q()
                if (onDismiss === empty) {
                    onDismiss = e7_2(sectionDialog, 10)
                    composer.m0(onDismiss)
                }
                SectionEditorDialog(
                    section, number, count, onSave as wg.c_2, onDelete as wg.a_2, onDismiss as wg.a_2, composer, 196608
                )
            } else {
                composer.c0(-647445337)
            }
            composer.q(false)
            composer.q(false)
        }
        // The discard prompt gets a confirm slot holding onClose and showDiscardDialog, and a
        // dismiss slot holding only the flag. Its onDismissRequest is built once from the same
        // flag.
        if (showDiscardDialog.value as Boolean) {
            composer.c0(-637123794)
            val dialogColor = (composer.k(colorSchemeLocal) as d1.q0_2).p
            var onDismissRequest = composer.Q()
            if (onDismissRequest === empty) {
                onDismissRequest = e7_2(showDiscardDialog, 11)
                composer.m0(onDismissRequest)
            }
            d1.d0_2.a(
                onDismissRequest as wg.a_2,
                o1.i_2.c(1846641742, a0.f_2(13, onClose, showDiscardDialog), composer),
                null,
                o1.i_2.c(-1467370740, d1.o_2(showDiscardDialog, 2), composer),
                WorkoutComposableSingletons.discardDialogText,
                null, null, dialogColor, 0L, 0L, 0L, 0f, null, composer, 199734, 16084
            )
        } else {
            composer.c0(-647445337)
        }
        composer.q(false)
    } else {
        composer.W()
        // In the skipped branch, the caller's viewModel is passed on as given to the stored
        // callable below.
        resolvedViewModel = viewModel
    }
    composer.u()?.d = a0.f_2(onClose, resolvedViewModel, changed, 14)
}

/**
 * Shows value inside a full-width card colored with the scheme's p color. Both value and
 * onValueChange go to TitledBoxBody, which is also stored afterwards with changed.
 */
fun TitledBox(value: String, onValueChange: wg.c_2, composer: g1.t_2, changed: Int) {
    composer.d0(307415708)
    val dirty = (if (composer.g(value)) 4 else 2) or changed or (if (composer.i(onValueChange)) 32 else 16)
    if (composer.T(dirty and 1, (dirty and 0x13) != 18)) {
        m6_2.a(
            c2_2.e(u1.o_2.a, 1f), m0.e_2.a(14), (composer.k(d1.r0_2.a) as d1.q0_2).p, 0L, 0f, 0f, null,
            o1.i_2.c(617171127, TitledBoxBody(value, onValueChange), composer), composer, 12582918, 120
        )
    } else {
        composer.W()
    }
    composer.u()?.d = TitledBoxBody(value, onValueChange, changed)
}

fun WorkoutSectionList(
    sections: List<WorkoutSection>,
    scroller: DragScroller,
    selectedId: Long?,
    onSelect: wg.c_2,
    onEdit: wg.c_2,
    onDelete: wg.c_2,
    onUpdate: wg.c_2,
    onMove: wg.e_2,
    composer: g1.t_2,
    changed: Int
) {
    composer.d0(1498783619)
    // Each parameter occupies its own 3-bit group. onSelect adds no bits, so a change in it alone
    // does not alter dirty.
    val dirty = changed or (if (composer.i(sections)) 4 else 2) or (if (composer.g(scroller)) 32 else 16) or
        (if (composer.g(selectedId)) 256 else 128) or (if (composer.i(onEdit)) 16384 else 8192) or
        (if (composer.i(onDelete)) 131072 else 65536) or (if (composer.i(onUpdate)) 1048576 else 524288) or
        (if (composer.i(onMove)) 8388608 else 4194304)
    // The mask 0x492493 keeps bit 0 and the middle bit of each group, and 4793490 is 0x492492. The
    // test is false only when bit 0 is clear and every checked parameter reports no change.
    if (composer.T(dirty and 1, (0x492493 and dirty) != 4793490)) {
        val density = composer.k(v2.h1_2.h) as r3.c_2
        val spacing = SPACING
        val spacingPx = density.X(spacing)
        // The spacing setter is rebuilt when the scroller bits equal 32 or composer.d reports a
        // new pixel value. It is then passed to g1.u_2.h.
        val spacingChanged = ((dirty and 0x70) == 32) or composer.d(spacingPx)
        var spacingSetter = composer.Q()
        val empty = g1.o_2.a
        if (spacingChanged || spacingSetter === empty) {
            spacingSetter = SpacingSetter(scroller, spacingPx, 0)
            composer.m0(spacingSetter)
        }
        g1.u_2.h(spacingSetter as wg.a_2, composer)
        val columnMeasurePolicy = f0.w_2.a(f0.j_2.g(spacing), u1.c_2.F, composer, 6)
        val hashCode = composer.T.hashCode()
        val localMap = composer.m()
        val columnModifier = u1.a_2.c(composer, u1.o_2.a)
        val nodeFactory = u2.g_2.b
        composer.f0()
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.p0()
        }
        g1.u_2.D(composer, columnMeasurePolicy, u2.g_2.f)
        g1.u_2.D(composer, localMap, u2.g_2.e)
        g1.u_2.v(composer, hashCode, u2.g_2.g)
        g1.u_2.z(composer, u2.g_2.h)
        g1.u_2.D(composer, columnModifier, u2.g_2.d)
        composer.c0(-803631660)
        sections.forEachIndexed { index, section ->
            composer.a0(109323931, section.id)
            val count = sections.size
            var dragCallback = composer.Q()
            if (dragCallback === empty) {
                dragCallback = ej.e_2(6)
                composer.m0(dragCallback)
            }
            DraggableItem(
                scroller, index, count, onMove, dragCallback as wg.a_2, null, null, null,
                o1.i_2.c(-553340165, c5_2(selectedId, section, onSelect, onDelete, index, onUpdate, onEdit), composer),
                composer,
                ((dirty shr 3) and 0xe) or 0x6006000 or ((dirty shr 12) and 0x1c00), 224
            )
            composer.q(false)
        }
        // This call closes the group opened by composer.c0 before the loop, and the next one
        // closes the column node.
        composer.q(false)
        composer.q(true)
    } else {
        composer.W()
    }
    composer.u()?.d = d6.t_2(sections, scroller, selectedId, onSelect, onEdit, onDelete, onUpdate, onMove, changed, 1)
}
