// Stand-in for Minecraft's RandomSource implementation, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

final class JavaRandomSource implements RandomSource {
    private final Random random;

    JavaRandomSource(long seed) {
        this.random = new Random(seed);
    }

    @Override
    public void m_188584_(long seed) {
        random.setSeed(seed);
    }

    @Override
    public int m_188503_(int bound) {
        if (bound <= 0) {
            throw new IllegalArgumentException("bound " + bound + " is not above zero");
        }
        return random.nextInt(bound);
    }

    @Override
    public float m_188501_() {
        return random.nextFloat();
    }
}
