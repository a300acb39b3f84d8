/*
 * Part of the web API's stand-in (see ApiStandIn): reads the JSON the app's forms send as itemDetails
 * into Lists, Maps, Strings, Doubles, Booleans and nulls.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads one JSON value by recursive descent, with value, string, expect and space all advancing
 * the shared cursor i, and rejects text left after it. Objects keep key order in a LinkedHashMap,
 * and every number, integer or not, comes back as a Double from Double.valueOf.
 */
final class Json {

    private final String s;
    private int i;

    private Json(String s) {
        this.s = s;
    }

    static Object parse(String text) {
        Json j = new Json(text);
        Object v = j.value();
        j.space();
        if (j.i != text.length()) {
            throw j.error();
        }
        return v;
    }

    private Object value() {
        space();
        char c = s.charAt(i);
        if (c == '{') {
            Map<String, Object> map = new LinkedHashMap<>();
            i++;
            space();
            if (s.charAt(i) == '}') {
                i++;
                return map;
            }
            do {
                space();
                String key = string();
                space();
                expect(':');
                map.put(key, value());
                space();
            } while (s.charAt(i++) == ',');
            if (s.charAt(i - 1) != '}') throw error();
            return map;
        }
        if (c == '[') {
            List<Object> list = new ArrayList<>();
            i++;
            space();
            if (s.charAt(i) == ']') {
                i++;
                return list;
            }
            do {
                list.add(value());
                space();
            } while (s.charAt(i++) == ',');
            if (s.charAt(i - 1) != ']') throw error();
            return list;
        }
        if (c == '"') return string();
        int start = i;
        while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) i++;
        String word = s.substring(start, i);
        switch (word) {
            case "null": return null;
            case "true": return Boolean.TRUE;
            case "false": return Boolean.FALSE;
            default: return Double.valueOf(word);
        }
    }

    private String string() {
        expect('"');
        StringBuilder b = new StringBuilder();
        for (char c; (c = s.charAt(i++)) != '"'; ) {
            if (c == '\\') {
                b.append(unescape(s, i));
                i += s.charAt(i) == 'u' ? 5 : 1;
            } else {
                b.append(c);
            }
        }
        return b.toString();
    }

    /** The character a JSON escape stands for, given the index of the letter after its backslash. */
    static char unescape(String s, int i) {
        switch (s.charAt(i)) {
            case 'n': return '\n';
            case 't': return '\t';
            case 'r': return '\r';
            case 'b': return '\b';
            case 'f': return '\f';
            case 'u': return (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
            default: return s.charAt(i);
        }
    }

    private void expect(char c) {
        if (s.charAt(i++) != c) throw error();
    }

    private void space() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
    }

    private IllegalArgumentException error() {
        return new IllegalArgumentException("Bad JSON at " + i + ": " + s);
    }
}
