package unnamed

import io.github.jan.supabase.postgrest.result.PostgrestResult

// supabase-kt names as the code in package unnamed uses them without imports.

typealias Columns = io.github.jan.supabase.postgrest.query.Columns

/** PostgrestResult.decodeAs under the name the code calls. */
inline fun <reified T : Any> PostgrestResult.decode(): T = decodeAs()
