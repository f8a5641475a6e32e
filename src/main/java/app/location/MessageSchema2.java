package app.location;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * Schema for messages whose extensions are written as message-set items.
 */
final class MessageSchema2<T> implements MessageSchema<T> {
  private final MessageSchema3<?, ?> unknownFieldSchema;

  private final boolean hasExtensions;
  private final ExtensionSchema<?> extensionSchema;
  private final MatchedPointOrBuilder messageInfo;

  private MessageSchema2(
      MessageSchema3<?, ?> unknownFieldSchema,
      ExtensionSchema<?> extensionSchema,
      MatchedPointOrBuilder messageInfo) {
    this.unknownFieldSchema = unknownFieldSchema;
    this.hasExtensions = extensionSchema.hasExtensions(messageInfo);
    this.extensionSchema = extensionSchema;
    this.messageInfo = messageInfo;
  }


  static <T> MessageSchema2<T> newSchema(
      MessageSchema3<?, ?> unknownFieldSchema,
      ExtensionSchema<?> extensionSchema,
      MatchedPointOrBuilder messageInfo) {
    return new MessageSchema2<T>(unknownFieldSchema, extensionSchema, messageInfo);
  }

  @Override
  public T newInstance() {
    return (T) ((GeneratedMessage.GeneratedBuilder) messageInfo.toBuilder()).buildPartial();
  }

  @Override
  public boolean isEqual(T message, T other) {
    if (!unknownFieldSchema.getUnknownFields(message).equals(unknownFieldSchema.getUnknownFields(other))) {
      return false;
    }
    if (hasExtensions) {
      return extensionSchema.getExtensions(message).equals(extensionSchema.getExtensions(other));
    }
    return true;
  }

  @Override
  public int hashCode(T message) {
    int hashCode = unknownFieldSchema.getUnknownFields(message).hashCode();
    if (hasExtensions) {
      hashCode = (hashCode * 53) + extensionSchema.getExtensions(message).hashCode();
    }
    return hashCode;
  }

  @Override
  public int hashCode2(T message) {
    @SuppressWarnings("unchecked") // Guaranteed by runtime.
    MessageSchema3<Object, ?> unknown =
         (MessageSchema3<Object, ?>) unknownFieldSchema;
    int hashCode = unknown.getSerializedSize(unknown.getUnknownFields(message));
    if (hasExtensions) {
      @SuppressWarnings("unchecked") // Guaranteed by runtime.
      ExtensionSchema<Object> schema = (ExtensionSchema<Object>) extensionSchema;
      ExtensionSet<?> extensions = schema.getExtensions(message);
      hashCode += extensions.getMessageSetSize();
    }
    return hashCode;
  }

  @Override
  public final boolean isInitialized(T message) {
    return extensionSchema.getExtensions(message).isInitialized();
  }

  @Override
  public void makeImmutable(T message) {
    unknownFieldSchema.makeImmutable(message);
    extensionSchema.makeImmutable(message);
  }

