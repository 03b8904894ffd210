package unnamed;

/** kotlin.jvm.functions.Function4 (as [ce2]) under the name FourArgFunction: a lazy list's itemsIndexed content. */
public interface FourArgFunction extends ce2 {}
