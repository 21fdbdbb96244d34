// Stand-in for Minecraft's RenderSystem: the GL state calls the mod makes, kept as plain recorded state.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static boolean depthTest = true;
    private static final float[] shaderColor = {1.0F, 1.0F, 1.0F, 1.0F};

    private RenderSystem() {
    }

    public static void disableDepthTest() {
        depthTest = false;
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }
}
