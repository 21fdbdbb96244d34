// Stand-in for Minecraft's CollisionContext: who is asking for a shape (not used for physics here).
package net.minecraft.world.phys.shapes;



public interface CollisionContext {
}
