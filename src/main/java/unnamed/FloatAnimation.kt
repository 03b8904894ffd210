/*
 * Settles an anchored drag toward the anchor for target, doing nothing if that anchor is NaN or
 * already reached. A spring runs when the velocity is zero, points away from the target, or decay
 * would stop short; otherwise a decay animation runs with a callback that receives the target
 * value.
 */
package unnamed

internal suspend fun animateFloat(
    scope: AnchorScope,
    anchors: DragAnchors,
    target: Any?,
    animatable: AnchoredDragState,
    v: Float,
    spec: androidx.compose.animation.core.AnimationSpec<Float>,
    resultHolder: FloatHolder,
    decay: DecayCurve
) {
    val targetValue = anchors.valueOf(target)
    if (targetValue.isNaN()) {
        return
    }
    val startValue = FloatHolder()
    val before = if (animatable.state.current().isNaN()) 0f else animatable.state.current()
    startValue.value = before
    if (before == targetValue) {
        return
    }
    // Moving away from the target or standing still: settle without decay.
    if ((targetValue - before) * v < 0f || v == 0f) {
        ComposeRememberHelper.runSpring(animatable, v, scope, anchors, target, spec)
        resultHolder.value = 0f
        return
    }
    val a = DecayMath.targetValue(decay, before, v)
    // Decay is used only if its end reaches the target in v's direction: from 0 toward 100 with v
    // > 0, an end of 120 qualifies, while an end of 80 falls back to a spring.
    if (if (v > 0f) a >= targetValue else a <= targetValue) {
        Animations.animate(FavoriteIconCache.createSpec(28, startValue.value, v), decay, false, ValueStopCallback(targetValue, startValue, scope, resultHolder, 2))
    } else {
        ComposeRememberHelper.runSpring(animatable, v, scope, anchors, target, spec)
        resultHolder.value = 0f
    }
}
