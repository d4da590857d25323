package text;

/** The last step of a data class's toString: the last value and the closing character. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String appendToString(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }
}
