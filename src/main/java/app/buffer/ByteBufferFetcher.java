package app.buffer;

import appcore.TaggedHolder;

import app.data.DataWrapper;
import app.data.DataWrapperFactory;

import java.nio.ByteBuffer;

public final class ByteBufferFetcher implements DataWrapperFactory {
    @Override
    public final Class getDataClass() {
        // wrap casts to this class, so any other data type fails with ClassCastException.
        return ByteBuffer.class;
    }

    @Override
    public final DataWrapper wrap(Object data) {
        ByteBuffer buffer = (ByteBuffer) data;
        return new TaggedHolder(buffer, 15);
    }
}
