/*
 * Creates BytesRequestBody instances from a string or a byte array. The string path resolves a
 * charset and a media type, encodes the text, and hands off to the byte path. The byte path checks
 * the offset and count against the array before building the body. The two helpers with a
 * RequestBodies parameter treat bits of their last int as flags that reset arguments to defaults.
 */
package unnamed;

import java.nio.charset.Charset;

import kotlin.Pair;

public final class RequestBodies {
    public static BytesRequestBody createFromBytes(ContentType mediaType, byte[] content, int offset, int byteCount) {
        content.getClass();
        // A slice outside the array is rejected here, before any body is built.
        CloseUtils.checkOffsetAndCount(content.length, offset, byteCount);
        // The constructor receives the count before the offset.
        return new BytesRequestBody(mediaType, content, byteCount, offset);
    }

    public static BytesRequestBody createFromString(String text, ContentType mediaType) {
        text.getClass();
        // The returned pair supplies the charset used for encoding, and its second element
        // replaces mediaType on the body.
        Pair<Charset, ContentType> pair = ContentType.charsetAndType(mediaType);
        Charset charset = pair.getFirst();
        mediaType = pair.getSecond();

        byte[] bytes = text.getBytes(charset);
        bytes.getClass();
        return createFromBytes(mediaType, bytes, 0, bytes.length);
    }

    public static BytesRequestBody createFromBytesOffset(RequestBodies requestBodies, ContentType contentType,
            byte[] content, int offset, int length) {
        // Bit 4 of length resets the offset to 0. The count is always the full array length, so
        // length 4 over 10 bytes gives offset 0 and count 10.
        int index = (length & 4) != 0 ? 0 : offset;
        int count = content.length;
        requestBodies.getClass();
        content.getClass();
        return createFromBytes(contentType, content, index, count);
    }

    public static BytesRequestBody createFromBytesDefaults(RequestBodies requestBodies, byte[] content,
            ContentType contentType, int offset, int length) {
        // Bit 1 of length drops the content type to null, and bit 2 resets the offset to 0. For
        // example, length 3 gives a null type over the whole array from index 0.
        ContentType resolvedType = ((length & 1) != 0) ? null : contentType;
        int index = (length & 2) != 0 ? 0 : offset;
        int count = content.length;
        requestBodies.getClass();
        return createFromBytes(resolvedType, content, index, count);
    }
}
