/*
 * Wraps a stored function as a suspending pipeline step whose behavior depends on selector. For 0
 * and 1, it runs the rest of the pipeline. If that throws, it hands the error to the handler,
 * paired with the built request (0) or a ResponseView of the call (1), and rethrows whatever
 * non-null Throwable the handler returns. Any other selector passes the context, subject and the
 * call's stored response type to the handler and continues the pipeline with its result. The
 * handler's function type is cast on every call, not checked at construction.
 */
package unnamed

// One of three pipeline interceptors, chosen by [selector].
internal class MultiStepHandler(
  private val handler: Function<*>,
  private val selector: Byte,
) {
  @Suppress("UNCHECKED_CAST")
  suspend operator fun invoke(pipeline: InterceptContext, subject: Any?) {
    when (selector.toInt()) {
      0 -> {
        try {
          pipeline.proceed()
        } catch (cause: Throwable) {
          val request = (pipeline.context as RequestBuilder).build()
          // A null return swallows the failure, so this step finishes normally.
          val error = (handler as suspend (Any?, Throwable) -> Throwable?)(request, cause)
          if (error != null) {
            throw error
          }
        }
      }
      1 -> {
        try {
          pipeline.proceed()
        } catch (cause: Throwable) {
          val response = pipeline.context as ClientCall
          val error = (handler as suspend (Any?, Throwable) -> Throwable?)(ResponseView(response), cause)
          if (error != null) {
            throw error
          }
        }
      }
      else -> {
        // The response type comes from the call's attributes under responseTypeKey.
        val responseType = (pipeline.context as ClientCall).attributes.get(responseTypeKey) as ResponseType
        val result = (handler as suspend (TransformContext, Any?, Any?, ResponseType) -> Any?)(
          TransformContext(),
          pipeline.context,
          pipeline.subject,
          responseType,
        )
        // A null result leaves the subject as it is and skips proceedWith.
        if (result == null) {
          return
        }
        pipeline.proceedWith(result)
      }
    }
  }
}
