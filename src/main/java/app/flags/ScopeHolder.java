package app.flags;

public abstract class ScopeHolder {
    /**
     * Created once at class load from DefaultProvider with type 0.
     */
    public static final f8.j_2 ioScope = g8.a0_2.z(new DefaultProvider(0));
}
