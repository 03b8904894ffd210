package unnamed;

/** Stands in for kotlinx.serialization.json.JsonBuilder (enabled = ignoreUnknownKeys). */
public final class MemberOptions {
    public boolean enabled;
}
