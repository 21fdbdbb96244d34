// Stand-in for Minecraft's GuiGraphics: records every blit, fill, text, item and tooltip draw (pose-transformed) in a list.
package net.minecraft.client.gui;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

public class GuiGraphics {
    /** One recorded draw. Coordinates are after the pose transform; unused fields are 0/null. */
    public record Draw(String kind, ResourceLocation texture, int x, int y, int width, int height, float u, float v,
            int color, String text, ItemStack stack, float z) {
    }

    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource;
    private final List<Draw> draws = new ArrayList<>();
    private final Deque<int[]> scissors = new ArrayDeque<>();

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.bufferSource = bufferSource;
    }

    // Stand-in convenience: a GuiGraphics with its own recording buffer source.
    public GuiGraphics(Minecraft minecraft) {
        this(minecraft, new MultiBufferSource.BufferSource());
    }

    public PoseStack m_280168_() {
        return pose;
    }

    public MultiBufferSource.BufferSource m_280091_() {
        return bufferSource;
    }

    public void m_280262_() {
        bufferSource.m_109911_();
    }

    private void record(String kind, ResourceLocation texture, int x, int y, int w, int h, float u, float v,
            int color, String text, ItemStack stack) {
        Vector3f p = pose.m_85850_().m_252922_().transformPosition(new Vector3f(x, y, 0.0F));
        draws.add(new Draw(kind, texture, Math.round(p.x()), Math.round(p.y()), w, h, u, v, color, text, stack, p.z()));
    }

    /** fill(x1, y1, x2, y2, argb) */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        int minX = Math.min(x1, x2), maxX = Math.max(x1, x2);
        int minY = Math.min(y1, y2), maxY = Math.max(y1, y2);
        record("fill", null, minX, minY, maxX - minX, maxY - minY, 0, 0, color, null, null);
    }

    /** blit(texture, x, y, width, height, u, v, uWidth, vHeight, texWidth, texHeight): a stretched region. */
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
            int uWidth, int vHeight, int texWidth, int texHeight) {
        record("blit", texture, x, y, width, height, u, v, 0, null, null);
    }

    /** blit(texture, x, y, u, v, width, height, texWidth, texHeight) */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
            int texWidth, int texHeight) {
        record("blit", texture, x, y, width, height, u, v, 0, null, null);
    }

    /** drawString(font, text, x, y, color, shadow) -> the x after the text. */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        if (text == null) {
            return 0;
        }
        int width = font.m_92895_(text);
        record("text", null, x, y, width, font.f_92710_, 0, 0, color, text, null);
        return x + width + (dropShadow ? 1 : 0);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return m_280056_(font, text.getString(), x, y, color, dropShadow);
    }

    /** drawCenteredString(font, text, centreX, y, color) (with shadow). */
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        String s = text.getString();
        m_280056_(font, s, x - font.m_92895_(s) / 2, y, color, true);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) {
            record("item", null, x, y, 16, 16, 0, 0, 0, null, stack);
        }
    }

    /** renderItemDecorations: the item bar (a black track, then the coloured part) when the stack shows one. */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        if (!stack.m_41619_() && stack.m_150947_()) {
            m_280509_(x + 2, y + 13, x + 15, y + 15, 0xFF000000);
            m_280509_(x + 2, y + 13, x + 2 + stack.m_150948_(), y + 14, stack.m_150949_() | 0xFF000000);
        }
    }

    /**
     * renderTooltip(font, stack, x, y): the stack's tooltip lines (one text, lines joined by newlines), then its
     * tooltip image; a bundle's is a grid of its items, the first one under a slot highlight.
     */
    public void m_280153_(Font font, ItemStack stack, int mouseX, int mouseY) {
        if (stack.m_41619_()) {
            return;
        }
        List<Component> lines = stack.m_41651_(minecraft.f_91074_, net.minecraft.world.item.TooltipFlag.f_256752_);
        String text = String.join("\n", lines.stream().map(Component::getString).toList());
        record("item_tooltip", null, mouseX, mouseY, 0, 0, 0, 0, 0, text, stack);
        if (stack.m_150921_().orElse(null) instanceof net.minecraft.world.inventory.tooltip.BundleTooltip bundle) {
            List<ItemStack> items = bundle.m_150677_();
            int columns = Math.max(2, (int) Math.ceil(Math.sqrt(items.size() + 1.0D)));
            int top = mouseY + lines.size() * (font.f_92710_ + 1) + 2;
            for (int i = 0; i < items.size(); i++) {
                int x = mouseX + 1 + i % columns * 18;
                int y = top + 1 + i / columns * 20;
                m_280480_(items.get(i), x, y);
                if (i == 0) {
                    m_280509_(x, y, x + 16, y + 16, 0x80FFFFFF);
                }
            }
        }
    }

    public void m_280557_(Font font, Component text, int mouseX, int mouseY) {
        record("tooltip", null, mouseX, mouseY, font.m_92852_(text), font.f_92710_, 0, 0, 0, text.getString(), null);
    }

    public void m_280588_(int x1, int y1, int x2, int y2) {
        scissors.push(new int[] {x1, y1, x2, y2});
        record("scissor", null, x1, y1, x2 - x1, y2 - y1, 0, 0, 0, null, null);
    }

    public void m_280618_() {
        if (scissors.isEmpty()) {
            throw new IllegalStateException("disableScissor with no scissor enabled");
        }
        scissors.pop();
        record("end_scissor", null, 0, 0, 0, 0, 0, 0, 0, null, null);
    }

    // Stand-in accessors for Host and tests.
    public List<Draw> draws() {
        return Collections.unmodifiableList(draws);
    }
}
