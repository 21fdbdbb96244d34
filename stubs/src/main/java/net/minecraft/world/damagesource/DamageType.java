// Stand-in for Minecraft's DamageType: a kind of damage; its damage-type tags are held on it (no datapack registry here).
package net.minecraft.world.damagesource;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.tags.TagKey;

public class DamageType {
    private final String msgId;
    private final float exhaustion;
    private final Set<TagKey<DamageType>> tags = new HashSet<>();

    public DamageType(String msgId, float exhaustion) {
        this.msgId = msgId;
        this.exhaustion = exhaustion;
    }

    /** msgId (record accessor) */
    public String f_268677_() {
        return msgId;
    }

    /** Stand-in tag binding (the game reads data/minecraft/tags/damage_type). */
    public DamageType bindTag(TagKey<DamageType> tag) {
        tags.add(tag);
        return this;
    }

    /** Stand-in tag test. */
    public boolean isIn(TagKey<DamageType> tag) {
        return tags.contains(tag);
    }

    @Override
    public String toString() {
        return "DamageType[" + msgId + "]";
    }
}
