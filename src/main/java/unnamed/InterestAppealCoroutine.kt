/*
 * Suspending helpers that each make one remote call inside runCatching, so no exception escapes,
 * and then write the result into caller-owned Compose MutableState holders and run callbacks.
 * collectChatFlow is the only one that loops: it reads items from the source and launches
 * handleQueuedItem for each in the given scope.
 */
package unnamed

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import com.evmevia.app.R
import com.evmevia.app.core.model.Profile
import com.evmevia.app.feature.chat.AppNotification
import com.evmevia.app.feature.interests.InterestDecision
import com.evmevia.app.feature.interests.InterestTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ModerationText.appealErrorMessage

// 逐项接收通道中的内容（已有更新的则取最新一项），并为每项启动处理协程。
internal suspend fun collectChatFlow(
    scope: CoroutineScope,
    source: BlockSource,
    chatSource: SupabaseAppRepository,
    selected: MutableState<Set<String>>,
    list: MutableState<List<AppNotification>>,
){
    for (item in source) {
        // Only one extra item is polled per pass. With A, B and C queued, A is received, B
        // replaces it and is launched, and the next pass receives C, so A is never handled.
        val latest = source.tryReceive().getOrNull() ?: item
        // Each item gets its own coroutine, so handling runs concurrently and the loop does not
        // wait for it to finish.
        scope.launch { handleQueuedItem(latest, chatSource, selected, list) }
    }
}

// 标记该项；成功后加入已选集合、回调，并从列表中移除对应通知。返回是否成功。
internal suspend fun dismissNotification(
    repo: SupabaseAppRepository,
    onSubmitted: ValueConsumer,
    selected: MutableState<Set<String>>,
    list: MutableState<List<AppNotification>>,
    notification: AppNotification,
    id: String,
): Boolean{
    val done = runCatching { repo.setDismissed(id, true) }
    if (done.isSuccess) {
        selected.value += id
        onSubmitted(id)
        // Removal matches on the passed notification's notificationId, not on id. On failure,
        // selected, the callback and the list are left untouched and false is returned.
        list.value = list.value.filterNot { it.notificationId == notification.notificationId }
    }
    return done.isSuccess
}

// 拉黑该资料的用户，成功后提示并回调。
internal suspend fun blockAndNotify(
    repo: SupabaseAppRepository2,
    profile: Profile,
    resources: Resources,
    onBlocked: ValueConsumer,
    status: MutableState<String?>,
){
    // Unlike blockUserAndNotify, a failure here writes no status message.
    val done = runCatching { repo.addBlock(profile.id) }
    if (done.isSuccess) {
        status.value = resources.getString(R.string.blocked_done)
        onBlocked(profile.id)
    }
}

// 提交列表（忽略失败），随后清空状态并回调。
internal suspend fun setCrowdKeepGroup(
    repo: PostRepository,
    id: String,
    list: List<String>,
    onDone: ValueConsumer,
    status: MutableState<String?>,
) {
    // A failed setCrowdKeep is swallowed, and status is cleared and onDone runs either way.
    runCatching { repo.setCrowdKeep(id, list) }
    status.value = null
    onDone(id)
}

// 提交兴趣处理的申诉，并更新本地状态。
internal suspend fun submitInterestAppeal(
    interest: MutableState<InterestDecision>,
    status: MutableState<String>,
    resources: Resources,
    appealable: MutableState<Boolean>,
    message: MutableState<String?>,
) {
        val result = runCatching {
            // The text held in status is sent as the appeal reason.
            MultiKindPolicy.KIND_10.sendAppealDecision(interest.value.id, reason = status.value)
        }
        if (result.isSuccess) {
            interest.value = interest.value.copy(appealStatus = "pending")
            appealable.value = false
            message.value = resources.getString(R.string.in_appeal_sent)
        }
        result.exceptionOrNull()?.let { appealError ->
            message.value = when {
                // A null exception message becomes empty, so it falls through to
                // appealErrorMessage.
                appealError.message.orEmpty().contains("already_appealed") ->
                    resources.getString(R.string.in_already)

                else -> appealErrorMessage(resources, appealError)
            }
        }
    
}

// 加载资料的兴趣列表，失败时为空列表，最后标记已加载。
internal suspend fun loadProfileInterests(
    userId: String,
    interests: MutableState<List<InterestTag>>,
    loaded: MutableState<Boolean>,
) {
    interests.value = runCatching { MultiKindPolicy.KIND_10.fetchProfileInterests(userId) }
            .getOrDefault(emptyList())
        // This is set even when loading failed, so callers cannot tell an empty list from a failed
        // fetch.
        loaded.value = true
}

// 拉黑用户并提示结果。
internal suspend fun blockUserAndNotify(
    repo: SupabaseAppRepository2,
    userId: String,
    resources: Resources,
    onBlocked: ValueConsumer,
    status: MutableState<String?>,
){
    val result = runCatching {
        repo.addBlock(userId)
    }
    if (result.isSuccess) {
        status.value = resources.getString(R.string.blocked_done)
        onBlocked(userId)
    }
    if (result.isFailure) {
        status.value = resources.getString(R.string.submit_failed)
    }
}

// 保存设置，成功后回调，失败时提示。
internal suspend fun saveAlertPrefs(
    repo: ProfileRemote,
    request: NearbyAlertPrefs,
    provider: ValueProvider,
    resources: Resources,
    status: MutableState<String?>,
){
    val result = runCatching { repo.saveNearbyAlertPrefs(request) }
    if (result.isSuccess) provider.newValue()
    // Success leaves status as it was; only a failure writes a message.
    if (result.isFailure) status.value = resources.getString(R.string.ep_save_failed)
}
