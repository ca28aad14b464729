/*
 * Encodes a LogSourceMetrics record as a protobuf message through the Firebase encoder context,
 * writing its log source as field 1 and its dropped-event list as field 2. The static block builds
 * both field descriptors once, and the shared INSTANCE reuses them on every encode call.
 */
package unnamed;

import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class LogEventEncoder implements ObjectEncoder {

    public static final LogEventEncoder INSTANCE = new LogEventEncoder();

    public static final FieldDescriptor LOG_SOURCE;
    public static final FieldDescriptor LOG_EVENT_DROPPED;

    public LogEventEncoder() {}

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // Both casts are unchecked, so any argument other than LogSourceMetrics and
        // ObjectEncoderContext throws ClassCastException.
        LogSourceMetrics event = (LogSourceMetrics) obj;
        ObjectEncoderContext encoder = (ObjectEncoderContext) context;
        encoder.add(LOG_SOURCE, event.getLogSource());
        encoder.add(LOG_EVENT_DROPPED, event.getLogEventDroppedList());
    }

    static {
        Protobuf logSourceTag = AtProtobuf.builder().tag(1).build();
        HashMap logSourceProperties = new HashMap();
        logSourceProperties.put(Protobuf.class, logSourceTag);
        Map logSourceMap = Collections.unmodifiableMap(new HashMap(logSourceProperties));
        // The tag goes into a one-entry map keyed by Protobuf.class and is read straight back as
        // the descriptor's Protobuf property; the second descriptor below is built the same way
        // with tag 2.
        LOG_SOURCE = FieldDescriptor.builder("logSource").withProperty((Protobuf) logSourceMap.get(Protobuf.class)).build();

        Protobuf droppedTag = AtProtobuf.builder().tag(2).build();
        HashMap droppedProperties = new HashMap();
        droppedProperties.put(Protobuf.class, droppedTag);
        Map droppedMap = Collections.unmodifiableMap(new HashMap(droppedProperties));
        LOG_EVENT_DROPPED = FieldDescriptor.builder("logEventDropped").withProperty((Protobuf) droppedMap.get(Protobuf.class)).build();
    }
}
