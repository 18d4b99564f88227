package bitmap;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * Turns a resource into another resource.
 */
public interface ResourceEncoder {

  /**
   * May return the input itself, as IdentityEncoder does.
   */
  Resource encode(Resource data, Options options);
}
