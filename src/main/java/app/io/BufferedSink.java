/*
 * Extends Sink with an exposed okio Buffer and write methods that each return the sink for
 * chaining; it also serves as a NIO WritableByteChannel.
 */
package app.io;

import okio.Buffer;
import okio.ByteString;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {

    Buffer buffer();

    BufferedSink write(byte[] source);

    BufferedSink write(int offset, int byteCount, byte[] source);

    BufferedSink writeByte(int b);

    BufferedSink writeByteString(ByteString byteString);

    BufferedSink writeUtf8(String string);
    
    BufferedSink writeDecimalLong(long v);
}
