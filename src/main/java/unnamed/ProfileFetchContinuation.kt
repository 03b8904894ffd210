/*
 * Runs one of seven Supabase lookups keyed by userId as a resumable suspend lambda, with the
 * variant byte choosing the lookup. invoke casts its arguments to a scope and a continuation, has
 * create build a fresh instance with the same userId and variant, and runs that instance's
 * invokeSuspend. Each branch builds and issues its query on the first pass and sets started just
 * before the suspending call. If the call suspends, the fetch later resumes invokeSuspend with the
 * response, and the started branch rethrows any failure before decoding or returning that
 * response. Variants 0 and 5 query through PostgrestClient directly; the others delegate to
 * ProfileRemote.queryBy.
 */
package unnamed

import com.evmevia.app.feature.profile.SupabaseProfileRepository.LikesCount
import com.evmevia.app.feature.video.PostVideo

class ProfileFetchContinuation(
    val userId: String,
    completion: Continuation<*>?,
    val variant: Byte
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * False on first entry and set true right before the fetch. A later invokeSuspend call
     * carrying the response then skips rebuilding the query and goes straight to checking and
     * using the value.
     */
    var started: Boolean = false

    /**
     * The value argument is ignored; only userId and variant are copied into an instance bound to
     * completion. Variants 0 to 5 keep their number and any other byte becomes 6, so variant 9
     * yields 6, which invokeSuspend handles in its else branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> = when (variant) {
        0.toByte() -> ProfileFetchContinuation(userId, completion, 0)
        1.toByte() -> ProfileFetchContinuation(userId, completion, 1)
        2.toByte() -> ProfileFetchContinuation(userId, completion, 2)
        3.toByte() -> ProfileFetchContinuation(userId, completion, 3)
        4.toByte() -> ProfileFetchContinuation(userId, completion, 4)
        5.toByte() -> ProfileFetchContinuation(userId, completion, 5)
        else -> ProfileFetchContinuation(userId, completion, 6)
    }

    /**
     * The arguments must be a CoroutineScope and a Continuation, or the casts throw
     * ClassCastException. Work runs on a new instance started with success(Unit), so each call
     * gets its own started flag.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit: Unit = Unit

        val scope: CoroutineScope = p1 as CoroutineScope

        val continuation: Continuation<*> = p2 as Continuation<*>
        return (create(scope, continuation) as ProfileFetchContinuation).invokeSuspend(Result.success(unit))
    }

    override fun invokeSuspend(value: Result<Any?>): Any? {
        // On first entry this holds Unit; on resumption it holds the fetch response, or a failure
        // that throwOnFailure rethrows.
        var result: Any? = CoroutineHelpers.raw(value)
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED

        when (variant.toInt()) {
            0 -> {
                if (started) {
                    if (!started) {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }

                    CoroutineResult.throwOnFailure(result)
                } else {
                    CoroutineResult.throwOnFailure(result)
                    // Without a client the lookup returns null and issues no query; variant 5 also
                    // calls Logger.fail in this case.
                    val client: ServiceClient? = CurrentSessionProvider.client()

                    if (client == null) {
                        return null
                    }

                    val postgrest = SessionCast.postgrestOf(client) as PostgrestClient
                    val config = postgrest.config

                    val baseUrl = config.baseUrl
                    // Selects these twelve columns of post_videos, and the body is decoded below
                    // as a list of PostVideo.
                    val columns = Columns.list(
                        "id,post_id,owner_id,r2_key,poster_key,poster_url,duration_ms,size_bytes,width,height,status,created_at"
                    )
                    val conversion = config.propertyConversion
                    val query = SelectRequest(baseUrl, null)
                    val filter = FilterScope(null, query.filterTarget, 4)
                    // Matches rows whose post_id equals the userId value, and the limit keeps at
                    // most one row.
                    filter.filter("post_id", FilterOperator.EQ, userId)
                    QueryLimits.limit(query, 1L)
                    query.select(columns)
                    val table = SupabaseTable

                    started = true
                    // If the fetch completes without suspending, result already holds the response
                    // and execution falls through to decoding.
                    result = table.fetch(postgrest, "post_videos", query, this)

                    if (result === suspended) {
                        return suspended
                    }
                }
                // firstOrNull turns an empty list into null, so no matching video yields null
                // rather than an exception.
                val response = result as QueryResult
                val serializer = (response.client as PostgrestClient).serializer
                val body = response.body
                return CollectionOps.firstOrNull(
                    ComposeRecomposeHelper.decode(
                        PostVideo::class.java,
                        List::class.java,
                        serializer,
                        body,
                    ) as List<*>,
                )
            }

            1 -> {
                if (started) {
                    if (started) {
                        CoroutineResult.throwOnFailure(result)
                    } else {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    CoroutineResult.throwOnFailure(result)

                    // The QueryBlock pairs userId with a number. Variants 1 and 2 both query
                    // follows on following_id and differ only in that number.
                    val block = QueryBlock(userId, 1)
                    started = true
                    result = ProfileRemote.queryBy("follows", "following_id", block, this)

                    // A suspended result is returned as the marker; any other value from queryBy
                    // is returned as is. On resumption, the value passed in is returned unchanged
                    // once throwOnFailure accepts it.
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }

            2 -> {
                if (started) {
                    if (started) {
                        CoroutineResult.throwOnFailure(result)
                    } else {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    CoroutineResult.throwOnFailure(result)

                    val block = QueryBlock(userId, 2)
                    started = true
                    result = ProfileRemote.queryBy("follows", "following_id", block, this)

                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }

            3 -> {
                if (started) {
                    if (started) {
                        CoroutineResult.throwOnFailure(result)
                    } else {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    CoroutineResult.throwOnFailure(result)

                    val block = QueryBlock(userId, 3)
                    started = true
                    // Variants 3 and 4 filter follows on follower_id instead, and they also differ
                    // only in the QueryBlock number.
                    result = ProfileRemote.queryBy("follows", "follower_id", block, this)

                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }

            4 -> {
                if (started) {
                    if (started) {
                        CoroutineResult.throwOnFailure(result)
                    } else {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {

                    CoroutineResult.throwOnFailure(result)

                    val block = QueryBlock(userId, 4)
                    started = true
                    result = ProfileRemote.queryBy("follows", "follower_id", block, this)

                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }

            5 -> {
                if (started) {
                    if (!started) {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }

                    CoroutineResult.throwOnFailure(result)
                } else {
                    CoroutineResult.throwOnFailure(result)

                    val client: ServiceClient? = CurrentSessionProvider.client()

                    if (client == null) {
                        // Logs "not_configured" and returns null rather than a zero total.
                        Logger.fail("not_configured")
                        return null
                    }

                    val postgrest = SessionCast.postgrestOf(client) as PostgrestClient
                    val config = postgrest.config

                    val baseUrl = config.baseUrl
                    val columns = Columns.list("likes_count")
                    val conversion = config.propertyConversion
                    val query = SelectRequest(baseUrl, null)
                    val filter = FilterScope(null, query.filterTarget, 4)

                    filter.filter("user_id", FilterOperator.EQ, userId)
                    // Only posts of this user that are not hidden are counted, and the limit of
                    // 1000 rows caps how many posts enter the sum.
                    filter.filter("is_hidden", FilterOperator.EQ, false)
                    QueryLimits.limit(query, 1000L)
                    query.select(columns)

                    val table = SupabaseTable
                    started = true
                    result = table.fetch(postgrest, "posts", query, this)

                    if (result === suspended) {
                        return suspended
                    }
                }
                val response = result as QueryResult
                val serializer = (response.client as PostgrestClient).serializer
                val body = response.body
                val rows = ComposeRecomposeHelper.decode(
                    LikesCount::class.java,
                    List::class.java,
                    serializer,
                    body,
                ) as List<*>

                // Null counts add 0 and negative counts are clamped to 0. For example, rows with
                // 5, null, -2 and 3 give a total of 8.
                var total = 0
                val iterator = rows.iterator()

                while (iterator.hasNext()) {
                    val likes = (iterator.next() as LikesCount).likesCount
                    total += Math.max(0, likes ?: 0)
                }

                return total
            }

            else -> {
                if (started) {
                    if (started) {
                        CoroutineResult.throwOnFailure(result)
                    } else {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    CoroutineResult.throwOnFailure(result)

                    // The else branch runs for variant 6, the value create gives every byte
                    // outside 0 to 5. It queries posts by id using QueryBlock number 5.
                    val block = QueryBlock(userId, 5)
                    started = true
                    result = ProfileRemote.queryBy("posts", "id", block, this)

                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
        }
    }
}
