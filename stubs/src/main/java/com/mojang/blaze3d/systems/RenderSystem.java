// Stand-in for Minecraft's RenderSystem: the GL state calls the mod makes; there is no GL here, so they do nothing.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {
    }

    public static void disableDepthTest() {
    }

    public static void enableDepthTest() {
    }

    public static void setShaderColor(float r, float g, float b, float a) {
    }
}
