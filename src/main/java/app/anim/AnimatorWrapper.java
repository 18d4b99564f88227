package app.anim;

/** Holds the animator that a ToggleAnimation drives. */
public final class AnimatorWrapper {
    public final Object animator;

    public AnimatorWrapper(Object animator) {
        this.animator = animator;
    }
}
