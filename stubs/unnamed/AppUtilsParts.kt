package unnamed

import android.app.Activity
import android.graphics.Rect
import android.webkit.WebView
import io.ktor.http.ContentType
import io.ktor.http.ContentTypeMatcher
import kotlin.reflect.full.isSubtypeOf
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface

// Library roles AppUtils implements, under the names it gives them, joined to the same roles the
// tree already holds under other names (NearbyHelperParts) or to the served library (ktor).

/** Firebase's ComponentFactory ([ComponentProvider]) as AppUtils implements it: createExecutor is its create. */
interface ComponentCreator : ComponentProvider {
    fun createExecutor(container: ComponentLookup): Any

    override fun create(container: ComponentLookup): Any = createExecutor(container)
}

typealias ExecutorBackedComponent = ExecutorComponent

/** androidx.window's bounds calculator ([WindowBoundsHelper]) as AppUtils implements it. */
interface WindowFrameSource : WindowBoundsHelper {
    fun getVisibleFrame(activity: Activity): Rect

    override fun currentWindowBounds(activity: Activity): Rect = getVisibleFrame(activity)
}

/** androidx.webkit's WebView provider factory, the two members AppUtils answers (both refuse). */
interface WebViewFactoryStub {
    fun createWebView(webView: WebView): WebViewProviderBoundaryInterface

    fun getStatics(): StaticsBoundaryInterface
}

/** kotlin-reflect's storage lock (lock, unlock). */
interface LockHandle {
    fun lock()

    fun unlock()
}

/** A graph walk's neighbours of a node (kotlin-reflect's DFS.Neighbors). */
interface NeighborSource {
    fun getArgumentsIterable(o: Any?): Iterable<*>
}

/** ktor's ContentType and its matcher (accept is its contains). */
typealias MimeType = ContentType

val ContentType.type: String get() = contentType
val ContentType.subtype: String get() = contentSubtype

fun ContentType.matches(pattern: ContentType): Boolean = match(pattern)

object MimeTypes {
    @JvmField val JSON = ContentType.Application.Json
}

interface ContentMatcher : ContentTypeMatcher {
    fun accept(type: MimeType): Boolean

    override fun contains(contentType: ContentType): Boolean = accept(contentType)
}

/** kotlin-reflect's constant values (ConstantValueFactory's kinds) under AppUtils' names. */
typealias ConstValue = kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue<*>
typealias TypeModule = kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
typealias ModuleHandle = kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
typealias ByteConst = kotlin.reflect.jvm.internal.impl.resolve.constants.ByteValue
typealias ShortConst = kotlin.reflect.jvm.internal.impl.resolve.constants.ShortValue
typealias IntConst = kotlin.reflect.jvm.internal.impl.resolve.constants.IntValue
typealias LongConst = kotlin.reflect.jvm.internal.impl.resolve.constants.LongValue
typealias CharConst = kotlin.reflect.jvm.internal.impl.resolve.constants.CharValue
typealias StringConst = kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue
typealias ArrayConst = kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue
typealias TypedArrayConst = kotlin.reflect.jvm.internal.impl.resolve.constants.TypedArrayValue

fun NullConst(value: Nothing?) = kotlin.reflect.jvm.internal.impl.resolve.constants.NullValue()
fun ScalarConst(value: Float) = kotlin.reflect.jvm.internal.impl.resolve.constants.FloatValue(value)
fun ScalarConst(value: Double) = kotlin.reflect.jvm.internal.impl.resolve.constants.DoubleValue(value)
fun ScalarConst(value: Boolean) = kotlin.reflect.jvm.internal.impl.resolve.constants.BooleanValue(value)

fun TypeModule.builtIns(): kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns = builtIns

fun kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns.primitiveArrayType(kind: kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType) =
    getPrimitiveArrayKotlinType(kind)

/** kotlin-reflect's descriptors as AppUtils' declaration-equivalence check (DescriptorEquivalenceForOverrides) names them. */
typealias DeclNode = kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
typealias ClassDecl = kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
typealias ClassifierDecl = kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
typealias TypeParamDecl = kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
typealias CallableDecl = kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
typealias OverridableDecl = kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
typealias PropertyLikeDecl = kotlin.reflect.jvm.internal.impl.descriptors.MemberDescriptor
typealias FunctionDecl = kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
typealias ScriptDecl = kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
typealias ScriptDeclImpl = kotlin.reflect.jvm.internal.impl.descriptors.impl.PackageFragmentDescriptorImpl
typealias SourceRef = kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
typealias DeclName = kotlin.reflect.jvm.internal.impl.name.Name

fun ClassifierDecl.constructorKey() = typeConstructor
fun DeclNode.container(): DeclNode? = containingDeclaration
fun kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorWithSource.source(): SourceRef = source
fun OverridableDecl.overridden(): Collection<OverridableDecl> = overriddenDescriptors
fun OverridableDecl.original(): OverridableDecl = original

/** The member's kind numbered from 1 (DECLARATION 1, FAKE_OVERRIDE 2, ...). */
fun OverridableDecl.kindCode(): Int = kind.ordinal + 1

/** An expect member is of another kind than its actual. */
fun PropertyLikeDecl.kindFlag(): Boolean = isExpect
val ScriptDeclImpl.payload: kotlin.reflect.jvm.internal.impl.name.FqName get() = fqName

/** Local declarations are never equivalent to another. */
object DeclChecks {
    @JvmStatic fun isExcluded(decl: DeclNode): Boolean = kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils.isLocal(decl)
}

