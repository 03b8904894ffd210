/*
 * Two thin suspend wrappers forward a UserSession to AuthSessionStore.applySession. The second
 * also passes a new EmptyHolder on each call.
 */
package unnamed

import io.github.jan.supabase.auth.user.UserSession

// 把新的 Supabase 会话交给会话存储处理。
internal suspend fun sessionCoroutine(
    client: AuthClient,
    session: UserSession,
) {
    AuthSessionStore.applySession(client, session)
}

// 把新的 Supabase 会话交给会话存储处理，并传入新的 holder。
internal suspend fun sessionCoroutineWithHolder(
    client: AuthClient,
    session: UserSession,
) {
    AuthSessionStore.applySession(client, session, holder = EmptyHolder())
}
