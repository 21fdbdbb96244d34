// Stand-in for Minecraft's ResultSlot: the crafting result slot; taking posts Forge's ItemCraftedEvent, uses up one of each input and puts the recipe's remainders back.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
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
        // Only Forge's ItemCraftedEvent is posted here; Minecraft's ResultSlot also calls the
        // stack's onCraftedBy and awards the used recipes before the inputs are consumed.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, stack, craftSlots));
        Level level = player.m_9236_();
        NonNullList<ItemStack> remaining = level.m_7465_().m_44069_(RecipeType.f_44107_, craftSlots, level);
        for (int i = 0; i < craftSlots.m_6643_(); i++) {
            ItemStack in = craftSlots.m_8020_(i);
            ItemStack rest = remaining.get(i);
            if (!in.m_41619_()) {
                craftSlots.m_7407_(i, 1);
                in = craftSlots.m_8020_(i);
            }
            if (rest.m_41619_()) {
                continue;
            }
            if (in.m_41619_()) {
                craftSlots.m_6836_(i, rest);
            } else if (ItemStack.m_150942_(in, rest)) {
                rest.m_41769_(in.m_41613_());
                craftSlots.m_6836_(i, rest);
            } else if (!player.m_150109_().m_36054_(rest)) {
                player.m_36176_(rest, false);
            }
        }
    }
}
