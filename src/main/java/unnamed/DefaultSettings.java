/*
 * Builds one singular INT32 extension on OptionsMessage holding Integer values when the class
 * loads.
 */
package unnamed;

public abstract class DefaultSettings {
    public static final ExtensionDescriptor int32Setting;

    static {
        int32Setting = ExtensionFactory.newSingular(
                OptionsMessage.defaultInstance,
                null,
                18000,
                FieldKind.INT32,
                Integer.class
        );
    }
}
