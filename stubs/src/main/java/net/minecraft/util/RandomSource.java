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

    /** fork */
    RandomSource m_213769_();

    /** setSeed */
    void m_188584_(long seed);

    /** nextInt */
    int m_188502_();

    /** nextInt(bound) */
    int m_188503_(int bound);

    /** nextIntBetweenInclusive */
    default int m_216339_(int min, int max) {
        return m_188503_(max - min + 1) + min;
    }

    /** nextLong */
    long m_188505_();

    /** nextBoolean */
    boolean m_188499_();

    /** nextFloat */
    float m_188501_();

    /** nextDouble */
    double m_188500_();

    /** nextGaussian */
    double m_188583_();
}
