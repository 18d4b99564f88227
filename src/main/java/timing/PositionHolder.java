package timing;

/** Holds a position (-1 when cleared) for the source that owns it. */
public final class PositionHolder {
    public final PositionSource owner;
    private long position;

    public PositionHolder(long position, PositionSource owner) {
        this.position = position;
        this.owner = owner;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }
}
