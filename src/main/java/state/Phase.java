package state;

/** The phases a PhaseController moves through. */
public enum Phase {
    STARTED,
    FINISHED
}
