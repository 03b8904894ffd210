package unnamed

/** What a report is about; [type] is the `target_type` that submitReport logs. */
enum class ReportTarget(val type: String) {
    Post("post"),
    Message("message"),
}
