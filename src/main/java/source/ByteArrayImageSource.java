package source;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import tiles.BitmapSource;

/** An image held in memory, such as one picked and cropped before it is saved. */
public class ByteArrayImageSource extends BitmapSource {
    private final byte[] mBytes;

    public ByteArrayImageSource(byte[] bytes) {
        mBytes = bytes;
    }

    @Override
    public InputStream openStream() {
        return new ByteArrayInputStream(mBytes);
    }
}
