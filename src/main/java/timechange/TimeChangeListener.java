package timechange;

/**
 * Told about system clock changes; registered through app.flags.TimeChangeNotifier.
 */
public interface TimeChangeListener {

    void onTimeTick();

    void onTimeChange();

    void onDateChange();

    void removeSecondUpdate();
}
