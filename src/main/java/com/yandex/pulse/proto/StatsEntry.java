/*
 * Protocol buffer nano message for one histogram entry with a repeated nested Bucket message. A
 * null field means absent and is neither sized nor written. computeSerializedSize and writeTo must
 * test and encode the same fields with the same numbers and types, and mergeFrom must accept the
 * tags they produce, or sizes and parsing fall out of step.
 */
package com.yandex.pulse.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class StatsEntry extends ExtendableMessageNano<StatsEntry> {
    /**
     * Written once under the library lock and read without it; volatile makes the finished array
     * visible to other threads.
     */
    private static volatile StatsEntry[] cachedEmptyArray;
    public Long timestamp;
    public Long baseValue;
    public Bucket[] buckets;
    public String name;
    public Long count;

    public StatsEntry() {
        clear();
    }

    /**
     * Checks, locks, then checks again, so concurrent first callers share one zero-length array.
     */
    public static StatsEntry[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new StatsEntry[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    /**
     * Buckets reset to the shared empty array rather than null, and cachedSize -1 makes the
     * library recompute the size on next use.
     */
    public StatsEntry clear() {
        timestamp = null;
        baseValue = null;
        buckets = Bucket.emptyArray();
        name = null;
        count = null;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (timestamp != null) {
            size += CodedOutputByteBufferNano.computeFixed64Size(1, timestamp);
        }
        if (baseValue != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, baseValue);
        }
        if (buckets != null && buckets.length > 0) {
            for (int i = 0; i < buckets.length; i++) {
                Bucket bucket = buckets[i];
                if (bucket != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, bucket);
                }
            }
        }
        if (name != null) {
            size += CodedOutputByteBufferNano.computeStringSize(1000, name);
        }
        return count != null ? size + CodedOutputByteBufferNano.computeInt64Size(1001, count.longValue()) : size;
    }

    /**
     * Fields go out in ascending field number. super.writeTo then appends any unknown field data
     * kept by mergeFrom.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (timestamp != null) {
            output.writeFixed64(1, timestamp);
        }
        if (baseValue != null) {
            output.writeInt64(2, baseValue);
        }
        if (buckets != null && buckets.length > 0) {
            for (int i = 0; i < buckets.length; i++) {
                Bucket bucket = buckets[i];
                if (bucket != null) {
                    output.writeMessage(3, bucket);
                }
            }
        }
        if (name != null) {
            output.writeString(1000, name);
        }
        if (count != null) {
            output.writeInt64(1001, count);
        }
        super.writeTo(output);
    }

    /**
     * Reads tags until 0, which marks the end of input. Each tag is the field number shifted left
     * by three, combined with the wire type.
     */
    @Override
    public StatsEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // 9 is field 1 with wire type 1, a fixed 64-bit value.
                case 9:
                    timestamp = input.readFixed64();
                    break;
                // 16 is field 2 as a varint.
                case 16:
                    baseValue = input.readInt64();
                    break;
                // 26 is field 3, length-delimited. The helper counts how many of these tags follow
                // in a row, and the new buckets are appended after any already parsed.
                case 26: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = buckets == null ? 0 : buckets.length;
                    Bucket[] newArray = new Bucket[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(buckets, 0, newArray, 0, i);
                    }
                    // Every message but the last is followed by readTag, which consumes the next
                    // repeated tag already covered by the count. The last is read without it, so
                    // the outer loop reads the tag after the run.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Bucket();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new Bucket();
                    input.readMessage(newArray[i]);
                    buckets = newArray;
                    break;
                }
                // 8002 is field 1000, length-delimited, and 8008 is field 1001 as a varint.
                case 8002:
                    name = input.readString();
                    break;
                case 8008:
                    count = input.readInt64();
                    break;
                // Unrecognized tags are kept in unknownFieldData. A false result, as for an
                // end-group tag, ends parsing.
                default:
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Nested message for one bucket; as in the outer entry, a null field is skipped when sizing
     * and writing.
     */
    public static final class Bucket extends ExtendableMessageNano<Bucket> {
        private static volatile Bucket[] cachedEmptyArray;
        public Long start;
        public Long end;
        public Integer index;
        public Long repeatCount;

        public Bucket() {
            clear();
        }

        public static Bucket[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new Bucket[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        public Bucket clear() {
            start = null;
            end = null;
            index = null;
            repeatCount = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (start != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, start);
            }
            if (end != null) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, end);
            }
            if (index != null) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, index);
            }
            return repeatCount != null
                    ? size + CodedOutputByteBufferNano.computeInt64Size(4, repeatCount.longValue())
                    : size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (start != null) {
                output.writeInt64(1, start);
            }
            if (end != null) {
                output.writeInt64(2, end);
            }
            if (index != null) {
                output.writeInt32(3, index);
            }
            if (repeatCount != null) {
                output.writeInt64(4, repeatCount);
            }
            super.writeTo(output);
        }

        /**
         * Tags 8, 16, 24 and 32 are fields 1 to 4, each read as a varint.
         */
        @Override
        public Bucket mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        start = input.readInt64();
                        break;
                    case 16:
                        end = input.readInt64();
                        break;
                    case 24:
                        index = input.readInt32();
                        break;
                    case 32:
                        repeatCount = input.readInt64();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }
}
