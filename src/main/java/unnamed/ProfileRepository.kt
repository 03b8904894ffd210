package unnamed

/** The profile repository as its callers see it (refresh = reload the signed-in user's profile). */
interface ProfileRepository {
    suspend fun refresh(): Any?
}
