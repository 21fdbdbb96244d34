// Stand-in for Minecraft's ItemEntity: a dropped item stack lying in the level.
package net.minecraft.world.entity.item;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int health = 5;
    private int pickupDelay;
    @Nullable
    private UUID thrower;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        this.item = stack;
    }

    /** getItem */
    public ItemStack m_32055_() {
        return item;
    }

    /** setPickUpDelay */
    public void m_32010_(int ticks) {
        this.pickupDelay = ticks;
    }

    /** setThrower */
    public void m_32052_(@Nullable UUID thrower) {
        this.thrower = thrower;
    }


    @Override
    public void m_8119_() {
        super.m_8119_();
        // This counts down even at 32767, which Minecraft treats as never, and no age or despawn
        // timer runs.
        if (pickupDelay > 0) {
            pickupDelay--;
        }
        if (item.m_41619_()) {
            m_146870_();
        }
    }

    /** hurt: the item is destroyed (Item.onDestroyed runs) once its health is gone. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // On the client this returns false where Minecraft returns true, and there are no
        // invulnerability or fire-resistance checks.
        if (m_9236_().f_46443_ || !m_6084_()) {
            return false;
        }
        health = (int) (health - amount);
        if (health <= 0) {
            item.m_41720_().m_142023_(this);
            m_146870_();
        }
        return true;
    }
}
