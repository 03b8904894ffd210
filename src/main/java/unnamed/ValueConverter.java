/*
 * Turns text-styling and annotation values into plain saveable forms: primitives, strings, lists,
 * or Boolean.FALSE as an unset marker. invoke casts arg1 to the type its kind expects, and
 * composite types are split into fields. Each field that needs its own encoding is wrapped if
 * necessary and handed to Serializers.serialize with the same ConvertContext from arg0, so every
 * nested call shares one context.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ValueConverter implements zd2 {
    /**
     * Chooses the conversion; 0 to 28 are explicit, and any other value falls to the default,
     * which reads a CountValue.
     */
    public final byte kind;

    public ValueConverter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        byte k = this.kind;
        switch (k) {
            case 0 -> {
                // Small wrapper types such as Direction, TextValue and the code holders simply
                // unwrap to their stored field.
                return ((Direction) arg1).kind;
            }
            case 1 -> {
                LinkAnnotation value = (LinkAnnotation) arg1;
                // Two-item list: the label as is, then the span through the link-span serializer.
                return CollectionUtils.listOf(value.label, Serializers.serialize(value.span, Serializers.LINK_SPAN, (ConvertContext) arg0));
            }
            case 2 -> {
                return ((TextValue) arg1).text;
            }
            case 3 -> {
                List<AnnotatedItem> src = (List<AnnotatedItem>) arg1;
                // Converts element by element, in order, into a presized list; an empty input
                // gives an empty list.
                ArrayList<Object> dst = new ArrayList(src.size());
                int i = 0;
                for (int n = src.size(); i < n; i++) {
                    AnnotatedItem item = src.get(i);
                    dst.add(Serializers.serialize(item, Serializers.ANNOTATED_ITEM, (ConvertContext) arg0));
                }
                return dst;
            }
            case 4 -> {
                TextRange value = (TextRange) arg1;
                // Splits the packed long: the high 32 bits become the first number and the low 32
                // the second, so 0x0000000300000007 gives [3, 7].
                return CollectionUtils.listOf((int) (value.packed >> 32), (int) (value.packed & 0xffffffffL));
            }
            case 5 -> {
                Range value = (Range) arg1;
                long color = value.start;
                long offset = value.end;
                // Three items: start encoded as a color, end as a TimeoutValue, then the flag
                // unchanged.
                return CollectionUtils.listOf(Serializers.serialize(new ColorOfBlack(color), Serializers.COLOR, (ConvertContext) arg0), Serializers.serialize(new TimeoutValue(offset), Serializers.TIMEOUT, (ConvertContext) arg0), value.flag);
            }
            case 6 -> {
                return ((ValueA) arg1).code;
            }
            case 7 -> {
                return ((ValueB) arg1).code;
            }
            case 8 -> {
                return ((IdValue) arg1).code;
            }
            case 9 -> {
                return ((XForm) arg1).value;
            }
            case 10 -> {
                return ((YForm) arg1).value;
            }
            case 11 -> {
                TextSpacing v = (TextSpacing) arg1;
                long unset = TextSpacing.UNSET;
                boolean isUnset;
                if (v != null) {
                    isUnset = TextSpacing.isUnset(v.packed, unset);
                } else {
                    isUnset = false;
                }
                Object res;
                // An unset spacing saves as Boolean.FALSE instead of a list; otherwise the list
                // holds the unit and the amount encoded as a Duration.
                if (isUnset) {
                    res = Boolean.FALSE;
                } else {
                    res = CollectionUtils.listOf(TextSpacing.unit(v.packed), Serializers.serialize(new Duration(TextSpacing.amount(v.packed)), Serializers.DURATION, (ConvertContext) arg0));
                }
                return res;
            }
            case 12 -> {
                ClickableAnnotation value = (ClickableAnnotation) arg1;
                // Same two-item layout as kind 1, applied to a clickable annotation.
                return CollectionUtils.listOf(value.label, Serializers.serialize(value.span, Serializers.LINK_SPAN, (ConvertContext) arg0));
            }
            case 13 -> {
                Duration value = (Duration) arg1;
                long packed = value.amount;
                Object res;
                // Only two packed values are recognised, mapping to 0 and 1; any other becomes
                // Boolean.FALSE.
                if (Duration.isFirst(packed, 0x200000000L)) {
                    res = 0;
                } else if (Duration.isFirst(packed, 0x100000000L)) {
                    res = 1;
                } else {
                    res = Boolean.FALSE;
                }
                return res;
            }
            case 14 -> {
                TimeoutValue value = (TimeoutValue) arg1;
                Object res;
                boolean isUnsetValue;
                // Two packed NaN floats mark an unset value
                if (value != null) {
                    isUnsetValue = TimeoutValue.equal(value.value, 9205357640488583168L);
                } else {
                    isUnsetValue = false;
                }
                if (isUnsetValue) {
                    res = Boolean.FALSE;
                } else {
                    long packed = value.value;
                    // Unpacks two floats from the high and low 32 bits, in that order.
                    res = CollectionUtils.listOf(Float.intBitsToFloat((int) (packed >> 32)), Float.intBitsToFloat((int) (packed & 0xffffffffL)));
                }
                return res;
            }
            case 15 -> {
                AnnotatedItem value = (AnnotatedItem) arg1;
                Object payload = value.value;
                // The payload's runtime class picks the kind tag; a payload of none of these
                // classes calls Assertions.fail and yields null.
                AnnotationKind kind;
                if (payload instanceof ParagraphStyle) {
                    kind = AnnotationKind.Paragraph;
                } else if (payload instanceof SpanAnnotation) {
                    kind = AnnotationKind.Span;
                } else if (payload instanceof VerbatimTts) {
                    kind = AnnotationKind.VerbatimTts;
                } else if (payload instanceof UrlAnnotation) {
                    kind = AnnotationKind.Url;
                } else if (payload instanceof LinkAnnotation) {
                    kind = AnnotationKind.Link;
                } else if (payload instanceof ClickableAnnotation) {
                    kind = AnnotationKind.Clickable;
                } else if (payload instanceof StringAnnotation) {
                    kind = AnnotationKind.String;
                } else {
                    Assertions.fail();
                    return null;
                }
                Object encoded;
                // Each case casts to the class tested above for that kind, so reordering
                // AnnotationKind's constants would send payloads to the wrong cast.
                // StringAnnotation is stored as its raw text rather than through a serializer.
                switch (kind.ordinal()) {
                    case 0 -> encoded = Serializers.serialize((ParagraphStyle) payload, Serializers.PARAGRAPH, (ConvertContext) arg0);
                    case 1 -> encoded = Serializers.serialize((SpanAnnotation) payload, Serializers.SPAN, (ConvertContext) arg0);
                    case 2 -> encoded = Serializers.serialize((VerbatimTts) payload, Serializers.VERBATIM_TTS, (ConvertContext) arg0);
                    case 3 -> encoded = Serializers.serialize((UrlAnnotation) payload, Serializers.URL, (ConvertContext) arg0);
                    case 4 -> encoded = Serializers.serialize((LinkAnnotation) payload, Serializers.LINK, (ConvertContext) arg0);
                    case 5 -> encoded = Serializers.serialize((ClickableAnnotation) payload, Serializers.CLICKABLE, (ConvertContext) arg0);
                    case 6 -> encoded = ((StringAnnotation) payload).text;
                    default -> {
                        Unreachable.fail();
                        return null;
                    }
                }
                // Five items: kind tag, encoded payload, then start, end and extra unchanged.
                return CollectionUtils.listOf(kind, encoded, value.start, value.end, value.extra);
            }
            case 16 -> {
                LocaleList value = (LocaleList) arg1;
                List<LocaleItem> src = value.items;
                // Saves only the items, each encoded by the locale-item serializer, in list order.
                ArrayList<Object> dst = new ArrayList(src.size());
                int i = 0;
                for (int n = src.size(); i < n; i++) {
                    LocaleItem item = src.get(i);
                    dst.add(Serializers.serialize(item, Serializers.LOCALE_ITEM, (ConvertContext) arg0));
                }
                return dst;
            }
            case 17 -> {
                // Locale.toLanguageTag gives a BCP 47 tag such as en-US.
                return ((LocaleItem) arg1).locale.toLanguageTag();
            }
            case 18 -> {
                Shadow value = (Shadow) arg1;
                // Each field is wrapped in its own value type first so it goes through its
                // matching serializer.
                return CollectionUtils.listOf(Serializers.serialize(new ShadowX(value.x), Serializers.SHADOW_X, (ConvertContext) arg0), Serializers.serialize(new ShadowRadius(value.radius), Serializers.SHADOW_RADIUS, (ConvertContext) arg0), Serializers.serialize(new ShadowColor(value.color), Serializers.SHADOW_COLOR, (ConvertContext) arg0));
            }
            case 19 -> {
                return ((ShadowX) arg1).value;
            }
            case 20 -> {
                return ((ShadowRadius) arg1).value;
            }
            case 21 -> {
                return ((ShadowColor) arg1).value;
            }
            case 22 -> {
                return ((VerbatimTts) arg1).text;
            }
            case 23 -> {
                ParagraphStyle value = (ParagraphStyle) arg1;
                // Nine entries in fixed order: alignment, overflow, spacing, direction, issue,
                // shadow, decoration, weight and icon; primitive fields are wrapped before
                // serializing.
                return CollectionUtils.listOf(Serializers.serialize(new ValueA(value.alignment), Serializers.ALIGNMENT, (ConvertContext) arg0), Serializers.serialize(new ValueB(value.overflow), Serializers.OVERFLOW, (ConvertContext) arg0), Serializers.serialize(new TextSpacing(value.spacing), Serializers.TEXT_SPACING, (ConvertContext) arg0), Serializers.serialize(value.direction, Serializers.DIRECTION, (ConvertContext) arg0), Serializers.serialize(value.issue, Serializers.ISSUE, (ConvertContext) arg0), Serializers.serialize(value.shadow, Serializers.SHADOW, (ConvertContext) arg0), Serializers.serialize(new CountValue(value.decoration), Serializers.DECORATION, (ConvertContext) arg0), Serializers.serialize(new IdValue(value.weight), Serializers.WEIGHT, (ConvertContext) arg0), Serializers.serialize(value.icon, Serializers.ICON, (ConvertContext) arg0));
            }
            case 24 -> {
                return ((UrlAnnotation) arg1).text;
            }
            case 25 -> {
                SpanAnnotation value = (SpanAnnotation) arg1;
                // Fourteen entries in fixed order. The sixth is always -1 and variation is stored
                // raw, while caps and size both go through the text-spacing serializer.
                return CollectionUtils.listOf(
                        Serializers.serialize(new ColorOfBlack(value.color.packed()), Serializers.COLOR, (ConvertContext) arg0),
                        Serializers.serialize(new TextSpacing(value.caps), Serializers.TEXT_SPACING, (ConvertContext) arg0),
                        Serializers.serialize(value.weight, Serializers.DIRECTION_KIND, (ConvertContext) arg0),
                        Serializers.serialize(value.style, Serializers.STYLE, (ConvertContext) arg0),
                        Serializers.serialize(value.family, Serializers.FONT_FLAGS, (ConvertContext) arg0),
                        -1,
                        value.variation,
                        Serializers.serialize(new TextSpacing(value.size), Serializers.TEXT_SPACING, (ConvertContext) arg0),
                        Serializers.serialize(value.border, Serializers.BORDER, (ConvertContext) arg0),
                        Serializers.serialize(value.support, Serializers.SUPPORT, (ConvertContext) arg0),
                        Serializers.serialize(value.locale, Serializers.LOCALE_LIST, (ConvertContext) arg0),
                        Serializers.serialize(new ColorOfBlack(value.background), Serializers.COLOR, (ConvertContext) arg0),
                        Serializers.serialize(value.transform, Serializers.TRANSFORM, (ConvertContext) arg0),
                        Serializers.serialize(value.shadow, Serializers.RANGE, (ConvertContext) arg0));
            }
            case 26 -> {
                ParagraphBorders value = (ParagraphBorders) arg1;
                // All four parts use the same span serializer, kept in first-to-fourth order.
                return CollectionUtils.listOf(Serializers.serialize(value.first, Serializers.SPAN, (ConvertContext) arg0), Serializers.serialize(value.second, Serializers.SPAN, (ConvertContext) arg0), Serializers.serialize(value.third, Serializers.SPAN, (ConvertContext) arg0), Serializers.serialize(value.fourth, Serializers.SPAN, (ConvertContext) arg0));
            }
            case 27 -> {
                BoolFlags value = (BoolFlags) arg1;
                // includeFontPadding is stored raw; emojiSupport is wrapped as an IntCode for its
                // serializer.
                return CollectionUtils.listOf(value.includeFontPadding, Serializers.serialize(new IntCode(value.emojiSupport), Serializers.INDENT, (ConvertContext) arg0));
            }
            case 28 -> {
                return ((IntCode) arg1).value;
            }
            default -> {
                // Every kind outside 0 to 28 reads arg1 as a CountValue.
                return ((CountValue) arg1).code;
            }
        }
    }
}
