package platformrandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import random.PlatformRandom;

/**
 * Platform random for API level 34 and up (or a plain JVM): the calling thread's ThreadLocalRandom.
 */
public final class CurrentPlatformRandom extends PlatformRandom {
    @Override
    public Random platformRnd() {
        return ThreadLocalRandom.current();
    }
}
