// Stand-in for Minecraft's TextColor: an rgb text colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class TextColor {
    private final int value;

    private TextColor(int value) {
        this.value = value & 0xFFFFFF;
    }

    /** fromRgb */
    public static TextColor m_131266_(int rgb) {
        return new TextColor(rgb);
    }

    /** fromLegacyFormat: null for non-colour formats. */
    public static TextColor m_131270_(ChatFormatting format) {
        Integer c = format.m_126665_();
        return c == null ? null : new TextColor(c);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextColor t && t.value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        // Always "#RRGGBB" here; Minecraft gives the format's name for a colour made from a legacy
        // format.
        return String.format("#%06X", value);
    }
}
