/*
 * Utf8Utils throws this with a char index and the string length when a surrogate lacks its pair.
 */
package app.message;

import app.text.KeyUriBuilder;

public final class UnpairedSurrogateException extends IllegalArgumentException  {
    public UnpairedSurrogateException(int i, int i2) {
        super(KeyUriBuilder.format(i, i2, "Unpaired surrogate at index ", ""));
    }

}
