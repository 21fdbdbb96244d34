// Stand-in for Minecraft's Mth: the math helpers the code calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    /** clamp(int) */
    public static int m_14045_(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    /** positiveCeilDiv */
    public static int m_184652_(int a, int b) {
        return -Math.floorDiv(-a, b);
    }

    /** hsvToRgb: hue, saturation and value in 0..1 to 0xRRGGBB. */
    public static int m_14169_(float hue, float saturation, float value) {
        int sector = (int) (hue * 6.0F) % 6;
        float f = hue * 6.0F - (float) sector;
        float p = value * (1.0F - saturation);
        float q = value * (1.0F - f * saturation);
        float t = value * (1.0F - (1.0F - f) * saturation);
        float r;
        float g;
        float b;
        switch (sector) {
            case 0: r = value; g = t; b = p; break;
            case 1: r = q; g = value; b = p; break;
            case 2: r = p; g = value; b = t; break;
            case 3: r = p; g = q; b = value; break;
            case 4: r = t; g = p; b = value; break;
            case 5: r = value; g = p; b = q; break;
            default: throw new RuntimeException("Something went wrong when converting from HSV to RGB. Input was " + hue + ", " + saturation + ", " + value);
        }
        int ri = m_14045_((int) (r * 255.0F), 0, 255);
        int gi = m_14045_((int) (g * 255.0F), 0, 255);
        int bi = m_14045_((int) (b * 255.0F), 0, 255);
        return ri << 16 | gi << 8 | bi;
    }
}
