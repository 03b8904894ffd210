/*
 * Runs one of nine suspend bodies, chosen by caseIndex: a friend request, two image-loading steps,
 * sending invites, a video export, deleting a comment, loading a profile, submitting an appeal, or
 * saving notification preferences. Each secondary constructor packs its arguments into the seven
 * untyped slots in its own fixed order, and invoke casts them back per case, so a slot's meaning
 * depends entirely on caseIndex. Cases 0, 3 and 5 to 8 report through MutableValue or MutableState
 * holders and string resources and do not rethrow. Cases 1, 2 and 4 return their work's result,
 * and every other case returns Unit.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import com.evmevia.app.R
import com.evmevia.app.core.model.Comment
import com.evmevia.app.core.model.Post
import com.evmevia.app.feature.friend.FriendCard
import com.evmevia.app.feature.friend.FriendRequestResult
import com.evmevia.app.feature.profile.MyProfile
import com.evmevia.app.feature.profile.NotificationPrefs
import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Several coroutine bodies sharing one class; [caseIndex] picks the body and
 * the slots below hold whatever that body captured.
 */
class FriendActionTask(
    var primary: Any?,
    var secondary: Any?,
    val tertiary: Any?,
    val resourcesRef: Any?,
    val stateA: Any?,
    val stateB: Any?,
    val stateC: Any?,
    val caseIndex: Byte,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Comment deletion (case 5): service goes to secondary, comment to tertiary, resources to
     * resourcesRef, and the comments, post and error holders to stateA, stateB and stateC. primary
     * stays null.
     */
    constructor(
        comments: CommentService,
        comment: Comment,
        commentsState: MutableValue<*>,
        postState: MutableValue<*>,
        resources: Resources,
        errorState: MutableValue<*>,
    ) : this(null, comments, comment, resources, commentsState, postState, errorState, 5)

    /**
     * Profile loading (case 6): the repository goes to secondary and the holders are spread as
     * profile to stateA, display name to stateB, handle to stateC, bio to tertiary and website to
     * resourcesRef. So in this case resourcesRef holds a MutableValue, not Resources.
     */
    constructor(
        profiles: ProfileRepository,
        profileState: MutableValue<*>,
        displayNameState: MutableValue<*>,
        handleState: MutableValue<*>,
        bioState: MutableValue<*>,
        websiteState: MutableValue<*>,
    ) : this(null, profiles, bioState, websiteState, profileState, displayNameState, handleState, 6)

    /**
     * Export (case 4): onProgress goes to tertiary, source to resourcesRef, size to stateA,
     * factory to stateB and output to stateC. primary and secondary stay null.
     */
    constructor(
        source: Uri?,
        size: ExportSize,
        onProgress: Function1<*, *>,
        factory: ExporterFactory,
        output: File,
    ) : this(null, null, onProgress, source, size, factory, output, 4)

    /** FriendCardContent's form: the slots in order, the completion (unused: the launch gives it), the case. */
    constructor(
        primary: Any?, secondary: Any?, tertiary: Any?, resources: Resources, stateA: Any?, stateB: Any?, stateC: Any?,
        completion: Continuation<*>?, caseIndex: Byte,
    ) : this(primary, secondary, tertiary, resources, stateA, stateB, stateC, caseIndex)

    /**
     * The caller supplies caseIndex. Case 3 reads first and second as TrackedLists, messageState
     * as the error text and flagState as the flag it resets to false. It reads third, which lands
     * in stateC, as the CompletionListener.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        resources: Resources,
        messageState: MutableValue<*>,
        flagState: MutableValue<*>,
        caseIndex: Byte,
    ) : this(null, first, second, resources, messageState, flagState, third, caseIndex)

    /**
     * Appeal submission (case 7): the completion argument is dropped. appealId lands in stateC and
     * the text and done holders in stateA and stateB.
     */
    constructor(
        appeals: AppealService,
        appealId: String,
        textState: androidx.compose.runtime.MutableState<*>,
        onMessage: Function1<*, *>,
        resources: Resources,
        doneState: androidx.compose.runtime.MutableState<*>,
        completion: Continuation<*>?,
    ) : this(null, appeals, onMessage, resources, textState, doneState, appealId, 7)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Every cast below matches the slot order of the constructor that sets that case. Building
        // with one constructor and a different caseIndex fails with ClassCastException.
        when (caseIndex.toInt()) {
            0 -> {
                val state = stateA as MutableValue<List<FriendCard>>
                val resources = resourcesRef as Resources
                // The card's id is what the service receives and what the list updates match
                // against.
                val username = (secondary as FriendCard).id
                val mutableStatus = stateB as MutableValue<String?>
                val mutableLoading = stateC as MutableValue<Any?>
                try {
                    val response = (primary as SharedService).requestFriend(username)
                    val current = state.value as List<FriendCard>
                    // Cards are rebuilt into a new list and assigned, not edited in place, so
                    // holder observers see a new value. For example, with cards a, b, c and
                    // username b, the result is a, markFollowed(b), c.
                    val mapped = ArrayList<FriendCard>(current.size)
                    for (item in current) {
                        mapped.add(if (item.id == username) FriendCard.markFollowed(item) else item)
                    }
                    state.value = mapped
                    (tertiary as (String) -> Unit).invoke(username)
                    val status = response.status
                    val message = when (status) {
                        "friends" -> {
                            resources.getString(R.string.fr_already_friends)
                        }
                        "sent" -> {
                            // If the response has no remaining count, the string is formatted with
                            // 0.
                            resources.getString(R.string.fr_sent, response.remaining ?: 0)
                        }
                        else -> {
                            resources.getString(R.string.fr_following)
                        }
                    }
                    mutableStatus.value = message
                } catch (e: FriendLimitException) {
                    mutableStatus.value = resources.getString(R.string.fr_limit)
                } catch (e: FriendNotFoundException) {
                    mutableStatus.value = resources.getString(R.string.fr_not_found)
                    // A not-found target is dropped from the list instead of being marked
                    // followed.
                    state.value = (state.value as List<FriendCard>).filter { it.id != username }
                } catch (e: FriendRequestException) {
                    mutableStatus.value = e.reason
                } catch (e: Throwable) {
                    mutableStatus.value = e.message
                } finally {
                    // The loading holder is cleared whether the request succeeded or threw.
                    mutableLoading.value = null
                }
            }
            1 -> {
                val engine = primary as ImageEngine
                // Unwraps the ObjectHolders just before the call, so it uses whatever values they
                // hold at that moment, and returns the engine's result directly.
                return engine.execute(
                    (secondary as ObjectHolder<*>).value as FetchSource,
                    (tertiary as ObjectHolder<*>).value as ComponentSet,
                    resourcesRef as ImageLoadRequest,
                    stateA,
                    (stateB as ObjectHolder<*>).value as ImageOptions,
                    stateC as LoadListener,
                )
            }
            2 -> {
                val engine = primary as ImageEngine
                val result = engine.load(
                    secondary as ImageLoadRequest,
                    tertiary,
                    resourcesRef as ImageOptions,
                    stateA as LoadListener,
                )
                // Hook the memory callbacks up once while the loader is still alive.
                val callbacks = engine.callbacks
                // Under the callbacks lock, component callbacks are registered only while context
                // is still null, so one callbacks object is registered at most once. If the weak
                // loader reference has been cleared, the callbacks are shut down.
                synchronized(callbacks) {
                    val loader = (callbacks.loaderRef as WeakReference<*>).get() as LoaderCore?
                    if (loader != null) {
                        if (callbacks.context as Context? == null) {
                            val context = loader.settings.context
                            callbacks.context = context
                            context.registerComponentCallbacks(callbacks.callbacks as MemoryTrimCallbacks)
                        }
                    } else {
                        callbacks.shutdown()
                    }
                }
                val cacheService = engine.cacheService
                val key = stateB as CacheKey?
                val request = secondary as ImageLoadRequest
                var cached = false
                // Writes to the memory cache only if all four hold: a key exists, the request
                // allows memory writes, the image is cacheable, and the loader has a memory cache.
                if (key != null && request.memoryPolicy.writeEnabled && result.image.isCacheable()) {
                    val store = (cacheService.loader as LoaderCore).memoryCache()
                    if (store != null) {
                        val extras = LinkedHashMap<String, Any>()
                        // The disk cache key is added only when present, so entries without one
                        // carry just the sampled flag.
                        extras["coil#is_sampled"] = result.isSampled
                        val diskCacheKey = result.diskCacheKey
                        if (diskCacheKey != null) {
                            extras["coil#disk_cache_key"] = diskCacheKey
                        }
                        val image = result.image
                        // The extras map is frozen before the lock is taken, so the locked section
                        // holds only the size check and the put.
                        val frozenExtras = MapUtil.copyOf(extras)
                        synchronized(store.lock) {
                            val size = image.sizeBytes()
                            // A negative size throws IllegalStateException before the put, so
                            // cached stays false and the exception propagates out of invoke.
                            check(size >= 0L) { "Image size must be non-negative: $size" }
                            store.strongCache.put(key, image, frozenExtras, size)
                            cached = true
                        }
                    }
                }
                // The success result carries the memory key only if the put happened here. The
                // placeholder-cached flag is false when no placeholder was passed.
                val placeholder = stateC as PlaceholderInfo?
                return ImageSuccess(
                    result.image,
                    request,
                    result.dataSource,
                    if (cached) key else null,
                    result.diskCacheKey,
                    result.isSampled,
                    placeholder != null && placeholder.cached,
                )
            }
            3 -> {
                val groups = secondary as TrackedList<*>
                val picked = tertiary as TrackedList<*>
                // runCatching collects any failure so the flag below is reset on both paths. The
                // listener fires only on success.
                val outcome = runCatching {
                    val target = ListOps.firstOf(groups).target
                    val ids = picked.map { (it as KeyedItem<*, *>).key as String }
                    InviteApi.DEFAULT.sendInvites(target, ids)
                }
                val listener = stateC as CompletionListener
                outcome.onSuccess { listener.onComplete() }
                val resources = resourcesRef as Resources
                val messageState = stateA as MutableValue<String>
                val error = outcome.exceptionOrNull()
                if (error != null) {
                    val apiError = ApiError.from(error)
                    // When the error carries no code, the detail is just a leading space plus the
                    // message. Codes are checked in this order, and RestrictedError maps to the
                    // muted text even without its code.
                    val code = (apiError as? CodedError)?.code ?: ""
                    val detail = "$code ${error.message ?: ""}"
                    val text = when {
                        detail.contains("P0444") -> R.string.in_contact
                        detail.contains("P0445") -> R.string.in_blocked
                        apiError is RestrictedError || detail.contains("P0440") -> R.string.in_muted
                        detail.contains("P0441") -> R.string.in_full
                        else -> R.string.in_save_failed
                    }
                    messageState.value = resources.getString(text)
                }
                (stateB as MutableValue<Boolean>).value = false
            }
            // Builds a single edited video item from the optional source and applies a frame sizer
            // for the requested width and height. It then runs the exporter and suspends until the
            // export listener resumes with the output file.
            4 -> {
                val size = stateA as ExportSize
                val source = resourcesRef as Uri?
                val clip = ClipBuilder()
                val noItems = Collections.EMPTY_LIST
                val live = LiveBuilder()
                val requestInfo = RequestInfo.EMPTY
                val sourceInfo = if (source != null) {
                    // Without a source, the item has no SourceInfo and the duration below falls
                    // back to the same constant passed here.
                    SourceInfo(source, null, null, noItems, FrozenList.EMPTY, -9223372036854775807L)
                } else {
                    null
                }
                val item = VideoItem("", ClipRange(clip), sourceInfo, LiveSettings(live), ItemMetadata.EMPTY, requestInfo)
                val builder = EditBuilder()
                builder.item = item
                val itemSource = item.source
                builder.durationUs = if (itemSource == null) -9223372036854775807L else TimeConv.msToUs(itemSource.durationMs)
                builder.frameRate = -2147483647
                builder.effects = EffectSet.NONE
                builder.service = SharedService.DEFAULT
                builder.extras = FrozenList.EMPTY
                builder.effects = EffectSet(ProcessorList.EMPTY, ListFactory.single(FrameSizer.create(size.width, size.height)))
                val edited = EditedItem(builder)
                val progress = ProgressSlot()
                val exporterHolder = ObjectHolder<Exporter>()
                // A progress poller runs alongside the export in the caller's scope. It shares
                // exporterHolder, which is filled only once the exporter exists.
                val job = scope.launch(block = ProgressPoller(exporterHolder, progress, tertiary as Function1<*, *>, null, 26))
                try {
                    val factory = stateB as ExporterFactory
                    val output = stateC as File
                    return suspendCancellableCoroutine<Any?> { cont ->
                        val exporter = factory.create(size, ExportListener(size, output, cont))
                        // The holder is set before start, so the poller can see the exporter while
                        // it runs.
                        exporterHolder.value = exporter
                        exporter.start(edited, output.absolutePath)
                        // On cancellation, the handler receives both the exporter and the output
                        // file.
                        cont.invokeOnCancellation(ExportCancelHandler(exporter, output, 23))
                    } as File
                } finally {
                    // The poller is cancelled whether the export finished, failed or was
                    // cancelled.
                    job.cancel(null)
                }
            }
            5 -> {
                val comment = tertiary as Comment
                val comments = secondary as CommentService
                val outcome = runCatching { comments.deleteComment(comment.id) }
                val commentsState = stateA as MutableValue<List<Comment>>
                val postState = stateB as MutableValue<Post?>
                if (outcome.isSuccess) {
                    // Only after a successful delete are the comment removed and the post's count
                    // lowered by one, floored at zero. For example, 5 becomes 4 and 0 stays 0.
                    commentsState.value = commentsState.value.filter { it.id != comment.id }
                    val post = postState.value
                    postState.value = if (post != null) {
                        val count = post.commentCount - 1
                        Post.copyWith(post, null, null, if (count < 0) 0 else count, null, null, 16776703)
                    } else {
                        null
                    }
                }
                val error = outcome.exceptionOrNull()
                // On failure, the list and post are left unchanged and only the error holder is
                // set.
                if (error != null) {
                    (stateC as MutableValue<Any?>).value =
                        UiErrors.messageFor(resourcesRef as Resources, ApiError.from(error), 6)
                }
            }
            6 -> {
                val profiles = secondary as ProfileRepository
                // Any failure or a null profile leaves all five holders untouched. Otherwise
                // missing text fields become empty strings, so a null bio shows as "".
                val profile = runCatching { profiles.loadMyProfile() }.getOrNull()
                if (profile != null) {
                    (stateA as MutableValue<MyProfile>).value = profile
                    (stateB as MutableValue<String>).value = profile.displayName ?: ""
                    (stateC as MutableValue<String>).value = profile.handle ?: ""
                    (tertiary as MutableValue<String>).value = profile.bio ?: ""
                    (resourcesRef as MutableValue<String>).value = profile.website ?: ""
                }
            }
            7 -> {
                val resources = resourcesRef as Resources
                val onMessage = tertiary as (String) -> Unit
                val appeals = secondary as AppealService
                val appealId = stateC as String
                val textState = stateA as androidx.compose.runtime.MutableState<String>
                // The appeal sends the text holder's value as it is when the call runs.
                val outcome = runCatching { appeals.submitAppeal(appealId, textState.value) }
                // Success marks the done holder and reports the done message. Failure reports only
                // the failure message and leaves the done holder unchanged.
                if (outcome.isSuccess) {
                    (stateB as androidx.compose.runtime.MutableState<Boolean>).value = true
                    onMessage(resources.getString(R.string.appeal_done))
                }
                if (outcome.exceptionOrNull() != null) {
                    onMessage(resources.getString(R.string.submit_failed))
                }
            }
            else -> {
                // Covers every caseIndex not listed above.
                val profiles = secondary as ProfileRepository
                val prefs = tertiary as NotificationPrefs
                val outcome = runCatching { profiles.saveNotificationPrefs(prefs) }
                // On success nothing here touches state. On failure the preferences holder is
                // reset to the value kept in stateC and the save-later message is shown.
                if (outcome.exceptionOrNull() != null) {
                    // Roll back to the previous preferences.
                    (stateA as MutableValue<NotificationPrefs>).value = stateC as NotificationPrefs
                    (stateB as MutableValue<String>).value =
                        (resourcesRef as Resources).getString(R.string.st_save_later)
                }
            }
        }
        // Every case that does not return earlier ends here with Unit.
        return Unit
    }
}
