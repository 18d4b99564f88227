package state;

/** Something that runs in phases; a posted runnable moves it on to the next one. */
public interface PhaseController {
    void moveTo(Phase phase);
}
