package unnamed

import android.view.View
import android.view.autofill.AutofillManager
import android.view.autofill.AutofillValue
import androidx.collection.MutableIntSet

// compose-ui's Android autofill manager (AutofillUpdater diffs a node's semantics and tells Android's
// AutofillManager): Android-only Compose, so the pieces it reads are small classes here.

/** androidx.collection's MutableObjectList as its content array [a] and size [b]. */
class ue4(capacity: Int) {
    @JvmField var a: Array<Any?> = arrayOfNulls(capacity)
    @JvmField var b = 0
}

/** androidx.collection's MutableIntSet: [a] adds, [f] removes. */
class je4 {
    private val real = MutableIntSet()
    fun a(element: Int) = real.add(element)
    fun f(element: Int) = real.remove(element)
}

/** The autofill manager's helper and field registry roles (only held). */
interface lz2
interface et1

/** A SemanticsPropertyKey. */
class s06(@JvmField val name: String)

/** SemanticsProperties that autofill reads: content data type, editable text, toggle state, value, focused. */
object p06 {
    @JvmField val s = s06("ContentDataType")
    @JvmField val F = s06("EditableText")
    @JvmField val L = s06("ToggleableState")
    @JvmField val t = s06("AutofillValue")
    @JvmField val r = s06("Focused")
}

/** A SemanticsConfiguration: its properties [q]. */
class f06 { @JvmField val q = SemanticsProps() }

/** A semantics configuration's properties: [g] a key's value, [b] whether it is set. */
class SemanticsProps {
    private val map = HashMap<s06, Any?>()
    fun g(key: s06): Any? = map[key]
    fun b(key: s06): Boolean = map.containsKey(key)
}

/** A semantics info of a layout node with its configuration (only held). */
class l06(@JvmField val registry: et1, @JvmField val merged: Boolean, @JvmField val node: bj3, @JvmField val config: f06)

/** ContentDataType (ul2.R/S/T: none, text, toggle). */
enum class yc { None, Text, Toggle }

/** ToggleableState. */
enum class xx6 { On, Off, Indeterminate }

/** An autofill value held in semantics. */
class ud(@JvmField val a: AutofillValue)

/** The platform autofill owner: [L0] reports a view's visibility, [K0] the AutofillManager. */
class oj3(private val manager: AutofillManager) {
    fun L0(view: ac, semanticsId: Int, visible: Boolean) = manager.notifyViewVisibilityChanged(view as View, semanticsId, visible)
    fun K0() = AutofillNotifier(manager)
}

/** AutofillManager.notifyValueChanged for the compose view. */
class AutofillNotifier(private val manager: AutofillManager) {
    fun notifyValueChanged(view: ac, semanticsId: Int, value: AutofillValue) = manager.notifyValueChanged(view as View, semanticsId, value)
}

/** A pending autofill field: its owner [q], view [s] and focused semantics ids [x]. */
class db(@JvmField val q: oj3, @JvmField val s: ac) { @JvmField val x = je4() }
