package random;

import java.util.Random;

/**
 * Platform random below API level 34: one java.util.Random per thread, kept in a ThreadLocal.
 */
public final class LegacyPlatformRandom extends PlatformRandom {
    private final ThreadLocal<Random> implStorage = new ThreadLocal<Random>() {
        @Override
        protected Random initialValue() {
            return new Random();
        }
    };

    @Override
    public Random platformRnd() {
        return implStorage.get();
    }
}
