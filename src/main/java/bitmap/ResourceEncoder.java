package bitmap;

import options.EncodeOptions;

import resource.Resource;

/**
 * Turns a resource into another resource.
 */
public interface ResourceEncoder {

  /**
   * May return the input itself, as IdentityEncoder does.
   */
  Resource encode(Resource data, EncodeOptions options);
}
