// Stand-in for Minecraft's KeyMapping (with Forge's constructor): a named key binding counting its presses.
package net.minecraft.client;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyMapping implements Comparable<KeyMapping> {
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();

    private final String name;
    private final InputConstants.Key defaultKey;
    private final String category;
    private final IKeyConflictContext keyConflictContext;
    private InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, IKeyConflictContext keyConflictContext, InputConstants.Type type, int keyCode,
            String category) {
        this.name = name;
        this.keyConflictContext = keyConflictContext;
        this.defaultKey = type.m_84895_(keyCode);
        this.key = defaultKey;
        this.category = category;
        ALL.put(name, this);
    }

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this(name, null, type, keyCode, category);
    }

    public KeyMapping(String name, int keyCode, String category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        --clickCount;
        return true;
    }

    public boolean m_90857_() {
        return isDown;
    }

    public void m_7249_(boolean down) {
        this.isDown = down;
    }

    public String m_90860_() {
        return name;
    }

    public String m_90858_() {
        return category;
    }

    public InputConstants.Key m_90861_() {
        return defaultKey;
    }

    public IKeyConflictContext getKeyConflictContext() {
        return keyConflictContext;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    // Stand-in: one press of the bound key, as the keyboard handler's click (Host).
    public void press() {
        ++clickCount;
    }

    // Stand-in: presses not yet consumed.
    public int pendingClicks() {
        return clickCount;
    }

    // Stand-in lookup: a key mapping by its name, or null.
    public static KeyMapping byName(String name) {
        return ALL.get(name);
    }

    public static Map<String, KeyMapping> all() {
        return Collections.unmodifiableMap(ALL);
    }

    @Override
    public int compareTo(KeyMapping other) {
        int c = category.compareTo(other.category);
        return c != 0 ? c : name.compareTo(other.name);
    }
}
