/*
 * runInviteFetch fills the given states through ShareRenderUtils.fetchInviteData.
 * createNewInviteCard stores a regenerated invite code in title and then tracks a creation event.
 */
package unnamed

import androidx.compose.runtime.MutableState

suspend fun runInviteFetch(
    anon: MutableState<String>,
    title: MutableState<String>,
    forum: MutableState<Boolean>,
    movie: MutableState<Boolean>,
    space: Boolean,
) {
    ShareRenderUtils.fetchInviteData(SupabaseAppRepository, anon, title, forum, movie, space)
}

suspend fun createNewInviteCard(
    title: MutableState<String>,
    forum: MutableState<Boolean>,
    movie: MutableState<Boolean>,
) {
    title.value = SupabaseAppRepository.regenerateInviteCode(false)
    AnalyticsProvider.getInstance().track(
        "share_card_create",
        mapOf("anon" to forum.value.toString(), "loc" to if (movie.value) "city" else "hide"),
    )
}
