package unnamed;

/**
 * Reports whether a message class is handled and supplies its MessageInfo.
 */
public interface MessageInfoFactory {
  boolean isSupported(Class<?> messageType);

  MessageInfo messageInfoFor(Class<?> messageType);
}
