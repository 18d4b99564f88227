package app.action;

/** Carries the activity that owns a dialog to the dialog's button listener. */
public final class DialogOwnerHolder {
    public final Object owner;

    public DialogOwnerHolder(Object owner) {
        this.owner = owner;
    }
}
