package app.logging;

/**
 * Common native-library loading contract.
 */
public interface LibraryLoader {
  /**
   * Declares no checked exceptions, so loading failures must surface as unchecked errors.
   */
  void loadLibrary();
}
