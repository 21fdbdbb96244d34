// Stand-in for Minecraft's Player: inventory-backed equipment, abilities, inventory menu and open container menu.
package net.minecraft.world.entity.player;

import org.jetbrains.annotations.Nullable;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory;
    private final Abilities abilities = new Abilities();
    public final InventoryMenu f_36095_;
    public AbstractContainerMenu f_36096_;

    /**
     * Stand-in constructor: with a shared inventory the player gets a view onto the same slot lists
     * (the integrated server and client players see one inventory).
     */
    protected Player(Level level, @Nullable Inventory shared) {
        super(EntityType.f_20532_, level);
        this.inventory = shared == null ? new Inventory(this) : new Inventory(this, shared);
        this.f_36095_ = new InventoryMenu(inventory, !level.f_46443_, this);
        this.f_36096_ = f_36095_;
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** getAbilities */
    public Abilities m_150110_() {
        return abilities;
    }

    /** isCreative */
    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    /** isSpectator */
    public boolean m_5833_() {
        return false;
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.PLAYERS;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return inventory.m_8020_(inventory.slotOf(slot));
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        inventory.m_6836_(inventory.slotOf(slot), stack);
    }

    /** hurtAndBreak of each worn armour piece by a quarter of the damage, at least 1 (the break animation is not rebuilt). */
    @Override
    protected void m_6472_(DamageSource source, float amount) {
        int wear = (int) Math.max(1.0F, amount / 4.0F);
        for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD}) {
            ItemStack stack = m_6844_(slot);
            if (stack.m_41720_() instanceof ArmorItem) {
                stack.m_41622_(wear, this, player -> { });
            }
        }
    }

    /** closeContainer */
    public void m_6915_() {
        f_36096_.m_6877_(this);
        f_36096_ = f_36095_;
    }

    /** drop(stack, includeThrowerName): the stack leaves as an item entity in the level. */
    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        ItemEntity entity = m_7197_(stack, false, includeThrowerName);
        if (entity != null) {
            m_9236_().m_7967_(entity);
        }
        return entity;
    }

    /** drop(stack, dropAround, includeThrowerName): builds the item entity at eye height. */
    @Nullable
    public ItemEntity m_7197_(ItemStack stack, boolean dropAround, boolean includeThrowerName) {
        if (stack.m_41619_()) {
            return null;
        }
        ItemEntity entity = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3D, m_20189_(), stack);
        entity.m_32010_(40);
        if (includeThrowerName) {
            entity.m_32052_(m_20148_());
        }
        return entity;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_ && f_36096_ != null && !f_36096_.m_6875_(this)) {
            m_6915_();
        }
    }
}
