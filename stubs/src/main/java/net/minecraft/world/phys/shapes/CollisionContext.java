// Stand-in for Minecraft's CollisionContext: who is asking for a shape (not used for physics here).
package net.minecraft.world.phys.shapes;


import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    /** empty */
    static CollisionContext m_82749_() {
        return EntityCollisionContext.EMPTY;
    }

    /** of */
    static CollisionContext m_82750_(Entity entity) {
        return new EntityCollisionContext(entity);
    }

    /** isDescending */
    boolean m_6226_();
}
