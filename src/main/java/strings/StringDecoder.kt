package strings

/**
 * Decoder of the app's hidden strings. Its decoding is not part of the sources, so it hands back
 * the encoded value as it is given.
 */
object StringDecoder {
    @JvmStatic
    fun decode(encoded: Long): String = encoded.toString()
}
