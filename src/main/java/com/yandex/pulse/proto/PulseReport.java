/*
 * Defines a protocol buffer message on the nano protobuf runtime: a report that nests a repeated
 * range list, a flags block, request metadata, an event (which carries its own location and detail
 * messages) and an extra block. Every message class runs the same cycle: the constructor calls
 * clear() to set all fields to null, mergeFromInput reads tags from a CodedInputByteBufferNano and
 * assigns fields, computeSerializedSize adds up the encoded size of the non-null fields, and
 * writeTo emits those fields in ascending field-number order. A null field means absent, so it is
 * never counted or written. Integer fields with a closed set of values accept only that set and
 * keep any other value as raw unknown-field bytes.
 */
package com.yandex.pulse.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Top-level message. Each tag in its parse switch is (field number << 3) | wire type, so field
 * numbers in computeSerializedSize and writeTo must stay in step with the case labels in
 * mergeFromInput.
 */
public final class PulseReport extends ExtendableMessageNano<PulseReport> {
  /**
   * Two optional fixed32 values. The report holds these in the repeated field 9 (ranges).
   */
  public static final class Range extends ExtendableMessageNano<Range> {
    /**
     * Shared zero-length array. It is volatile so a thread that sees the non-null reference also
     * sees the fully built array.
     */
    private static volatile Range[] cachedEmpty = null;
    /**
     * Double-checked lazy init under the runtime's shared lock: the unlocked check skips locking
     * once the array exists, and the locked re-check stops two racing threads from each creating
     * one.
     */
    public static Range[] emptyArray()
    {
      if (cachedEmpty == null)
      {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (cachedEmpty == null)
          {
            cachedEmpty = new Range[0];
          }
        }
      }
      return cachedEmpty;
    }
    /**
     * Boxed so that null can mark a field as unset; 0 is a real value and is still written.
     */
    public Integer start;
    public Integer end;

    public Range()
    {
      clear();
    }

