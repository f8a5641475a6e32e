/*
 * Serializes message fields into a CodedOutput in the protobuf wire format, one call per field
 * number. Each method maps a field type onto the output's primitive encoders. Floats and doubles
 * go out as raw bit patterns in fixed-width slots, sint types are zigzag-mapped before varint
 * encoding, and nested messages or groups are handed to a MessageSchema. List methods choose
 * between two forms: packed, where a single length-delimited tag and byte count come before the
 * untagged values, and unpacked, where each element carries its own tag. The constructor registers
 * each writer on its output, so getInstance hands back one shared writer per output.
 */
package app.location;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class ProtoFieldWriter implements CodedWriter {
    /**
     * Destination for every write; it is set once, after the null check in the constructor.
     */
    private final CodedOutput output;

    private ProtoFieldWriter(CodedOutput output) {
        this.output = Internal.checkNotNull(output, "output");
        // Registers this writer on the output so getInstance can reuse it.
        output.writer = this;
    }

    /**
     * Returns the writer already registered on this output, or builds one. Because the constructor
     * stores itself in output.writer, later calls for the same output return that same object.
     */
    public static ProtoFieldWriter getInstance(CodedOutput output) {
        return output.writer != null ? output.writer : new ProtoFieldWriter(output);
    }

    @Override
    public void writeFloat(int num, float fResult) throws IOException {
        // Raw bits keep NaN payloads unchanged, and the field occupies a 4-byte fixed slot.
        this.output.writeFixed32Field(num, Float.floatToRawIntBits(fResult));
    }

    @Override
    public void writeFixed64(int num, long fResult) throws IOException {
        this.output.writeFixed64Field(num, fResult);
    }

    @Override
    public void writeDouble(int num, double fResult) throws IOException {
        // Same approach as writeFloat, but with 64-bit raw bits in an 8-byte fixed slot.
        this.output.writeFixed64Field(num, Double.doubleToRawLongBits(fResult));
    }

    @Override
    public void writeInt32(int num, int value) throws IOException {
        this.output.writeInt32(num, value);
    }

    @Override
    public void writeEnum(int num, int value) throws IOException {
        this.output.writeVarint32Field(num, value);
    }

    @Override
    public void writeUInt64(int num, long value) throws IOException {
        this.output.writeUInt64Field(num, value);
    }

    @Override
    public void writeInt64(int num, long value) throws IOException {
        // int64 shares the unsigned varint encoder, so a negative value is encoded by its
        // two's-complement bits. writeSInt64 differs because it zigzags first.
        this.output.writeUInt64Field(num, value);
    }

    @Override
    public void writeInt32Raw(int num, int value) throws IOException {
        this.output.writeInt32(num, value);
    }

    @Override
    public void writeBool(int num, boolean fInvalidate) throws IOException {
        this.output.writeBool(num, fInvalidate);
    }

    @Override
    public void writeString(int num, String value) throws IOException {
        this.output.writeString(num, value);
    }

    @Override
    public void writeBytes(int num, ByteString value) throws IOException {
        this.output.writeBytes(num, value);
    }

    @Override
    public void writeUInt32(int num, int value) throws IOException {
        this.output.writeVarint32Field(num, value);
    }

    @Override
    public void writeSFixed32(int num, int value) throws IOException {
        this.output.writeFixed32Field(num, value);
    }

    @Override
    public void writeSFixed64(int num, long value) throws IOException {
        this.output.writeFixed64Field(num, value);
    }

    @Override
    public void writeSInt32(int num, int value) throws IOException {
        // Zigzag keeps small magnitudes short as varints: -1 becomes 1, 1 becomes 2 and -2 becomes
        // 3.
        this.output.writeVarint32Field(num, CodedOutput.zigZag32(value));
    }

    @Override
    public void writeSInt64(int num, long value) throws IOException {
        this.output.writeUInt64Field(num, CodedOutput.zigZag64(value));
    }

    @Override
    public void writeMessage(int num, Object value, MessageSchema schema) throws IOException {
        // The value must implement MatchedPointOrBuilder; otherwise the cast throws
        // ClassCastException before anything is written.
        this.output.writeMessage(num, (MatchedPointOrBuilder) value, schema);
    }

    @Override
    public void writeGroup(int num, Object value, MessageSchema schema) throws IOException {
        MatchedPointOrBuilder message = (MatchedPointOrBuilder) value;
        // Start-group tag, the message's fields, then the end-group tag.
        this.output.writeTag(num, 3);
        // output.writer is this writer once the constructor has run, so nested fields land on the
        // same output between the two tags. The end tag must come only after the schema has
        // finished.
        schema.writeTo(message, this.output.writer);
        this.output.writeTag(num, 4);
    }

    @Override
    public void writeStartGroup(int num) throws IOException {
        // Callers must pair this with writeEndGroup using the same num; nothing here checks the
        // pairing.
        this.output.writeTag(num, 3);
    }

    @Override
    public void writeEndGroup(int num) throws IOException {
        this.output.writeTag(num, 4);
    }

    @Override
    public final void writeField(int num, Object value) throws IOException {
        // A ByteString is taken as an already-encoded payload and written as a message-set
        // extension. Any other value is cast to MatchedPointOrBuilder, and a different type throws
        // ClassCastException.
        if (value instanceof ByteString) {
            this.output.writeRawMessageSetExtension(num, (ByteString) value);
        } else {
            this.output.writeMessage(num, (MatchedPointOrBuilder) value);
        }
    }

    @Override
    public <K, V> void writeMap(int num, Metadata<K, V> metadata, Map<K, V> value) throws IOException {
        Iterator<Map.Entry<K, V>> iterator = value.entrySet().iterator();
        // An empty map writes nothing, not even a tag.
        if (!iterator.hasNext()) {
            return;
        }
        Map.Entry<K, V> entry = iterator.next();
        this.output.writeTag(num, 2);
        entry.getKey();
        entry.getValue();
        // Entries of a non-empty map cannot be written; this ends in a NullPointerException.
        throw null;
    }

    @Override
    public void writeInt32List(int num, List<Integer> list, boolean isPacked) throws IOException {
        int i = 0;
        if (isPacked) {
            // Packed form: length-delimited tag, total payload size, then the values without tags.
            this.output.writeTag(num, 2);
            // The byte count must be summed before any value is written, because the length prefix
            // comes before the payload. For example, values 1 and 300 take 1 and 2 varint bytes,
            // so the length written is 3.
            int size = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                size += CodedOutput.sizeVarint32(list.get(i2).intValue());
            }
            this.output.writeUInt32NoTag(size);
            while (i < list.size()) {
                this.output.writeInt32NoTag(list.get(i).intValue());
                i++;
            }
            return;
        }
        // In unpacked form every element repeats the tag, so an empty list writes nothing. The
        // packed branch, by contrast, still writes a tag and a zero length.
        while (i < list.size()) {
            this.output.writeInt32(num, list.get(i).intValue());
            i++;
        }
    }

    @Override
    public void writeFixed32List(int num, List<Integer> list, boolean isPacked) throws IOException {
        int i = 0;
        if (isPacked) {
            this.output.writeTag(num, 2);
            // Each fixed32 value takes exactly 4 bytes, so three values give a length of 12.
            // Elements are read only to unbox them, so a null element throws NullPointerException
            // after the tag is written but before the length.
            int size = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                list.get(i2).intValue();
                size += 4;
            }
            this.output.writeUInt32NoTag(size);
            while (i < list.size()) {
                this.output.writeFixed32NoTag(list.get(i).intValue());
                i++;
            }
            return;
        }
        while (i < list.size()) {
            this.output.writeFixed32Field(num, list.get(i).intValue());
            i++;
        }
    }

    @Override
    public void writeInt64List(int num, List<Long> list, boolean isPacked) throws IOException {
        int i = 0;
        if (isPacked) {
            this.output.writeTag(num, 2);
            // Sizing uses sizeVarint64, matching the writeUInt64NoTag encoding used for the
            // payload, so the prefix equals the bytes that follow.
            int size = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                size += CodedOutput.sizeVarint64(list.get(i2).longValue());
            }
            this.output.writeUInt32NoTag(size);
            while (i < list.size()) {
                this.output.writeUInt64NoTag(list.get(i).longValue());
                i++;
            }
            return;
        }
        while (i < list.size()) {
            this.output.writeUInt64Field(num, list.get(i).longValue());
            i++;
        }
    }

    @Override
    public void writeUInt64List(int num, List<Long> list, boolean isPacked) throws IOException {
        int i = 0;
        if (isPacked) {
            this.output.writeTag(num, 2);
            // Same layout as the int64 list: unsigned varints, summed first, then written without
            // tags.
            int size = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                size += CodedOutput.sizeVarint64(list.get(i2).longValue());
            }
            this.output.writeUInt32NoTag(size);
            while (i < list.size()) {
                this.output.writeUInt64NoTag(list.get(i).longValue());
                i++;
            }
            return;
        }
        while (i < list.size()) {
            this.output.writeUInt64Field(num, list.get(i).longValue());
            i++;
        }
    }

    @Override
    public void writeFixed64List(int num, List<Long> list, boolean isPacked) throws IOException {
        int i = 0;
        if (isPacked) {
            this.output.writeTag(num, 2);
            // Each fixed64 value takes 8 bytes, so two values give a length of 16.
            int size = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                list.get(i2).longValue();
                size += 8;
            }
            this.output.writeUInt32NoTag(size);
            while (i < list.size()) {
                this.output.writeFixed64NoTag(list.get(i).longValue());
                i++;
            }
            return;
        }
        while (i < list.size()) {
            this.output.writeFixed64Field(num, list.get(i).longValue());
            i++;
        }
    }

    @Override
    public void writeFloatList(int num, List<Float> list, boolean isPacked) throws IOException {
        int i = 0;
        if (isPacked) {
            this.output.writeTag(num, 2);
            int size = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                list.get(i2).floatValue();
                size += 4;
            }
            this.output.writeUInt32NoTag(size);
            while (i < list.size()) {
                // Each float is written by its raw bits in the same 4-byte slot that writeFloat
                // uses.
                this.output.writeFixed32NoTag(Float.floatToRawIntBits(list.get(i).floatValue()));
                i++;
            }
            return;
        }
        while (i < list.size()) {
            this.output.writeFixed32Field(num, Float.floatToRawIntBits(list.get(i).floatValue()));
            i++;
        }
    }

    @Override
    public void writeDoubleList(int num, List<Double> list, boolean isPacked) throws IOException {
        int i = 0;
        if (isPacked) {
            this.output.writeTag(num, 2);
            int size = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                list.get(i2).doubleValue();
                size += 8;
            }
            this.output.writeUInt32NoTag(size);
            while (i < list.size()) {
                // Doubles use 64-bit raw bits in 8-byte slots, so the length is 8 times the
                // element count.
                this.output.writeFixed64NoTag(Double.doubleToRawLongBits(list.get(i).doubleValue()));
                i++;
            }
            return;
        }
        while (i < list.size()) {
            this.output.writeFixed64Field(num, Double.doubleToRawLongBits(list.get(i).doubleValue()));
            i++;
        }
    }

    @Override
    public void writeEnumList(int num, List<Integer> list, boolean isPacked) throws IOException {
        int i = 0;
        if (isPacked) {
            this.output.writeTag(num, 2);
            int size = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                // Enum values are sized with sizeInt32 and written as unsigned varints without
                // tags.
                size += CodedOutput.sizeInt32(list.get(i2).intValue());
            }
            this.output.writeUInt32NoTag(size);
            while (i < list.size()) {
                this.output.writeUInt32NoTag(list.get(i).intValue());
                i++;
            }
            return;
        }
        while (i < list.size()) {
            this.output.writeVarint32Field(num, list.get(i).intValue());
            i++;
        }
    }

    @Override
    public void writeUInt32List(int num, List<Integer> list, boolean isPacked) throws IOException {
        int i = 0;
        if (isPacked) {
            this.output.writeTag(num, 2);
            int size = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                size += CodedOutput.sizeVarint32(list.get(i2).intValue());
            }
            this.output.writeUInt32NoTag(size);
            while (i < list.size()) {
                this.output.writeInt32NoTag(list.get(i).intValue());
                i++;
            }
            return;
        }
        while (i < list.size()) {
            // Unpacked uint32 elements go through writeInt32, the same path used by writeInt32 and
            // writeInt32Raw.
            this.output.writeInt32(num, list.get(i).intValue());
            i++;
        }
    }

    @Override
    public void writeSFixed32List(int num, List<Integer> list, boolean isPacked) throws IOException {
        int i = 0;
        if (isPacked) {
            this.output.writeTag(num, 2);
            int size = 0;
            // Same 4-bytes-per-element layout as the fixed32 list.
            for (int i2 = 0; i2 < list.size(); i2++) {
                list.get(i2).intValue();
                size += 4;
            }
            this.output.writeUInt32NoTag(size);
            while (i < list.size()) {
                this.output.writeFixed32NoTag(list.get(i).intValue());
                i++;
            }
            return;
        }
        while (i < list.size()) {
            this.output.writeFixed32Field(num, list.get(i).intValue());
            i++;
        }
    }

    @Override
    public void writeSFixed64List(int num, List<Long> list, boolean isPacked) throws IOException {
        int i = 0;
        if (isPacked) {
            this.output.writeTag(num, 2);
            int size = 0;
            // Same 8-bytes-per-element layout as the fixed64 list.
            for (int i2 = 0; i2 < list.size(); i2++) {
                list.get(i2).longValue();
                size += 8;
            }
            this.output.writeUInt32NoTag(size);
            while (i < list.size()) {
                this.output.writeFixed64NoTag(list.get(i).longValue());
                i++;
            }
            return;
        }
        while (i < list.size()) {
            this.output.writeFixed64Field(num, list.get(i).longValue());
            i++;
        }
    }

    @Override
    public void writeSInt32List(int num, List<Integer> list, boolean isPacked) throws IOException {
        int i = 0;
        if (isPacked) {
            this.output.writeTag(num, 2);
            int size = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                // Values are zigzagged before sizing so that the count matches what is written;
                // for example, -1 zigzags to 1 and takes one byte.
                size += CodedOutput.sizeInt32(CodedOutput.zigZag32(list.get(i2).intValue()));
            }
            this.output.writeUInt32NoTag(size);
            while (i < list.size()) {
                this.output.writeUInt32NoTag(CodedOutput.zigZag32(list.get(i).intValue()));
                i++;
            }
            return;
        }
        while (i < list.size()) {
            this.output.writeVarint32Field(num, CodedOutput.zigZag32(list.get(i).intValue()));
            i++;
        }
    }

    @Override
    public void writeSInt64List(int num, List<Long> list, boolean isPacked) throws IOException {
        int i = 0;
        if (isPacked) {
            this.output.writeTag(num, 2);
            int size = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                // The 64-bit counterpart: each value is zigzagged and then sized as a 64-bit
                // varint.
                size += CodedOutput.sizeVarint64(CodedOutput.zigZag64(list.get(i2).longValue()));
            }
            this.output.writeUInt32NoTag(size);
            while (i < list.size()) {
                this.output.writeUInt64NoTag(CodedOutput.zigZag64(list.get(i).longValue()));
                i++;
            }
            return;
        }
        while (i < list.size()) {
            this.output.writeUInt64Field(num, CodedOutput.zigZag64(list.get(i).longValue()));
            i++;
        }
    }

    @Override
    public void writeBoolList(int num, List<Boolean> list, boolean isPacked) throws IOException {
        int i = 0;
        if (isPacked) {
            this.output.writeTag(num, 2);
            int size = 0;
            for (int i2 = 0; i2 < list.size(); i2++) {
                list.get(i2).booleanValue();
                // Each bool takes one byte, so five values give a length of 5, and each is written
                // as raw 1 or 0.
                size++;
            }
            this.output.writeUInt32NoTag(size);
            while (i < list.size()) {
                this.output.writeRawByte(list.get(i).booleanValue() ? (byte) 1 : 0);
                i++;
            }
            return;
        }
        while (i < list.size()) {
            this.output.writeBool(num, list.get(i).booleanValue());
            i++;
        }
    }

    @Override
    public void writeStringList(int num, List<String> list) throws IOException {
        int i = 0;
        // A LazyList can hold String or ByteString items, and getItem returns the stored form.
        // ByteString items are written with writeBytes under the same field number, and both kinds
        // are length-delimited.
        if (list instanceof LazyList) {
            LazyList lazyList = (LazyList) list;
            while (i < list.size()) {
                Object raw = lazyList.getItem(i);
                if (raw instanceof String) {
                    this.output.writeString(num, (String) raw);
                } else {
                    this.output.writeBytes(num, (ByteString) raw);
                }
                i++;
            }
            return;
        }
        // Plain lists are read through get, and each element is written as its own tagged string
        // field.
        while (i < list.size()) {
            this.output.writeString(num, list.get(i));
            i++;
        }
    }

    @Override
    public void writeBytesList(int num, List<ByteString> list) throws IOException {
        // Bytes are never packed; each element becomes its own tagged, length-delimited field.
        for (int i = 0; i < list.size(); i++) {
            this.output.writeBytes(num, list.get(i));
        }
    }

    @Override
    public void writeMessageList(int num, List<?> list, MessageSchema schema) throws IOException {
        // Each element is cast to MatchedPointOrBuilder and written with the schema. A mismatched
        // element throws only after the earlier elements have already been written.
        for (int i = 0; i < list.size(); i++) {
            Object obj = list.get(i);
            this.output.writeMessage(num, (MatchedPointOrBuilder) obj, schema);
        }
    }
}
