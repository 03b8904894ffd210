/*
 * Shows one interest decision with a back button, its description and, for a pending appeal, a
 * notice; while the decision can still be appealed it adds a reason field and an Appeal button.
 * Every state holder is remembered with the decision as its key, so a new decision resets the
 * reason, the appealable flag and the message. Appeal launches submitInterestAppeal on the
 * composition's scope, passing the state holders themselves rather than their values.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evmevia.app.R
import com.evmevia.app.feature.interests.InterestDecision
import kotlinx.coroutines.launch

/**
 * The interest decision that DispatchingLambda kind 16 puts on the Me tab's back stack (`b34`): what was
 * decided and, while it can be appealed, the reason field (its hint is ComposableSwitchLambda kind 18) and Appeal,
 * which runs `submitInterestAppeal`. The tree holds no page for `b34`: this is the plainest one.
 */
@Composable
fun InterestDecisionScreen(decision: InterestDecision, modifier: Modifier, onBack: () -> Unit) {
    val resources = LocalContext.current.resources
    val scope = rememberCoroutineScope()
    val interest = remember(decision) { mutableStateOf(decision) }
    val reason = remember(decision) { mutableStateOf("") }
    // Appealable only when the decision's appealable is exactly true (null counts as false) and no
    // appeal status is set yet.
    val appealable = remember(decision) { mutableStateOf(decision.appealable == true && decision.appealStatus == null) }
    val message = remember(decision) { mutableStateOf<String?>(null) }
    Column(modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        TextButton(onBack, Modifier.testTag("decision_back")) { Text(stringResource(R.string.back)) }
        Text(interest.value.describe(resources))
        // Only the status "pending" shows this notice; any other non-null status shows nothing
        // here.
        if (interest.value.appealStatus == "pending") Text(stringResource(R.string.in_pending))
        if (appealable.value) {
            OutlinedTextField(reason.value, { reason.value = it }, Modifier.fillMaxWidth().testTag("decision_reason"),
                placeholder = { ComposableSwitchLambda(18).invoke(Composer.wrap(currentComposer), 0) })
            Button({ scope.launch { submitInterestAppeal(interest, reason, resources, appealable, message) } }, Modifier.testTag("decision_appeal")) {
                Text(stringResource(R.string.appeal))
            }
        }
        // The message starts null, so nothing shows until something sets it.
        message.value?.let { Text(it) }
    }
}