    /**
     * Resets every field to unset and drops any stored unknown bytes. cachedSize of -1 makes the
     * next size query recompute instead of reusing a stale length.
     */
    public Range clear()
    {
      start = null;
      end = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Untyped entry point for MessageNano callers. It shares the same parse path and returns the
     * same instance.
     */
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException
    {
      return mergeFromInput(input);
    }
    public Range mergeFromInput(CodedInputByteBufferNano input) throws java.io.IOException
    {
      // Reads one tag per pass until the input ends or an unknown tag cannot be stored. Known
      // fields overwrite earlier values, so on a duplicate field the last one wins.
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
          // readTag returns 0 at the end of the buffer or the current length limit, which ends
          // this message.
          case 0:
          {
            return this;
          }
          // 13 is field 1 with wire type 5 (fixed32): 1 << 3 | 5.
          case 13:
          {
            start = input.readFixed32();
            break;
          }
          // 21 is field 2 with wire type 5: 2 << 3 | 5.
          case 21:
          {
            end = input.readFixed32();
            break;
          }
          default:
          {
            // Unrecognised tags are kept in unknownFieldData so writeTo can emit them again. A
            // false return ends the parse and leaves the fields read so far in place.
            if (!super.storeUnknownField(input, tag))
            {
              return this;
            }
            break;
          }
        }
      }
    }

    /**
     * super adds the size of stored unknown fields. Only non-null fields add their tag and payload
     * bytes, so the result matches what writeTo emits.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (start != null)
      {
        size += CodedOutputByteBufferNano.computeFixed32Size(1, start);
      }
      if (end != null)
      {
        size += CodedOutputByteBufferNano.computeFixed32Size(2, end);
      }
      return size;
    }

    /**
     * Writes fields 1 then 2 and then the stored unknown data, in the same order of field numbers
     * that computeSerializedSize counts.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException
    {
      if (start != null)
      {
        output.writeFixed32(1, start);
      }
      if (end != null)
      {
        output.writeFixed32(2, end);
      }
      super.writeTo(output);
    }

  }
  /**
   * An optional boolean and an optional level, where the level is restricted to 0 through 8 on
   * input.
   */
  public static final class Flags extends ExtendableMessageNano<Flags> {
    public Boolean enabled;
    public Integer level;

    public Flags()
    {
      clear();
    }

    public Flags clear()
    {
      enabled = null;
      level = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException
    {
      return mergeFromInput(input);
    }
    public Flags mergeFromInput(CodedInputByteBufferNano input) throws java.io.IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
          case 0:
          {
            return this;
          }
          // 8 is field 1 as a varint (1 << 3 | 0), decoded as a boolean.
          case 8:
          {
            enabled = input.readBool();
            break;
          }
          // 16 is field 2 as a varint (2 << 3 | 0).
          case 16:
          {
            // The position before the value is saved so that a value outside the set can be
            // re-read as raw bytes.
            int position1 = input.getPosition();
            int value1 = input.readInt32();
            // Only 0 to 8 are stored in level. Any other value leaves level as it was.
            switch (value1)
            {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
              case 7:
              case 8:
              {
                this.level = value1;
                break;
              }
              // For an out-of-set value such as 9, the input rewinds to the varint and
              // storeUnknownField copies it with its tag into unknownFieldData. The value then
              // survives a write through super.writeTo, even though level does not hold it.
              default:
              {
                input.rewindToPosition(position1);
                storeUnknownField(input, tag);
                break;
              }
            }
            break;
          }
          default:
          {
            if (!super.storeUnknownField(input, tag))
            {
              return this;
            }
            break;
          }
        }
      }
    }

    /**
     * Field 1 is a boolean and field 2 an int32 varint. A null field adds no bytes.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (enabled != null)
      {
        size += CodedOutputByteBufferNano.computeBoolSize(1, enabled);
      }
      if (level != null)
      {
        size += CodedOutputByteBufferNano.computeInt32Size(2, level);
      }
      return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException
    {
      if (enabled != null)
      {
        output.writeBool(1, enabled);
      }
      if (level != null)
      {
        output.writeInt32(2, level);
      }
      super.writeTo(output);
    }

  }
  /**
   * Optional host, path and query strings and a secure flag, carried as field 5 (header) of the
   * report.
   */
  public static final class Metadata extends ExtendableMessageNano<Metadata> {
    public String host;
    public String path;
    public String query;
    public Boolean secure;

    public Metadata()
    {
      clear();
    }

    public Metadata clear()
    {
      host = null;
      path = null;
      query = null;
      secure = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException
    {
      return mergeFromInput(input);
    }
    public Metadata mergeFromInput(CodedInputByteBufferNano input) throws java.io.IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
          case 0:
          {
            return this;
          }
          // 10, 18 and 26 are fields 1, 2 and 3 with wire type 2 (length-delimited strings). Case
          // 32 further down is field 4 as a varint boolean.
          case 10:
          {
            host = input.readString();
            break;
          }
          case 18:
          {
            path = input.readString();
            break;
          }
          case 26:
          {
            query = input.readString();
            break;
          }
          case 32:
          {
            secure = input.readBool();
            break;
          }
          default:
          {
            if (!super.storeUnknownField(input, tag))
            {
              return this;
            }
            break;
          }
        }
      }
    }

    /**
     * Field numbers here, 1 to 4, must match the ones used in writeTo and the tags parsed above.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (host != null)
      {
        size += CodedOutputByteBufferNano.computeStringSize(1, host);
      }
      if (path != null)
      {
        size += CodedOutputByteBufferNano.computeStringSize(2, path);
      }
      if (query != null)
      {
        size += CodedOutputByteBufferNano.computeStringSize(3, query);
      }
      if (secure != null)
      {
        size += CodedOutputByteBufferNano.computeBoolSize(4, secure);
      }
      return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException
    {
      if (host != null)
      {
        output.writeString(1, host);
      }
      if (path != null)
      {
        output.writeString(2, path);
      }
      if (query != null)
      {
        output.writeString(3, query);
      }
      if (secure != null)
      {
        output.writeBool(4, secure);
      }
      super.writeTo(output);
    }

  }
  /**
   * Event record nested as field 6 (details) of the report. It holds scalar fields plus two
   * sub-messages that are created on demand while parsing.
   */
  public static final class Event extends ExtendableMessageNano<Event> {
    /**
     * Version numbers and descriptive strings, carried as field 8 of Event.
     */
    public static final class Location extends ExtendableMessageNano<Location> {
      public Integer majorVersion;
      public Integer minorVersion;
      public String build;
      public String model;
      public String osName;
      public String locale;

      public Location()
      {
        clear();
      }

      public Location clear()
      {
        majorVersion = null;
        minorVersion = null;
        build = null;
        model = null;
        osName = null;
        locale = null;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      public MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException
      {
        return mergeFromInput(input);
      }
      public Location mergeFromInput(CodedInputByteBufferNano input) throws java.io.IOException
      {
        while (true)
        {
          int tag = input.readTag();
          switch (tag)
          {
            case 0:
            {
              return this;
            }
            // 8 and 16 are fields 1 and 2 as varints read as uint32, so a value with the top bit
            // set comes back as a negative Java int.
            case 8:
            {
              majorVersion = input.readUInt32();
              break;
            }
            case 16:
            {
              minorVersion = input.readUInt32();
              break;
            }
            case 26:
            {
              build = input.readString();
              break;
            }
            case 34:
            {
              model = input.readString();
              break;
            }
            // 50 is field 6 (6 << 3 | 2) and 58 is field 7. The size and write methods use the
            // same numbers 6 and 7 for osName and locale.
            case 50:
            {
              osName = input.readString();
              break;
            }
            case 58:
            {
              locale = input.readString();
              break;
            }
            default:
            {
              if (!super.storeUnknownField(input, tag))
              {
                return this;
              }
              break;
            }
          }
        }
      }

      /**
       * Each non-null field adds its encoded size. The numbers 1, 2, 3, 4, 6 and 7 mirror the
       * parse tags above.
       */
      protected int computeSerializedSize()
      {
        int size = super.computeSerializedSize();
        if (majorVersion != null)
        {
          size += CodedOutputByteBufferNano.computeUInt32Size(1, majorVersion);
        }
        if (minorVersion != null)
        {
          size += CodedOutputByteBufferNano.computeUInt32Size(2, minorVersion);
        }
        if (build != null)
        {
          size += CodedOutputByteBufferNano.computeStringSize(3, build);
        }
        if (model != null)
        {
          size += CodedOutputByteBufferNano.computeStringSize(4, model);
        }
        if (osName != null)
        {
          size += CodedOutputByteBufferNano.computeStringSize(6, osName);
        }
        if (locale != null)
        {
          size += CodedOutputByteBufferNano.computeStringSize(7, locale);
        }
        return size;
      }

      public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException
      {
        if (majorVersion != null)
        {
          output.writeUInt32(1, majorVersion);
        }
        if (minorVersion != null)
        {
          output.writeUInt32(2, minorVersion);
        }
        if (build != null)
        {
          output.writeString(3, build);
        }
        if (model != null)
        {
          output.writeString(4, model);
        }
        if (osName != null)
        {
          output.writeString(6, osName);
        }
        if (locale != null)
        {
          output.writeString(7, locale);
        }
        super.writeTo(output);
      }

    }
    /**
     * A key string with two uint32 values, carried as field 13 of Event.
     */
    public static final class Detail extends ExtendableMessageNano<Detail> {
      public String key;
      public Integer first;
      public Integer last;

      public Detail()
      {
        clear();
      }

      public Detail clear()
      {
        key = null;
        first = null;
        last = null;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      public MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException
      {
        return mergeFromInput(input);
      }
      public Detail mergeFromInput(CodedInputByteBufferNano input) throws java.io.IOException
      {
        while (true)
        {
          int tag = input.readTag();
          switch (tag)
          {
            case 0:
            {
              return this;
            }
            // 10 is field 1 as a string, 16 is field 2 as a varint and 24 is field 3 as a varint
            // (3 << 3 | 0).
            case 10:
            {
              key = input.readString();
              break;
            }
            case 16:
            {
              first = input.readUInt32();
              break;
            }
            case 24:
            {
              last = input.readUInt32();
              break;
            }
            default:
            {
              if (!super.storeUnknownField(input, tag))
              {
                return this;
              }
              break;
            }
          }
        }
      }

      protected int computeSerializedSize()
      {
        int size = super.computeSerializedSize();
        if (key != null)
        {
          size += CodedOutputByteBufferNano.computeStringSize(1, key);
        }
        if (first != null)
        {
          size += CodedOutputByteBufferNano.computeUInt32Size(2, first);
        }
        if (last != null)
        {
          size += CodedOutputByteBufferNano.computeUInt32Size(3, last);
        }
        return size;
      }

      public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException
      {
        if (key != null)
        {
          output.writeString(1, key);
        }
        if (first != null)
        {
          output.writeUInt32(2, first);
        }
        if (last != null)
        {
          output.writeUInt32(3, last);
        }
        super.writeTo(output);
      }

    }
    /**
     * All fields start as null after clear(). Detail and location are filled only when their tags
     * appear in the input.
     */
    public String name;
    public Long timestamp;
    public String source;
    public Integer count;
    public Integer index;
    public Float weight;
    public Detail detail;
    public Location location;

    public Event()
    {
      clear();
    }

    public Event clear()
    {
      name = null;
      timestamp = null;
      source = null;
      count = null;
      index = null;
      weight = null;
      detail = null;
      location = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException
    {
      return mergeFromInput(input);
    }
    public Event mergeFromInput(CodedInputByteBufferNano input) throws java.io.IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
          case 0:
          {
            return this;
          }
          case 10:
          {
            name = input.readString();
            break;
          }
          // 16 is field 2 as a varint read as a signed 64-bit value.
          case 16:
          {
            timestamp = input.readInt64();
            break;
          }
          case 34:
          {
            source = input.readString();
            break;
          }
          case 48:
          {
            count = input.readInt32();
            break;
          }
          case 56:
          {
            index = input.readInt32();
            break;
          }
          // 66 is field 8 (8 << 3 | 2). A repeated occurrence merges into the existing Location
          // instead of replacing it, so fields from an earlier copy stay unless the later copy
          // sets them.
          case 66:
          {
            if (this.location == null)
            {
              this.location = new Location();
            }
            input.readMessage(this.location);
            break;
          }
          // 101 is field 12 with wire type 5 (12 << 3 | 5 = 101), a 4-byte float.
          case 101:
          {
            weight = input.readFloat();
            break;
          }
          // 106 is field 13 (13 << 3 | 2). Like location, it merges into an existing Detail.
          case 106:
          {
            if (this.detail == null)
            {
              this.detail = new Detail();
            }
            input.readMessage(this.detail);
            break;
          }
          default:
          {
            if (!super.storeUnknownField(input, tag))
            {
              return this;
            }
            break;
          }
        }
      }
    }

    /**
     * Sums field sizes in the same order and with the same numbers that writeTo uses. Nested
     * messages add their tag, length prefix and body.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (name != null)
      {
        size += CodedOutputByteBufferNano.computeStringSize(1, name);
      }
      if (timestamp != null)
      {
        size += CodedOutputByteBufferNano.computeInt64Size(2, timestamp);
      }
      if (source != null)
      {
        size += CodedOutputByteBufferNano.computeStringSize(4, source);
      }
      if (count != null)
      {
        size += CodedOutputByteBufferNano.computeInt32Size(6, count);
      }
      if (index != null)
      {
        size += CodedOutputByteBufferNano.computeInt32Size(7, index);
      }
      if (location != null)
      {
        size += CodedOutputByteBufferNano.computeMessageSize(8, location);
      }
      if (weight != null)
      {
        size += CodedOutputByteBufferNano.computeFloatSize(12, weight);
      }
      if (detail != null)
      {
        size += CodedOutputByteBufferNano.computeMessageSize(13, detail);
      }
      return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException
    {
      if (name != null)
      {
        output.writeString(1, name);
      }
      if (timestamp != null)
      {
        output.writeInt64(2, timestamp);
      }
      if (source != null)
      {
        output.writeString(4, source);
      }
      if (count != null)
      {
        output.writeInt32(6, count);
      }
      if (index != null)
      {
        output.writeInt32(7, index);
      }
      if (location != null)
      {
        output.writeMessage(8, location);
      }
      if (weight != null)
      {
        output.writeFloat(12, weight);
      }
      if (detail != null)
      {
        output.writeMessage(13, detail);
      }
      super.writeTo(output);
    }

  }
  /**
   * A key, a label and a count limited to 0 through 2, carried as field 1000 of the report.
   */
  public static final class Extra extends ExtendableMessageNano<Extra> {
    public String key;
    public String label;
    public Integer count;

    public Extra()
    {
      clear();
    }

    public Extra clear()
    {
      key = null;
      label = null;
      count = null;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException
    {
      return mergeFromInput(input);
    }
    public Extra mergeFromInput(CodedInputByteBufferNano input) throws java.io.IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
          case 0:
          {
            return this;
          }
          case 10:
          {
            key = input.readString();
            break;
          }
          // 50 is field 6 as a string, and case 96 below is field 12 as a varint (12 << 3 | 0).
          case 50:
          {
            label = input.readString();
            break;
          }
          case 96:
          {
            int position1 = input.getPosition();
            int value1 = input.readInt32();
            // Only 0, 1 and 2 are stored in count. Any other value is rewound and kept as unknown
            // bytes, and count keeps its prior value.
            switch (value1)
            {
              case 0:
              case 1:
              case 2:
              {
                this.count = value1;
                break;
              }
              default:
              {
                input.rewindToPosition(position1);
                storeUnknownField(input, tag);
                break;
              }
            }
            break;
          }
          default:
          {
            if (!super.storeUnknownField(input, tag))
            {
              return this;
            }
            break;
          }
        }
      }
    }

    /**
     * Uses field numbers 1, 6 and 12, which match tags 10, 50 and 96 in the parse switch.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (key != null)
      {
        size += CodedOutputByteBufferNano.computeStringSize(1, key);
      }
      if (label != null)
      {
        size += CodedOutputByteBufferNano.computeStringSize(6, label);
      }
      if (count != null)
      {
        size += CodedOutputByteBufferNano.computeInt32Size(12, count);
      }
      return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException
    {
      if (key != null)
      {
        output.writeString(1, key);
      }
      if (label != null)
      {
        output.writeString(6, label);
      }
      if (count != null)
      {
        output.writeInt32(12, count);
      }
      super.writeTo(output);
    }

  }
  /**
   * Top-level fields. Scalars are null when unset, nested messages are null until parsed or
   * assigned, and ranges is an array.
   */
  public String name;
  public Integer type;
  public String url;
  public Metadata header;
  public Event details;
  public Flags timing;
  /**
   * Holds the repeated field 9 in order of arrival. Parsing appends to it rather than replacing
   * it.
   */
  public Range[] ranges;
  public Extra extra;
  public String description;

  public PulseReport()
  {
    clear();
  }

  /**
   * Sets ranges to the shared empty array instead of null, so code reading ranges.length after
   * clear() does not need a null check.
   */
  public PulseReport clear()
  {
    name = null;
    type = null;
    url = null;
    header = null;
    details = null;
    timing = null;
    ranges = Range.emptyArray();
    extra = null;
    description = null;
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  public MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException
  {
    return mergeFromInput(input);
  }
  /**
   * Each field is read as it arrives. Scalars overwrite, nested messages merge into an existing
   * instance and ranges grows by appending.
   */
  public PulseReport mergeFromInput(CodedInputByteBufferNano input) throws java.io.IOException
  {
    while (true)
    {
      int tag = input.readTag();
      switch (tag)
      {
        case 0:
        {
          return this;
        }
        // 18 is field 2, 34 is field 4, 42 is field 5 and 50 is field 6, all length-delimited.
        case 18:
        {
          name = input.readString();
          break;
        }
        case 34:
        {
          url = input.readString();
          break;
        }
        // header is created only when field 5 first appears. Later occurrences merge into it.
        case 42:
        {
          if (this.header == null)
          {
            this.header = new Metadata();
          }
          input.readMessage(this.header);
          break;
        }
        case 50:
        {
          if (this.details == null)
          {
            this.details = new Event();
          }
          input.readMessage(this.details);
          break;
        }
        // 74 is field 9 (9 << 3 | 2). A run of back-to-back range entries is read into a single
        // larger array.
        case 74:
        {
          // Counts how many consecutive tag-74 entries start at the current one, then rewinds so
          // that the values can be read in the loop below.
          int arrayLength1 = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
          // Starts filling after any ranges kept from an earlier run or merge. Example: with 2
          // existing ranges and 3 new entries, newArray has 5 slots and parsing fills indexes 2, 3
          // and 4.
          int i = this.ranges == null ? 0 : this.ranges.length;
          Range[] newArray = new Range[i + arrayLength1];
          if (i != 0)
          {
            System.arraycopy(this.ranges, 0, newArray, 0, i);
          }
          // Each range except the last is followed by readTag, which consumes the next 74 tag in
          // the run.
          for (; i < newArray.length - 1; i++)
          {
            newArray[i] = new Range();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // The last range is read without consuming a following tag, so the outer loop's readTag
          // sees the next field.
          newArray[i] = new Range();
          input.readMessage(newArray[i]);
          this.ranges = newArray;
          break;
        }
        // 80 is field 10 as a varint. Only 0 to 4 are stored in type. Other values are rewound and
        // kept as unknown bytes, and type keeps its prior value.
        case 80:
        {
          int position2 = input.getPosition();
          int value2 = input.readInt32();
          switch (value2)
          {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            {
              this.type = value2;
              break;
            }
            default:
            {
              input.rewindToPosition(position2);
              storeUnknownField(input, tag);
              break;
            }
          }
          break;
        }
        case 106:
        {
          if (this.timing == null)
          {
            this.timing = new Flags();
          }
          input.readMessage(this.timing);
          break;
        }
        // 210 is field 26 (26 << 3 | 2 = 210), a string.
        case 210:
        {
          this.description = input.readString();
          break;
        }
        // 8002 is field 1000 (1000 << 3 | 2). It merges into an existing Extra just as the other
        // nested messages do.
        case 8002:
        {
          if (this.extra == null)
          {
            this.extra = new Extra();
          }
          input.readMessage(this.extra);
          break;
        }
        default:
        {
          if (!super.storeUnknownField(input, tag))
          {
            return this;
          }
          break;
        }
      }
    }
  }

  /**
   * super adds the size of stored unknown data, then each non-null field adds its size. The order
   * and numbers (2, 4, 5, 6, 9, 10, 13, 26, 1000) match writeTo.
   */
  protected int computeSerializedSize()
  {
    int size = super.computeSerializedSize();
    if (name != null)
    {
      size += CodedOutputByteBufferNano.computeStringSize(2, name);
    }
    if (url != null)
    {
      size += CodedOutputByteBufferNano.computeStringSize(4, url);
    }
    if (header != null)
    {
      size += CodedOutputByteBufferNano.computeMessageSize(5, header);
    }
    if (details != null)
    {
      size += CodedOutputByteBufferNano.computeMessageSize(6, details);
    }
    // Null slots in ranges are skipped here and in writeTo alike, so the computed size equals the
    // bytes written. An empty array adds nothing.
    if (ranges != null && ranges.length > 0)
    {
      for (int i = 0; i < ranges.length; i++)
      {
        Range element = ranges[i];
        if (element != null)
        {
          size += CodedOutputByteBufferNano.computeMessageSize(9, element);
        }
      }
    }
    if (type != null)
    {
      size += CodedOutputByteBufferNano.computeInt32Size(10, type);
    }
    if (timing != null)
    {
      size += CodedOutputByteBufferNano.computeMessageSize(13, timing);
    }
    if (description != null)
    {
      size += CodedOutputByteBufferNano.computeStringSize(26, description);
    }
    if (extra != null)
    {
      size += CodedOutputByteBufferNano.computeMessageSize(1000, extra);
    }
    return size;
  }

  /**
   * Emits fields by ascending field number. Each range is written as its own field-9 entry, which
   * the parse loop above reads back as one run.
   */
  public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException
  {
    if (name != null)
    {
      output.writeString(2, name);
    }
    if (url != null)
    {
      output.writeString(4, url);
    }
    if (header != null)
    {
      output.writeMessage(5, header);
    }
    if (details != null)
    {
      output.writeMessage(6, details);
    }
    // Skips null elements for the same reason as in computeSerializedSize.
    if (ranges != null && ranges.length > 0)
    {
      for (int i = 0; i < ranges.length; i++)
      {
        Range element = ranges[i];
        if (element != null)
        {
          output.writeMessage(9, element);
        }
      }
    }
    if (type != null)
    {
      output.writeInt32(10, type);
    }
    if (timing != null)
    {
      output.writeMessage(13, timing);
    }
    if (description != null)
    {
      output.writeString(26, description);
    }
    if (extra != null)
    {
      output.writeMessage(1000, extra);
    }
    // Appends the stored unknown fields last, including enum values that were out of range during
    // parsing.
    super.writeTo(output);
  }

}
