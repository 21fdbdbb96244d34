/*
 * Draws a sewing station container screen: a textured top panel with product arrows, a sew button,
 * material requirement cells, a dye slot, a category rail outside the left edge and a live player
 * preview in a dark well, above a strip cut from the vanilla inventory texture. Each frame, the
 * render method first clears six hover flags. The super call then draws the panel through m_7286_,
 * where requirement cells set those flags, and the tooltips at the end read them. The preview
 * strips the local player's armor, hands and curios and equips the selected product for one draw,
 * then puts everything back in a finally block. Clicks on arrows, categories and the sew button
 * are turned into button ids passed to f_96541_.f_91072_.m_105208_ with the menu's f_38840_, so
 * selection changes are left to the menu.
 */
package yblk.fashion.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.joml.Quaternionf;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

import yblk.fashion.item.BalaclavaItem;
import yblk.fashion.item.BandanaItem;
import yblk.fashion.item.ClothingFabric;
import yblk.fashion.item.ClothingItem;
import yblk.fashion.item.GasMaskItem;
import yblk.fashion.item.GlassesItem;
import yblk.fashion.item.NvgItem;
import yblk.fashion.item.PortableBagItem;
import yblk.fashion.item.TShirtColor;
import yblk.fashion.menu.SewingStationMenu;
import yblk.fashion.sewing.SewingCategory;
import yblk.fashion.sewing.SewingProduct;

/**
 * Sewing Station GUI — 262×187.
 *
 * Upper part (262×105) comes from the 512×512 sewing station texture,
 * the player inventory from the vanilla inventory texture.
 */
