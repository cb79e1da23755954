/*
 * Builds composable slots around one captured action, content, and kind picks what is built. The
 * slots are text or outlined buttons that take content as their first argument, toolbars and a
 * language screen that receive content, top bars whose action slot is another ComposableContent,
 * and the rows of a language list. Most kinds read a Composer and change flags from the two
 * arguments, then either emit or call skipGroup. Kinds 1, 3, 5 and 13 call their target without
 * that check. The language rows keep their actions in the composer's remembered values and create
 * a new one only when an input changed or nothing is stored yet.
 */
package app.level

import about.AboutLambdas
import app.lazy.UnitValue
import functions.Lambda0
import functions.Lambda2
import insets.PaddingInsets
import intro.IntroParts
import lambdas.ComposableLambdas
import language.LanguagePicker
import layout.Spacers
import lists.ListLambdas
import material.Bars
import material.BoundAction
import material.Buttons
import material.WrappedAction
import overview.OverviewLambdas
import overview.OverviewParts
import app.run.db.Composer
import runtime.ComposerDefaults
import runtime.RuntimeUtils
import screens.WorkoutScreensKt
import settings.SettingsContent
import summary.SummaryLambdas
import localization.Language
import localization.Localization

/**
 * content is the one action that every kind passes on.
 */
class ComposableContent(
    val kind: Int,
    val content: Lambda0
) : Lambda2  {
    /**
     * The leading Int is dropped, and only kind and content are kept.
     */
    constructor(flags: Int, kind: Int, content: Lambda0) : this(kind, content)

    override fun invoke(p1: Any?, p2: Any?): Any {
        // This is read once per call, and kinds 11 and 12 compare the remembered value against it
        // to tell that no action has been stored yet.
        val empty = ComposerDefaults.empty
        when(kind){
            0 -> {
                val t_final = p1 as Composer
                val flagInt = p2 as Int
                // The guard reads two bits of the flags, and infix and binds tighter than != here.
                // Flags 2 give shouldRender(0, false) and flags 3 give shouldRender(1, true). When
                // it returns false the group is skipped and nothing is emitted. Every kind except
                // 1, 3, 5 and 13 uses this same guard.
                if(t_final.shouldRender(flagInt and 1, flagInt and 3 != 2)){
                    ActionContent(content, t_final, 0)
                    return UnitValue.instance
                }else{
                    t_final.skipGroup()
                    return UnitValue.instance
                }
            }
            1 -> {
                // Kinds 1, 3, 5 and 13 only check that the flags are an Int, which throws if they
                // are not, and then pass mergeFlags(1) in their place.
                val lazyItemScope = p1 as Composer
                p2 as Int
                ActionContent(content, lazyItemScope, RuntimeUtils.mergeFlags(1))
                return UnitValue.instance
            }
            2 -> {
                val t_final = p1 as Composer
                val flagInt = p2 as Int
                if(t_final.shouldRender(flagInt and 1, flagInt and 3 != 2)){
                    val label = OverviewLambdas.closeLabel
                    // content goes in the first slot and the label in the sixth. Kinds 4, 6, 9,
                    // 10, 14 and 17 repeat this exact call and differ only in the label.
                    Buttons.textButton(content, null, false, null, null, label, t_final, 6 shl 18, 62)
                    return UnitValue.instance
                }else{
                    t_final.skipGroup()
                    return UnitValue.instance
                }
            }
            3 -> {
                val lazyItemScope = p1 as Composer
                p2 as Int
                OverviewParts.toolbar(content, lazyItemScope, RuntimeUtils.mergeFlags(1))
                return UnitValue.instance
            }
            4 -> {
                val t_final = p1 as Composer
                val flagInt = p2 as Int
                if(t_final.shouldRender(flagInt and 1, flagInt and 3 != 2)){
                    val label = OverviewLambdas.doneLabel
                    Buttons.textButton(content, null, false, null, null, label, t_final, 6 shl 18, 62)
                    return UnitValue.instance
                }else{
                    t_final.skipGroup()
                    return UnitValue.instance
                }
            }
            5 -> {
                val lazyItemScope = p1 as Composer
                p2 as Int
                IntroParts.toolbar(content, lazyItemScope, RuntimeUtils.mergeFlags(1))
                return UnitValue.instance
            }
            6 -> {
                val t_final = p1 as Composer
                val flagInt = p2 as Int
                if(t_final.shouldRender(flagInt and 1, flagInt and 3 != 2)){
                    val label = AboutLambdas.closeLabel
                    Buttons.textButton(content, null, false, null, null, label, t_final, 6 shl 18, 62)
                    return UnitValue.instance
                }else{
                    t_final.skipGroup()
                    return UnitValue.instance
                }
            }
            7 -> {
                val t_final = p1 as Composer
                val flagInt = p2 as Int
                if (t_final.shouldRender(flagInt and 1, flagInt and 3 != 2)) {
                    val insets = PaddingInsets(0)
                    // The action slot is another ComposableContent of kind 6 wrapping the same
                    // content, remembered with ComposableLambdas under a fixed key; kind 6 then
                    // emits the close button.
                    val composablelambdaimpl = ComposableLambdas.remember(541756711, ComposableContent(6,content), t_final)
                    Bars.topBar(AboutLambdas.topBarTitle, null, composablelambdaimpl, null, 0.0f, insets, null, t_final, 384 or 6)
                    return UnitValue.instance
                } else {
                    t_final.skipGroup()
                    return UnitValue.instance
                }
            }
            8 -> {
                val t_final = p1 as Composer
                val flagInt = p2 as Int
                if(t_final.shouldRender(flagInt and 1, flagInt and 3 != 2)){
                    val insets = PaddingInsets(0)
                    // This has the same shape as kind 7, but it nests kind 9 so that the settings
                    // close button gets this content.
                    val composablelambdaimpl = ComposableLambdas.remember(1804759409, ComposableContent(9,content), t_final)
                    Bars.topBar(SettingsContent.topBarTitle, null, composablelambdaimpl, null, 0.0f, insets, null, t_final, 384 or 6)
                    return UnitValue.instance
                }else{
                    t_final.skipGroup()
                    return UnitValue.instance
                }
            }
            9 -> {
                val t_final = p1 as Composer
                val flagInt = p2 as Int
                if(t_final.shouldRender(flagInt and 1, flagInt and 3 != 2)){
                    val label = SettingsContent.closeLabel
                    Buttons.textButton(content, null, false, null, null, label, t_final, 6 shl 18, 62)
                    return UnitValue.instance
                }else{
                    t_final.skipGroup()
                    return UnitValue.instance
                }
            }
            10 -> {
                val t_final = p1 as Composer
                val flagInt = p2 as Int
                if(t_final.shouldRender(flagInt and 1, flagInt and 3 != 2)){
                    val label = LanguagePicker.doneLabel
                    Buttons.textButton(content, null, false, null, null, label, t_final, 6 shl 18, 62)
                    return UnitValue.instance
                }else{
                    t_final.skipGroup()
                    return UnitValue.instance
                }
            }
            11 -> {
                val t_final = p1 as Composer
                val flagInt = p2 as Int
                if (t_final.shouldRender(flagInt and 1, flagInt and 3 != 2)) {
                    // There is one row per configured language, and an empty list emits no rows
                    // but still returns normally.
                    for ((index, item) in Localization.languages.withIndex()) {
                        val language = item as Language
                        // a divider goes before every entry except the first
                        if (index > 0) {
                            // Both branches open and close a group but with different keys, so the
                            // first entry and the later ones sit in distinct groups.
                            t_final.startGroup(0x54001F02)
                            Spacers.divider(0, t_final)
                            t_final.endGroup(false)
                        } else {
                            t_final.startGroup(0x2BC780B1)
                            t_final.endGroup(false)
                        }
                        val b = language.name
                        // The secondary text is the native name only when it differs from name.
                        // For example, name "German" with nativeName "Deutsch" shows "Deutsch",
                        // while equal strings give null.
                        val arg1 = language.nativeName.takeIf { !it.equals(b) }
                        val androidLocale = Localization.instance
                        // A row is marked only under a manual selection whose code matches. When
                        // no manual choice is set, no row here is marked and kind 12's system row
                        // is marked instead.
                        val boolean = Localization.selection().isManual && Localization.selection().code == language.code
                        // The non-short-circuit or calls changed for both language and content on
                        // every pass, so the second check still runs when the first reports a
                        // change.
                        val boolean1 = t_final.changed(language) or t_final.changed(content)
                        var action = t_final.rememberedValue()
                        // A new BoundAction is built and stored only when an input changed or the
                        // slot still holds the empty sentinel; otherwise the stored action is
                        // reused.
                        if(boolean1 or (action === empty)){
                            action = BoundAction(22, language, content)
                            t_final.updateRememberedValue(action)
                        }
                        LanguagePicker.languageRow(b, arg1, boolean, action as Lambda0, t_final, 0)
                    }
                    return UnitValue.instance
                } else {
                    t_final.skipGroup()
                    return UnitValue.instance
                }
            }
            12 -> {
                val t_final = p1 as Composer
                val flagInt = p2 as Int
                if(t_final.shouldRender(flagInt and 1, flagInt and 3 != 2)){
                    val androidLocale3 = Localization.instance
                    val str1 = Localization.string("language_system")
                    // The system row is marked exactly when no manual language is set, the
                    // complement of the check in kind 11.
                    val boolean3 = !Localization.selection().isManual
                    val boolean4 = t_final.changed(content)
                    var action = t_final.rememberedValue()
                    // This uses the same remember rule as kind 11, but it is keyed only on content
                    // and stores a WrappedAction.
                    if(boolean4 or (action === empty)){
                        action = WrappedAction(5, content)
                        t_final.updateRememberedValue(action)
                    }
                    // Unlike the rows in kind 11, this row has no secondary text and passes
                    // 0b110000 as its flags.
                    LanguagePicker.languageRow(str1, null, boolean3, action as Lambda0, t_final, 0b110000)
                    return UnitValue.instance
                }else{
                    t_final.skipGroup()
                    return UnitValue.instance
                }
            }
            13 -> {
                val lazyItemScope = p1 as Composer
                p2 as Int
                LanguagePicker.languageScreen(content, lazyItemScope, RuntimeUtils.mergeFlags(1))
                return UnitValue.instance
            }
            14 -> {
                val t_final = p1 as Composer
                val flagInt = p2 as Int
                if(t_final.shouldRender(flagInt and 1, flagInt and 3 != 2)){
                    val label = LanguagePicker.backLabel
                    Buttons.textButton(content, null, false, null, null, label, t_final, 6 shl 18, 62)
                    return UnitValue.instance
                }else{
                    t_final.skipGroup()
                    return UnitValue.instance
                }
            }
            15 -> {
                val t_final = p1 as Composer
                val flagInt = p2 as Int
                if(t_final.shouldRender(flagInt and 1, flagInt and 3 != 2)){
                    val label = ListLambdas.confirmLabel
                    // Outlined-button kinds 15, 16, 18 and the default all share these arguments
                    // and differ only in the label.
                    Buttons.outlinedButton(
                        content,
                        null,
                        false,
                        null,
                        null,
                        null,
                        label,
                        t_final,
                        6 shl 27,
                        510
                    )
                    return UnitValue.instance
                }else{
                    t_final.skipGroup()
                    return UnitValue.instance
                }
            }
            16 -> {
                val t_final = p1 as Composer
                val flagInt = p2 as Int
                if(t_final.shouldRender(flagInt and 1, flagInt and 3 != 2)){
                    val label = ListLambdas.dismissLabel
                    Buttons.outlinedButton(
                        content,
                        null,
                        false,
                        null,
                        null,
                        null,
                        label,
                        t_final,
                        6 shl 27,
                        510
                    )
                    return UnitValue.instance
                }else{
                    t_final.skipGroup()
                    return UnitValue.instance
                }
            }
            17 -> {
                val t_final = p1 as Composer
                val flagInt = p2 as Int
                if(t_final.shouldRender(flagInt and 1, flagInt and 3 != 2)){
                    val label = SummaryLambdas.closeLabel
                    Buttons.textButton(content, null, false, null, null, label, t_final, 6 shl 18, 62)
                    return UnitValue.instance
                }else{
                    t_final.skipGroup()
                    return UnitValue.instance
                }
            }
            18 -> {
                val t_final = p1 as Composer
                val flagInt = p2 as Int
                if(t_final.shouldRender(flagInt and 1, flagInt and 3 != 2)){
                    val label = WorkoutScreensKt.saveLabel
                    Buttons.outlinedButton(content, null, false, null, null, null, label, t_final, 6 shl 27, 510)
                    return UnitValue.instance
                }else{
                    t_final.skipGroup()
                    return UnitValue.instance
                }
            }
            else  -> {
                val t_final = p1 as Composer
                val flagInt = p2 as Int
                // Every kind from 19 upward ends up here and shows the discard label.
                if(t_final.shouldRender(flagInt and 1, flagInt and 3 != 2)){
                    val label = WorkoutScreensKt.discardLabel
                    Buttons.outlinedButton(
                        content,
                        null,
                        false,
                        null,
                        null,
                        null,
                        label,
                        t_final,
                        6 shl 27,
                        510
                    )
                    return UnitValue.instance
                }else{
                    t_final.skipGroup()
                    return UnitValue.instance
                }
            }
        }
    }
}
