package yblk.fashion.client;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ContainerScreenEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yblk.fashion.item.ClothingMods;
import yblk.fashion.network.ApplyClothingModPacket;
import yblk.fashion.network.ApplyHelmetModPacket;
import yblk.fashion.network.FashionNetwork;
import yblk.fashion.network.RemoveClothingModPacket;
import yblk.fashion.network.RemoveHelmetModPacket;

/**
 * The mod slots of one clothing piece, as a column of cells to the right of the player's inventory
 * screens (survival and creative).
 *  • Right-click a piece in your own inventory with an empty cursor — opens its panel (again: closes).
 *  • Click a free cell with a mod on the cursor                   — installs it.
 *  • Click an installed mod                                        — takes it out to the cursor.
 *  • Click neither a slot nor the panel                            — closes it.
 *
 * The worn head piece goes through the helmet packets, so its mod goes to the inventory when the
 * cursor is full. The server checks every request itself.
 */
@Mod.EventBusSubscriber(modid = "fashion", value = Dist.CLIENT)
public final class ClothingModSlotOverlay {

    private static final int CELL = 18;
    // Gap between the screen's image and the panel.
    private static final int GAP = 4;
    // Inventory slot 39 is the HEAD armor slot.
    private static final int HEAD_SLOT = 39;

    // The screen the panel was opened on and the slot holding its piece; a new screen starts closed.
    private static Screen openScreen;
    private static Slot openSlot;

    private ClothingModSlotOverlay() {}

    /** True while the panel is open on this screen and its slot still holds modifiable clothing. */
    public static boolean isPanelOpenOn(Screen screen) {
        return openScreen != null && screen == openScreen && ClothingMods.showsModSlot(openSlot.m_7993_());
    }

    @SubscribeEvent
    public static void onForeground(ContainerScreenEvent.Render.Foreground event) {
        AbstractContainerScreen<?> screen = event.getContainerScreen();
        if (!isPanelOpenOn(screen)) return;

        // The pose is already at the screen's left/top here.
        GuiGraphics graphics = event.getGuiGraphics();
        ItemStack piece = openSlot.m_7993_();
        int x = screen.getXSize() + GAP;
        int slots = ClothingMods.slotCount(piece);
        graphics.m_280509_(x - 1, -1, x + CELL + 1, slots * CELL + 1, 0xFF373737);
        for (int i = 0; i < slots; i++) {
            graphics.m_280509_(x, i * CELL, x + CELL - 1, (i + 1) * CELL - 1, 0xFF8B8B8B);
            graphics.m_280480_(ClothingMods.displayMod(piece, i), x + 1, i * CELL + 1);
        }
    }

    @SubscribeEvent
    public static void onClick(ScreenEvent.MouseButtonPressed.Pre event) {
        if (!(event.getScreen() instanceof InventoryScreen || event.getScreen() instanceof CreativeModeInventoryScreen)) return;
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) event.getScreen();
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        ItemStack carried = screen.m_6262_().m_142621_();
        int cell = isPanelOpenOn(screen) ? cellAt(screen, event.getMouseX(), event.getMouseY()) : -1;
        if (cell >= 0) {
            clickCell(cell, carried);
            // A click on the panel is consumed even when nothing is sent.
            event.setCanceled(true);
            return;
        }

        Slot hovered = screen.getSlotUnderMouse();
        // A click on neither a slot nor the panel (a creative tab, say) closes the panel.
        if (hovered == null) openScreen = null;
        if (event.getButton() != 1 || !carried.m_41619_() || !ApplyClothingModPacket.isPlayerInventorySlot(player, hovered)
                || !ClothingMods.showsModSlot(hovered.m_7993_())) {
            return;
        }
        boolean close = isPanelOpenOn(screen) && openSlot == hovered;
        openScreen = close ? null : screen;
        openSlot = close ? null : hovered;
        event.setCanceled(true);
    }

    // The cell under the mouse, or -1. Cells stack downwards from the screen's top.
    private static int cellAt(AbstractContainerScreen<?> screen, double mouseX, double mouseY) {
        int mx = (int) mouseX - screen.getGuiLeft() - screen.getXSize() - GAP;
        int my = (int) mouseY - screen.getGuiTop();
        if (mx < 0 || mx >= CELL || my < 0) return -1;
        int cell = my / CELL;
        return cell < ClothingMods.slotCount(openSlot.m_7993_()) ? cell : -1;
    }

    private static void clickCell(int cell, ItemStack carried) {
        ItemStack piece = openSlot.m_7993_();
        boolean head = openSlot.m_150661_() == HEAD_SLOT;
        // Cells follow installedModIds order: installed mods first, then the free cells.
        List<String> ids = ClothingMods.installedModIds(piece);
        if (cell < ids.size()) {
            if (head) {
                FashionNetwork.CHANNEL.sendToServer(new RemoveHelmetModPacket(ids.get(cell)));
            } else if (carried.m_41619_()) {
                FashionNetwork.CHANNEL.sendToServer(new RemoveClothingModPacket(openSlot.m_150661_(), ids.get(cell)));
            }
        } else if (!carried.m_41619_()) {
            if (head) {
                FashionNetwork.CHANNEL.sendToServer(new ApplyHelmetModPacket());
            } else {
                FashionNetwork.CHANNEL.sendToServer(new ApplyClothingModPacket(openSlot.m_150661_()));
            }
        }
    }
}
