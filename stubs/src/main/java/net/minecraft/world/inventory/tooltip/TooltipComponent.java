// Stand-in for Minecraft's TooltipComponent: marker for extra tooltip content of an item.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
