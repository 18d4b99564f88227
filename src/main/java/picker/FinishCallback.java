package picker;

/** Told when a wallpaper task has ended, whether the wallpaper was set. */
public interface FinishCallback {
    void finishWithResult(boolean resultOk);
}
