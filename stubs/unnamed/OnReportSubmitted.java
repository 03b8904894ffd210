package unnamed;

/** Stands in for kotlin.jvm.functions.Function1 under the name the callback code gives it. */
public interface OnReportSubmitted extends od2 {}
