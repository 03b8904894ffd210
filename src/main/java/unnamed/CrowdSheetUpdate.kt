/*
 * Re-runs one of two crowd-sheet composables with the captured arguments, picked by kind.
 */
package unnamed

import com.evmevia.app.feature.compose.CrowdGroup

/** The restart lambda of [CrowdSheetKt.CrowdSheet] (kind 1) and [CrowdSheetKt.CrowdSheetIcon] (kind 0). */
class CrowdSheetUpdate(
    private val group: CrowdGroup,
    private val onSubmit: od2,
    private val onDismiss: ld2,
    private val tagPrefix: String?,
    private val changed: Int,
    private val kind: Byte,
) : zd2 {
    override fun invoke(composer: Any?, changedArg: Any?): Any {
        // The lowest bit of the captured changed flags is set before fa2.p0 is applied; for
        // example, 6 becomes 7.
        val flags = fa2.p0(changed or 1)
        // Only kind 1 calls CrowdSheet; any other value goes to CrowdSheetIcon.
        if (kind.toInt() == 1) CrowdSheetKt.CrowdSheet(group, onSubmit, onDismiss, tagPrefix, composer as pf2, flags)
        else CrowdSheetKt.CrowdSheetIcon(group, onSubmit, onDismiss, tagPrefix, composer as pf2, flags)
        return Unit
    }
}
