/*
 * Both methods return their argument as is, so decodeString(encodeString(x)) gives back x for any
 * text, the empty string included.
 */
package codec

/**
 * Plain pass-through stand-in for the codec the app uses on its own content files and share links:
 * encodeString and decodeString return the text unchanged. It encodes and decodes nothing, and the
 * key is kept only because callers pass one.
 */
class KeyCodec(private val key: String) {

    fun encodeString(text: String): String = text

    fun decodeString(text: String): String = text
}
