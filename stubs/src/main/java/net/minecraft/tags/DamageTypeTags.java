// Stand-in for Minecraft's DamageTypeTags: the damage type tag keys the code names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    /** BYPASSES_ARMOR */
    public static final TagKey<DamageType> f_268490_ =
            TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("minecraft", "bypasses_armor"));

    private DamageTypeTags() {
    }
}
