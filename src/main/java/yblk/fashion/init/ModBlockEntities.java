/*
 * Registers the sewing station's block entity type in the "fashion" namespace. The type links
 * SewingStationBlockEntity's constructor to the sewing station block from ModBlocks, and it is
 * built inside the supplier when the register fires.
 */
package yblk.fashion.init;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import yblk.fashion.block.entity.SewingStationBlockEntity;

public final class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "fashion");

    /**
     * ModBlocks.SEWING_STATION.get() runs only inside this supplier, after blocks are registered.
     * Reading it when the class loads would fail, because the block does not exist yet.
     */
    public static final RegistryObject<BlockEntityType<SewingStationBlockEntity>> SEWING_STATION =
            BLOCK_ENTITIES.register("sewing_station", () ->
                    BlockEntityType.Builder.m_155273_(SewingStationBlockEntity::new,
                                    ModBlocks.SEWING_STATION.get())
                            .m_58966_(null));

    private ModBlockEntities() {}
}
