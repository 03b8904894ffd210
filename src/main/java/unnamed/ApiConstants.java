/*
 * Exposes the shared ApiCompanion singleton as the interface's Companion constant.
 */
package unnamed;

public interface ApiConstants {
    ApiCompanion Companion = ApiCompanion.INSTANCE;
}
