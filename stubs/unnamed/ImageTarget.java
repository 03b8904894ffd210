package unnamed;

/** Stands in for coil's Target: the placeholder, error and success images of a request, in turn. */
public interface ImageTarget {
    default void onStart(ImageResult placeholder) {}

    default void onError(ImageResult error) {}

    default void onSuccess(ImageResult result) {}
}
