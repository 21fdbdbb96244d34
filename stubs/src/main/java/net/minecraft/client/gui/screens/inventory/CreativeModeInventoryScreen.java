// Stand-in for Minecraft's CreativeModeInventoryScreen: the creative item picker (9x5 scrolling grid + hotbar) over the selected tab's items. Field order matters: f_98508_ is the first non-static float (the mod finds it so).
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistry;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
    private static final ResourceLocation TAB_ITEMS =
            new ResourceLocation("minecraft", "textures/gui/container/creative_inventory/tab_items.png");
    private static final SimpleContainer CONTAINER = new SimpleContainer(45);
    private static CreativeModeTab f_98507_; // selectedTab
    private float f_98508_; // scrollOffs

    public CreativeModeInventoryScreen(Player player) {
        super(new ItemPickerMenu(player), player.m_150109_(), Component.m_237115_("itemGroup.creative"));
        this.f_97727_ = 136;
        this.f_97726_ = 195;
        CreativeModeTabs.m_269226_(false);
    }

    /** selectTab: shows the tab's display items from the top. */
    public void m_98560_(CreativeModeTab tab) {
        f_98507_ = tab;
        f_97732_.f_98639_.clear();
        f_97732_.f_98639_.addAll(tab.m_261235_());
        f_98508_ = 0.0F;
        f_97732_.m_98642_(0.0F);
    }

    /** mouseClicked: the tabs stand in one row above the image, 26 wide every 27, in registry order; a click on one selects it. */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        List<CreativeModeTab> tabs = List.copyOf(ForgeRegistry.byKey(Registries.f_279569_).getValues());
        int column = (int) Math.floor((mouseX - f_97735_) / 27);
        if (mouseY >= f_97736_ - 28 && mouseY < f_97736_ && column >= 0 && column < tabs.size() && mouseX - f_97735_ - column * 27 < 26) {
            m_98560_(tabs.get(column));
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (!f_97732_.canScroll()) {
            return false;
        }
        f_98508_ = f_97732_.subtractInputFromScroll(f_98508_, delta);
        f_97732_.m_98642_(f_98508_);
        return true;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.m_280163_(TAB_ITEMS, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_, 256, 256);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, f_96539_, 8, 6, 0x404040, false);
    }

    public static class ItemPickerMenu extends AbstractContainerMenu {
        public final NonNullList<ItemStack> f_98639_ = NonNullList.m_122779_(); // items

        public ItemPickerMenu(Player player) {
            super(null, 0);
            Inventory inventory = player.m_150109_();
            for (int row = 0; row < 5; ++row) {
                for (int col = 0; col < 9; ++col) {
                    m_38897_(new Slot(CONTAINER, row * 9 + col, 9 + col * 18, 18 + row * 18));
                }
            }
            for (int col = 0; col < 9; ++col) {
                m_38897_(new Slot(inventory, col, 9 + col * 18, 112));
            }
            m_98642_(0.0F);
        }

        private int rowsBeyondView() {
            return (f_98639_.size() + 9 - 1) / 9 - 5;
        }

        /** canScroll: more rows than the five shown. */
        public boolean canScroll() {
            return f_98639_.size() > 45;
        }

        /** subtractInputFromScroll: the scroll offset moved by one row per wheel step, kept in 0..1. */
        protected float subtractInputFromScroll(float scroll, double delta) {
            float moved = (float) (scroll - delta / rowsBeyondView());
            return Math.max(0.0F, Math.min(1.0F, moved));
        }

        /** scrollTo: fills the 45 visible slots from the item list at the scrolled row. */
        public void m_98642_(float pos) {
            int row = Math.max((int) (pos * rowsBeyondView() + 0.5), 0);
            for (int r = 0; r < 5; ++r) {
                for (int c = 0; c < 9; ++c) {
                    int index = c + (r + row) * 9;
                    CONTAINER.m_6836_(c + r * 9, index >= 0 && index < f_98639_.size() ? f_98639_.get(index) : ItemStack.f_41583_);
                }
            }
        }

        @Override
        public boolean m_6875_(Player player) {
            return true;
        }

        @Override
        public ItemStack m_7648_(Player player, int index) {
            return ItemStack.f_41583_;
        }
    }
}
