/*
 * Immutable pair of a class and the ResourceEncoder stored for it.
 */
package app.wallpaper.registry;

import bitmap.ResourceEncoder;

public final class ConverterEntry {
  public final ResourceEncoder converter;
  public final Class type;

  public ConverterEntry(Class type, ResourceEncoder converter) {
    this.type = type;
    this.converter = converter;
  }
}
