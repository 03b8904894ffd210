package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** One bottom-bar tab: selected when [selected] is [tab]; a tap hands [tab] to [onClick]; its icon is SwitchLambda kind 21. */
fun navTab(scope: Any?, tab: Tab, selected: Tab?, icon: TabIcon, label: Int, tag: String, onClick: ValueConsumer, composer: Composer, changed: Int) =
    composer.compose {
        with(unwrap(scope) as RowScope) {
            NavigationBarItem(selected == tab, { onClick.invoke(tab) }, { SwitchLambda(icon, 21).invoke(Composer.wrap(currentComposer), 0) }, Modifier.testTag(tag), label = { Text(stringResource(label)) })
        }
    }

/** Semantics lambdas (kind 15: the Publish item is described by its label). */
class OtpRequest(private val text: String, private val kind: Byte) : ValueConsumer {
    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsPropertyReceiver).contentDescription = text
        return Unit
    }
}
