package unnamed;

/** Stands in for kotlin.jvm.functions.Function1 under the name the callback code gives it. */
public interface OnReportSubmitted<P1, R> extends od2<P1, R> {}
