// Stand-in for Minecraft's InventoryScreen: here only its static helpers that draw a living entity in a GUI,
// through the entity render dispatcher into the GuiGraphics' recording buffers.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class InventoryScreen {
    private static final int FULL_BRIGHT = 15728880;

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
        Minecraft.m_91087_().m_91290_().m_114384_(entity, 0.0, 0.0, 0.0, 0.0F, 1.0F, poseStack,
                graphics.m_280091_(), FULL_BRIGHT);
        graphics.m_280262_();
        poseStack.m_85849_();
    }
}
