package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonColors
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

// Compose roles ProfileActionsContent's slots read: the scopes its kinds cast (a [Scope] is each), a label or
// avatar slot (StyleHolder), spacedBy arrangements (BorderSpec), FlowRow (CoreUtils.RenderPanel) and the
// share card's segmented buttons (CoreUtils.AnimatedContainer, their shapes from LocationTracker).

/** A Button's content (RowScope), a chip row's, a FlowRow's, a segmented button row's. */
interface ButtonScope
interface ChipScope
interface CategoryScope
interface ShareScope

/** A composable slot with two arguments (a label takes none, the avatar its URL and modifier). */
fun interface StyleHolder { fun render(first: Any?, second: Any?, composer: Composer, changed: Int) }

/** Arrangement.spacedBy(space dp) (the alignment lambda is not applied here). */
class BorderSpec(space: Float, rtlMirror: Boolean, alignment: Logger2) : Wrapped {
    override val real: Any = androidx.compose.foundation.layout.Arrangement.spacedBy(space.dp)
}

/** A segmented button's shape (SegmentedButtonDefaults.itemShape). */
class LocationRequest(@JvmField val shape: androidx.compose.ui.graphics.Shape)

@OptIn(ExperimentalMaterial3Api::class)
object LocationTracker {
    /** The shape of button [index] of two. */
    @JvmStatic fun create(index: Int, composer: Composer) = LocationRequest(composer.value { SegmentedButtonDefaults.itemShape(index, 2) })
}

/** A short notice line (the join requests' pending count). */
object ToastHelper {
    @JvmStatic fun show(text: String, composer: Composer, changed: Int) = composer.compose { Text(text) }
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
object ProfileActionsParts {
    @JvmStatic fun label(id: Int) = StyleHolder { _, _, composer, _ -> composer.compose { Text(stringResource(id)) } }

    @JvmStatic fun rounded(modifier: androidx.compose.ui.Modifier?, radius: Float) = Modifier.of(Modifier.real(modifier).clip(RoundedCornerShape(radius.dp)))

    /** An avatar image: a round placeholder described by its URL (no image is loaded here, as in ComposeImageWidget.remoteImage). */
    @JvmStatic fun avatar() = StyleHolder { url, modifier, composer, _ ->
        composer.compose { Box(Modifier.real(modifier as androidx.compose.ui.Modifier?).size(72.dp).clip(CircleShape).background(Color(0xFFBDBDC4))
            .semantics { contentDescription = url?.toString().orEmpty() }) }
    }

    @JvmStatic fun offset(modifier: androidx.compose.ui.Modifier?, x: Float, y: Float) = Modifier.of(Modifier.real(modifier).offset(x.dp, y.dp))

    /** A track's places (TrackLocation), each "label ×count". */
    @JvmStatic fun trackList(places: List<*>, modifier: androidx.compose.ui.Modifier?, composer: Composer, changed: Int) = composer.compose {
        Column(Modifier.real(modifier)) {
            for (place in places.filterIsInstance<TrackLocation>()) Text("${place.label.ifEmpty { place.key }} ×${place.count}", androidx.compose.ui.Modifier.testTag("track_" + place.key))
        }
    }

    @JvmStatic fun segmentedColors(composer: Composer): SegmentedButtonColors = composer.value { SegmentedButtonDefaults.colors() }

    /** FlowRow(modifier, horizontal, vertical) whose content is [content] in the row's scope. */
    @JvmStatic fun flowRow(modifier: androidx.compose.ui.Modifier?, horizontal: BorderSpec, vertical: BorderSpec, content: ks0, composer: Composer) = composer.compose {
        FlowRow(Modifier.real(modifier), horizontal.real as androidx.compose.foundation.layout.Arrangement.Horizontal,
            vertical.real as androidx.compose.foundation.layout.Arrangement.Vertical) { content.invoke(this, Composer.wrap(currentComposer), 0) }
    }

    /** A segmented button of the row [scope]: chosen or not, its shape, colours and label. */
    @JvmStatic fun segment(scope: ShareScope, selected: Boolean, onClick: Function0<*>, shape: LocationRequest, modifier: androidx.compose.ui.Modifier?,
                           colors: Any?, label: StyleHolder, composer: Composer) = composer.compose {
        with(unwrap(scope) as SingleChoiceSegmentedButtonRowScope) {
            SegmentedButton(selected, { onClick.invoke() }, shape.shape, Modifier.real(modifier), colors = colors as SegmentedButtonColors,
                label = { label.render(null, null, Composer.wrap(currentComposer), 0) })
        }
    }
}
