/*
 * Fetches the group member cap for case id 0 and the plain member cap for any other id.
 */
package unnamed

class ForecastRunner(private val caseId: Byte, private val argument: String) {
    suspend fun run(): Any? = when (caseId.toInt()) { 0 -> SubmissionRepository.fetchGroupMemberCap(argument); else -> SubmissionRepository.fetchMemberCap(argument) }
}
