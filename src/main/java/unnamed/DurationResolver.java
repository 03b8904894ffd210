/*
 * Resolves a packed color value for a styled node, trying the node's current style, then the style
 * local, then the content local.
 */
package unnamed;

public final class DurationResolver implements ColorSupplier {
    
	public final Object node;

	public DurationResolver(Object node) {
		super();
		this.node = node;
	}

	public long resolveDuration() {
		StyledNode styledNode = (StyledNode) this.node;
		long colorVal = ((StyleSpec) styledNode.styleState.current).color;
		// 16L marks an unset value; each unset source falls through to the next
		if (colorVal != 16L) {
			return colorVal;
		}
		TextStyleValue holder = (TextStyleValue) LocalReader.readLocal(styledNode, LocalStyleKey.KEY);
		if (holder != null) {
			long holderVal = holder.color;
			if (holderVal != 16L) {
				return holderVal;
			}
		}
		// The final source has no unset check, so its packed value is returned even when it is
		// 16L.
		return ((ColorOfBlack) LocalReader.readLocal(styledNode, LocalContentKey.KEY)).packed;
	}
}
