package unnamed

import androidx.compose.ui.platform.testTag
import androidx.compose.ui.Modifier as RealModifier

/** Stands in for Modifier.testTag as the decompiled code names it (testTag, tag, withTag; r30.i0 …). */
object TestTags {
    @JvmStatic
    fun testTag(modifier: RealModifier?, tag: String) = Modifier.of(Modifier.real(modifier).testTag(tag))

    @JvmStatic
    fun tag(modifier: RealModifier?, tag: String) = testTag(modifier, tag)

    @JvmStatic
    fun withTag(modifier: RealModifier?, tag: String) = testTag(modifier, tag)
}
