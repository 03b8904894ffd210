package unnamed

/** A horizontal arrangement ([Arrangement]) under its shrunk name jl. */
interface jl : Wrapped
