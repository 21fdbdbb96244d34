// Stand-in for Minecraft's RegistryAccess: passed to recipes; nothing reads from it here.
package net.minecraft.core;

public interface RegistryAccess {
}
