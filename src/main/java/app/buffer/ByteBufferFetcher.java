package app.buffer;

import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder;
import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

public final class ByteBufferFetcher implements DataRewinder.Factory {
    @Override
    public final Class getDataClass() {
        // build casts to this class, so any other data type fails with ClassCastException.
        return ByteBuffer.class;
    }

    @Override
    public final DataRewinder build(Object data) {
        ByteBuffer buffer = (ByteBuffer) data;
        return new ByteBufferRewinder(buffer);
    }
}
