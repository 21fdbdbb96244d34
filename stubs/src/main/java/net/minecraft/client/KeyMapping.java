// Stand-in for Minecraft's KeyMapping (with Forge's constructor): a named key binding counting its presses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyMapping implements Comparable<KeyMapping> {
    private final String name;
    private final String category;
    private final InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String name, IKeyConflictContext keyConflictContext, InputConstants.Type type, int keyCode,
            String category) {
        this.name = name;
        this.key = type.m_84895_(keyCode);
        this.category = category;
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        --clickCount;
        return true;
    }

    public String m_90860_() {
        return name;
    }

    // Stand-in: the keyboard handler's click for a key press; counts when this mapping is bound to the key.
    public void press(InputConstants.Key pressed) {
        if (key.equals(pressed)) {
            ++clickCount;
        }
    }

    // Stand-in: presses not yet consumed.
    public int pendingClicks() {
        return clickCount;
    }

    @Override
    public int compareTo(KeyMapping other) {
        int c = category.compareTo(other.category);
        return c != 0 ? c : name.compareTo(other.name);
    }
}
