// Stand-in for Minecraft's EntityCollisionContext: a CollisionContext for an entity (or none).
package net.minecraft.world.phys.shapes;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.entity.Entity;

public class EntityCollisionContext implements CollisionContext {
    protected static final CollisionContext EMPTY = new EntityCollisionContext(null);
    @Nullable
    private final Entity entity;

    public EntityCollisionContext(@Nullable Entity entity) {
        this.entity = entity;
    }

    /** getEntity */
    @Nullable
    public Entity m_193113_() {
        return entity;
    }

    @Override
    public boolean m_6226_() {
        return entity != null && entity.m_6047_();
    }
}
