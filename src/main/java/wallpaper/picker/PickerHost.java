package wallpaper.picker;

/**
 * The activity that hosts the Customize screen's pages (CustomizationPickerActivity).
 */
public interface PickerHost {
}
