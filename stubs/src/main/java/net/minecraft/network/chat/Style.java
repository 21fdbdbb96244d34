// Stand-in for Minecraft's Style: colour and bold/italic/underline/strikethrough/obfuscated flags of text.
package net.minecraft.network.chat;

import java.util.Objects;

import net.minecraft.ChatFormatting;

/**
 * This stub keeps only the colour and the five flags; Minecraft's Style also carries click and
 * hover events, insertion text and a font, and compares them in equals.
 */
public final class Style {
    /** EMPTY */
    public static final Style f_131099_ = new Style(null, null, null, null, null, null);

    private final TextColor color;
    private final Boolean bold;
    private final Boolean italic;
    private final Boolean underlined;
    private final Boolean strikethrough;
    private final Boolean obfuscated;

    private Style(TextColor color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
    }

    /** withColor(TextColor) */
    public Style m_131148_(TextColor c) {
        return new Style(c, bold, italic, underlined, strikethrough, obfuscated);
    }

    /** withColor(rgb) */
    public Style m_178520_(int rgb) {
        return m_131148_(TextColor.m_131266_(rgb));
    }

    /** applyFormat: a colour replaces the colour; a style flag is switched on; RESET clears all. */
    public Style m_131157_(ChatFormatting format) {
        switch (format) {
            case OBFUSCATED: return new Style(color, bold, italic, underlined, strikethrough, true);
            case BOLD: return new Style(color, true, italic, underlined, strikethrough, obfuscated);
            case STRIKETHROUGH: return new Style(color, bold, italic, underlined, true, obfuscated);
            case UNDERLINE: return new Style(color, bold, italic, true, strikethrough, obfuscated);
            case ITALIC: return new Style(color, bold, true, underlined, strikethrough, obfuscated);
            case RESET: return f_131099_;
            default: return m_131148_(TextColor.m_131270_(format));
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && Objects.equals(s.color, color) && Objects.equals(s.bold, bold)
                && Objects.equals(s.italic, italic) && Objects.equals(s.underlined, underlined)
                && Objects.equals(s.strikethrough, strikethrough) && Objects.equals(s.obfuscated, obfuscated);
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    @Override
    public String toString() {
        return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + ", underlined=" + underlined
                + ", strikethrough=" + strikethrough + ", obfuscated=" + obfuscated + "}";
    }
}
