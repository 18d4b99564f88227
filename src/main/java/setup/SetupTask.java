package setup;

/**
 * What a screen is being set up for: the owner screen and the kind of setup (2: setting a
 * wallpaper).
 */
public final class SetupTask {
    public final Object owner;
    public final int kind;

    public SetupTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
