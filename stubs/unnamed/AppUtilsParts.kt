package unnamed

import android.app.Activity
import android.graphics.Rect
import android.webkit.WebView
import io.ktor.http.ContentType
import io.ktor.http.ContentTypeMatcher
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
