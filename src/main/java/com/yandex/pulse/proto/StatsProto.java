/*
 * A protocol buffer message in the nano runtime holding a fixed64 timestamp (field 1), an int32
 * sampleCount (field 2), a nested PulseReport summary (field 3) and repeated StatsEntry entries
 * (field 6). Null fields and null array elements are left out of the encoding, and fields unknown
 * to the parser are kept by the base class and written back after the known ones.
 * computeSerializedSize and writeTo must cover the same fields in the same way, or the size will
 * disagree with the bytes written.
 */
package com.yandex.pulse.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class StatsProto extends ExtendableMessageNano<StatsProto> {
  public Long timestamp;

  public Integer sampleCount;

  public PulseReport summary;

  public StatsEntry[] entries;

  public StatsProto() {
    clear();
  }

  public StatsProto clear() {
    timestamp = null;
    sampleCount = null;
    summary = null;
    entries = StatsEntry.emptyArray();
    unknownFieldData = null;
    // -1 marks the serialized size as not yet computed.
    cachedSize = -1;
    return this;
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (timestamp != null) {
      size += CodedOutputByteBufferNano.computeFixed64Size(1, timestamp);
    }
    if (sampleCount != null) {
      size += CodedOutputByteBufferNano.computeInt32Size(2, sampleCount);
    }
    if (summary != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(3, summary);
    }
    if (entries != null) {
      for (int index = 0; index < entries.length; ++index) {
        StatsEntry element = entries[index];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(6, element);
        }
      }
    }
    return size;
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input)
      throws IOException {
    mergeFromStream(input);
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (timestamp != null) {
      output.writeFixed64(1, timestamp);
    }
    if (sampleCount != null) {
      output.writeInt32(2, sampleCount);
    }
    if (summary != null) {
      output.writeMessage(3, summary);
    }
    if (entries != null) {
      for (int index = 0; index < entries.length; ++index) {
        StatsEntry element = entries[index];
        if (element != null) {
          output.writeMessage(6, element);
        }
      }
    }
    super.writeTo(output);
  }

  public StatsProto mergeFromStream(CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      // Each tag is the field number shifted left by three plus the wire type: 9 is field 1 as
      // fixed64, 16 is field 2 as varint, and 26 and 50 are fields 3 and 6, both length-delimited.
      // Tag 0 means the input is exhausted.
      switch (tag) {
        case 0: {
          return this;
        }
        default: {
          // When the base class reports it cannot skip this field, parsing stops here.
          if (!super.storeUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 9: {
          timestamp = input.readFixed64();
          break;
        }
        case 16: {
          sampleCount = input.readInt32();
          break;
        }
        case 26: {
          // A repeated summary record merges into the existing object instead of replacing it.
          if (summary == null) {
            summary = new PulseReport();
          }
          input.readMessage(summary);
          break;
        }
        case 50: {
          // Counts the consecutive field-6 records ahead so the array grows once; for example 2
          // existing entries and 3 new give length 5, with indices 2 and 3 read in the loop and
          // index 4 after it.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
          int oldLength = entries == null ? 0 : entries.length;
          StatsEntry[] newArray = new StatsEntry[arrayLength + oldLength];
          if (oldLength != 0) {
            System.arraycopy(entries, 0, newArray, 0, oldLength);
          }
          for (int index = oldLength; index < newArray.length - 1; ++index) {
            newArray[index] = new StatsEntry();
            input.readMessage(newArray[index]);
            // Consumes the tag before the next record in the run; the last record skips this so
            // the main loop reads the following tag itself.
            input.readTag();
          }
          newArray[newArray.length - 1] = new StatsEntry();
          input.readMessage(newArray[newArray.length - 1]);
          entries = newArray;
          break;
        }
      }
    }
  }
}
