package unnamed;

/** A platform magnifier ({@link bz4}) as the API 29 factory hands it out. */
public interface MagnifierHandle extends bz4 {}
