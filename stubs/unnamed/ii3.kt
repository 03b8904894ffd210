package unnamed

import androidx.compose.ui.unit.LayoutDirection

/** Stands in for androidx.compose.ui.unit.LayoutDirection under its shrunk name ii3. */
enum class ii3(@JvmField val real: LayoutDirection) {
    Ltr(LayoutDirection.Ltr), Rtl(LayoutDirection.Rtl);

    companion object {
        @JvmStatic
        fun of(direction: LayoutDirection) = if (direction == LayoutDirection.Ltr) Ltr else Rtl
    }
}
