package bitmap;

import options.EncodeOptions;

import resource.Resource;

/**
 * Returns its input unchanged. One shared instance serves every caller.
 */
public final class IdentityEncoder implements ResourceEncoder {
    public static final IdentityEncoder INSTANCE = new IdentityEncoder();

    @Override
    public final Resource encode(Resource input, EncodeOptions options) {
        return input;
    }
}
