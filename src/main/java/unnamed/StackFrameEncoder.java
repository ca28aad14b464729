/*
 * Encodes a stack frame as five named fields: pc, symbol, file, offset and importance. pc and
 * offset are written with g, symbol and file with a, and importance with e, each read from the
 * frame as an av.
 */
package unnamed;

import java.io.IOException;

public final class StackFrameEncoder implements g63 {
    public static final StackFrameEncoder INSTANCE = new StackFrameEncoder();
    public static final pg1 pcKey = pg1.a("pc");
    public static final pg1 symbolKey = pg1.a("symbol");
    public static final pg1 fileKey = pg1.a("file");
    public static final pg1 offsetKey = pg1.a("offset");
    public static final pg1 importanceKey = pg1.a("importance");

    @Override
    public final void a(Object value, Object encoderContext) throws IOException {
        qo0 frame = (qo0) value;
        h63 context = (h63) encoderContext;
        context.g(pcKey, ((av) frame).a);
        context.a(symbolKey, ((av) frame).b);
        context.a(fileKey, ((av) frame).c);
        context.g(offsetKey, ((av) frame).d);
        context.e(importanceKey, ((av) frame).e);
    }
}