public class SewingStationScreen extends AbstractContainerScreen<SewingStationMenu> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("fashion", "textures/gui/sewing_station.png");
    private static final ResourceLocation INVENTORY_TEXTURE =
            new ResourceLocation("textures/gui/container/inventory.png");
    private static final ResourceLocation DYE_SLOT_GHOST =
            new ResourceLocation("fashion", "textures/gui/dye_slot.png");

    // Vanilla empty armor-slot sprites; curios uses fashion's own icon.
    private static final ResourceLocation CAT_ICON_HEAD =
            new ResourceLocation("textures/item/empty_armor_slot_helmet.png");
    private static final ResourceLocation CAT_ICON_CHEST =
            new ResourceLocation("textures/item/empty_armor_slot_chestplate.png");
    private static final ResourceLocation CAT_ICON_LEGS =
            new ResourceLocation("textures/item/empty_armor_slot_leggings.png");
    private static final ResourceLocation CAT_ICON_FEET =
            new ResourceLocation("textures/item/empty_armor_slot_boots.png");
    private static final ResourceLocation CAT_ICON_CURIOS =
            new ResourceLocation("fashion", "textures/gui/empty_curios_slot.png");

    /**
     * The sewing texture is sampled as 512×512, so every blit of TEXTURE passes this as both
     * texture dimensions while u and v equal the panel-local coordinates.
     */
    private static final int TEX_SIZE = 512;

    /**
     * Arrow hit boxes are 12×14. Their artwork is read one texel lower (v = y + 1), which shifts
     * it up by one pixel on screen.
     */
    private static final int PREV_X      = 15, PREV_Y = 16, ARROW_W = 12, ARROW_H = 14;
    /**
     * Evaluates to 121, so the next arrow sits 106 pixels right of the previous one on the same
     * row.
     */
    private static final int NEXT_X      = 130 - 9, NEXT_Y = 16;

    /**
     * The well spans x 26..122 and y 32..90 in panel space. The preview model and the product
     * title are both centred on it.
     */
    private static final int WELL_X = 26, WELL_Y = 32, WELL_W = 96, WELL_H = 58;

    /**
     * 26 + 96 / 2 = 74, the well's horizontal centre, also used to centre the product title.
     */
    private static final int PREVIEW_CX    = WELL_X + WELL_W / 2;
    private static final int PREVIEW_CY    = 86;
    private static final int PREVIEW_SCALE = 28;

    private static final int SEW_X = 152, SEW_Y = 21, SEW_W = 96, SEW_H = 18;

    private static final int MAT_SLOT_Y      = 56;
    private static final int MAT_SLOT_SIZE   = 18;
    private static final int MAT_SLOT_STRIDE = 19 + 1;
    /**
     * The band x 150..250, y 52..76 is painted flat gray before the cells, so cells this product
     * doesn't need leave no texture artwork behind.
     */
    private static final int MAT_CLEAR_X0    = 148 + 2;
    private static final int MAT_CLEAR_Y0    = 52;
    private static final int MAT_CLEAR_X1    = 248 + 2;
    private static final int MAT_CLEAR_Y1    = 76;

    private static final int CAT_SIZE = 18;
    private static final int CAT_GAP  = 3;
    /**
     * Negative, so the 18-wide rail cells end exactly at the panel's left edge.
     */
    private static final int CAT_X    = -18;
    private static final int CAT_PITCH = CAT_SIZE + CAT_GAP;
    private static final int CAT_COUNT = SewingCategory.values().length;
    /**
     * Centres the rail column on the top panel. With the five categories the switch below lists,
     * the column is 5·18 + 4·3 = 102 pixels tall, so a 105-pixel top would start it at y 1.
     */
    private static final int CAT_Y0   = (SewingStationMenu.TOP_HEIGHT - (CAT_COUNT * CAT_SIZE + (CAT_COUNT - 1) * CAT_GAP)) / 2;

    /**
     * Both hands are included along with the four armor slots, so held items don't appear in the
     * preview either.
     */
    private static final EquipmentSlot[] PREVIEW_CLEAR = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS,
            EquipmentSlot.FEET, EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND
    };

    /**
     * Holds the player's real stacks only between the clear and the finally block. It is cleared
     * at both ends, so nothing carries over between frames.
     */
    private final Map<EquipmentSlot, ItemStack> previewSaved =
            new EnumMap<>(EquipmentSlot.class);
    /**
     * Only non-empty curios are recorded here, each with its slot id and index, to be written back
     * after the preview draw.
     */
    private final List<CurioSnap> previewCuriosSaved = new ArrayList<>();

    /**
     * These flags live for a single frame: reset before the super render, set by requirement cells
     * during the background pass and read afterwards to draw tooltips above everything.
     */
    private boolean hoverFabric, hoverKit, hoverLeather, hoverPlates, hoverWheat, hoverLeaves;

    /**
     * f_97726_ is also the width of the top panel blit, and f_97727_ holds the 187-pixel height
     * from the class comment.
     */
    public SewingStationScreen(SewingStationMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_ = SewingStationMenu.GUI_WIDTH;
        this.f_97727_ = 187;
    }

    /**
     * After the super call, sets the four fields that m_280003_ uses as text positions: the title
     * at (11, 5) and f_169604_ at (51, 94).
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.f_97728_ = 11;
        this.f_97729_ = 5;
        this.f_97730_ = 51;
        this.f_97731_ = 94;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_280273_(g);
        // Cleared before the super call, so a cell the mouse has left does not keep its tooltip
        // from the last frame.
        hoverFabric = hoverKit = hoverLeather = hoverPlates = hoverWheat = hoverLeaves = false;
        super.m_88315_(g, mouseX, mouseY, partialTick);
        m_280072_(g, mouseX, mouseY);

        // Material tooltips, drawn after everything else.
        if (hoverFabric) {
            // Each tooltip is built at the real needed count, while the cell icon uses count 1.
            // For example, a product needing 3 fabric shows a 3-stack tooltip.
            SewingProduct prod = f_97732_.getSelectedProduct();
            g.m_280153_(this.f_96547_, ClothingFabric.sewingFabricIcon(prod.fabricCount()), mouseX, mouseY);
        }
        if (hoverKit) {
            ItemStack kitIcon = ClothingFabric.sewingKitIcon(f_97732_.getSelectedProduct().effectiveSewingKitCost());
            // The kit icon can come back as an empty stack, and then no tooltip is drawn at all.
            if (!kitIcon.m_41619_()) g.m_280153_(this.f_96547_, kitIcon, mouseX, mouseY);
        }
        if (hoverLeather) {
            SewingProduct prod = f_97732_.getSelectedProduct();
            g.m_280153_(this.f_96547_, new ItemStack(Items.f_42454_, prod.leatherCount()), mouseX, mouseY);
        }
        if (hoverPlates) {
            SewingProduct prod = f_97732_.getSelectedProduct();
            g.m_280153_(this.f_96547_, ClothingFabric.sewingPlateIcon(prod.plateCount()), mouseX, mouseY);
        }
        if (hoverWheat) {
            SewingProduct prod = f_97732_.getSelectedProduct();
            g.m_280153_(this.f_96547_, new ItemStack(Items.f_42405_, prod.wheatCount()), mouseX, mouseY);
        }
        if (hoverLeaves) {
            SewingProduct prod = f_97732_.getSelectedProduct();
            g.m_280153_(this.f_96547_, new ItemStack(Items.f_41896_, prod.leavesCount()), mouseX, mouseY);
        }
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        // Resets the shader colour to opaque white so no tint left by earlier drawing reaches the
        // blits.
        RenderSystem.setShaderColor(1, 1, 1, 1);
        g.m_280163_(TEXTURE, f_97735_, f_97736_, 0, 0, f_97726_, SewingStationMenu.TOP_HEIGHT, TEX_SIZE, TEX_SIZE);

        int wx0 = f_97735_ + WELL_X, wy0 = f_97736_ + WELL_Y;
        int wx1 = wx0 + WELL_W,     wy1 = wy0 + WELL_H;
        // Frames the well in layers: gray from y 31 to 94, a one-pixel dark border, then the dark
        // fill. A separator line follows at y 92, two pixels below the well's bottom edge at 90.
        g.m_280509_(wx0 - 2, f_97736_ + 31, wx1 + 2, f_97736_ + 94, 0xFFC6C6C6);
        g.m_280509_(wx0 - 1, wy0 - 1, wx1 + 1, wy1 + 1, 0xFF373737);
        g.m_280509_(wx0, wy0, wx1, wy1, 0xFF1E1E22);
        int stripY = wy1 + 2;
        g.m_280509_(wx0 - 2, stripY, wx1 + 2, stripY + 1, 0xFF373737);

        // Copies the 176×82 region starting at v 84 of the vanilla inventory texture to the menu's
        // inventory origin.
        g.m_280163_(INVENTORY_TEXTURE, f_97735_ + SewingStationMenu.INV_ORIGIN_X,
                f_97736_ + SewingStationMenu.INV_ORIGIN_Y, 0, 84, 176, 82, 256, 256);

        SewingProduct product = f_97732_.getSelectedProduct();
        TShirtColor dye = f_97732_.dyeInSlot();

        // Both gray rectangles are one pixel taller than the arrows, which covers the texture row
        // left uncovered by the one-pixel shift in the arrow blits.
        g.m_280509_(f_97735_ + PREV_X,            f_97736_ + PREV_Y,
               f_97735_ + PREV_X + ARROW_W,  f_97736_ + PREV_Y + ARROW_H + 1, 0xFFC6C6C6);
        g.m_280509_(f_97735_ + NEXT_X,            f_97736_ + NEXT_Y,
               f_97735_ + NEXT_X + ARROW_W,  f_97736_ + NEXT_Y + ARROW_H + 1, 0xFFC6C6C6);
        g.m_280163_(TEXTURE, f_97735_ + PREV_X, f_97736_ + PREV_Y, PREV_X, PREV_Y + 1, ARROW_W, ARROW_H, TEX_SIZE, TEX_SIZE);
        g.m_280163_(TEXTURE, f_97735_ + NEXT_X, f_97736_ + NEXT_Y, NEXT_X, NEXT_Y + 1, ARROW_W, ARROW_H, TEX_SIZE, TEX_SIZE);
        // Hover highlight is a translucent white over the arrow's 12×14 box only.
        if (hover(mouseX, mouseY, PREV_X, PREV_Y, ARROW_W, ARROW_H))
            g.m_280509_(f_97735_ + PREV_X, f_97736_ + PREV_Y, f_97735_ + PREV_X + ARROW_W, f_97736_ + PREV_Y + ARROW_H, 0x40FFFFFF);
        if (hover(mouseX, mouseY, NEXT_X, NEXT_Y, ARROW_W, ARROW_H))
            g.m_280509_(f_97735_ + NEXT_X, f_97736_ + NEXT_Y, f_97735_ + NEXT_X + ARROW_W, f_97736_ + NEXT_Y + ARROW_H, 0x40FFFFFF);

        // Product title; an empty category shows the category title instead.
        List<Integer> inCat = f_97732_.getSelectedCategory().productIndices();
        String productName = inCat.isEmpty()
                ? f_97732_.getSelectedCategory().title().getString()
                : product.title().getString();
        // Centred on PREVIEW_CX by subtracting half the text width. For example, a 40-pixel name
        // starts at panel x 54.
        g.m_280056_(f_96547_, productName,
                f_97735_ + PREVIEW_CX - f_96547_.m_92895_(productName) / 2,
                f_97736_ + 20, 0x404040, false);

        // The material cells set the hover flags during this pass. The preview goes last because
        // it changes the player's equipment and rotation while drawing.
        renderCategoryRail(g, mouseX, mouseY);
        renderSewButton(g, mouseX, mouseY);
        renderMaterialRequirements(g, mouseX, mouseY, product);
        renderDyeSlotGhost(g);
        renderPlayerPreview(g, mouseX, mouseY, dye);
    }

    /** Category tabs left of the window, one slot-styled cell per category. */
    private void renderCategoryRail(GuiGraphics g, int mouseX, int mouseY) {
        // Uses absolute coordinates. The same CAT_X, CAT_Y0 and CAT_PITCH geometry is repeated in
        // m_6375_ and m_280072_, so all three must change together.
        SewingCategory selected = f_97732_.getSelectedCategory();
        SewingCategory[] cats = SewingCategory.values();
        for (int i = 0; i < cats.length; i++) {
            SewingCategory cat = cats[i];
            int x = f_97735_ + CAT_X;
            int y = f_97736_ + CAT_Y0 + i * CAT_PITCH;
            boolean over = mouseX >= x && mouseX < x + CAT_SIZE
                    && mouseY >= y && mouseY < y + CAT_SIZE;
            boolean on = cat == selected;
            boolean empty = cat.productIndices().isEmpty();

            // Uses the 18×18 region at (7, 83) of the inventory texture as slot chrome, the same
            // cell used for the dye and material slots.
            g.m_280163_(INVENTORY_TEXTURE, x, y, 7, 83, 18, 18, 256, 256);
            // The selection tint takes priority, so a selected tab shows no hover highlight.
            if (on) g.m_280509_(x + 1, y + 1, x + CAT_SIZE - 1, y + CAT_SIZE - 1, 0x665A8A3A);
            else if (over) g.m_280509_(x + 1, y + 1, x + CAT_SIZE - 1, y + CAT_SIZE - 1, 0x40FFFFFF);

            ResourceLocation icon = categoryGhostIcon(cat);
            g.m_280163_(icon, x + 1, y + 1, 0, 0, 16, 16, 16, 16);
            // Dim empty categories, except curios.
            if (empty && cat != SewingCategory.CURIOS)
                g.m_280509_(x + 1, y + 1, x + CAT_SIZE - 1, y + CAT_SIZE - 1, 0x66000000);
        }
    }

    /**
     * The switch has no default, so adding a SewingCategory constant fails to compile until it
     * gets an icon here.
     */
    private static ResourceLocation categoryGhostIcon(SewingCategory cat) {
        return switch (cat) {
            case HEAD -> CAT_ICON_HEAD;
            case CHEST -> CAT_ICON_CHEST;
            case LEGS -> CAT_ICON_LEGS;
            case FEET -> CAT_ICON_FEET;
            case CURIOS -> CAT_ICON_CURIOS;
        };
    }

    /** Dye slot chrome, with a ghost icon while the slot is empty. */
    private void renderDyeSlotGhost(GuiGraphics g) {
        int chromeX = f_97735_ + SewingStationMenu.DYE_SLOT_X;
        int chromeY = f_97736_ + SewingStationMenu.DYE_SLOT_Y;
        g.m_280163_(INVENTORY_TEXTURE, chromeX, chromeY, 7, 83, 18, 18, 256, 256);
        // Reads menu slot 0 as the dye slot. The ghost icon sits one pixel inside the chrome.
        if (f_97732_.m_38853_(0).m_7993_().m_41619_())
            g.m_280163_(DYE_SLOT_GHOST, chromeX + 1, chromeY + 1, 0, 0, 16, 16, 16, 16);
    }

    private void renderSewButton(GuiGraphics g, int mouseX, int mouseY) {
        boolean can  = f_97732_.canSew();
        boolean over = hover(mouseX, mouseY, SEW_X, SEW_Y, SEW_W, SEW_H);
        int x0 = f_97735_ + SEW_X, y0 = f_97736_ + SEW_Y;
        int x1 = x0 + SEW_W,      y1 = y0 + SEW_H;
        // Hovering only brightens the face when sewing is possible; the gray disabled face ignores
        // the mouse.
        int face = can ? (over ? 0xFF6EAC48 : 0xFF5A8A3A) : 0xFF6B6B6B;
        int hi   = can ? 0xFFA0D070 : 0xFF9A9A9A;
        int lo   = can ? 0xFF3A5C28 : 0xFF3A3A3A;
        g.m_280509_(x0, y0, x1, y1, face);
        // One-pixel bevel: top and left edges get the highlight colour, bottom and right the
        // shadow colour.
        g.m_280509_(x0, y0, x1, y0 + 1, hi);
        g.m_280509_(x0, y0, x0 + 1, y1, hi);
        g.m_280509_(x0, y1 - 1, x1, y1, lo);
        g.m_280509_(x1 - 1, y0, x1, y1, lo);
        g.m_280653_(f_96547_,
                Component.m_237115_("screen.fashion.sewing_station.sew"),
                x0 + SEW_W / 2, y0 + 5, 0xFFFFFF);
    }

    // ── Material requirement slots ───────────────────────────────────────

    private void renderMaterialRequirements(GuiGraphics g, int mouseX, int mouseY, SewingProduct product) {
        g.m_280509_(f_97735_ + MAT_CLEAR_X0, f_97736_ + MAT_CLEAR_Y0,
               f_97735_ + MAT_CLEAR_X1, f_97736_ + MAT_CLEAR_Y1, 0xFFC6C6C6);

        // Six x positions in the fixed order fabric, kit, leather, plates, wheat, leaves. A
        // negative value means that material's cell is skipped for this product.
        int[] xs = f_97732_.materialSlotXs();
        int fabricX = xs[0], kitX = xs[1], leatherX = xs[2],
            plateX = xs[3], wheatX = xs[4], leavesX = xs[5];

        if (fabricX >= 0)
            renderRequirementSlot(g, mouseX, mouseY, fabricX, MAT_SLOT_Y,
                    ClothingFabric.sewingFabricIcon(1), product.fabricCount(),
                    f_97732_.countFabric(), () -> hoverFabric = true);
        if (kitX >= 0) {
            // Computed once so the cell icon and the shown number agree.
            int kitCost = product.effectiveSewingKitCost();
            renderRequirementSlot(g, mouseX, mouseY, kitX, MAT_SLOT_Y,
                    ClothingFabric.sewingKitIcon(kitCost), kitCost,
                    f_97732_.countSewingKits(), () -> hoverKit = true);
        }
        if (leatherX >= 0)
            renderRequirementSlot(g, mouseX, mouseY, leatherX, MAT_SLOT_Y,
                    new ItemStack(Items.f_42454_), product.leatherCount(),
                    f_97732_.countLeather(), () -> hoverLeather = true);
        if (plateX >= 0)
            renderRequirementSlot(g, mouseX, mouseY, plateX, MAT_SLOT_Y,
                    ClothingFabric.sewingPlateIcon(1), product.plateCount(),
                    f_97732_.countPlates(), () -> hoverPlates = true);
        if (wheatX >= 0)
            renderRequirementSlot(g, mouseX, mouseY, wheatX, MAT_SLOT_Y,
                    new ItemStack(Items.f_42405_), product.wheatCount(),
                    f_97732_.countWheat(), () -> hoverWheat = true);
        if (leavesX >= 0)
            renderRequirementSlot(g, mouseX, mouseY, leavesX, MAT_SLOT_Y,
                    new ItemStack(Items.f_41896_), product.leavesCount(),
                    f_97732_.countLeaves(), () -> hoverLeaves = true);
    }

    /** One material cell: slot chrome, icon and the needed count, red when
     *  the player has too little. */
    private void renderRequirementSlot(GuiGraphics g, int mouseX, int mouseY,
                                       int slotX, int slotY, ItemStack icon,
                                       int need, int have, Runnable onHover) {
        int x = f_97735_ + slotX, y = f_97736_ + slotY;
        g.m_280163_(INVENTORY_TEXTURE, x, y, 7, 83, 18, 18, 256, 256);
        g.m_280480_(icon, x + 1, y + 1);
        String count = String.valueOf(need);
        // Red when the player holds less than needed. For example, need 4 and have 3 gives
        // 0xFF5555.
        int color = have < need ? 0xFF5555 : 0xFFFFFF;
        // The pose is pushed and moved 200 along z so the number draws over the item icon, then
        // popped so later drawing is unaffected.
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(0, 0, 200);
        // Right-aligned to x + 20: a count whose text is 6 pixels wide starts at x + 14, so the
        // text can run two pixels past the 18-pixel cell.
        g.m_280056_(f_96547_, count,
                x + 1 + 19 - f_96547_.m_92895_(count),
                y + 1 + 9, color, true);
        g.m_280168_().m_85849_();
        // The hover test covers the full 18×18 cell. A callback lets one method set whichever of
        // the six flags belongs to the caller.
        if (mouseX >= x && mouseX < x + MAT_SLOT_SIZE
                && mouseY >= y && mouseY < y + MAT_SLOT_SIZE) {
            onHover.run();
        }
    }

    // ── Player preview ───────────────────────────────────────────────────

    private void renderPlayerPreview(GuiGraphics g, int mouseX, int mouseY, TShirtColor dye) {
        // Skips the preview when no client or local player is available.
        if (f_96541_ == null || f_96541_.f_91074_ == null) return;
        LocalPlayer player = f_96541_.f_91074_;

        SewingProduct product = f_97732_.getSelectedProduct();
        ItemStack preview = product.previewStack(dye);

        // Products with these two ids are drawn in the fixed back view instead of following the
        // mouse.
        boolean backView = "backpack".equals(product.id()) || "sports_bag".equals(product.id());

        // Every slot in PREVIEW_CLEAR is emptied so the model shows only the product.
        previewSaved.clear();
        for (EquipmentSlot slot : PREVIEW_CLEAR) {
            previewSaved.put(slot, player.m_6844_(slot));
            player.m_8061_(slot, ItemStack.f_41583_);
        }
        saveAndClearCurios(player);

        // Saves body, head, previous head and look rotations, because the back view overwrites
        // them with zeros.
        float savedYBody = player.f_20883_;
        float savedYRot  = player.m_146908_();
        float savedYHead = player.f_20885_;
        float savedYHeadO= player.f_20886_;
        float savedXRot  = player.m_146909_();

        try {
            equipPreview(player, preview);

            int x0 = f_97735_ + WELL_X, y0 = f_97736_ + WELL_Y;
            int y1 = y0 + WELL_H;
            g.m_280588_(x0, y0, x0 + WELL_W, y1);

            if (backView) {
                // All yaw and pitch values are zeroed and a half-turn about Z is applied. Unlike
                // the mouse-following branch, this keeps the model facing one fixed way, so a bag
                // on the back stays in view.
                player.f_20883_ = 0;
                player.m_146922_(0); player.m_146926_(0);
                player.f_20885_ = 0; player.f_20886_ = 0;
                Quaternionf pose = new Quaternionf().rotateZ((float) Math.PI);
                InventoryScreen.m_280432_(g, f_97735_ + PREVIEW_CX, f_97736_ + PREVIEW_CY,
                        PREVIEW_SCALE, pose, null, player);
            } else {
                // The model turns toward the mouse. The vertical reference point is 50 pixels
                // above the anchor, so the head tracks a point near itself rather than the feet.
                InventoryScreen.m_274545_(
                        g, f_97735_ + PREVIEW_CX, f_97736_ + PREVIEW_CY, PREVIEW_SCALE,
                        f_97735_ + PREVIEW_CX - mouseX,
                        f_97736_ + PREVIEW_CY - 50 - mouseY,
                        player);
            }

            g.m_280618_();
        } finally {
            // Runs in finally so an exception while drawing cannot leave the real player turned,
            // stripped or wearing the preview.
            player.f_20883_  = savedYBody;
            player.m_146922_(savedYRot);
            player.f_20885_  = savedYHead;
            player.f_20886_ = savedYHeadO;
            player.m_146926_(savedXRot);
            for (EquipmentSlot slot : PREVIEW_CLEAR) {
                ItemStack saved = previewSaved.get(slot);
                // Falls back to an empty stack if a slot has no saved entry.
                player.m_8061_(slot, saved != null ? saved : ItemStack.f_41583_);
            }
            previewSaved.clear();
            restoreCurios(player);
        }
    }

    /** Puts the preview item on the player: face items, bags, outerwear and
     *  vests go into their curios slots, everything else into its armor
     *  slot (chest when it is no armor item). */
    private void equipPreview(LocalPlayer player, ItemStack preview) {
        // An empty preview stack equips nothing, so the player is drawn bare.
        if (preview.m_41619_()) return;
        // Check order matters. Bags are tested before clothing, and a ClothingItem that is both
        // outerwear and vest goes to the outerwear curio.
        if (preview.m_41720_() instanceof BandanaItem
            || preview.m_41720_() instanceof BalaclavaItem
            || preview.m_41720_() instanceof NvgItem
            || preview.m_41720_() instanceof GasMaskItem
            || preview.m_41720_() instanceof GlassesItem) {
            // Always writes index 0 of the named curios slot type.
            setCurio(player, "mask", 0, preview);
        } else if (preview.m_41720_() instanceof PortableBagItem) {
            setCurio(player, "body", 0, preview);
        } else if (preview.m_41720_() instanceof ClothingItem cl && cl.getClothingType().isOuterwear()) {
            setCurio(player, "outerwear", 0, preview);
        } else if (preview.m_41720_() instanceof ClothingItem cl && cl.getClothingType().isVest()) {
            setCurio(player, "vest", 0, preview);
        } else {
            // Non-armor items default to the chest slot; an ArmorItem uses the slot reported
            // through m_266204_().m_266308_().
            EquipmentSlot wearSlot = EquipmentSlot.CHEST;
            if (preview.m_41720_() instanceof ArmorItem ai) {
                wearSlot = ai.m_266204_().m_266308_();
            }
            player.m_8061_(wearSlot, preview);
        }
    }

    /** Snapshot and clear every curios stack. */
    private void saveAndClearCurios(LocalPlayer player) {
        // The list is cleared first, so it only ever holds the current frame's snapshot.
        previewCuriosSaved.clear();
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            for (var entry : inv.getCurios().entrySet()) {
                String id = entry.getKey();
                IDynamicStackHandler stacks = entry.getValue().getStacks();
                // Every slot is emptied, but only non-empty stacks are recorded. Restoring
                // therefore also needs the full wipe in restoreCurios.
                for (int i = 0; i < stacks.getSlots(); i++) {
                    ItemStack s = stacks.getStackInSlot(i);
                    if (!s.m_41619_()) previewCuriosSaved.add(new CurioSnap(id, i, s.m_41777_()));
                    inv.setEquippedCurio(id, i, ItemStack.f_41583_);
                }
            }
        });
    }

    /**
     * Empties every curios slot first, which removes the preview item, then writes the snapshots
     * back. The list is cleared even when the player has no curios inventory.
     */
    private void restoreCurios(LocalPlayer player) {
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> {
            for (var entry : inv.getCurios().entrySet()) {
                IDynamicStackHandler stacks = entry.getValue().getStacks();
                for (int i = 0; i < stacks.getSlots(); i++) {
                    inv.setEquippedCurio(entry.getKey(), i, ItemStack.f_41583_);
                }
            }
            for (CurioSnap snap : previewCuriosSaved) {
                inv.setEquippedCurio(snap.slotId(), snap.index(), snap.stack());
            }
        });
        previewCuriosSaved.clear();
    }

    private static void setCurio(LocalPlayer player, String slotId, int index,
                                 ItemStack stack) {
        // Does nothing when the player has no curios inventory, so the preview then shows without
        // that item.
        CuriosApi.getCuriosInventory(player).ifPresent(inv -> inv.setEquippedCurio(slotId, index, stack));
    }

    /**
     * Takes panel-local coordinates and offsets them by f_97735_ and f_97736_. Ranges are
     * half-open, so a mouse on the right or bottom edge misses.
     */
    private boolean hover(int mouseX, int mouseY, int x, int y, int w, int h) {
        return mouseX >= f_97735_ + x && mouseX < f_97735_ + x + w
            && mouseY >= f_97736_  + y && mouseY < f_97736_  + y + h;
    }

    // ── Input ────────────────────────────────────────────────────────────

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only the left button is handled here, and only when f_96541_ and its f_91072_ exist.
        if (button == 0 && f_96541_ != null && f_96541_.f_91072_ != null) {
            // Button ids: 0 previous, 1 next, 2 sew, 10 + index for categories.
            SewingCategory[] cats = SewingCategory.values();
            for (int i = 0; i < cats.length; i++) {
                int x = CAT_X;
                int y = CAT_Y0 + i * CAT_PITCH;
                // Here CAT_X and CAT_Y0 are passed as panel-local values to hover, while the draw
                // code adds the origin itself. The double mouse position is truncated to int.
                if (hover((int) mouseX, (int) mouseY, x, y, CAT_SIZE, CAT_SIZE)) {
                    // The category's index is added to the base id. For example, the third
                    // category sends BTN_CATEGORY_BASE + 2.
                    f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, SewingStationMenu.BTN_CATEGORY_BASE + i);
                    return true;
                }
            }
            if (hover((int) mouseX, (int) mouseY, PREV_X, PREV_Y, ARROW_W, ARROW_H)) {
                f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, SewingStationMenu.BTN_PREV);
                return true;
            }
            if (hover((int) mouseX, (int) mouseY, NEXT_X, NEXT_Y, ARROW_W, ARROW_H)) {
                f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, SewingStationMenu.BTN_NEXT);
                return true;
            }
            // A click on a disabled sew button is still consumed, so it never reaches the super
            // handler.
            if (hover((int) mouseX, (int) mouseY, SEW_X, SEW_Y, SEW_W, SEW_H)) {
                if (f_97732_.canSew()) {
                    f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, SewingStationMenu.BTN_SEW);
                }
                return true;
            }
        }
        // Any other click, including those on item slots, goes to the super handler.
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    protected void m_280072_(GuiGraphics g, int mouseX, int mouseY) {
        // The super tooltips are drawn first. After that, at most one category title is shown,
        // since the loop returns on the first hit.
        super.m_280072_(g, mouseX, mouseY);
        SewingCategory[] cats = SewingCategory.values();
        for (int i = 0; i < cats.length; i++) {
            int x = f_97735_ + CAT_X;
            int y = f_97736_ + CAT_Y0 + i * CAT_PITCH;
            if (mouseX >= x && mouseX < x + CAT_SIZE && mouseY >= y && mouseY < y + CAT_SIZE) {
                g.m_280557_(f_96547_, cats[i].title(), mouseX, mouseY);
                return;
            }
        }
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        // Draws the title and f_169604_ in dark gray without shadow at the positions set in
        // m_7856_.
        g.m_280614_(f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 0x404040, false);
        g.m_280614_(f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 0x404040, false);
    }

    /**
     * One saved curio: its slot type id, index within that type and the stack to put back.
     */
    private record CurioSnap(String slotId, int index, ItemStack stack) {}
}
