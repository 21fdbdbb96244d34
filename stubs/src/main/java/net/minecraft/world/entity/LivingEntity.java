// Stand-in for Minecraft's LivingEntity: health, effects, attributes, equipment and hurt, with Forge's events posted.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import com.google.common.collect.Multimap;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes = new AttributeMap();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    public int f_20916_;
    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public float f_20886_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = m_21233_();
    }

    // ---- equipment ----

    /** getItemBySlot */
    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    /** setItemSlot */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    // ---- attributes ----

    /** getAttributes */
    public AttributeMap m_21204_() {
        return attributes;
    }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) {
        return attributes.m_22181_(attribute);
    }

    /** getArmorValue */
    public int m_21230_() {
        return (int) Math.floor(m_21133_(Attributes.f_22284_));
    }

    // ---- health and damage ----

    /** setHealth */
    public void m_21153_(float value) {
        health = Math.max(0.0F, Math.min(value, m_21233_()));
    }

    /** getMaxHealth */
    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    /** isDeadOrDying */
    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && !m_21224_();
    }

    /** hurt: posts LivingHurtEvent, applies armour (unless the type bypasses it) and lowers health. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_21224_() || amount <= 0.0F) {
            return false;
        }
        // Only LivingHurtEvent is posted here, while the game first posts LivingAttackEvent and
        // checks the invulnerability window. After armour it also applies resistance and
        // enchantments, posts LivingDamageEvent and uses up absorption before health drops.
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        amount = event.getAmount();
        if (amount <= 0.0F) {
            return false;
        }
        if (!source.m_269533_(DamageTypeTags.f_268490_)) {
            m_6472_(source, amount);
            amount = CombatRules.m_19272_(amount, (float) m_21230_(), (float) m_21133_(Attributes.f_22285_));
        }
        f_20916_ = 10;
        m_21153_(health - amount);
        return true;
    }

    /** hurtArmor: a plain living entity's armour does not wear (players override). */
    protected void m_6472_(DamageSource source, float amount) {
    }

    // ---- effects ----

    /** hasEffect */
    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    /** getEffect */
    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    /** addEffect */
    public boolean m_7292_(MobEffectInstance instance) {
        return m_147207_(instance, null);
    }

    /** addEffect(instance, source): refused when MobEffectEvent.Applicable answers DENY. */
    public boolean m_147207_(MobEffectInstance instance, @Nullable Entity source) {
        if (!m_7301_(instance)) {
            return false;
        }
        // No MobEffectEvent.Added is posted and no added or updated hooks run here, unlike the
        // game.
        MobEffectInstance old = activeEffects.get(instance.m_19544_());
        if (old == null) {
            activeEffects.put(instance.m_19544_(), instance);
            return true;
        }
        return old.m_19558_(instance);
    }

    /** canBeAffected: Forge's MobEffectEvent.Applicable decides first. */
    public boolean m_7301_(MobEffectInstance instance) {
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, instance);
        MinecraftForge.EVENT_BUS.post(event);
        // Any answer but DENY lets the effect on here, while the game's default check also refuses
        // poison and regeneration on undead mobs.
        return event.getResult() != Event.Result.DENY;
    }

    /** removeEffect */
    public boolean m_21195_(MobEffect effect) {
        // No MobEffectEvent.Remove is posted here, while in the game cancelling that event keeps
        // the effect.
        return activeEffects.remove(effect) != null;
    }

    /** removeAllEffects */
    public boolean m_21219_() {
        boolean any = !activeEffects.isEmpty();
        activeEffects.clear();
        return any;
    }

    /** tickEffects: counts each effect down; the server drops the ones that ran out. */
    protected void m_21217_() {
        // Nothing is posted when an effect runs out, while the game posts MobEffectEvent.Expired
        // before it removes the effect.
        activeEffects.values().removeIf(inst -> !inst.m_19552_(this, () -> { }) && !m_9236_().f_46443_);
    }

    // ---- tick ----

    /** tick: posts LivingTickEvent (cancel skips the tick), then effects and equipment changes. */
    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) {
            return;
        }
        super.m_8119_();
        if (f_20916_ > 0) {
            f_20916_--;
        }
        m_21217_();
        if (!m_9236_().f_46443_) {
            detectEquipmentUpdates();
        }
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
    }

    /** Like the game's collectEquipmentChanges: swaps attribute modifiers when a slot's stack changes. */
    private void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack last = lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            ItemStack now = m_6844_(slot);
            // No LivingEquipmentChangeEvent is posted when a slot's stack changes, unlike the game
            // under Forge.
            if (ItemStack.m_41728_(last, now)) {
                continue;
            }
            if (!last.m_41619_()) {
                attributes.m_22161_(equipmentModifiers(slot, last));
            }
            if (!now.m_41619_()) {
                attributes.m_22178_(equipmentModifiers(slot, now));
            }
            lastEquipment.put(slot, now.m_41777_());
        }
    }

    /** The stack's modifiers for a slot (ItemStack.getAttributeModifiers, which posts Forge's ItemAttributeModifierEvent). */
    protected Multimap<Attribute, AttributeModifier> equipmentModifiers(EquipmentSlot slot, ItemStack stack) {
        return stack.m_41638_(slot);
    }
}
