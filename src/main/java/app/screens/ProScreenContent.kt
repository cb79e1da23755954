/*
 * Draws one scrolling column from the passed states, and only proState decides between the coupon
 * branch and the offer branch. The view model is used three ways here: it supplies checkedOnce, it
 * answers whether the user is logged in, and it runs checkStatus when the status section fires its
 * callback. The only state written here is showInfoDialog, which is set to true; whatever shows
 * the dialog reads that flag elsewhere. Each state is read during composition, so a change to any
 * of them redraws the body.
 */
package app.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui4.ProComposables
import app.ui4.ProCoupon
import app.ui4.ProOffer
import app.ui4.ProViewModel
import localization.Localization

/**
 * The Pro screen's body: the crown, the features, then either the active coupon's details or the
 * website's offer with the status check. The offer opens the site; nothing here grants Pro.
 */
@Composable
fun ProScreenContent(
    innerPadding: PaddingValues,
    viewModel: ProViewModel,
    context: Context,
    proState: State<Boolean>,
    plansState: State<ProOffer>,
    showInfoDialog: MutableState<Boolean>,
    checkState: State<Boolean>,
    purchaseState: State<ProCoupon>,
) {
    // Unlike the other states, this one is collected from the view model instead of being passed
    // in. It goes to ProStatusSection together with checkState.
    val checkedOnce = viewModel.checkedOnce.collectAsState()
    // innerPadding is applied before verticalScroll, so the scaffold's insets stay outside the
    // scrolling area. The 20.dp horizontal padding comes after it and scrolls with the content.
    Column(
        modifier = Modifier.fillMaxSize().padding(innerPadding).verticalScroll(rememberScrollState()).padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ProComposables.ProCrownBadge()
        Text(
            text = Localization.getString2("pro_version"),
            modifier = Modifier.padding(top = 12.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 22.sp,
        )
        Text(
            text = Localization.getString2("pro_subtitle"),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
        Column(modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
            // Each key gives a title and a subtitle: key "k" reads both "k" and "k_sub".
            ProComposables.PRO_FEATURE_KEYS.forEach { key ->
                ProComposables.ProFeatureRow(Localization.getString2(key), Localization.getString2(key + "_sub"))
            }
        }
        if (proState.value) {
            // The coupon is read only while Pro is active, so the offer branch never touches
            // purchaseState.
            val coupon = purchaseState.value
            // A coupon without an end date is shown as "forever", as is, without the prefix.
            ProComposables.ProSubscriptionDetails(
                coupon.end.ifEmpty { Localization.getString2("pro_forever") }, coupon.end.isEmpty(), coupon.code,
            )
        } else {
            val offer = plansState.value
            // An empty offer title falls back to the default site title. The second argument is
            // always an empty string.
            ProComposables.ProPlanCard(offer.title.ifEmpty { Localization.getString2("pro_site_default_title") }, "", app.functions.Function0 {
                // clickUrl is preferred over url. When both are empty, the tap does nothing.
                val url = offer.clickUrl.ifEmpty { offer.url }
                if (url.isNotEmpty()) {
                    // FLAG_ACTIVITY_NEW_TASK lets the browser start even when context is not an
                    // Activity.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }, g1.t_2.composing(), 0)
            Text(
                text = Localization.getString2("pro_already_bought"),
                modifier = Modifier.padding(top = 18.dp),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 14.sp,
            )
            // Checking the status needs an account, so logged-out users only see the login hint.
            if (viewModel.isLoggedIn()) {
                ProComposables.ProStatusSection(checkState.value, checkedOnce.value, app.functions.Function0 { viewModel.checkStatus() }, g1.t_2.composing(), 0)
            } else {
                Text(
                    text = Localization.getString2("pro_login_needed"),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.5.sp,
                )
            }
        }
        // The info button is drawn in both branches.
        TextButton(onClick = { showInfoDialog.value = true }) { Text(text = Localization.getString2("pro_info")) }
    }
}
