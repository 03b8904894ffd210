package unnamed

import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.currentComposer

/** material3's ButtonDefaults as the shrunk code names them: its content padding, and buttonColors as a [FourColorSet]. */
object ButtonStyles {
    @JvmField val defaultPadding = PaddingSpec(ButtonDefaults.ContentPadding)

    /** buttonColors(container, content, disabled container, disabled content); a bit of [default] (from 1) takes the default colour. */
    @JvmStatic fun colors(container: Long, content: Long, disabledContainer: Long, disabledContent: Long, composer: Composer, default: Int): FourColorSet {
        val d = composer.value { ButtonDefaults.buttonColors() }
        fun pick(bit: Int, value: Long, fallback: androidx.compose.ui.graphics.Color) = if (default and (1 shl bit) != 0) fallback.value.toLong() else value
        return FourColorSet(pick(0, container, d.containerColor), pick(1, content, d.contentColor),
            pick(2, disabledContainer, d.disabledContainerColor), pick(3, disabledContent, d.disabledContentColor))
    }
}

/** The colours the app gives its filled buttons (packed). */
object ButtonPalette {
    @JvmField val container = UiWidgets.color(0xFF2E7D32)
    @JvmField val content = UiWidgets.color(0xFFFFFFFF)
}
