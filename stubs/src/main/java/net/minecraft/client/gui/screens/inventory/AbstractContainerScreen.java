// Stand-in for Minecraft's AbstractContainerScreen (with Forge's additions): a screen over a container menu, drawing its background, slots and labels and tracking the hovered slot.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ContainerScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected int f_97726_ = 176; // imageWidth
    protected int f_97727_ = 166; // imageHeight
    protected int f_97728_; // titleLabelX
    protected int f_97729_; // titleLabelY
    protected int f_97730_; // inventoryLabelX
    protected int f_97731_; // inventoryLabelY
    protected final T f_97732_; // menu
    protected final Component f_169604_; // playerInventoryTitle
    protected Slot f_97734_; // hoveredSlot
    protected int f_97735_; // leftPos
    protected int f_97736_; // topPos

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_169604_ = Component.m_237115_("container.inventory");
        this.f_97728_ = 8;
        this.f_97729_ = 6;
        this.f_97730_ = 8;
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(f_97735_, f_97736_, 0.0F);
        f_97734_ = null;
        for (Slot slot : f_97732_.f_38839_) {
            m_280092_(graphics, slot);
            // No highlight is drawn over the hovered slot here, whereas Minecraft fills a
            // translucent square over it.
            if (m_6774_(slot.f_40220_, slot.f_40221_, 16, 16, mouseX, mouseY)) {
                f_97734_ = slot;
            }
        }
        m_280003_(graphics, mouseX, mouseY);
        MinecraftForge.EVENT_BUS.post(new ContainerScreenEvent.Render.Foreground(this, graphics, mouseX, mouseY));
        ItemStack carried = f_97732_.m_142621_();
        if (!carried.m_41619_()) {
            graphics.m_280480_(carried, mouseX - f_97735_ - 8, mouseY - f_97736_ - 8);
        }
        graphics.m_280168_().m_85849_();
    }

    /** renderSlot: the slot's item at its position (pose already at leftPos/topPos). */
    protected void m_280092_(GuiGraphics graphics, Slot slot) {
        // An empty slot draws nothing here, whereas Minecraft draws the slot's no-item background
        // icon when it has one.
        graphics.m_280480_(slot.m_7993_(), slot.f_40220_, slot.f_40221_);
        graphics.m_280370_(f_96547_, slot.m_7993_(), slot.f_40220_, slot.f_40221_);
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 0x404040, false);
        graphics.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 0x404040, false);
    }

    /** renderTooltip: the hovered slot's item tooltip while nothing is carried. */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        if (f_97732_.m_142621_().m_41619_() && f_97734_ != null && !f_97734_.m_7993_().m_41619_()) {
            graphics.m_280153_(f_96547_, f_97734_.m_7993_(), mouseX, mouseY);
        }
    }

    /** isHovering(x, y, width, height, mouseX, mouseY), x/y relative to leftPos/topPos. */
    protected boolean m_6774_(int x, int y, int width, int height, double mouseX, double mouseY) {
        double mx = mouseX - f_97735_;
        double my = mouseY - f_97736_;
        return mx >= x - 1 && mx < x + width + 1 && my >= y - 1 && my < y + height + 1;
    }

    /** findSlot: the slot under the mouse, or null. */
    protected Slot m_97744_(double mouseX, double mouseY) {
        for (Slot slot : f_97732_.f_38839_) {
            // Inactive slots are not skipped here, whereas Minecraft's findSlot also requires
            // slot.isActive().
            if (m_6774_(slot.f_40220_, slot.f_40221_, 16, 16, mouseX, mouseY)) {
                return slot;
            }
        }
        return null;
    }

    @Override
    public void m_94757_(double mouseX, double mouseY) {
        f_97734_ = m_97744_(mouseX, mouseY);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        Slot slot = m_97744_(mouseX, mouseY);
        if (slot != null) {
            f_97734_ = slot;
            m_6597_(slot, slot.f_40219_, button, m_96638_() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
            return true;
        }
        // A click outside every slot only reports whether it falls on the image here, whereas
        // Minecraft also handles drags, double-clicks and dropping the carried stack outside the
        // window.
        return mouseX >= f_97735_ && mouseY >= f_97736_ && mouseX < f_97735_ + f_97726_ && mouseY < f_97736_ + f_97727_;
    }

    /** slotClicked: the click goes to the game mode (and so to the server's menu). */
    protected void m_6597_(Slot slot, int slotId, int button, ClickType clickType) {
        if (slot != null) {
            slotId = slot.f_40219_;
        }
        if (f_96541_ != null && f_96541_.f_91072_ != null && f_96541_.f_91074_ != null) {
            f_96541_.f_91072_.m_171799_(f_97732_.f_38840_, slotId, button, clickType, f_96541_.f_91074_);
        }
    }

    @Override
    public T m_6262_() {
        return f_97732_;
    }

    public Slot getSlotUnderMouse() {
        return f_97734_;
    }

    public int getGuiLeft() {
        return f_97735_;
    }

    public int getGuiTop() {
        return f_97736_;
    }

    public int getXSize() {
        return f_97726_;
    }
}
