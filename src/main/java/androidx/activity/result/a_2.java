package androidx.activity.result;

/**
 * Receives the status code of a package that holds a wallpaper service: 1 added, 2 changed,
 * 3 removed or unavailable.
 */
public interface a_2 {

    void onPackageChanged(int status);
}
