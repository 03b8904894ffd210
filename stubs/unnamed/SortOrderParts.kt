package unnamed

import androidx.recyclerview.widget.RecyclerView

// The roles that SortOrder's other kinds compare (kotlin-reflect's descriptors and override checks, the old
// Compose focus tree, RecyclerView's prefetch tasks, ranked and ordered items), as plain types: the real
// classes are internal or package-private, and nothing here makes one of them.

/** kotlin-reflect's descriptor roles. */
interface DeclarationDescriptor {
    fun getName(): Identifier
    val kind: DescriptorKind? get() = null
}
interface ClassConstructorDescriptor : DeclarationDescriptor
interface PropertyAccessor : DeclarationDescriptor { fun getBackingField(): Any? }
interface PropertyField : DeclarationDescriptor { fun getBackingField(): Any? }
interface TypeAliasDescriptor : DeclarationDescriptor { fun getInfo(): RankInfo }
interface PackageDescriptor : DeclarationDescriptor
interface ClassifierDescriptor : DeclarationDescriptor
class Identifier(@JvmField val text: String)
enum class DescriptorKind { ENUM_ENTRY }

interface BasicDescriptor {
    fun getTypeParameters(): List<*>
    fun getReturnType(): KotlinType
    fun getName(): Identifier
}
interface OverridableMember : BasicDescriptor
interface KotlinType { fun substituteType(refiner: TypeSubstitutor): KotlinType }
interface ClassType : KotlinType { fun getConstructor(): Any? }
class TypeProjectionResult(@JvmField val type: KotlinType?)
interface TypeSubstitutor {
    fun substitute(type: KotlinType, variance: kotlin.reflect.KVariance): TypeProjectionResult
    companion object { @JvmField val EMPTY = object : TypeSubstitutor { override fun substitute(type: KotlinType, variance: kotlin.reflect.KVariance) = TypeProjectionResult(type) } }
}

object OverrideChecks {
    /** Only equal type parameter lists give a substitution (the identity, as no parameter is renamed here). */
    @JvmStatic fun substitutorFor(first: List<*>, second: List<*>): TypeSubstitutor? = if (first.size == second.size) TypeSubstitutor.EMPTY else null
    @JvmStatic fun reportNullType(name: Identifier): Nothing = throw IllegalStateException("Null type for " + name.text)
}
object TypeChecks { @JvmStatic fun isSubtype(sub: KotlinType, sup: KotlinType) = sub == sup }

interface Visibility {
    companion object {
        @JvmField val PUBLIC: Visibility = Visibilities.PUBLIC
        /** PlaceholderDescriptor's: a descriptor with no name is an anonymous function's, which is local (a guess). */
        @JvmField val INSTANCE: Visibility = Visibilities.LOCAL
    }
}
object Visibilities {
    @JvmField val LOCAL = object : Visibility {}
    @JvmField val PUBLIC = object : Visibility {}
}
object VisibilityOrder { @JvmStatic fun compare(first: ClassifierDescriptor, second: ClassifierDescriptor): Int? = null }
class RankInfo(@JvmField val rank: Int)
class ExtractedRank(@JvmField val info: RankInfo)

/** The old Compose focus tree. */
interface FocusNode { val focusModifier: FocusModifier? }
abstract class FocusModifier(@JvmField val priority: Int) {
    abstract fun getParent(): FocusModifier?
    abstract fun getOrder(): Int
}

/** A laid-out item and its bounds. */
interface Layoutable { fun getBounds(): Bounds }
class Bounds(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float)

/** RecyclerView's prefetch task (GapWorker.Task). */
class ViewHolderState(@JvmField val recyclerView: RecyclerView?, @JvmField val pinned: Boolean, @JvmField val primaryOrder: Int, @JvmField val secondaryOrder: Int)

/** Items ordered by an index, a flag, a name, a priority, a score or an order. */
class OrderedItem(@JvmField val index: Int)
class Flagged(@JvmField val selected: Boolean)
interface NamedItem { fun getName(): String }
interface Prioritized { fun getPriority(): Double }
class Scored(@JvmField val score: Double)
class Ordered(@JvmField val order: Int)
