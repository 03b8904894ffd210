package unnamed;

/** Stands in for kotlinx.coroutines.CoroutineScope ({@code f11}). */
public interface f11 extends kotlinx.coroutines.CoroutineScope {}
