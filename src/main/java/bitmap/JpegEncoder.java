/*
 * Compresses a Bitmap resource to JPEG at quality 100 and returns the bytes as a BytesResource.
 */
package bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class JpegEncoder implements ResourceEncoder {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public JpegEncoder() {
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        this.format = compressFormat;
        this.quality = 100;
    }

    @Override
    public final Resource encode(Resource input, Options options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap) input.get()).compress(format, quality, byteArrayOutputStream);
        // The input is recycled once its bytes are written, so callers must not use it afterwards.
        input.recycle();
        return new BytesResource(byteArrayOutputStream.toByteArray());
    }
}
