package loader;

/**
 * What a screen loads its settings for: the owner screen and the kind (1: the wallpaper cropper).
 */
public final class ConfigLoader {
    public final Object owner;
    public final int kind;

    public ConfigLoader(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
