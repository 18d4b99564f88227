package data;

/**
 * The type of LauncherUtils' dataHolder slot. Nothing in the present code reads or fills the
 * slot, so the type has no members yet.
 */
public final class DataHolder {
}
