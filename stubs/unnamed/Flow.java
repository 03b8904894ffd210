package unnamed;

/** kotlinx.coroutines.flow.Flow where the code names it bare in package unnamed. */
public interface Flow extends kotlinx.coroutines.flow.Flow<Object> {}
