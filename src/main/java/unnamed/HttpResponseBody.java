/*
 * Supplies a response body's length, media type and content stream. The length and type are parsed
 * from header strings on each call. The stream is built once in the constructor: the second
 * element of the response's c collection is wrapped in a v50 together with this body, then
 * buffered by Okio.
 */
package unnamed;

import kotlin.text.Regex;

public final class HttpResponseBody extends hr3 {
    public final okio.BufferedSource bufferedSource;
    public final String contentLengthHeader;
    public final String mediaType;
    public final f21 response;

    public HttpResponseBody(f21 response, String mediaType, String contentLength) {
        this.response = response;
        this.mediaType = mediaType;
        this.contentLengthHeader = contentLength;
        this.bufferedSource = okio.Okio.buffer(new v50(response.c.get(1), this));
    }

    @Override // unnamed.hr3
    public final long contentLength() {
        long length;
        String str = this.contentLengthHeader;
        if (str != null) {
            byte[] emptyBytes = j35.a;
            try {
                // A header that is not a valid long, such as "12a", yields -1, the same as a
                // missing header; "512" yields 512.
                length = Long.parseLong(str);
            } catch (NumberFormatException unused) {
                length = -1;
            }
            return length;
        }
        return -1L;
    }

    @Override // unnamed.hr3
    public final ContentType contentType() {
        ContentType type;
        String str = this.mediaType;
        if (str != null) {
            Regex regex = ContentType.TYPE_SUBTYPE;
            try {
                // A media type that ContentType.get rejects with IllegalArgumentException gives
                // null, the same result as a null mediaType.
                type = ContentType.get(str);
            } catch (IllegalArgumentException unused) {
                type = null;
            }
            return type;
        }
        return null;
    }

    @Override // unnamed.hr3
    public final okio.BufferedSource source() {
        return this.bufferedSource;
    }
}
