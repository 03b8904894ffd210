package unnamed;

/** activity's PickVisualMedia media types under the shrunk name n5: a = ImageOnly, with its MIME type. */
public final class n5 {
    public static final n5 a = new n5("image/*");
    public final String mimeType;

    private n5(String mimeType) {
        this.mimeType = mimeType;
    }
}
