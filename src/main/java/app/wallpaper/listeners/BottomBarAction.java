/*
 * Ten constants naming bottom bar actions, from ROTATION to APPLY_TEXT.
 */
package app.wallpaper.listeners;

public enum BottomBarAction {
  ROTATION,
  DELETE,
  INFORMATION,
  EDIT,
  CUSTOMIZE,
  EFFECTS,
  DOWNLOAD,
  PROGRESS,
  APPLY,
  APPLY_TEXT;
}
