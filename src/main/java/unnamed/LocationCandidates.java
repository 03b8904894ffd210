package unnamed;

/** The fixes a location lookup found: one to show at once and one to fall back on (each may be null). */
public final class LocationCandidates {
    public final LocationFix preview;
    public final LocationFix fallback;

    public LocationCandidates(LocationFix preview, LocationFix fallback) {
        this.preview = preview;
        this.fallback = fallback;
    }
}
