// Plain stand-in for Minecraft 1.20.1 (see README): parses SNBT text ({key:value,...}, [list], [I;ints], "strings", 1b 2s 3 4L 5.0f 6.0d, true/false).
package net.minecraft.nbt;

import java.util.regex.Pattern;

public class TagParser {
    private static final Pattern DOUBLE = Pattern.compile("[-+]?(?:[0-9]+[.]|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);
    private static final Pattern DECIMAL = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?[fd]", Pattern.CASE_INSENSITIVE);
    private static final Pattern INTEGER = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)[bsl]?", Pattern.CASE_INSENSITIVE);

    private final String text;
    private int pos;

    private TagParser(String text) {
        this.text = text;
    }

    /** Throws IllegalArgumentException on malformed text. */
    public static CompoundTag m_129359_(String text) {
        // Minecraft's parser reports malformed text with Brigadier's checked
        // CommandSyntaxException instead.
        TagParser parser = new TagParser(text);
        parser.expect('{');
        CompoundTag tag = parser.compound();
        parser.skip();
        if (parser.pos < text.length()) {
            throw parser.error("Unexpected trailing data");
        }
        return tag;
    }

    private IllegalArgumentException error(String message) {
        return new IllegalArgumentException(message + " at " + pos + ": " + text);
    }

    private char peek() {
        skip();
        if (pos >= text.length()) {
            throw error("Unexpected end");
        }
        return text.charAt(pos);
    }

    private void skip() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
    }

    private void expect(char c) {
        if (peek() != c) {
            throw error("Expected '" + c + "'");
        }
        pos++;
    }

    /** True (and consumed) when the next char is the list/compound separator, false at the closing char. */
    private boolean next(char close) {
        char c = peek();
        pos++;
        if (c == ',' || c == close) {
            return c == ',';
        }
        throw error("Expected ',' or '" + close + "'");
    }

    private CompoundTag compound() {
        CompoundTag tag = new CompoundTag();
        if (peek() == '}') {
            pos++;
            return tag;
        }
        // A trailing comma before '}' or ']' fails here; Minecraft accepts it.
        do {
            String key = peek() == '"' || peek() == '\'' ? quoted() : unquoted();
            if (key.isEmpty()) {
                throw error("Expected key");
            }
            expect(':');
            tag.m_128365_(key, value());
        } while (next('}'));
        return tag;
    }

    private Tag value() {
        char c = peek();
        if (c == '{') {
            pos++;
            return compound();
        }
        if (c == '[') {
            pos++;
            return list();
        }
        if (c == '"' || c == '\'') {
            return new StringTag(quoted());
        }
        String token = unquoted();
        if (token.isEmpty()) {
            throw error("Expected value");
        }
        return literal(token);
    }

    private Tag list() {
        // Only [I; arrays are read; Minecraft also reads [B; and [L; arrays, which fail here.
        if (text.startsWith("I;", pos)) {
            pos += 2;
            java.util.List<Integer> ints = new java.util.ArrayList<>();
            if (peek() == ']') {
                pos++;
            } else {
                do {
                    if (!(value() instanceof NumericTag n) || n.id() != 3) {
                        throw error("Int array holds ints only");
                    }
                    ints.add(n.value().intValue());
                } while (next(']'));
            }
            return new IntArrayTag(ints.stream().mapToInt(Integer::intValue).toArray());
        }
        ListTag list = new ListTag();
        if (peek() == ']') {
            pos++;
            return list;
        }
        do {
            try {
                list.add(value());
            } catch (UnsupportedOperationException e) {
                throw error("Mixed list element types");
            }
        } while (next(']'));
        return list;
    }

    private static Tag literal(String token) {
        char suffix = Character.toLowerCase(token.charAt(token.length() - 1));
        String digits = token.substring(0, token.length() - 1);
        try {
            if (DECIMAL.matcher(token).matches()) {
                return suffix == 'f' ? new NumericTag((byte) 5, Float.parseFloat(digits)) : new NumericTag((byte) 6, Double.parseDouble(digits));
            }
            if (INTEGER.matcher(token).matches()) {
                return switch (suffix) {
                    case 'b' -> new NumericTag((byte) 1, Byte.parseByte(digits));
                    case 's' -> new NumericTag((byte) 2, Short.parseShort(digits));
                    case 'l' -> new NumericTag((byte) 4, Long.parseLong(digits));
                    default -> new NumericTag((byte) 3, Integer.parseInt(token));
                };
            }
            if (DOUBLE.matcher(token).matches()) {
                return new NumericTag((byte) 6, Double.parseDouble(token));
            }
        } catch (NumberFormatException ignored) {
            // Out of range for its type: SNBT reads it as a string.
        }
        // true and false match case-sensitively here; Minecraft ignores case, so True is a byte 1
        // there and a string here.
        return token.equals("true") || token.equals("false") ? new NumericTag((byte) 1, (byte) (token.equals("true") ? 1 : 0)) : new StringTag(token);
    }

    private String unquoted() {
        skip();
        int start = pos;
        // isLetterOrDigit admits non-ASCII letters and digits; Minecraft allows only ASCII
        // letters, digits and ._+- unquoted.
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || "._+-".indexOf(text.charAt(pos)) >= 0)) {
            pos++;
        }
        return text.substring(start, pos);
    }

    private String quoted() {
        char quote = text.charAt(pos++);
        StringBuilder out = new StringBuilder();
        while (pos < text.length()) {
            char c = text.charAt(pos++);
            if (c == quote) {
                return out.toString();
            }
            // Any escaped character is kept as is; Minecraft allows escaping only the quote and
            // the backslash and rejects others.
            if (c == '\\') {
                if (pos >= text.length()) {
                    break;
                }
                c = text.charAt(pos++);
            }
            out.append(c);
        }
        throw error("Unclosed string");
    }
}
