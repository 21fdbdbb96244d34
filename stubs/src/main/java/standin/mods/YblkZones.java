// Stand-in for the optional "yblk_zones" mod: registers its yblk_zones:radiation mob effect.
package standin.mods;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.ForgeRegistries;

public final class YblkZones {
    public static final String MODID = "yblk_zones";
    public static final ResourceLocation RADIATION_ID = new ResourceLocation(MODID, "radiation");
    private static final int RADIATION_COLOR = 0x7FBF3F;

    private YblkZones() {
    }

    /** Registers yblk_zones:radiation (once). */
    public static void register() {
        if (!ForgeRegistries.MOB_EFFECTS.containsKey(RADIATION_ID)) {
            ForgeRegistries.MOB_EFFECTS.register(RADIATION_ID, new MobEffect(MobEffectCategory.HARMFUL, RADIATION_COLOR));
        }
    }
}
