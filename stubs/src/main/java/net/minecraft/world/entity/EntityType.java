// Stand-in for Minecraft's EntityType: a registered kind of entity with an optional factory.
package net.minecraft.world.entity;

import org.jetbrains.annotations.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> f_20461_ = register("item", ItemEntity::new, 0.25F, 0.25F);
    public static final EntityType<Player> f_20532_ = register("player", null, 0.6F, 1.8F);
    public static final EntityType<Zombie> f_20501_ = register("zombie", Zombie::new, 0.6F, 1.95F);

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;

    public EntityType(@Nullable EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String id, @Nullable EntityFactory<T> factory, float w, float h) {
        EntityType<T> type = new EntityType<>(factory, w, h);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", id), type);
        return type;
    }

    /** create: null when this type has no factory (players). */
    @Nullable
    public T m_20615_(Level level) {
        // There is no feature-flag check here, while the game also gives null for a type that is
        // disabled in the level.
        return factory == null ? null : factory.m_20721_(this, level);
    }

    /** getHeight */
    public float m_20679_() {
        return height;
    }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return key == null ? "EntityType" : key.toString();
    }

    public interface EntityFactory<T extends Entity> {
        /** create */
        T m_20721_(EntityType<T> type, Level level);
    }
}
