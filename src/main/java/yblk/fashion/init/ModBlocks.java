/*
 * Declares the "fashion" block register and its one block, the sewing station. The block's
 * instance is created by the supplier when the register fires, not when the class loads.
 */
package yblk.fashion.init;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import yblk.fashion.block.SewingStationBlock;

public final class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "fashion");

    /**
     * ModBlockEntities and ModItems both read this object with get() inside their own suppliers,
     * so blocks must be registered before those suppliers run. The block is a SewingStationBlock
     * built from a property chain.
     */
    public static final RegistryObject<Block> SEWING_STATION = BLOCKS.register("sewing_station",
            () -> new SewingStationBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283825_)
                    .m_60978_(2.5f)
                    .m_60918_(SoundType.f_56736_)
                    .m_60955_()));

    private ModBlocks() {}
}