  @Override
  public void mergeFrom(
      T message, byte[] data, int position, int limit, FieldHolder generalHolder)
      throws IOException {
    final GeneratedMessage extendableMessage = (GeneratedMessage) message;
    UnknownFieldSet unknownFields = extendableMessage.unknownFields;
    if (unknownFields == UnknownFieldSet.getDefaultInstance()) {
      unknownFields = UnknownFieldSet.newMutableInstance();
      extendableMessage.unknownFields = unknownFields;
    }
    ((GeneratedMessage.MutableGeneratedMessage) message).ensureExtensionsMutable();
    GeneratedMessage.GeneratedExtension extension = null;
    while (position < limit) {
      position = TextFormatPrinter.Decoder.decodeVarint32(data, position, generalHolder);
      int tag = generalHolder.intValue;
      if (tag != WireConstants.MESSAGE_SET_ITEM_TAG) {
        // Length-delimited field outside a message-set item.
        if ((tag & 0x07) == 2) {
          extension =
              (GeneratedMessage.GeneratedExtension) extensionSchema.findExtensionByNumber(
                  generalHolder.holder, messageInfo, tag >>> 3);
          if (extension != null) {
            ExtensionSupport.ensureAvailable();
            throw null;
          }
          position =
              TextFormatPrinter.Decoder.decodeUnknownField(
                  tag, data, position, limit, unknownFields, generalHolder);
          continue;
        }
        position = TextFormatPrinter.Decoder.skipField(tag, data, position, limit, generalHolder);
        continue;
      }

      int typeId = 0;
      ByteString rawBytes = null;
      while (position < limit) {
        position = TextFormatPrinter.Decoder.decodeVarint32(data, position, generalHolder);
        int number = generalHolder.intValue;
        int fieldNumber = number >>> 3;
        int wireType = number & 0x07;
        if (fieldNumber != 2) {
          if (fieldNumber == 3) {
            if (extension != null) {
              ExtensionSupport.ensureAvailable();
              throw null;
            }
            if (wireType == 2) {
              position = TextFormatPrinter.Decoder.decodeBytes(data, position, generalHolder);
              rawBytes = (ByteString) generalHolder.objectValue;
              continue;
            }
          }
        } else if (wireType == 0) {
          position = TextFormatPrinter.Decoder.decodeVarint32(data, position, generalHolder);
          typeId = generalHolder.intValue;
          extension =
              (GeneratedMessage.GeneratedExtension) extensionSchema.findExtensionByNumber(
                  generalHolder.holder, messageInfo, typeId);
          continue;
        }
        if (number == WireConstants.MESSAGE_SET_ITEM_END_TAG) {
          break;
        }
        position = TextFormatPrinter.Decoder.skipField(
            number, data, position, limit, generalHolder);
      }
      if (rawBytes != null) {
          unknownFields.storeField(WireConstants.makeTag(typeId, 2), rawBytes);
      }
    }
    if (position != limit) {
      throw ErrorMessages.parseFailure();
    }
  }

  @Override
  public void writeTo(T message, CodedWriter writer) throws IOException {
    ExtensionSet<?> extensions = extensionSchema.getExtensions(message);
    for (Iterator<?> iterator = extensions.iterator(); iterator.hasNext(); ) {
      Map.Entry<?, ?> extension = (Map.Entry<?, ?>) iterator.next();
       ExtensionSet.Descriptor extensionInfo = (ExtensionSet.Descriptor) extension.getKey();
      if (extensionInfo.getJavaType() != WireConstants.JavaType.MESSAGE
          || extensionInfo.isRepeated()
          || extensionInfo.isPacked()) {
        throw new IllegalStateException("Found invalid MessageSet item.");
      }
      if (extension instanceof LazyField.LazyEntry) {
        ((ProtoFieldWriter) writer).writeField(extensionInfo.getNumber(),
                ((LazyField.LazyEntry<?>) extension).getField().getValue());
      } else {
        ((ProtoFieldWriter) writer).writeField(extensionInfo.getNumber(), extension.getValue());
      }
    }
    @SuppressWarnings("unchecked")
    MessageSchema3<Object, Object> unknownSchema =
         (MessageSchema3<Object, Object>) unknownFieldSchema;
    unknownSchema.writeFieldsTo(unknownSchema.getUnknownFields(message), writer);
  }

  @Override
  public void copyFrom(T message, T other) {
    @SuppressWarnings("unchecked")
    MessageSchema3<Object, Object> unknownSchema =
         (MessageSchema3<Object, Object>) unknownFieldSchema;
    int mode = SchemaUtil.MODE;
    unknownSchema.setToMessage(message,
        unknownSchema.merge(unknownSchema.getUnknownFields(message), unknownSchema.getUnknownFields(other)));
    if (hasExtensions) {
      ExtensionSchema schema = extensionSchema;
      ExtensionSet otherExtensions = schema.getExtensions(other);
      if (!otherExtensions.isEmpty()) {
        schema.getMutableExtensions(message).mergeFrom(otherExtensions);
      }
    }
  }

   }
