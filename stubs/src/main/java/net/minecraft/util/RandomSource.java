// Stand-in for Minecraft's RandomSource: a seedable random number source.
package net.minecraft.util;

public interface RandomSource {
    /** create */
    static RandomSource m_216327_() {
        return new JavaRandomSource(System.nanoTime());
    }

    /** create(seed) */
    static RandomSource m_216335_(long seed) {
        return new JavaRandomSource(seed);
    }

    /** setSeed */
    void m_188584_(long seed);

    /** nextInt(bound) */
    int m_188503_(int bound);

    /** nextFloat */
    float m_188501_();
}
