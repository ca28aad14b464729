/*
 * Builds protobuf message info for classes assignable to ro0. For such a class, messageInfoFor
 * asks its default instance to build the info; if that throws, it reports the error and returns
 * null. For any other class it logs the error and returns null.
 */
package dramerex;

import unnamed.ErrorReporter;
import unnamed.Logger2;
import unnamed.MessageInfo;

public final class MessageInfoFactory implements unnamed.MessageInfoFactory {
    
    public static final MessageInfoFactory instance;
    
    @Override
    public final boolean isSupported(final Class clazz) {
        return ro0.class.isAssignableFrom(clazz);
    }
    
    @Override
    public final MessageInfo messageInfoFor(final Class clazz) {
        if (ro0.class.isAssignableFrom(clazz)) {
            try {
                // asSubclass cannot fail here because of the assignability check above.
                return (MessageInfo)ro0.getDefaultInstance(clazz.asSubclass(ro0.class)).buildMessageInfo();
            }
            catch (Exception ex) {
                ErrorReporter.report("Unable to get message info for ".concat(clazz.getName()), ex);
                return null;
            }
        }
        Logger2.error("Unsupported message type: ".concat(clazz.getName()));
        return null;
    }
    
    static {
        instance = new MessageInfoFactory();
    }
}
