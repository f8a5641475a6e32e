/*
 * Stores fields as parallel arrays of tags and values in insertion order; each tag packs a field
 * number above three wire-type bits. Sets are filled through addField while mutable and sized by
 * getSerializedSize or its message-set variant, both caching into memoizedSize. writeTo writes
 * each entry according to its wire type, while writeFieldsTo writes every entry as a message-set
 * item. concat joins two sets into a new mutable one.
 */
package app.location;

import java.io.IOException;
import java.util.Arrays;

public final class FieldSet {

  /**
   * Shared by every caller and built immutable, so addField on it throws
   * UnsupportedOperationException.
   */
  private static final FieldSet EMPTY = new FieldSet(0, new int[0], new Object[0], false);

  private FieldSet(int length, int[] tags, Object[] values, boolean mutable) {
    this.count = length;
    this.tags = tags;
    this.values = values;
    this.mutable = mutable;
  }

  private FieldSet() {
    this(0, new int[8], new Object[8], true);
  }

  private int count;
  private int[] tags;
  private Object[] values;
  private boolean mutable;
  /**
   * -1 marks a size not yet computed; once a total is stored, later calls return it without
   * recounting.
   */
  private int memoizedSize = -1;

  public static FieldSet getDefaultInstance() {
    return EMPTY;
  }

  static FieldSet newMutableInstance() {
    return new FieldSet(0, new int[8], new Object[8], true);
  }

  public void makeImmutable() {
    this.mutable = false;
  }

  public int getSerializedSize() {
    int i = this.memoizedSize;
    if (i != -1) {
      return i;
    }

    int total = 0;
    for (int index = 0; index < this.count; ++index) {
      int tag = this.tags[index];
      // For example, tag 10 gives field number 1 and wire type 2, so its value is measured as a
      // ByteString.
      int fieldNumber = tag >>> 3;
      int fieldSize;
      // The low three bits of a tag hold the wire type.
      switch (tag & 7) {
        case 0:
          fieldSize = CodedOutputSizes.computeUInt64Size(fieldNumber, (Long) this.values[index]);
          break;
        case 1:
          fieldSize = CodedOutputSizes.computeFixed64Size(fieldNumber, (Long) this.values[index]);
          break;
        case 2:
          fieldSize = CodedOutputSizes.computeBytesSize(fieldNumber, (ByteString) this.values[index]);
          break;
        case 3:
          // A group counts its start tag and end tag, each computeTagSize long, plus the nested
          // set's own serialized size.
          fieldSize = CodedOutputSizes.computeTagSize(fieldNumber) * 2 + ((FieldSet) this.values[index]).getSerializedSize();
          break;
        case 5:
          fieldSize = CodedOutputSizes.computeFixed32Size(fieldNumber, (Integer) this.values[index]);
          break;
        // Wire types 4, 6 and 7 reach this branch and throw.
        default:
          throw new IllegalStateException(InvalidMessageException.invalidWireType());
      }
      total += fieldSize;
    }

    this.memoizedSize = total;
    return total;
  }

  public int getSerializedSizeAsMessageSet() {
    int i = this.memoizedSize;
    if (i != -1) {
      return i;
    }

    int total = 0;
    for (int index = 0; index < this.count; ++index) {
      // Each item is a group holding the field number and the message bytes.
      total += CodedOutputSizes.computeTagSize(1) * 2
          + CodedOutputSizes.computeUInt32Size(2, this.tags[index] >>> 3)
          + CodedOutputSizes.computeBytesSize(3, (ByteString) this.values[index]);
    }

    this.memoizedSize = total;
    return total;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null) {
      return false;
    }
    if (!(o instanceof FieldSet)) {
      return false;
    }
    FieldSet other = (FieldSet) o;
    // Only the first count entries are compared, so spare array slots never affect equality;
    // values are compared with their own equals and must be non-null.
    if (this.count != other.count) {
      return false;
    }
    int[] tags = this.tags;
    int[] otherTags = other.tags;
    boolean same = true;
    for (int i = 0; i < this.count; i++) {
      if (tags[i] != otherTags[i]) {
        same = false;
        break;
      }
    }

    if (!same) {
      return false;
    }

