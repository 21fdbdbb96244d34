// Stand-in for Minecraft's SoundEvents: the vanilla sounds the code names, registered under their vanilla ids.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only these seven sounds exist here, registered in Forge's registry when the class loads;
 * Minecraft's SoundEvents holds every vanilla sound.
 */
public final class SoundEvents {
    /** ITEM_ARMOR_EQUIP_IRON */
    public static final SoundEvent f_11677_ = register("item.armor.equip_iron");
    /** ITEM_ARMOR_EQUIP_LEATHER */
    public static final SoundEvent f_11678_ = register("item.armor.equip_leather");
    /** EXPERIENCE_ORB_PICKUP */
    public static final SoundEvent f_11871_ = register("entity.experience_orb.pickup");
    /** UI_LOOM_SELECT_PATTERN */
    public static final SoundEvent f_12492_ = register("ui.loom.select_pattern");
    /** BUNDLE_DROP_CONTENTS */
    public static final SoundEvent f_184214_ = register("item.bundle.drop_contents");
    /** BUNDLE_INSERT */
    public static final SoundEvent f_184215_ = register("item.bundle.insert");
    /** BUNDLE_REMOVE_ONE */
    public static final SoundEvent f_184216_ = register("item.bundle.remove_one");

    private SoundEvents() {
    }

    private static SoundEvent register(String id) {
        ResourceLocation location = new ResourceLocation("minecraft", id);
        SoundEvent sound = SoundEvent.m_262824_(location);
        ForgeRegistries.SOUND_EVENTS.register(location, sound);
        return sound;
    }
}
