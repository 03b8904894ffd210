package unnamed

/** Stands in for Guava's Strings.lenientFormat (Preconditions' messages): each %s takes the next argument. */
object TemplateFormatter {
    @JvmStatic
    fun format(template: String, vararg args: Any?): String = String.format(template, *args.map { it.toString() }.toTypedArray())
}
