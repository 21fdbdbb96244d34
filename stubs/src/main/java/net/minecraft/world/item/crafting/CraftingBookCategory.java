// Stand-in for Minecraft's CraftingBookCategory: the recipe book tab of a crafting recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.util.StringRepresentable;

public enum CraftingBookCategory implements StringRepresentable {
    BUILDING("building"),
    REDSTONE("redstone"),
    EQUIPMENT("equipment"),
    MISC("misc");

    private final String name;

    CraftingBookCategory(String name) {
        this.name = name;
    }

    @Override
    public String m_7912_() {
        return name;
    }

    /** Stand-in: by serialized name, or null. */
    public static CraftingBookCategory byName(String name) {
        for (CraftingBookCategory c : values()) {
            if (c.name.equals(name)) {
                return c;
            }
        }
        return null;
    }
}
