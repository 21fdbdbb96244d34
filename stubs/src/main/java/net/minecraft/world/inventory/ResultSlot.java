// Stand-in for Minecraft's ResultSlot: the crafting result slot; taking posts Forge's ItemCraftedEvent and uses up one of each input.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ResultSlot extends Slot {
    private final CraftingContainer craftSlots;
    private final Player player;

    public ResultSlot(Player player, CraftingContainer craftSlots, Container container, int slot, int x, int y) {
        super(container, slot, x, y);
        this.player = player;
        this.craftSlots = craftSlots;
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return false;
    }

    @Override
    public void m_142406_(Player player, ItemStack stack) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, stack, craftSlots));
        for (int i = 0; i < craftSlots.m_6643_(); i++) {
            ItemStack in = craftSlots.m_8020_(i);
            if (!in.m_41619_()) {
                craftSlots.m_7407_(i, 1);
            }
        }
    }
}
