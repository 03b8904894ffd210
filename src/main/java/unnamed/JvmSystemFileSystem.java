/*
 * f creates a directory and reports failure only when mkdir fails and u(dir) is null or has c
 * false.
 */
package unnamed;

public class JvmSystemFileSystem extends u22 {

  @Override
  public final void f(vu4 dir) {
    if (!dir.toFile().mkdir()) {
      l22 metadata = u(dir);
      if (metadata == null || !metadata.c) {
        uv5.o(dir, "failed to create directory: ");
      }
    }
  }

  @Override
  public String toString() { return "JvmSystemFileSystem"; }
}
