package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes a LogEvent as two fields, logSource and then logEventDropped.
 */
public final class LogEventEncoder implements ObjectEncoder {

    public static final LogEventEncoder INSTANCE = new LogEventEncoder();

    public static final FieldDescriptor LOG_SOURCE;
    public static final FieldDescriptor LOG_EVENT_DROPPED;

    public LogEventEncoder() {}

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        LogEvent event = (LogEvent) obj;
        ObjectEncoderContext encoder = (ObjectEncoderContext) context;
        encoder.add(LOG_SOURCE, event.source);
        encoder.add(LOG_EVENT_DROPPED, event.eventDropped);
    }

    static {
        // Each descriptor carries its proto field number in an unmodifiable map under ProtoMarker:
        // 1 for logSource, 2 for logEventDropped. Changing a number changes the encoded form.
        IntEncoder logSourceTag = new IntEncoder(1);
        HashMap logSourceProperties = new HashMap();
        logSourceProperties.put(ProtoMarker.class, logSourceTag);
        Map logSourceMap = Collections.unmodifiableMap(new HashMap(logSourceProperties));
        LOG_SOURCE = new FieldDescriptor("logSource", logSourceMap);

        IntEncoder droppedTag = new IntEncoder(2);
        HashMap droppedProperties = new HashMap();
        droppedProperties.put(ProtoMarker.class, droppedTag);
        Map droppedMap = Collections.unmodifiableMap(new HashMap(droppedProperties));
        LOG_EVENT_DROPPED = new FieldDescriptor("logEventDropped", droppedMap);
    }
}
