/*
 * Runs the first-start flow as a small state machine held in remembered values: a current step and
 * a flag saying whether the profile page was entered from the account choice. OnboardingContent
 * reads the view model's UI state, picks the page to show from the step and from whether account
 * data has arrived, and wires each page's buttons to step changes or to onFinish. Account data is
 * reloaded by a sync collector that is started at most once per view model. The remaining
 * composables draw the individual pages and their shared icon-and-text rows, with no state of
 * their own beyond what OnboardingContent passes in.
 */
package app.steps

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.onboarding.ChatAdapter
import app.onboarding.IntentLauncher
import app.onboarding.OnboardingViewModel
import app.onboarding.StateTransition
import app.profile.ProfileDraft
import app.profile.ProfileViewModel
import app.profile.draftEditor
import app.run.db.Composer
import app.run.db.i1_2
import app.support.ComposeHelpers
import app.sync3.ActivityType
import app.theme.activityColor
import kotlinx.coroutines.launch
import localization.Localization
import net.quavilin.run.R
import theme.AppFonts

/**
 * The first-run tour: a welcome, the account choice (sign in, or go on without an account), the
 * signed-in account's summary once its data has arrived, and the profile's height and weight.
 * onFinish gets whether an account is signed in.
 */
object OnboardingScreen {
    @JvmStatic
    fun OnboardingContent(viewModel: OnboardingViewModel, onFinish: Function1<Boolean, Any?>, composer: Composer, changed: Int) {
        // Opens the restart group that endRestartGroup closes at the end of this method, so every
        // call in between must stay inside this pair.
        val c = composer.startRestartGroup(1523470212)
        val context = c.consume(LocalContext) as Context
        // Collected as Compose state, so each new UI state recomposes this method and rebuilds the
        // page choice below.
        val ui = viewModel.uiStateFlow.collectAsState().value
        // Read on each change of the pro status (which also reloads the counts).
        viewModel.proStatusFlow.collectAsState().value
        // Read directly rather than collected, so it stays current only because the pro-status
        // read just above triggers a recomposition whenever that status changes.
        val pro = viewModel.proManager.isProActive()
        // The step starts on Intro and is changed only by the page callbacks below and by the Back
        // handler. Summary is never stored in it; that page is derived.
        val step = remember { i1_2(ChatAdapter.Intro) }
        // Whether the profile page was reached from the account choice (Back from it leads there).
        val fromAccount = remember { i1_2(false) }
        // Back is intercepted only off the intro page, so on Intro the system's default Back
        // behaviour applies. Both holders are handed over so the step Back leads to can depend on
        // how the profile page was reached.
        BackHandler(step.value != ChatAdapter.Intro) { StateTransition(step, fromAccount, 0).invoke() }
        // Each completed sync (the one that follows a sign-in among them) reloads the profile and
        // counts; the collector starts once per view model.
        LaunchedEffect(viewModel) {
            // LaunchedEffect reruns whenever this composable re-enters composition, but the job
            // stored on the view model keeps it to a single collector. That collector lives in
            // viewModelScope, so it outlives this screen and ends only when the view model is
            // cleared.
            if (viewModel.job == null) {
                viewModel.job = viewModel.viewModelScope.launch { viewModel.syncManager.syncEvents.collect { viewModel.refreshAll() } }
            }
        }
        // The signed-in account's data arrived while the account choice was open: its summary.
        val page = if (step.value == ChatAdapter.Account && ui.locationStatusTemp) ChatAdapter.Summary else step.value as ChatAdapter
        Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
            // Example: the step is Account and locationStatusTemp becomes true, so Summary shows
            // without the step changing. If locationStatusTemp later turns false, the same step
            // shows the account choice again.
            when (page) {
                ChatAdapter.Intro -> IntroPage { step.value = ChatAdapter.Account }
                // Sign-in only launches the intent; the page advances later, through the derived
                // Summary, once the synced data sets locationStatusTemp.
                ChatAdapter.Account -> OnboardingAccount(
                    { IntentLauncher(e.k_2(context), context, 0).invoke() },
                    {
                        fromAccount.value = true
                        step.value = ChatAdapter.Profile
                    },
                )
                // Continue on the summary ends the tour with true when isArrived is set, skipping
                // the profile page. Otherwise it opens the profile page with fromAccount cleared.
                ChatAdapter.Summary -> SummaryPage(ui.displayName, ui.locationDetail, pro, ui.devicesOnlineCount, ui.achievementUnlockedCount) {
                    if (ui.isArrived) onFinish(true) else {
                        fromAccount.value = false
                        step.value = ChatAdapter.Profile
                    }
                }
                ChatAdapter.Profile -> ProfilePage(viewModel.dateFlow.value) {
                    // onFinish runs only after completeOnboarding returns inside the launched
                    // coroutine. The flag it passes is the locationStatusTemp captured in the
                    // composition that built this lambda.
                    viewModel.viewModelScope.launch {
                        viewModel.completeOnboarding()
                        onFinish(ui.locationStatusTemp)
                    }
                }
            }
        }
        c.endRestartGroup()
    }

    /**
     * Shows every ActivityType as an unselected chip whose click does nothing, so the chips here
     * are display only.
     */
    @Composable
    fun IntroPage(onNext: () -> Unit) {
        Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(14.dp)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        for (type in ActivityType.entries) activityTypeItem(type, false, Modifier, {})
                    }
                    Text(
                        Localization.getString2("onb_intro_title"),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFonts.heading,
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        Localization.getString2("onb_intro_text"),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 14.5.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
            // The only way forward from the intro; the caller sets the step to Account.
            ComposeHelpers.PrimaryButton(Localization.getString2("onb_continue"), onClick = onNext)
        }
    }

    /** The signed-in account: its name, height and weight, and (with Pro) its runs and achievements. */
    @Composable
    fun SummaryPage(name: String, profile: String, pro: Boolean, runs: Int, achievements: Int, onNext: () -> Unit) {
        Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
            // The weighted column takes all the free height, which keeps the Continue button at
            // the bottom of the screen.
            Column(Modifier.weight(1f).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(14.dp)) {
                // An empty account name falls back to the generic account title, so the heading is
                // never blank.
                Text(
                    name.ifEmpty { Localization.getString2("onb_acc_title") },
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.heading,
                )
                OnboardingStat(
                    R.drawable.ic_sf_person_card, 1.35232f, MaterialTheme.colorScheme.primary.packed,
                    Localization.getString2("onb_acc_profile_t"), profile.ifEmpty { Localization.getString2("not_set") }, g1.t_2.composing(), 0
                )
                // Without Pro the summary shows only the name and the profile row. The run and
                // achievement counts appear only when Pro is active.
                if (pro) {
                    OnboardingStat(
                        R.drawable.ic_sf_chart_line, 1.2490398f, activityColor(ActivityType.Run).packed,
                        Localization.getString2("onb_acc_history_t"), runs.toString(), g1.t_2.composing(), 0
                    )
                    OnboardingStat(
                        R.drawable.ic_sf_rosette, .835505f, activityColor(ActivityType.Walk).packed,
                        Localization.getString2("onb_acc_awards_t"), achievements.toString(), g1.t_2.composing(), 0
                    )
                }
            }
            ComposeHelpers.PrimaryButton(Localization.getString2("onb_continue"), onClick = onNext)
        }
    }

    /**
     * The profile's height, weight and the rest, saved to the profile row, then onDone. With no
     * profile stored yet the form starts from defaults (the tour's draft).
     */
    @Composable
    fun ProfilePage(defaults: ProfileDraft, onDone: () -> Unit) {
        val profile: ProfileViewModel = hiltViewModel()
        // The defaults are shown only while the stored state equals a freshly built
        // ProfileDraft(). As soon as the view model holds anything else, that state replaces them.
        val draft = profile.profileState.collectAsState().value.let { if (it == ProfileDraft()) defaults else it }
        // Scrolling is applied before the padding, so the padding scrolls along with the form
        // instead of staying fixed at the edges.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
            Text(
                Localization.getString2("onboarding_setup_title"),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.heading,
            )
            // Edits are not kept locally. They go to the view model, and the form redraws from
            // profileState on the next recomposition.
            draftEditor(draft, { profile.updateDraft(it) })
            Text(
                Localization.getString2("onboarding_setup_subtitle"),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.5.sp,
            )
            // onDone is passed into save, so finishing the tour depends on save invoking it. If
            // save never calls it, the page stays open.
            ComposeHelpers.PrimaryButton(Localization.getString2("onb_continue"), onClick = { profile.save(onDone) })
        }
    }

    /** A workout phase as a chip in its colour, filled when selected. */
    @Composable
    @JvmStatic
    fun activityTypeItem(type: ActivityType, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
        val color = activityColor(type)
        // The modifier order puts the background and the click area outside the padding, so the
        // tint and the tap target cover the whole padded chip. Unselected chips use the colour at
        // 14% alpha with coloured text; selected chips are solid with white text.
        Text(
            type.displayName(),
            modifier = modifier
                .background(if (selected) color else color.copy(alpha = 0.14f), RoundedCornerShape(16.dp))
                .clickable(onClick = onClick)
                .padding(horizontal = 12.dp, vertical = 6.dp),
            color = if (selected) Color.White else color,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    /**
     * The account choice: three fixed feature rows, then sign-in, continue-without-account and a
     * note. OnboardingContent supplies what each button does.
     */
    @Composable
    @JvmStatic
    fun OnboardingAccount(onLogin: () -> Unit, onNew: () -> Unit) {
        Column(modifier = Modifier.fillMaxSize()) {
            Box(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // Only this inner column scrolls, inside the weighted box, so on short screens the
                // rows remain reachable while the buttons stay pinned below.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(vertical = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        Localization.getString2("onb_acc_title"),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 30.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFonts.heading,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        Localization.getString2("onb_acc_text"),
                        modifier = Modifier.fillMaxWidth().padding(start = 30.dp, top = 8.dp, end = 30.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 14.5.sp,
                        textAlign = TextAlign.Center
                    )
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 30.dp, end = 20.dp),
                        verticalArrangement = Arrangement.spacedBy(14.dp)
                    ) {
                        OnboardingStat(
                            R.drawable.ic_sf_person_card, 1.35232f, MaterialTheme.colorScheme.primary.packed,
                            Localization.getString2("onb_acc_profile_t"),
                            Localization.getString2("onb_acc_profile_s"), g1.t_2.composing(), 0
                        )
                        OnboardingStat(
                            R.drawable.ic_sf_chart_line, 1.2490398f, activityColor(ActivityType.Run).packed,
                            Localization.getString2("onb_acc_history_t"),
                            Localization.getString2("onb_acc_history_s"), g1.t_2.composing(), 0
                        )
                        OnboardingStat(
                            R.drawable.ic_sf_rosette, .835505f, activityColor(ActivityType.Walk).packed,
                            Localization.getString2("onb_acc_awards_t"),
                            Localization.getString2("onb_acc_awards_s"), g1.t_2.composing(), 0
                        )
                    }
                }
            }
            Column(
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 30.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                ComposeHelpers.PrimaryButton(Localization.getString2("onb_acc_login"), onClick = onLogin)
                ComposeHelpers.SecondaryButton(Localization.getString2("onb_acc_new"), null, onNew)
                Text(
                    Localization.getString2("onb_acc_note"),
                    modifier = Modifier.fillMaxWidth().padding(top = 2.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    /** An icon in its colour (a packed Color) beside a title and subtitle (MediaSessionCall is its restart lambda). */
    @JvmStatic
    fun OnboardingStat(icon: Int, iconAspectRatio: Float, packedColor: Long, title: String, subtitle: String, composer: g1.t_2, changed: Int) {
        // The restart group is keyed by this constant; the call at the end of this method closes
        // it.
        val c = composer.startRestartGroup(-1835207717)
        // The packed Long is turned back into a Color from its raw value bits. Callers pass a
        // colour's packed form so the argument stays a primitive.
        val color = Color(packedColor.toULong())
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(color.copy(alpha = 0.14f), RoundedCornerShape(9.dp)),
                contentAlignment = Alignment.Center
            ) {
                // The height is fixed at 15 dp and aspectRatio sets the width as height times
                // ratio. For example, 15 × 1.35232 gives about 20.3 dp, so icons of different
                // shapes keep a common height.
                Icon(
                    painterResource(icon), null,
                    modifier = Modifier.height(15.dp).aspectRatio(iconAspectRatio),
                    tint = color,
                )
            }
            Spacer(Modifier.size(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    title,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.5.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    subtitle,
                    modifier = Modifier.padding(top = 3.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.5.sp,
                )
            }
        }
        // endRestartGroup returns null when nothing read in this group can trigger a restart, and
        // then no update is installed. Otherwise the restart lambda receives the same arguments,
        // so a restart redraws this row unchanged.
        c.endRestartGroup()?.let { it.update = app.onboarding.MediaSessionCall(icon, iconAspectRatio, packedColor, title, subtitle, changed) }
    }
}
