package timing;

/** A playback position that can be read, moved and cleared. */
public interface PositionSource {
    long currentPosition();

    void seekTo(long position);

    void clear();
}
