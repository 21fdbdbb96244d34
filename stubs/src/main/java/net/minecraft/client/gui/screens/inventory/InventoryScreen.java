// Stand-in for Minecraft's InventoryScreen: the player's own inventory screen over their InventoryMenu, and its static helpers that draw a living entity in a GUI, through the entity render dispatcher into the recording buffers.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class InventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    private static final int FULL_BRIGHT = 15728880;
    private static final ResourceLocation INVENTORY_LOCATION =
            new ResourceLocation("minecraft", "textures/gui/container/inventory.png");

    public InventoryScreen(Player player) {
        super(player.f_36095_, player.m_150109_(), Component.m_237115_("container.crafting"));
        this.f_97728_ = 97;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.m_280163_(INVENTORY_LOCATION, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_, 256, 256);
        m_274545_(graphics, f_97735_ + 51, f_97736_ + 75, 30, f_97735_ + 51 - mouseX, f_97736_ + 25 - mouseY,
                f_96541_.f_91074_);
    }

    /** render: the dimmed backdrop, the container, then the hovered slot's tooltip. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The recipe book and its button are left out here, whereas Minecraft's InventoryScreen
        // renders and handles them.
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_280072_(graphics, mouseX, mouseY);
    }

    /** renderEntityInInventoryFollowsMouse: turns the entity toward the mouse for the draw, then restores it. */
    public static void m_274545_(GuiGraphics graphics, int x, int y, int scale, float mouseX, float mouseY,
            LivingEntity entity) {
        float yaw = (float) Math.atan(mouseX / 40.0F);
        float pitch = (float) Math.atan(mouseY / 40.0F);
        Quaternionf pose = new Quaternionf().rotateZ((float) Math.PI);
        Quaternionf camera = new Quaternionf().rotateX(pitch * 20.0F * ((float) Math.PI / 180.0F));
        pose.mul(camera);
        float savedBody = entity.f_20883_;
        float savedYRot = entity.m_146908_();
        float savedXRot = entity.m_146909_();
        float savedHeadO = entity.f_20886_;
        float savedHead = entity.f_20885_;
        entity.f_20883_ = 180.0F + yaw * 20.0F;
        entity.m_146922_(180.0F + yaw * 40.0F);
        entity.m_146926_(-pitch * 20.0F);
        entity.f_20885_ = entity.m_146908_();
        entity.f_20886_ = entity.m_146908_();
        m_280432_(graphics, x, y, scale, pose, camera, entity);
        entity.f_20883_ = savedBody;
        entity.m_146922_(savedYRot);
        entity.m_146926_(savedXRot);
        entity.f_20886_ = savedHeadO;
        entity.f_20885_ = savedHead;
    }

    /** renderEntityInInventory: draws the entity at (x, y) scaled and rotated, full bright. */
    public static void m_280432_(GuiGraphics graphics, int x, int y, int scale, Quaternionf pose,
            Quaternionf cameraOrientation, LivingEntity entity) {
        PoseStack poseStack = graphics.m_280168_();
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, 50.0);
        poseStack.m_252931_(new Matrix4f().scaling((float) scale, (float) scale, (float) -scale));
        poseStack.m_252781_(pose);
        // The cameraOrientation argument is ignored here, whereas Minecraft sets the dispatcher's
        // camera orientation from its conjugate, turns entity shadows off around the draw and sets
        // up inventory lighting.
        Minecraft.m_91087_().m_91290_().m_114384_(entity, 0.0, 0.0, 0.0, 0.0F, 1.0F, poseStack,
                graphics.m_280091_(), FULL_BRIGHT);
        graphics.m_280262_();
        poseStack.m_85849_();
    }
}
