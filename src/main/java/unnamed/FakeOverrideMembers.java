/*
 * Immutable value that holds a member map and two flags, one about inherited statics and one about
 * package-private members, with equality, hashing and a readable string all built from the three
 * fields.
 */
package unnamed;

import java.util.HashMap;

public final class FakeOverrideMembers {
  public final HashMap members;

  public final boolean containsInheritedStatics;

  public final boolean containsPackagePrivate;

  public FakeOverrideMembers(HashMap members, boolean containsInheritedStatics, boolean containsPackagePrivate) {
    this.members = members;
    this.containsInheritedStatics = containsInheritedStatics;
    this.containsPackagePrivate = containsPackagePrivate;
  }

  @Override
  public final boolean equals(Object other) {
    boolean equals;
    if (this != other) {
      if (other instanceof FakeOverrideMembers) {
        FakeOverrideMembers obj = (FakeOverrideMembers) other;
        // Two instances are equal only when the maps are equal and both flags match. An identical
        // reference returns true before any field is compared.
        if (this.members.equals(obj.members)) {
          if (this.containsInheritedStatics == obj.containsInheritedStatics) {
            if (this.containsPackagePrivate == obj.containsPackagePrivate) {
              equals = true;
              return equals;
            }
          }
        }
      }
      equals = false;
    } else {
      equals = true;
    }
    return equals;
  }

  @Override
  public final int hashCode() {
    // The member map's hash, times 31, is combined with the first flag by HashCodes.combine. The
    // second flag's Boolean hash is then added, so any field that differs can change the result.
    int result = HashCodes.combine(this.members.hashCode() * 31, 31, this.containsInheritedStatics);
    return Boolean.hashCode(this.containsPackagePrivate) + result;
  }

  @Override
  public final String toString() {
    return "FakeOverrideMembers(members=" + this.members + ", containsInheritedStatics=" + this.containsInheritedStatics + ", containsPackagePrivate=" + this.containsPackagePrivate + ")";
  }
}
