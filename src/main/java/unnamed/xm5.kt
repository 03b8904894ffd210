package unnamed

import android.graphics.drawable.Drawable

/** The restart lambda of SupabaseAppRepository.drawableLayer (shrunk name xm5; kind 4): composes it again. */
class xm5(@JvmField val owner: Any?, @JvmField val value: Any?, @JvmField val changed: Int, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        (owner as SupabaseAppRepository).drawableLayer(value as Drawable, composer as pf2, fa2.p0(changed or 1))
        return Unit
    }
}
