package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.evmevia.app.R

// The app's actions and pieces that ComposeLambda2's kinds build: the call menu, the map's time-range menu, the
// custom interest chips, the settings' legal rows, a list collector and a user's profile header.

/** The call menu's items: close the menu, then report (tag 0) or block (tag 1) through the call screen's buttons. */
class CallMenuAction(private val callbacks: CallScreenCallbacks, private val menuState: jf4<Any?>, private val tag: Byte) : ValueProvider {
    override fun newValue(): Any? {
        menuState.value = false
        (if (tag.toInt() == 0) callbacks.onReport else callbacks.onBlock).invoke()
        return Unit
    }
}

/**
 * Actions on two values: kind 8 picks [second] (a [MapTimeRange]) on the map's filter [first]; kind 24 opens the
 * takedown request page in the language of the configuration [second].
 */
class PairAction(private val first: Any?, private val second: Any?, private val kind: Byte) : ValueProvider {
    override fun newValue(): Any? {
        when (kind.toInt()) {
            8 -> (first as PostFilter).select(second as MapTimeRange)
            else -> LinkOpener.open(first as Context, "takedown?lang=" + (second as Configuration).locales[0].language)
        }
        return Unit
    }
}

/** Opens a legal page of the app's site: kind 14 the terms, 15 the community rules, 16 the privacy policy; the contact page without a kind. */
class LinkOpener(private val context: Context, private val kind: Byte) : ValueProvider {
    constructor(column: ColumnContent, context: Context) : this(context, 0)

    override fun newValue(): Any? {
        open(context, when (kind.toInt()) { 14 -> "terms"; 15 -> "rules"; 16 -> "privacy"; else -> "contact" })
        return Unit
    }

    companion object {
        /** Views [page] of the site (`AppSettings.base`: the `legal.url` setting; the site's address is not in the tree). */
        @JvmStatic
        fun open(context: Context, page: String) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.base("https://legal.example/") + page)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}

/** The map time-range menu's item label (kind 22): the range's name, bold when it is the chosen one. */
class OptionLabel(private val range: MapTimeRange, private val selected: MapTimeRange?, private val kind: Byte) : zd2 {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val text = when (range) {
            MapTimeRange.Day -> R.string.map_time_day
            MapTimeRange.Week -> R.string.map_time_week
            MapTimeRange.Month -> R.string.map_time_month
            MapTimeRange.All -> R.string.map_time_all
        }
        Composer.wrap(composer).compose { Text(stringResource(text), fontWeight = if (range == selected) FontWeight.Bold else null) }
        return Unit
    }
}

/** A custom interest chip's tap (kind 0): removes the interest at [index] from the list. */
class ListItemAction(private val list: SnapshotList, private val index: Int, private val kind: Byte) : ValueProvider {
    override fun newValue(): Any? {
        @Suppress("UNCHECKED_CAST")
        (list as MutableList<Any?>).removeAt(index)
        return Unit
    }
}

/** How a collected list is drawn. */
interface ListStyle

/** A list built by a configure block: it adds composable [items], which [render] draws in order. */
class ItemCollector {
    @JvmField val items = ArrayList<Any?>()

    fun render(style: ListStyle?, composer: Composer, changed: Int) {
        for (item in items) WrappingLambda.adapt(item).let { (it as Function2<Any?, Any?, Any?>).invoke(composer.real, 0) }
    }
}

/** A user's profile header and page (the Me tab's page of another user); [onAction] gets the page a tap opens. */
object ProfileViews {
    @JvmStatic
    fun header(userId: String, onAction: ValueConsumer, modifier: Any?, extra: Any?, composer: Composer, changed: Int, defaults: Int) =
        composer.compose { UserPage(userId, { onAction.invoke(it) }, {}) }
}
