// Stand-in for Minecraft's Component: a piece of chat text (literal or translatable) with style and siblings.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    /** literal */
    static MutableComponent m_237113_(String text) {
        return MutableComponent.literal(text);
    }

    /** empty */
    static MutableComponent m_237119_() {
        return MutableComponent.literal("");
    }

    /** translatable */
    static MutableComponent m_237115_(String key) {
        return MutableComponent.translatable(key, new Object[0]);
    }

    /** translatable with arguments */
    static MutableComponent m_237110_(String key, Object... args) {
        return MutableComponent.translatable(key, args);
    }

    /** getStyle */
    Style m_7383_();

    /** getSiblings */
    List<Component> m_7360_();

    /** The text with translations resolved through the loaded language, siblings appended. */
    String getString();

    /** Stand-in: the translation key, or null for literal text. */
    String translationKey();

    /** Stand-in: the translation arguments (empty for literal text). */
    Object[] translationArgs();

    /** plainCopy: same contents, no style or siblings. */
    MutableComponent m_6879_();

    /** copy: same contents, style and siblings. */
    MutableComponent m_6881_();
}
