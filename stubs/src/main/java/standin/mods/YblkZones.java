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

    /** Registers yblk_zones:radiation (once) and returns it. */
    public static MobEffect register() {
        MobEffect existing = ForgeRegistries.MOB_EFFECTS.getValue(RADIATION_ID);
        if (existing != null) {
            return existing;
        }
        MobEffect radiation = new MobEffect(MobEffectCategory.HARMFUL, RADIATION_COLOR);
        ForgeRegistries.MOB_EFFECTS.register(RADIATION_ID, radiation);
        return radiation;
    }
}
