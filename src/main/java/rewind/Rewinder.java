package rewind;

/** Gives its data back from the start each time getOutput is called; reset lets it go. */
public interface Rewinder {
    Object getOutput();

    void reset();
}
