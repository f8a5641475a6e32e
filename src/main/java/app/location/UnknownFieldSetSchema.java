package app.location;

import java.io.IOException;

class UnknownFieldSetSchema extends MessageSchema3 {
   @Override
   Object buildMessage(Object message) {
      return ((GeneratedMessage) message).unknownFields;
   }

   @Override
   void clearMessage(Object message) {
      ((GeneratedMessage) message).unknownFields.makeImmutable();
   }

   @Override
   void addLong(Object fields, int number, long value) {
      ((FieldSet) fields).addField(WireConstants.makeTag(number, 0), Long.valueOf(value));
   }

   @Override
   int getSerializedSize(Object fields) {
      return ((FieldSet) fields).getSerializedSizeAsMessageSet();
   }

   @Override
   int getUnknownSize(Object fields) {
      return ((FieldSet) fields).getSerializedSize();
   }

   @Override
   Object mergeMessages(Object message, Object other) {
      FieldSet fields = (FieldSet) message;
      FieldSet otherFields = (FieldSet) other;
      if (!otherFields.equals(FieldSet.getDefaultInstance())) {
         fields = FieldSet.concat(fields, otherFields);
      }

      return fields;
   }

   @Override
   Object newBuilder() {
      return FieldSet.newMutableInstance();
   }

   @Override
   void replaceField(Object message, Object fields) {
      ((GeneratedMessage) message).unknownFields = (FieldSet) fields;
   }

   @Override
   void writeFieldsTo(Object fields, CodedWriter writer) throws IOException {
      ((FieldSet) fields).writeFieldsTo(writer);
   }

   @Override
   void writeTo(Object fields, CodedWriter writer) throws IOException {
      ((FieldSet) fields).writeTo(writer);
   }

   @Override
   void mergeFrom(Object message, Object fields) {
      ((GeneratedMessage) message).unknownFields = (FieldSet) fields;
   }
}
