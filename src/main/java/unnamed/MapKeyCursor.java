/*
 * Walks a JsonObject as a flat sequence of alternating keys and values for map decoding. nextIndex
 * hands out positions from 0 to twice the key count minus one, and tagName maps a position to its
 * key by halving it. Even positions yield the key itself as a JSON string, and odd positions yield
 * the value stored under it. Example: keys [a, b] give positions 0 to 3, where position 2 yields
 * "b" and position 3 yields b's value, and then nextIndex returns -1.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MapKeyCursor extends TreeDecoderBase {
    public final kotlinx.serialization.json.JsonObject source;
    public final List keys;
    public final int totalCount;
    public int position;

    public MapKeyCursor(kotlinx.serialization.json.Json json, kotlinx.serialization.json.JsonObject map) {
        super(json, map, null, 12);
        json.getClass();
        this.source = map;
        this.keys = CollectionsKt.toList(map.keySet());
        // Each entry is visited twice: once for its key, once for its value
        this.totalCount = this.keys.size() * 2;
        // Starts before the first position, so the first nextIndex returns 0.
        this.position = -1;
    }

    @Override
    public final kotlinx.serialization.json.JsonElement elementForTag(String tag) {
        tag.getClass();
        // Uses the cursor's own position, not the tag, to choose between key and value;
        // MapsKt.getValue throws NoSuchElementException if the tag is absent.
        if (this.position % 2 == 0) {
            return kotlinx.serialization.json.JsonElementKt.JsonPrimitive(tag);
        }
        return (kotlinx.serialization.json.JsonElement) kotlin.collections.MapsKt.getValue(this.source, tag);
    }

    @Override
    public final String tagName(Descriptor descriptor, int index) {
        descriptor.getClass();
        int keyIndex = index / 2;
        return (String) this.keys.get(keyIndex);
    }

    @Override
    public final kotlinx.serialization.json.JsonElement rootElement() {
        return this.source;
    }

    @Override
    public final kotlinx.serialization.json.JsonObject objectValue() {
        return this.source;
    }

    @Override
    public final void finishStructure(Descriptor descriptor) {
        descriptor.getClass();
    }

    @Override
    public final int nextIndex(Descriptor descriptor) {
        descriptor.getClass();
        if (this.position < this.totalCount - 1) {
            this.position++;
            return this.position;
        }
        return -1;
    }
}
