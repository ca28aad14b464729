// Renamed kotlinx.serialization internals not had under these names: Java's way into kotlinx's
// internal JSON reader classes (public in bytecode), for the Kotlin stand-ins in
// KotlinxLeftoverInternals.kt (JsonTokenReader, JsonParser). Only the members those call.
package unnamed;

import kotlinx.serialization.json.JsonConfiguration;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.internal.AbstractJsonLexer;
import kotlinx.serialization.json.internal.JsonTreeReader;
import kotlinx.serialization.json.internal.StringJsonLexer;

public final class KotlinxLeftoverInternals {
    private KotlinxLeftoverInternals() {
    }

    public static Object stringLexer(String source) {
        return new StringJsonLexer(source);
    }

    public static byte peekToken(Object lexer) {
        return ((AbstractJsonLexer) lexer).peekNextToken();
    }

    /** The lexer's own failure (a JsonDecodingException at the current position); never returns normally. */
    public static RuntimeException fail(Object lexer, String message) {
        AbstractJsonLexer jsonLexer = (AbstractJsonLexer) lexer;
        jsonLexer.fail(message, jsonLexer.currentPosition, "");
        return new IllegalStateException(message);
    }

    public static Object treeReader(JsonConfiguration configuration, Object lexer) {
        return new JsonTreeReader(configuration, (AbstractJsonLexer) lexer);
    }

    /**
     * The element at the current token, by the real reader's read(): it takes the same branch
     * (readValue for a string or literal token, readObject, readArray) that the token selects.
     */
    public static JsonElement read(Object reader) {
        return ((JsonTreeReader) reader).read();
    }
}
