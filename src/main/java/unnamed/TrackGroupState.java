/*
 * Snapshot of one track group with a support value and a selection flag for each track, compared
 * by value. The constructor checks that both arrays match the group's length and clones them, so
 * later changes to the caller's arrays leave the snapshot unchanged. equals and hashCode both use
 * the group, the adaptive flag and the contents of both arrays, so equal snapshots hash alike.
 */
package unnamed;

import java.util.Arrays;

public final class TrackGroupState {
    public final TrackGroupDescriptor trackGroup;
    public final boolean adaptive;
    public final int length;
    public final int[] trackSupport;
    public final boolean[] trackSelected;

    static {
        MediaUtil.keyFor(0);
        MediaUtil.keyFor(1);
        MediaUtil.keyFor(3);
        MediaUtil.keyFor(4);
    }

    public TrackGroupState(TrackGroupDescriptor trackGroup, boolean enableAdaptiveTrackSelection, int[] trackSupport, boolean[] trackSelected) {
        this.length = trackGroup.length;
        // Example: a group of length 2 with a support array of length 3 fails this check before
        // the remaining fields are set.
        TextFieldHelper.checkArgument(this.length == trackSupport.length && this.length == trackSelected.length);
        this.trackGroup = trackGroup;
        // adaptive requires the option to be enabled and at least two tracks, so a single-track
        // group is never adaptive.
        if (enableAdaptiveTrackSelection && this.length > 1) {
            this.adaptive = true;
        } else {
            this.adaptive = false;
        }
        this.trackSupport = (int[]) trackSupport.clone();
        this.trackSelected = (boolean[]) trackSelected.clone();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || this.getClass() != other.getClass()) {
            return false;
        }
        TrackGroupState otherState = (TrackGroupState) other;
        return this.adaptive == otherState.adaptive &&
                this.trackGroup.equals(otherState.trackGroup) &&
                Arrays.equals(this.trackSupport, otherState.trackSupport) &&
                Arrays.equals(this.trackSelected, otherState.trackSelected);
    }

    @Override
    public final int hashCode() {
        // Combines the fields in the order group, adaptive, support, selection, using the usual
        // multiply-by-31 scheme.
        int result = this.trackGroup.hashCode();
        result = 31 * result + (this.adaptive ? 1 : 0);
        result = 31 * result + Arrays.hashCode(this.trackSupport);
        result = 31 * result + Arrays.hashCode(this.trackSelected);

        return result;
    }

}
