/*
 * Reads a small subset of SVG text with regular expressions. parseViewBox takes the width from the
 * viewBox attribute and maps each path or circle element into a shape through a kind 1
 * SampleMapper. That mapper calls back into parseColor and parseNumberList for attribute values.
 * The patterns are shared static fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SvgParser {
    public static final HashMap cache = new HashMap();
    /**
     * Group 1 is the tag name, path or circle, and group 2 is the attribute text; both open and
     * self-closing tags match.
     */
    public static final TextRegex elementPattern = new TextRegex("<(path|circle)\\s([^>]*?)/?>");
    public static final TextRegex attributePattern = new TextRegex("([a-zA-Z-]+)=\"([^\"]*)\"");
    public static final TextRegex transformPattern = new TextRegex("(translate|scale)\\(([^)]*)\\)");
    /**
     * Group 1 captures the second-to-last number, so viewBox="0 0 24 24" gives 24. That number
     * cannot carry a minus sign.
     */
    public static final TextRegex viewBoxPattern = new TextRegex("viewBox=\"[\\d.\\s-]+?\\s([\\d.]+)\\s[\\d.]+\"");

    public static ColorOfBlack parseColor(String str) {
        // Null or "none" gives null. Any other value that is not "#" plus six characters, such as
        // "#fff" or a colour name, gives the default colour.
        if (str == null || str.equals("none")) {
            return null;
        }
        if (!StringChecks.startsWith(str, "#", false) || str.length() != 7) {
            return new ColorOfBlack(ColorOfBlack.DEFAULT);
        }
        String strSubstring = str.substring(1);
        ComposeKeyEnum.checkRadix(16);
        // The six hex digits are parsed and an opaque alpha byte is ORed in, so "#336699" becomes
        // 0xff336699. Non-hex characters make parseLong throw.
        return new ColorOfBlack(ComposeWidgets.colorOf(Long.parseLong(strSubstring, 16) | 0xff000000L));
    }

    public static ArrayList parseNumberList(String str) {
        // Trims the string, splits it on runs of whitespace and commas, and drops empty pieces, so
        // "1, 2  3" gives [1.0, 2.0, 3.0]. A blank string gives an empty list, and a non-numeric
        // piece makes parseFloat throw.
        String string = StringFunctions.trim(str).toString();
        Pattern pattern = Pattern.compile("[\\s,]+");
        pattern.getClass();
        string.getClass();
        int start = 0;
        StringFunctions.requireNonNegativeLimit(0);
        Matcher matcher = pattern.matcher(string);
        Iterable parts;
        if (!matcher.find()) {
            parts = ListFactory.listOf(string.toString());
        } else {
            ArrayList pieces = new ArrayList(10);
            do {
                pieces.add(string.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            pieces.add(string.subSequence(start, string.length()).toString());
            parts = pieces;
        }
        ArrayList nonEmpty = new ArrayList();
        for (Object part : parts) {
            if (((String) part).length() > 0) {
                nonEmpty.add(part);
            }
        }
        ArrayList numbers = new ArrayList(IterableUtils.collectionSizeOrDefault(nonEmpty, 10));
        for (Object part : nonEmpty) {
            numbers.add(Float.valueOf(Float.parseFloat((String) part)));
        }
        return numbers;
    }

    public static SvgImage parseViewBox(String str) {
        float width;
        TextRegex viewBox = viewBoxPattern;
        viewBox.getClass();
        Matcher matcher = viewBox.nativePattern.matcher(str);
        matcher.getClass();
        RegexMatch match = RegexUtils.findNext(matcher, 0, str);
        String value = match != null ? (String) ((GroupValues) match.groupValues()).get(1) : null;
        // With no viewBox match, or a value that is not a float literal, the width is 40.
        if (value == null) {
            width = 40.0f;
        } else {
            Float parsed = null;
            try {
                if (NumberPatterns.isFloatLiteral(value)) {
                    parsed = Float.parseFloat(value);
                }
            } catch (NumberFormatException e) {
                // not a number: the default width is used
            }
            width = parsed != null ? parsed.floatValue() : 40.0f;
        }
        MatchSequence elements = TextRegex.findAll(elementPattern, str);
        SampleMapper elementMapper = new SampleMapper((byte) 1);
        List shapes = SequenceUtils.toList(new MappedSequence(elements, elementMapper));
        return new SvgImage(width, shapes);
    }
}
