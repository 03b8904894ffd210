package unnamed

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

/** Stands in for Compose's shapes as the decompiled code names them: CIRCLE, RECTANGLE, rounded(dp) …. */
object Shapes {
    @JvmField val CIRCLE = Shape(CircleShape)
    @JvmField val circle = CIRCLE
    @JvmField val RECTANGLE = Shape(RectangleShape)

    @JvmStatic
    fun rounded(radius: Float) = Shape(RoundedCornerShape(radius.dp))

    /** A pill (the hidden tag's shape; a guess). */
    @JvmStatic
    fun defaultRounded() = Shape(RoundedCornerShape(50))

    @JvmStatic
    fun rounded(topStart: Float, topEnd: Float) = Shape(RoundedCornerShape(topStart = topStart.dp, topEnd = topEnd.dp))
}
