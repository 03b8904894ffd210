/*
 * Lists two API versions, each paired with its version string.
 */
package unnamed;

public enum ApiVersion {
    V1("1.0.0"),
    V2("2.0.0");
    
    public final String versionName;

    ApiVersion(String versionName) {
        this.versionName = versionName;
    }
}
