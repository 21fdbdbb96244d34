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

    /**
     * hsvToRgb: hue, saturation and value in 0..1 to 0xRRGGBB. Each channel dips from value toward
     * value * (1 - saturation) as the hue moves away from it on the colour wheel; red sits at
     * offset 5, green at 3 and blue at 1 (in sixths of a turn). Channels are truncated to 0..255.
     */
    public static int m_14169_(float hue, float saturation, float value) {
        int rgb = 0;
        for (float offset : new float[] {5.0F, 3.0F, 1.0F}) {
            float k = ((offset + hue * 6.0F) % 6.0F + 6.0F) % 6.0F;
            float dip = Math.max(0.0F, Math.min(1.0F, Math.min(k, 4.0F - k)));
            float channel = value - value * saturation * dip;
            rgb = rgb << 8 | m_14045_((int) (channel * 255.0F), 0, 255);
        }
        return rgb;
    }
}
