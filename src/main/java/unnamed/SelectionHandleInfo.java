/*
 * Immutable value describing a selection handle by kind, position, anchor and visibility, with
 * equality, hashing and text all built from those four fields.
 */
package unnamed;

public final class SelectionHandleInfo {
	public final HandleKind handle;
	public final long position;
	public final HandleAnchor anchor;
	public final boolean visible;

	public SelectionHandleInfo(HandleKind handle, long position, HandleAnchor anchor, boolean visible) {
		this.handle = handle;
		this.position = position;
		this.anchor = anchor;
		this.visible = visible;
	}

	@Override
	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (! (object instanceof SelectionHandleInfo)) {
			return false;
		} else {
			SelectionHandleInfo handleInfo = (SelectionHandleInfo)object;
			if (this.handle != handleInfo.handle) {
				return false;
			} else if (! TimeoutValue.equal(this.position, handleInfo.position)) {
				return false;
			} else if (this.anchor != handleInfo.anchor) {
				return false;
			} else {
				return this.visible == handleInfo.visible;
			}
		}
	}

	@Override
	public final int hashCode() {
		// The hash folds the fields in equals order with factor 31: handle, then position via
		// HashUtils.hashLong, then anchor, then visible, so equal values hash alike.
		int result = this.handle.hashCode();
		int combined = HashUtils.hashLong(this.position, result * 31, 31);
		result = (this.anchor.hashCode() + combined) * 31;
		return Boolean.hashCode(this.visible) + result;
	}

	@Override
	public final String toString() {
		String s = TimeoutValue.format(this.position);
		return "SelectionHandleInfo(handle=" + this.handle + ", position=" + s + ", anchor=" + this.anchor + ", visible=" + this.visible + ")";
	}
}
