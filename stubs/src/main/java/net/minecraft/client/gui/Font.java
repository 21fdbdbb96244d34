// Stand-in for Minecraft's Font: text metrics from a fixed table close to the default font's advances.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public final int f_92710_ = 9; // lineHeight

    public int m_92895_(String text) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += advance(text.charAt(i));
        }
        return width;
    }

    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }

    /**
     * Widths come from a fixed per-character table here, whereas Minecraft's Font measures the
     * loaded font's glyphs.
     */
    private static int advance(char c) {
        if ("i!.,:;|'".indexOf(c) >= 0) {
            return 2;
        }
        if ("l`".indexOf(c) >= 0) {
            return 3;
        }
        if ("It[] ".indexOf(c) >= 0) {
            return 4;
        }
        if ("fk<>\"()*{}".indexOf(c) >= 0) {
            return 5;
        }
        return 6;
    }
}
