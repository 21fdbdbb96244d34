// Stand-in for Minecraft's Registry: only a type marker here; Forge's registries hold the objects.
package net.minecraft.core;

public interface Registry<T> {
}
