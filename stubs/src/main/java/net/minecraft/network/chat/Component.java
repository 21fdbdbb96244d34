// Stand-in for Minecraft's Component: a piece of chat text (literal or translatable) with style and siblings.
package net.minecraft.network.chat;

public interface Component {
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

    /** The text with translations resolved through the loaded language, siblings appended. */
    String getString();
}
