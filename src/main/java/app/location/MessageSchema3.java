package app.location;

import java.io.IOException;

/**
 * Operations on messages of type T that are built through builders of type B.
 */
abstract class MessageSchema3<T, B> {

  abstract T mergeMessages(T first, T second);

  abstract void writeTo(T message, CodedWriter writer) throws IOException;

  abstract void writeFieldsTo(T message, CodedWriter writer) throws IOException;

  /**
   * target and source are plain Object, so implementations must check or cast their type
   * themselves.
   */
  abstract void replaceField(Object target, T value);

  abstract void mergeFrom(Object target, B builder);

  abstract T buildMessage(Object source);

  abstract B newBuilder();

  abstract void clearMessage(Object target);

  abstract void addLong(B builder, int number, long value);

  abstract int getSerializedSize(T message);

  abstract int getUnknownSize(T message);
}
