package unnamed;

/** Stands in for kotlin.Function (raw): the common supertype of the shrunk function types ld2 and od2. */
public interface ae2 extends kotlin.Function {}
