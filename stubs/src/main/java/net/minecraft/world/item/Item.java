// Stand-in for Minecraft's Item (with the Forge IForgeItem methods the code uses declared here).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    /** BY_BLOCK: block -> its BlockItem. */
    public static final Map<Block, Item> f_41373_ = new HashMap<>();

    private final int maxStackSize;
    private final int maxDamage;
    private final Item craftingRemainingItem;
    /** Forge: the client extensions handed over by initializeClient (read by IClientItemExtensions.of). */
    public Object renderProperties;

    public Item(Item.Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.craftingRemainingItem = properties.craftingRemainingItem;
        // Runs on every side here, while Forge calls initializeClient only on the physical client.
        initializeClient(ext -> {
            if (ext == this) {
                throw new IllegalStateException("client extensions must be a separate object, not the item");
            }
            this.renderProperties = ext;
        });
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    /** getMaxStackSize */
    public int m_41459_() {
        return maxStackSize;
    }

    /** getMaxDamage */
    public int m_41462_() {
        return maxDamage;
    }

    /** canBeDepleted */
    public boolean m_41465_() {
        return maxDamage > 0;
    }

    /** getCraftingRemainingItem */
    public Item m_41469_() {
        return craftingRemainingItem;
    }

    /** hasCraftingRemainingItem */
    public boolean m_41470_() {
        return craftingRemainingItem != null;
    }

    /** getDescriptionId */
    public String m_5524_() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? "item.unregistered" : "item." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }

    /** getDescriptionId(stack) */
    public String m_5671_(ItemStack stack) {
        return m_5524_();
    }

    /** getName(stack) */
    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_(m_5671_(stack));
    }

    /** use */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /** useOn */
    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** appendHoverText */
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /** getTooltipImage */
    public Optional<TooltipComponent> m_142422_(ItemStack stack) {
        return Optional.empty();
    }

    /** overrideStackedOnOther: this stack is carried and clicked onto a slot. */
    public boolean m_142207_(ItemStack stack, Slot slot, ClickAction action, Player player) {
        return false;
    }

    /** overrideOtherStackedOnMe: this stack is in the slot and the carried stack is clicked onto it. */
    public boolean m_142305_(ItemStack stack, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) {
        return false;
    }

    /** isBarVisible */
    public boolean m_142522_(ItemStack stack) {
        return stack.m_41768_();
    }

    /** getBarWidth: 13 pixels when undamaged, losing a share for each point of damage. */
    public int m_142158_(ItemStack stack) {
        float lostPixels = 13.0F * stack.m_41773_() / stack.m_41776_();
        return Math.round(13.0F - lostPixels);
    }

    /** getBarColor: green when whole, through yellow, to red when worn out. */
    public int m_142159_(ItemStack stack) {
        int durability = stack.m_41776_();
        float remaining = Math.max(0.0F, (float) (durability - stack.m_41773_()) / durability);
        return Mth.m_14169_(remaining / 3.0F, 1.0F, 1.0F);
    }

    /** onDestroyed: the item entity holding this stack was destroyed. */
    public void m_142023_(ItemEntity entity) {
    }

    /** canFitInsideContainerItems */
    public boolean m_142095_() {
        return true;
    }

    /** getDefaultAttributeModifiers */
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return ImmutableMultimap.of();
    }

    // --- Forge IForgeItem ---

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return m_7167_(slot);
    }

    public boolean canEquip(ItemStack stack, EquipmentSlot armorType, Entity entity) {
        // Only ArmorItem maps to its armour slot here; Minecraft's Mob.getEquipmentSlotForItem,
        // which Forge uses, also places other equippables such as shields in the off hand and
        // elytra on the chest.
        EquipmentSlot slot = stack.m_41720_() instanceof ArmorItem armor ? armor.m_40402_() : EquipmentSlot.MAINHAND;
        return slot == armorType;
    }

    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        return null;
    }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    public boolean hasCraftingRemainingItem(ItemStack stack) {
        return m_41470_();
    }

    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        return hasCraftingRemainingItem(stack) ? new ItemStack(m_41469_()) : ItemStack.f_41583_;
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? super.toString() : id.getPath();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        Item craftingRemainingItem;

        public Properties() {
        }

        /** stacksTo */
        public Properties m_41487_(int size) {
            if (maxDamage > 0) {
                throw new RuntimeException("a damageable item always stacks to 1");
            }
            this.maxStackSize = size;
            return this;
        }

        /** defaultDurability: durability only if none was set. */
        public Properties m_41499_(int damage) {
            return maxDamage == 0 ? m_41503_(damage) : this;
        }

        /** durability */
        public Properties m_41503_(int damage) {
            this.maxDamage = damage;
            this.maxStackSize = 1;
            return this;
        }
    }
}