    Object[] values = this.values;
    Object[] otherValues = other.values;
    same = true;
    for (int i = 0; i < this.count; i++) {
      if (!values[i].equals(otherValues[i])) {
        same = false;
        break;
      }
    }

    if (!same) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // For an empty set: 31*17+0 = 527, then 527*31+17 = 16354 after the tags, then 16354*31+17 =
    // 506991 after the values.
    int i = 17;
    i = 31 * i + this.count;
    int tagsHash = 17;
    int[] tags = this.tags;
    for (int i1 = 0; i1 < this.count; i1++) {
      tagsHash = 31 * tagsHash + tags[i1];
    }
    i = 31 * i + tagsHash;
    int valuesHash = 17;
    Object[] vals = this.values;
    for (int i1 = 0; i1 < this.count; i1++) {
      valuesHash = 31 * valuesHash + vals[i1].hashCode();
    }
    i = 31 * i + valuesHash;
    return i;
  }

  void addField(int index, Object value) {
    // Sets from makeImmutable and the EMPTY instance reject additions. The index argument is
    // stored as the tag, so it must already pack the field number and wire type.
    if (!this.mutable) {
      throw new UnsupportedOperationException();
    }

    int tmp = count;

    if (tmp == tags.length) {
      // Below 4 entries the arrays grow by 8 slots, otherwise by half, so a full set of 8 grows to
      // 12 and a full set of 12 to 18.
      int size = tmp + (tmp < 4 ? 8 : tmp >> 1);
      tags = Arrays.copyOf(tags, size);
      values = Arrays.copyOf(values, size);
    }

    tags[tmp] = index;
    values[tmp] = value;
    count = tmp + 1;
  }

  void writeFieldsTo(CodedWriter output) throws IOException {
    // getClass throws NullPointerException for a null output before any entry is written.
    output.getClass();
    for (int i = 0; i < count; ++i) {
      // Only the field number is passed on; the wire-type bits are dropped and each value is
      // written as a message-set item.
      int tag = tags[i];
      ((CodedStreamWriter) output).writeMessageSetItem(tag >>> 3, values[i]);
    }
  }

  private static void writeField(int tag, Object value, CodedWriter output) throws IOException {
    int fieldNumber = tag >>> 3;
    switch (tag & 7) {
      case 0:
        ((CodedStreamWriter) output).writeUInt64(fieldNumber, (Long) value);
        break;
      case 1:
        ((CodedStreamWriter) output).writeFixed64(fieldNumber, (Long) value);
        break;
      case 2:
        ((CodedStreamWriter) output).writeBytes(fieldNumber, (ByteString) value);
        break;
      case 3: {
        CodedStreamWriter writer = (CodedStreamWriter) output;
        writer.writeStartGroup(fieldNumber);
        ((FieldSet) value).writeTo(output);
        writer.writeEndGroup(fieldNumber);
        break;
      }
      case 5:
        ((CodedStreamWriter) output).writeFixed32(fieldNumber, (Integer) value);
        break;
      default:
        throw new RuntimeException(InvalidMessageException.invalidWireType());
    }
  }

  final void printTo(StringBuilder builder, int indent) {
    for (int i = 0; i < count; ++i) {
      int tag = tags[i];
      TextFormatPrinter.Printer.printField(builder, indent, String.valueOf(tag >>> 3), values[i]);
    }
  }

  /**
   * The result is mutable with count equal to the sum. first's arrays are copied up to that length
   * and second's entries placed after them, so neither input changes.
   */
  static FieldSet concat(FieldSet first, FieldSet second) {
    int i = first.count + second.count;

    int[] tags = Arrays.copyOf(first.tags, i);
    System.arraycopy(second.tags, 0, tags, first.count, second.count);

    Object[] values = Arrays.copyOf(first.values, i);
    System.arraycopy(second.values, 0, values, first.count, second.count);

    return new FieldSet(i, tags, values, true);
  }

  public void writeTo(CodedWriter output) throws IOException {
    // An empty set returns before the null check, so a null output is accepted only when count is
    // 0.
    if (count == 0) {
      return;
    }
    output.getClass();
    for (int i = 0; i < count; ++i) {
      int tag = tags[i];
      writeField(tag, values[i], output);
    }
  }
}
