/*
 * Builds messages of a datastore protobuf type. It keeps the default instance it was created from,
 * plus a working message obtained from that default through i(). toImmutable and build return the
 * working message, first running the schema's makeImmutable on it when g() is true. ensureMutable
 * swaps in a new message merged from the current one when g() is false.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.UninitializedMessageException;
import androidx.datastore.preferences.protobuf.e;

public abstract class MessageBuilder2 implements Cloneable {
    public final e defaultInstance;
    public e messageInstance;

    public MessageBuilder2(e defaultInstance) {
        this.defaultInstance = defaultInstance;
        if (defaultInstance.g()) {
            Logger2.fail("Default instance must be immutable.");
            throw null;
        }
        this.messageInstance = defaultInstance.i();
    }

    /**
     * Throws UninitializedMessageException when e.f(message, true) returns false; otherwise
     * returns the same object that toImmutable produced.
     */
    public final e build() {
        e message = toImmutable();
        if (!e.f(message, true)) {
            throw new UninitializedMessageException(message);
        }
        return message;
    }

    // Freezes the current message in place if it is still mutable.
    public final e toImmutable() {
        boolean mutable = this.messageInstance.g();
        e current = this.messageInstance;
        if (!mutable) {
            return current;
        }
        SchemaRegistry.INSTANCE.schemaFor(current.getClass()).makeImmutable(current);
        current.h();
        return this.messageInstance;
    }

    // Replaces a frozen message with a mutable copy of it.
    public final void ensureMutable() {
        if (!this.messageInstance.g()) {
            e copy = defaultInstance.i();
            e current = this.messageInstance;
            SchemaRegistry.INSTANCE.schemaFor(copy.getClass()).mergeFrom(copy, current);
            this.messageInstance = copy;
        }
    }

    @Override
    public final Object clone() {
        MessageBuilder2 builder = (MessageBuilder2) defaultInstance.c(5);
        // After this line the clone and this builder hold the same message object, not a copy.
        builder.messageInstance = toImmutable();
        return builder;
    }
}
