package unnamed

import android.content.res.Resources
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.evmevia.app.feature.compose.CrowdGroup
import com.evmevia.app.feature.compose.CrowdItem

/**
 * The crowd sheet's list ([CrowdSheetKt.CrowdSheet]): the group's first [itemLimit] people, each a row that
 * toggles its id in [selection]; a pick past [selectionLimit] turns on [maxHint] instead. A locked group's
 * rows don't toggle. [tagPrefix] and the id tag each row (a guess: the tree gives the String no other use).
 */
class CrowdSheetAction(
    private val group: CrowdGroup,
    private val resources: Resources,
    private val itemLimit: Int,
    private val selectionLimit: Int,
    private val tagPrefix: String?,
    private val editable: Boolean,
    private val selection: jf4<*>,
    private val maxHint: jf4<*>,
) : od2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?): Any {
        (scope as LazyListScope).items(group.items.take(itemLimit), key = { it.id }) { item: CrowdItem ->
            val chosen = selection.value as Set<String>
            Text((if (item.id in chosen) "☑ " else "☐ ") + (item.username ?: item.id),
                Modifier.fillMaxWidth().testTag((tagPrefix ?: "crowd_") + item.id).clickable(enabled = editable) {
                    when {
                        item.id in chosen -> (selection as MutableState<Set<String>>).value = chosen - item.id
                        chosen.size < selectionLimit -> (selection as MutableState<Set<String>>).value = chosen + item.id
                        else -> (maxHint as MutableState<Boolean>).value = true
                    }
                }.padding(horizontal = 20.dp, vertical = 12.dp))
        }
        return Unit
    }
}

/** The sheet's Save: hands the chosen ids to onSubmit. */
class CrowdSaveAction(private val onSubmit: od2, private val selection: jf4<*>, private val kind: Byte) : ld2 {
    override fun d(): Any? = onSubmit.invoke(selection.value)
}
