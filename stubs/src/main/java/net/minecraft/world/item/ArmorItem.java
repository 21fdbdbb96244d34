// Stand-in for Minecraft's ArmorItem: an item worn in one armour slot, giving its material's defence.
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ArmorItem extends Item {
    private static final Map<Type, UUID> ARMOR_MODIFIER_UUID_PER_TYPE = new EnumMap<>(Map.of(
            Type.BOOTS, UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B"),
            Type.LEGGINGS, UUID.fromString("D8499B04-0E66-4726-AB29-64469D734E0D"),
            Type.CHESTPLATE, UUID.fromString("9F3D476D-C118-4544-8365-64846904B48E"),
            Type.HELMET, UUID.fromString("2AD3F246-FEE1-4E67-B886-69FD380BB150")));

    protected final Type type;
    protected final ArmorMaterial material;
    private final int defense;
    private final float toughness;
    protected final float knockbackResistance;

    public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
        super(properties.m_41499_(material.m_266425_(type)));
        this.material = material;
        this.type = type;
        this.defense = material.m_7366_(type);
        this.toughness = material.m_6651_();
        this.knockbackResistance = material.m_6649_();
    }

    /** getType */
    public Type m_266204_() {
        return type;
    }

    /** getEquipmentSlot */
    public EquipmentSlot m_40402_() {
        return type.m_266308_();
    }

    /** getMaterial */
    public ArmorMaterial m_40401_() {
        return material;
    }

    /** getDefense */
    public int m_40404_() {
        return defense;
    }

    /** use: swaps the held stack with what is worn in this armour's slot. */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        EquipmentSlot slot = m_40402_();
        ItemStack worn = player.m_6844_(slot);
        // Unlike Minecraft's swap, this never refuses because of a Curse of Binding on the worn
        // piece and awards no item-used statistic.
        if (ItemStack.m_41728_(held, worn)) {
            return InteractionResultHolder.m_19100_(held);
        }
        ItemStack back = worn.m_41619_() ? held : worn.m_278832_();
        ItemStack put = held.m_278832_();
        player.m_8061_(slot, put);
        return InteractionResultHolder.m_19092_(back, level.m_5776_());
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        if (slot != type.m_266308_()) {
            return super.m_7167_(slot);
        }
        UUID uuid = ARMOR_MODIFIER_UUID_PER_TYPE.get(type);
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.put(Attributes.f_22284_, new AttributeModifier(uuid, "Armor modifier", defense, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22285_, new AttributeModifier(uuid, "Armor toughness", toughness, AttributeModifier.Operation.ADDITION));
        if (knockbackResistance > 0.0F) {
            builder.put(Attributes.f_22278_, new AttributeModifier(uuid, "Armor knockback resistance", knockbackResistance, AttributeModifier.Operation.ADDITION));
        }
        return builder.build();
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD),
        CHESTPLATE(EquipmentSlot.CHEST),
        LEGGINGS(EquipmentSlot.LEGS),
        BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) {
            this.slot = slot;
        }

        /** getSlot */
        public EquipmentSlot m_266308_() {
            return slot;
        }
    }
}
