/*
 * Plain item whose tooltip adds one translated line in a fixed RGB colour. isArmorPlate lets other
 * code recognise these stacks by item class rather than by tag.
 */
package yblk.fashion.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ArmorPlateItem extends Item {
    public ArmorPlateItem() {
        super(new Item.Properties().m_41487_(16));
    }

    public static boolean isArmorPlate(ItemStack stack) {
        return stack.m_41720_() instanceof ArmorPlateItem;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        // The coloured line is added before the superclass call, so it appears above any lines the
        // base Item appends.
        tip.add(Component.m_237115_("item.fashion.mod.plate")
                .m_130948_(Style.f_131099_.m_178520_(0x1A63F7)));
        super.m_7373_(stack, level, tip, flag);
    }
}
