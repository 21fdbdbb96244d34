// Stand-in for Minecraft's Entity: position, rotation, tick count, level and Forge persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public class Entity {
    private final EntityType<?> type;
    private Level level;
    private double x;
    private double y;
    private double z;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    private float yRot;
    private float xRot;
    public float f_19859_;
    public float f_19860_;
    public int f_19797_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected UUID f_19820_ = UUID.randomUUID();
    private boolean invisible;
    private boolean shiftKeyDown;
    private boolean removed;
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    /** getType */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** setLevel */
    public void m_284535_(Level level) {
        this.level = level;
    }

    /** getX */
    public double m_20185_() {
        return x;
    }

    /** getY */
    public double m_20186_() {
        return y;
    }

    /** getZ */
    public double m_20189_() {
        return z;
    }

    /** getEyeY */
    public double m_20188_() {
        return y + m_20192_();
    }

    /** getEyeHeight */
    public float m_20192_() {
        // Always 0.85 of the type's height here, or 0 with no type, while the game takes eye
        // height from the entity's pose and per-type overrides, such as a standing player's 1.62.
        return type == null ? 0.0F : type.m_20679_() * 0.85F;
    }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** distanceToSqr */
    public double m_20275_(double px, double py, double pz) {
        double dx = x - px;
        double dy = y - py;
        double dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    /** getYRot */
    public float m_146908_() {
        return yRot;
    }

    /** getXRot */
    public float m_146909_() {
        return xRot;
    }

    /** setYRot */
    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    /** setXRot */
    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    /** isInvisible */
    public boolean m_20145_() {
        return invisible;
    }

    /** isShiftKeyDown */
    public boolean m_6144_() {
        return shiftKeyDown;
    }

    /** isCrouching */
    public boolean m_6047_() {
        // Follows the shift key here, where the game reads the crouching pose.
        return shiftKeyDown;
    }

    /** getUUID */
    public UUID m_20148_() {
        return f_19820_;
    }

    /** getRandom */
    public RandomSource m_217043_() {
        return f_19796_;
    }

    /** getSoundSource */
    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    /** playSound: recorded by the level for everyone around. */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // There is no silent-entity check here, while the game plays nothing for a silent entity.
        level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
    }

    /** tick */
    public void m_8119_() {
        m_6075_();
    }

    /** baseTick */
    public void m_6075_() {
        // Here baseTick saves the old position and rotation and counts ticks, which the game's
        // level does before it calls tick.
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        f_19859_ = xRot;
        f_19860_ = yRot;
        f_19797_++;
    }

    /** hurt: plain entities take no damage. */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** isAlive */
    public boolean m_6084_() {
        return !removed;
    }

    /** isRemoved */
    public boolean m_213877_() {
        return removed;
    }

    /** discard */
    public void m_146870_() {
        removed = true;
        if (level != null) {
            level.removeEntity(this);
        }
    }

    /** Forge IForgeEntity.getPersistentData */
    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }
}
