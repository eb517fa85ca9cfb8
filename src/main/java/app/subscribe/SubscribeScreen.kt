@file:JvmName("SubscribeScreenKt")

package app.subscribe

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.premium.BillingManager
import app.premium.Feature
import app.premium.SubscriptionStateLoader
import io.valmevel.dmme.R

/**
 * The paywall: the premium icon, the title (the free-trial one in trial mode), the card that
 * compares the free and premium features, the subscribe button and the price line.
 */
@Composable
fun PremiumFeatures(
    features: List<Feature>,
    onSubscribe: () -> Unit,
    onClose: () -> Unit,
    billingManager: BillingManager,
    freeTrial: Boolean = false,
) {
    // Null until the loader fills it; meanwhile the footer shows the loading text.
    val price = remember { mutableStateOf<String?>(null) }
    // Keyed on billingManager, so the price loads once and reloads only when a different manager
    // is passed.
    LaunchedEffect(billingManager) { SubscriptionStateLoader(price, billingManager).load() }
    Scaffold(topBar = {
        IconButton(onClick = onClose) { Icon(Icons.Filled.Close, contentDescription = null) }
    }) { innerPadding ->
        Column(
            Modifier.padding(innerPadding).padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Tinted with the theme's primary, so the icon follows whichever palette is applied.
            Image(
                painterResource(R.drawable.ic_paywall),
                contentDescription = null,
                modifier = Modifier.size(72.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
            )
            Spacer(Modifier.height(8.dp))
            Text(
                stringResource(if (freeTrial) R.string.paywall_trial_title else R.string.paywall_title),
                Modifier.padding(8.dp),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Text("Unlock All Features", Modifier.padding(4.dp), fontSize = 20.sp)
            Spacer(Modifier.height(16.dp))
            Card(Modifier.fillMaxWidth()) {
                LazyColumn(Modifier.padding(horizontal = 8.dp, vertical = 16.dp)) {
                    item { FeatureHeader() }
                    // One row per feature, in the list's order, below the header row.
                    items(features) { FeatureRow(it) }
                }
            }
            // Takes the Column's leftover height, pushing the button and the price line to the
            // bottom.
            Spacer(Modifier.weight(1f))
            Button(
                onClick = onSubscribe,
                modifier = Modifier.fillMaxWidth().height(56.dp),
                shape = MaterialTheme.shapes.medium,
            ) {
                Text(if (freeTrial) "START FREE TRIAL" else "UPGRADE NOW", fontSize = 16.sp)
            }
            // Trial mode gives the price, then the trial note, a newline and the footer; otherwise
            // the note is an empty string. Before the price arrives, the loading text stands in
            // its place.
            val footer = (price.value ?: stringResource(R.string.paywall_price_loading)) +
                (if (freeTrial) stringResource(R.string.paywall_trial_note) else "") + "\n" + stringResource(R.string.paywall_footer)
            Text(
                footer,
                Modifier.padding(8.dp),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 1.2.em,
            )
        }
    }
}

/** The card's header: the free column's label and the premium icon over the premium column. */
@Composable
private fun FeatureHeader() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Spacer(Modifier.weight(1f))
        Text("Free", Modifier.width(56.dp), textAlign = TextAlign.Center)
        Image(
            painterResource(R.drawable.ic_premium),
            contentDescription = null,
            modifier = Modifier.width(56.dp).size(30.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary),
        )
    }
}

/** One feature: its icon and name, and whether the free and the premium plan have it. */
@Composable
private fun FeatureRow(feature: Feature) {
    Row(
        Modifier.padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painterResource(feature.icon), contentDescription = null, modifier = Modifier.size(24.dp))
        Text(feature.name, Modifier.weight(1f))
        // A premium-only feature shows a dash in the free column; the premium column always shows
        // a check.
        Text(if (feature.premium) "—" else "✓", Modifier.width(48.dp), textAlign = TextAlign.Center)
        Text("✓", Modifier.width(48.dp), textAlign = TextAlign.Center)
    }
}
