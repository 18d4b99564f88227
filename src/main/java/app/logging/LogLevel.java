/*
 * Five log levels, declared from LevelDebug through LevelNone.
 */
package app.logging;

public enum LogLevel {
  LevelDebug,
  LevelInfo,
  LevelWarning,
  LevelError,
  LevelNone
}
