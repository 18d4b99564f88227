package com.gn8.launcher.config;

/**
 * The authority of the launcher's own provider (LauncherProvider).
 */
public final class ProviderConfig {
    public static final String AUTHORITY = "launcher.launcher.note.settings";
}
