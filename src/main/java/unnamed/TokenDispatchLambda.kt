/*
 * Peeks the reader's next token and dispatches it to a boolean, element or null parse, failing on
 * any other token.
 */
package unnamed

import kotlinx.serialization.json.JsonElement as ParsedElement

suspend fun dispatchToken(
    parser: JsonParser,
    buffer: JsonBuffer
): ParsedElement? {
    val reader = parser.c as JsonTokenReader
    val token = reader.peekToken()
    return when (token) {
        1.toByte() -> parser.parseBoolean(true)
        0.toByte() -> parser.parseBoolean(false)
        6.toByte() -> parser.parseElement(buffer) as ParsedElement
        8.toByte() -> parser.parseNull()
        else -> reader.failWith("Can't begin reading element, unexpected token")
    }
}
