// Stand-in for Minecraft's DamageSource: a damage type plus the entities behind it.
package net.minecraft.world.damagesource;

import org.jetbrains.annotations.Nullable;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final DamageType type;
    @Nullable
    private final Entity causingEntity;
    @Nullable
    private final Entity directEntity;

    public DamageSource(DamageType type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(DamageType type) {
        this(type, null, null);
    }

    /** is(TagKey<DamageType>) */
    public boolean m_269533_(TagKey<DamageType> tag) {
        // The tag test reads only tags added through DamageType.bindTag here, not the game's
        // damage-type tag data.
        return type.isIn(tag);
    }

    @Override
    public String toString() {
        return "DamageSource (" + type.f_268677_() + ")";
    }
}
