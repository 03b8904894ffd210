/*
 * Reads and edits the box (atom) tree of an ISO base media file such as MP4 through a
 * RandomAccessFile. readAtoms lists the sibling boxes in a byte range. parseMetadata walks that
 * tree with collectTrackInfo to gather box paths, video sample entry codes and whether location
 * data appears, and also reports whether moov comes before mdat. freeLocationAtoms edits the file
 * in place: it retypes meta and udta boxes as free and zeroes time fields in mvhd, tkhd and mdhd,
 * without changing any box size, so all offsets stay valid.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class MediaAtomParser {

    public static final Set CONTAINER_ATOMS = ListJoiner.toSet(new String[] {
            "moov", "trak", "mdia", "minf", "stbl", "udta", "edts", "dinf"
        });

    public static final Set VIDEO_SAMPLE_ENTRIES = ListJoiner.toSet(new String[] {
            "avc1", "avc3", "hvc1", "hev1",
            "mp4v", "av01", "vp09",
            "dvh1", "dvhe"
        });

    public static final Set LOCATION_ATOMS = ListJoiner.toSet(new String[] {
            "\u00a9xyz",
            "loci"
        });

    public static final List LOCATION_KEYS = CollectionUtils.listOf(new String[] {
            "ISO6709",
            "location"
        });

    /**
     * Returns the boxes laid end to end from from up to until, stopping quietly at a header that
     * is too small or runs past until. Example: a 24-byte ftyp at 0 yields ftyp (offset 0, size
     * 24), and the next box is read at 24.
     */
    public static ArrayList readAtoms(RandomAccessFile file, long from, long until) throws IOException {
        ArrayList result = new ArrayList();
        long offset = from;
        // At least 8 bytes, the smallest header, must remain for another box.
        while (offset + 8L <= until) {
            file.seek(offset);
            // readInt is big-endian and signed, so the mask turns a size such as 0xFFFFFFF0 into
            // its unsigned value.
            long size = (long) file.readInt() & 4294967295L;
            byte[] typeBytes = new byte[4];
            file.readFully(typeBytes);
            String type = (new String(typeBytes, Utf8Charset.READ_CHARSET)).replace('\u00a9', '\u00a9');
            int headerSize;
            // Size 1 means a 64-bit size follows the type, making the header 16 bytes; size 0
            // means the box runs to the end of the range.
            if (size == 1L) {
                size = file.readLong();
                headerSize = 16;
            } else {
                if (size == 0L) {
                    size = until - offset;
                }
                headerSize = 8;
            }

            if (size < headerSize) {
                return result;
            }

            long end = offset + size;
            if (end > until) {
                return result;
            }

            result.add(new Mp4Atom(offset, size, headerSize, type));
            offset = end;
        }

        return result;
    }

    /**
     * I/O failures escape unchecked through sneakyThrow; the file is closed on both paths, with
     * any close failure attached to the original error.
     */
    public static Metadata parseMetadata(File mediaFile) {
        try {
            RandomAccessFile raf = new RandomAccessFile(mediaFile, "r");
            Metadata metadata;
            try {
                LinkedHashSet sampleEntryTypes = new LinkedHashSet();
                BooleanHolder locationPresent = new BooleanHolder();
                ArrayList atomPaths = new ArrayList();
                ArrayList topAtoms = readAtoms(raf, 0L, raf.length());

                for (Mp4Atom atom : (ArrayList<Mp4Atom>) topAtoms) {
                    collectTrackInfo(atomPaths, locationPresent, raf, sampleEntryTypes, atom, "");
                }

                // Index of the first top-level moov, or -1 when there is none.
                Iterator it = topAtoms.iterator();
                int moovIndex = 0;
                while (true) {
                    if (!it.hasNext()) {
                        moovIndex = -1;
                        break;
                    }

                    if (((Mp4Atom) it.next()).type.equals("moov")) {
                        break;
                    }

                    ++moovIndex;
                }

                int mdatIndex = -1;
                int position = 0;
                it = topAtoms.iterator();
                while (it.hasNext()) {
                    if (((Mp4Atom) it.next()).type.equals("mdat")) {
                        mdatIndex = position;
                        break;
                    }

                    ++position;
                }

                // Example for fastStart: ftyp, moov, mdat gives 1 < 2, so true; ftyp, mdat, moov
                // gives false; a file with moov but no mdat counts as true.
                metadata = new Metadata(
                    sampleEntryTypes,
                    locationPresent.value,
                    moovIndex >= 0 && (mdatIndex < 0 || moovIndex < mdatIndex), // fastStart
                    atomPaths
                );
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableUtils.closeWithCause(raf, e);
                }
            }
            raf.close();
            return metadata;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Adds the atom's path, such as /moov/trak/mdia, to list, sets ref when location data is found
     * and adds video sample entry codes to set; it recurses only into container types.
     */
    public static final void collectTrackInfo(ArrayList list, BooleanHolder ref, RandomAccessFile file, LinkedHashSet set,
                                  Mp4Atom atom, String parentPath) throws IOException {
        String type = atom.type;
        long offset = atom.offset;
        long size = atom.size;
        String path = parentPath + "/" + type;
        list.add(path);

        if (LOCATION_ATOMS.contains(atom.type)) {
            ref.value = true;
        }

        switch (type) {
            case "meta":
                // Reads at most 1 MiB of the box minus its header; readAtoms guarantees size >=
                // headerSize, so the length is never negative. A 3 MiB meta with an 8-byte header
                // reads 1,048,568 bytes.
                int payloadSize = (int) Math.min(size, 1_048_576L) - atom.headerSize;
                byte[] payload = new byte[payloadSize];
                file.seek(atom.dataOffset());
                file.readFully(payload);
                // The payload is searched as text rather than parsed, and children of meta are not
                // visited.
                String text = new String(payload, Utf8Charset.READ_CHARSET);

                List keys = LOCATION_KEYS;
                if (keys == null || !keys.isEmpty()) {
                    Iterator iterator = keys.iterator();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        if (StringExt.contains(text, key, false)) {
                            ref.value = true;
                            return;
                        }
                    }
                }

                if (StringExt.contains(text, "\u00a9xyz", false)) {
                    ref.value = true;
                }
                return;
            case "stsd":
                // children start after the 8 bytes of stsd header fields
                long childStart = atom.dataOffset() + 8;
                long childEnd = offset + size;
                // Sample entries are recorded by path but not descended into.
                for (Mp4Atom child : (ArrayList<Mp4Atom>) readAtoms(file, childStart, childEnd)) {
                    String childType = child.type;
                    list.add(path + "/" + childType);
                    if (VIDEO_SAMPLE_ENTRIES.contains(childType)) {
                        set.add(childType);
                    }
                }
                break;
            default:
                if (CONTAINER_ATOMS.contains(type)) {
                    for (Mp4Atom child : (ArrayList<Mp4Atom>) readAtoms(file, atom.dataOffset(), offset + size)) {
                        collectTrackInfo(list, ref, file, set, child, path);
                    }
                }
        }
    }

    /**
     * Only top-level moov, meta and udta boxes are edited; every other top-level box is left
     * unchanged.
     */
    public static void freeLocationAtoms(File mediaFile) {
        try {
            RandomAccessFile raf = new RandomAccessFile(mediaFile, "rw");

            try {
                ArrayList freedAtoms = new ArrayList();

                for (Mp4Atom atom : (ArrayList<Mp4Atom>) readAtoms(raf, 0L, raf.length())) {
                    String type = atom.type;

                    switch (type) {
                        case "moov":
                            zeroDurationAtoms(raf, freedAtoms, atom, "");
                            break;

                        case "meta":
                        case "udta":
                            markAtomFree(raf, freedAtoms, atom, "");
                            break;
                    }
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableUtils.closeWithCause(raf, e);
                }
            }
            raf.close();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static final void markAtomFree(RandomAccessFile file, ArrayList list, Mp4Atom atom, String parentPath)
            throws IOException {

        // the type field always follows the 32-bit size field
        file.seek(atom.offset + 4);

        byte[] freeBytes = "free".getBytes(Utf8Charset.WRITE_CHARSET);
        // Overwrites only the 4-byte type, so the box keeps its size and readers skip it as free
        // space.
        file.write(freeBytes);
        list.add(parentPath + "/" + atom.type);
    }

    /**
     * Recurses through moov, trak and mdia only; child types not listed here are left untouched.
     */
    public static final void zeroDurationAtoms(RandomAccessFile file, ArrayList list, Mp4Atom atom, String parentPath)
            throws IOException {

        String currentPath = ComposeRecomposeHelper.concat(parentPath, "/", atom.type);

        switch (atom.type) {
            case "moov":
            case "mdia":
            case "trak":
                for (Mp4Atom child : (ArrayList<Mp4Atom>) readAtoms(file, atom.dataOffset(), atom.offset + atom.size)) {
                    zeroDurationAtoms(file, list, child, currentPath);
                }
                break;

            case "mvhd":
            case "tkhd":
            case "mdhd":
                file.seek(atom.dataOffset());
                int version = file.readUnsignedByte();
                // After 1 byte of version and 3 of flags, version 0 holds 32-bit creation and
                // modification times (8 bytes) and version 1 holds 64-bit ones (16 bytes); those
                // bytes are zeroed.
                int zeroBytes = (version == 1) ? 16 : 8;
                byte[] cleared = new byte[zeroBytes];
                file.seek(atom.dataOffset() + 4);
                file.write(cleared);
                break;

            case "meta":
            case "udta":
                // Nested meta and udta boxes are retyped the same way as top-level ones.
                markAtomFree(file, list, atom, parentPath);
                break;
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
