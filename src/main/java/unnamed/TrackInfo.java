/*
 * Holds track group sets with their lengths, formats and nested group indices, storing the arrays
 * as given. count is taken from the lengths array, so a null lengths array throws in the
 * constructor.
 */
package unnamed;

public final class TrackInfo {
    public final TrackGroupSet[] types;
    public final int[] lengths;
    public final int count;
    public final int[][][] groups;
    public final int[] formats;
    public final TrackGroupSet defaultGroup;

    public TrackInfo(int[] lengths, TrackGroupSet[] types, int[] formats, int[][][] groups, TrackGroupSet defaultGroup) {
        this.lengths = lengths;
        this.types = types;
        this.groups = groups;
        this.formats = formats;
        this.defaultGroup = defaultGroup;
        this.count = lengths.length;
    }
}