/** The container matcher that matches nothing (the default when none is given). */
object MatcherFunctions {
    @JvmField val DEFAULT_MATCHER: (Any?, Any?) -> Any? = { _, _ -> false }
}

/** OverridingUtil with the given type constructor equality; check = isOverridableBy, resultCode numbered from 1 (OVERRIDABLE 1). */
class OverrideChecker(equality: kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker.TypeConstructorEquality) {
    private val util = kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil.create(
        kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner.Default.INSTANCE, equality)

    fun check(a: CallableDecl, b: CallableDecl, owner: ClassDecl?, checkReturnType: Boolean) = util.isOverridableBy(a, b, owner, checkReturnType)
}

fun kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil.OverrideCompatibilityInfo.resultCode(): Int = result.ordinal + 1

/** The annotation that keeps a built-in member off a platform (JvmBuiltInsCustomizer's filter). */
object FilterAnnotations {
    @JvmField val MARKER = kotlin.reflect.jvm.internal.impl.name.FqName("kotlin.internal.PlatformDependent")
}

/** kotlin-reflect's AdditionalClassPartsProvider as AppUtils implements it (no additional parts). */
@Suppress("UNCHECKED_CAST")
interface ClassPartsSource : kotlin.reflect.jvm.internal.impl.descriptors.deserialization.AdditionalClassPartsProvider {
    fun getEmptyList(decl: ClassDecl): Collection<*>
    fun getEmptyCollection(decl: ClassDecl): Collection<*>
    fun getEmptyAnnotations(decl: ClassDecl): Collection<*>
    fun getEmptySupertypes(name: DeclName, decl: ClassDecl): Collection<*>

    override fun getConstructors(classDescriptor: ClassDecl) =
        getEmptyList(classDescriptor) as Collection<kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor>
    override fun getFunctionsNames(classDescriptor: ClassDecl) = getEmptyCollection(classDescriptor) as Collection<DeclName>
    override fun getSupertypes(classDescriptor: ClassDecl) =
        getEmptyAnnotations(classDescriptor) as Collection<kotlin.reflect.jvm.internal.impl.types.KotlinType>
    override fun getFunctions(name: DeclName, classDescriptor: ClassDecl) = getEmptySupertypes(name, classDescriptor) as Collection<FunctionDecl>
}

/** A role that hands out the shared empty string array. */
interface AuxiliaryContract {
    fun getEmptyStrings(): Array<String>
}

/** kotlin-reflect's FlexibleTypeDeserializer on the type views the tree's reflect pieces use. */
interface FlexibleTypeMaker {
    fun createFlexibleType(proto: ProtoType, typeId: String, lower: SimpleTypeRef, upper: SimpleTypeRef): TypeNode
}

typealias ProtoType = kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type

/** The JVM type proto's raw-type flag. */
object TypeExtensions {
    @JvmField val FLEX_FLAG = kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.isRaw
}

/** An error type of a kind, its arguments as text. */
object ErrorTypes {
    @JvmStatic fun create(kind: ErrorKind, args: Array<String>): TypeNode = ErrorLikeType(null, null, kind, emptyList(), false, args)
}

/** A flexible type between two bounds. */
open class BoundsFlexibleType(@JvmField val lowerBound: SimpleTypeRef, @JvmField val upperBound: SimpleTypeRef) : TypeNode() {
    override val annotations: AnnotationSet? get() = null
    override fun arguments(): List<Any?> = (lowerBound as? kotlin.reflect.KType)?.arguments ?: emptyList()
    override fun attributes() = TypeAttributes(null)
    override fun unwrap(): TypeNode = this
}

/** A raw Java type (a flexible type marked raw); flags: the default mask of its constructor. */
class MarkedFlexibleType(lower: SimpleTypeRef, upper: SimpleTypeRef, flags: Int) : BoundsFlexibleType(lower, upper)

/** The check that a flexible type's lower bound is a subtype of its upper one. */
class TypeChecker {
    fun check(lower: SimpleTypeRef, upper: SimpleTypeRef) {
        if (lower is kotlin.reflect.KType && upper is kotlin.reflect.KType) {
            check(lower.isSubtypeOf(upper)) { "Lower bound $lower of a flexible type must be a subtype of the upper bound $upper" }
        }
    }

    companion object {
        @JvmField val DEFAULT = TypeChecker()
    }
}

/**
 * The type constructor equality of AppUtils' override check between [a] and [b]: equal constructors, or
 * two type parameters that AppUtils finds equivalent when their containers are a and b.
 */
class EquivalenceMatcher(private val kind: Int, private val a: CallableDecl, private val b: CallableDecl, private val matchSources: Boolean) :
    kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker.TypeConstructorEquality {
    override fun equals(c1: kotlin.reflect.jvm.internal.impl.types.TypeConstructor, c2: kotlin.reflect.jvm.internal.impl.types.TypeConstructor): Boolean {
        if (c1 == c2) return true
        val p1 = c1.declarationDescriptor as? TypeParamDecl ?: return false
        val p2 = c2.declarationDescriptor as? TypeParamDecl ?: return false
        return AppUtils(kind.toByte()).arePropertiesEquivalent(p1, p2, matchSources) { x, y -> x == a && y == b || x == b && y == a }
    }
}

/** Code points beyond the Basic Multilingual Plane (emoji and the like; a guess: nothing in the tree says which). */
class CodePointMatcher : java.util.function.IntPredicate {
    override fun test(value: Int): Boolean = Character.isSupplementaryCodePoint(value)
}
