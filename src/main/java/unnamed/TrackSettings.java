/*
 * Holds a protocol-buffer-style message with three optional fields: a Variance direction (field
 * 1), a nested options message (field 2) and an int priority (field 3). The parsing constructor
 * reads tags from an InputReader, records which fields appeared in presenceBits and re-encodes
 * unrecognised data into unknownFields. serializedSize and writeTo emit only present fields,
 * followed by those unknown bytes, so unknown data survives a round trip. Builders and
 * DEFAULT_INSTANCE start from direction INV and the default nested message.
 */
package unnamed;

import java.io.IOException;

public final class TrackSettings extends ProtoMessage {

    /**
     * Bit 1 marks direction, bit 2 options and bit 4 priority as set; only set fields are sized
     * and written.
     */
    public int presenceBits;
    public Variance direction;
    public NestedMessage options;
    public int priority;
    /**
     * Memo for isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Cached result of serializedSize, -1 until first computed.
     */
    public int memoizedSerializedSize = -1;

    public static final MessageParser TAG_DESCRIPTOR;
    public static final TrackSettings DEFAULT_INSTANCE;

    public final ByteBlock unknownFields;

    public TrackSettings(InputReader input, ExtensionLookup registry) {
        try {
            direction = Variance.INV;
            options = NestedMessage.DEFAULT_INSTANCE;
            priority = 0;

            ByteBlockOutput output = new ByteBlockOutput();
            // Unknown fields are re-encoded into output through this stream and captured as a
            // ByteBlock when parsing stops.
            OutputWriter stream = OutputWriter.newInstance(output, 1);

            boolean done = false;
            while (!done) {
                try {
                    try {
                        if (false) {
                            throw (InvalidMessageException) null;
                        }
                        // A tag is the field number shifted left 3, with the wire type in the low
                        // bits: 8 is field 1 varint, 18 is field 2 length-delimited, 24 is field 3
                        // varint; 0 means end of input.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                int raw = input.readInt();
                                Variance value = null;
                                // Numbers 0 to 3 map to IN, OUT, INV and STAR. Any other number
                                // leaves direction unchanged and is kept as an unknown field by
                                // rewriting its tag and value.
                                if (raw != 0) {
                                    switch (raw) {
                                        case 1:
                                            value = Variance.OUT;
                                            break;
                                        case 2:
                                            value = Variance.INV;
                                            break;
                                        case 3:
                                            value = Variance.STAR;
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    value = Variance.IN;
                                }
                                if (value == null) {
                                    stream.writeRawVarint(tag);
                                    stream.writeRawVarint(raw);
                                } else {
                                    presenceBits |= 1;
                                    direction = value;
                                }
                            } else if (tag == 18) {
                                NestedMessageBuilder builder = null;
                                // A repeated field 2 is merged into the options already read
                                // instead of replacing them.
                                if ((presenceBits & 2) == 2) {
                                    NestedMessage base = options;
                                    builder = NestedMessage.builderFrom(base);
                                }
                                options = (NestedMessage) input.readMessage(NestedMessage.PARSER, registry);
                                if (builder != null) {
                                    builder.mergeFrom(options);
                                    options = builder.build();
                                }
                                presenceBits |= 2;
                            } else if (tag == 24) {
                                presenceBits |= 4;
                                priority = input.readInt();
                            } else {
                                // skipField copies the field into stream and returns true to keep
                                // reading; false ends the loop.
                                if (input.skipField(tag, stream)) {
                                    continue;
                                }
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidMessageException e) {
                        // The partly parsed message is attached to the error so callers can see
                        // what was read.
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e) {
                        InvalidMessageException wrapped = new InvalidMessageException(e.getMessage());
                        wrapped.unfinishedMessage = this;
                        throw wrapped;
                    }
                } catch (Throwable e) {
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // Unknown fields read so far are flushed and stored even when parsing
                        // fails, before the error propagates.
                        stream.flush();
                    } catch (IOException ignored) {
                    } finally {
                        unknownFields = output.toByteBlock();
                    }
                    throw e;
                }
            }

            try {
                if (false) {
                    throw (IOException) null;
                }
                stream.flush();
            } catch (IOException ignored) {
            } finally {
                unknownFields = output.toByteBlock();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        } else if (initialized == 0) {
            return false;
        } else if ((presenceBits & 2) == 2 && !options.isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final int serializedSize() {
        int serialized = memoizedSerializedSize;
        if (serialized != -1) {
            return serialized;
        }

        int size = 0;
        if ((presenceBits & 1) == 1) {
            size += OutputWriter.computeEnumSize(1, direction.number);
        }
        if ((presenceBits & 2) == 2) {
            size += OutputWriter.computeMessageSize(2, options);
        }
        if ((presenceBits & 4) == 4) {
            size += OutputWriter.computeIntSize(3, priority);
        }

        // Unknown bytes are counted as stored, since writeTo emits them verbatim.
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final MessageBuilder newBuilder() {
        TrackSettingsBuilder builder = new TrackSettingsBuilder();
        builder.direction = Variance.INV;
        builder.options = NestedMessage.DEFAULT_INSTANCE;
        return builder;
    }

    @Override
    public final MessageBuilder toBuilder() {
        TrackSettingsBuilder builder = new TrackSettingsBuilder();
        builder.direction = Variance.INV;
        builder.options = NestedMessage.DEFAULT_INSTANCE;
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(OutputWriter output) {
        // Computes and caches the sizes before writing, since writing options as a length-prefixed
        // message relies on its size.
        serializedSize();
        if ((presenceBits & 1) == 1) {
            output.writeEnum(1, direction.number);
        }
        if ((presenceBits & 2) == 2) {
            output.writeMessage(2, options);
        }
        if ((presenceBits & 4) == 4) {
            output.writeInt(3, priority);
        }
        output.writeRawBytes(unknownFields);
    }

    static {
        TAG_DESCRIPTOR = new MessageParser((byte) 23);
        // The default instance keeps presenceBits at 0, so it writes no fields.
        DEFAULT_INSTANCE = new TrackSettings();
        DEFAULT_INSTANCE.direction = Variance.INV;
        DEFAULT_INSTANCE.options = NestedMessage.DEFAULT_INSTANCE;
        DEFAULT_INSTANCE.priority = 0;
    }

    public TrackSettings() {
        unknownFields = ByteBlock.EMPTY;
    }

    public TrackSettings(TrackSettingsBuilder builder) {
        unknownFields = builder.unknownFields;
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
