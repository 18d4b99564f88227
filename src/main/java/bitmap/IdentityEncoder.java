/*
 * Pass-through ResourceEncoder that returns its input unchanged and ignores options; one stateless
 * shared INSTANCE serves all callers.
 */
package bitmap;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class IdentityEncoder implements ResourceEncoder {
    public static final IdentityEncoder INSTANCE = new IdentityEncoder();

    @Override
    public final Resource encode(Resource input, Options options) {
        return input;
    }
}
