/*
 * Holds a data class, a resource class and the ResourceEncoder for that pair, all fixed at
 * construction.
 */
package bitmap;

public final class EncoderEntry {

  public final Class dataClass;

  public final ResourceEncoder encoder;

  public final Class resourceClass;

  public EncoderEntry(
      Class dataClass, Class resourceClass, ResourceEncoder encoder) {
    this.dataClass = dataClass;
    this.resourceClass = resourceClass;
    this.encoder = encoder;
  }

}
