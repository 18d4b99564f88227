package scheme;

/**
 * How a colour option turns its seed colour into a scheme: TONAL_SPOT (the default), VIBRANT,
 * or CONTENT, which keeps a low-chroma seed.
 */
public enum Style {
    TONAL_SPOT,
    VIBRANT,
    CONTENT;

    /** The tonal palettes that this style makes of a source colour. */
    public CoreSpec getCoreSpec() {
        return new CoreSpec(this);
    }
}
