package unnamed;

/** Holds shrunk statics: convert hands a value on as it is (the code keeps only its first half). */
public final class Converters {
    private Converters() {}

    public static Object convert(Object value) {
        return value;
    }

    /** Compose's text savers' restore halves, as ValueDecoder's text-style restores read them ([TextSavers]). */
    public static final Converter valueAConverter = TextSavers.valueA;
    public static final Converter valueBConverter = TextSavers.valueB;
    public static final Converter longValueConverter = TextSavers.longValue;
    public static final Converter idValueConverter = TextSavers.idValue;
    public static final LazyConverter ruleConfigConverter = TextSavers.ruleConfig;
    public static final LazyConverter optionSetConverter = TextSavers.optionSet;
    public static final LazyConverter transformConverter = TextSavers.fontWeight;
    public static final LazyConverter xFormConverter = TextSavers.xForm;
    public static final LazyConverter yFormConverter = TextSavers.yForm;
    public static final LazyConverter outlineConverter = TextSavers.outline;
    public static final LazyConverter brushConverter = TextSavers.geometricTransform;
    public static final LazyConverter shapeConverter = TextSavers.localeList;
    public static final LazyConverter rectValueConverter = TextSavers.rectValue;
    public static final LazyConverter insetsConverter = TextSavers.shadow;
}
