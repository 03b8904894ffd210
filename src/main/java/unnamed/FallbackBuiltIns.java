/*
 * Singleton source element named FallbackBuiltIns, created and initialized in the static
 * initializer before INSTANCE is assigned.
 */
package unnamed;

public final class FallbackBuiltIns extends SourceElement {
    public static final FallbackBuiltIns INSTANCE;

    @Override
    public final SourceContainer getContainer() {
        // Every call returns the same shared container.
        return NearbyPostsHelper.sentinelT2;
    }

    public FallbackBuiltIns(final ModuleName nodeSet) {
        super(nodeSet);
    }

    static {
        ModuleName className = new ModuleName("FallbackBuiltIns");

        FallbackBuiltIns kotlinName = new FallbackBuiltIns(className);
        kotlinName.initialize();
        INSTANCE = kotlinName;
    }
}
