package charsets;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The text encoding the purchase-signature check signs with: UTF-8, Kotlin's default. */
public final class TextCharsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private TextCharsets() {
    }
}
