/*
 * Turns an Attachment into an object of any type.
 */
package unnamed;

public interface Transformer {
    public Object transform(Attachment attachment);
}
