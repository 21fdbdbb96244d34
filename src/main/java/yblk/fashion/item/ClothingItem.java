/*
 * One item class covers every clothing type. The type picks the armor material and vanilla armor
 * slot at construction, and decides whether the piece is worn as vanilla armor or through Curios.
 * Curio-worn types are kept out of vanilla armor slots and right-click equipping, go only into
 * their named Curios slot, and there grant armor, toughness and knockback modifiers taken from the
 * same material. The optional colour picks the model texture, and the hood state is a boolean in
 * the stack's NBT.
 */
package yblk.fashion.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.fml.DistExecutor;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

import yblk.fashion.client.ClientSetup;

public class ClothingItem extends ArmorItem implements ICurioItem {
    public static final String TAG_HOOD_OPEN = "HoodOpen";

    /**
     * Holds the type only while the ArmorItem constructor runs, before this.type is assigned.
     * getClothingType reads it, so calls made during super construction still see the right type.
     */
    private static final ThreadLocal<ClothingType> CONSTRUCTING_TYPE = new ThreadLocal<>();

    private final ClothingType type;
    @Nullable
    private final TShirtColor color;

    public ClothingItem(Item.Properties properties, ClothingType type) {
        this(properties, type, null);
    }

    public ClothingItem(Item.Properties properties, ClothingType type, @Nullable TShirtColor color) {
        // beginConstruct has to run inside the super argument list, because no statement may come
        // before super(). It stores the type and passes it on to materialFor.
        super(materialFor(beginConstruct(type)), armorTypeFor(type), properties.m_41487_(1));
        this.type = type;
        this.color = color;
        // Clearing the thread-local after construction stops a later constructor on the same
        // thread from seeing a stale type.
        CONSTRUCTING_TYPE.remove();
    }

    private static ClothingType beginConstruct(ClothingType type) {
        CONSTRUCTING_TYPE.set(type);
        return type;
    }

    private static ArmorMaterial materialFor(ClothingType type) {
        // This switch expression over the enum has no default, so every new ClothingType constant
        // needs a case here or the class will not compile.
        return switch (type) {
            case TSHIRT -> ModArmorMaterials.CLOTH;
            case TANK_TOP -> ModArmorMaterials.TANK;
            case VEST -> ModArmorMaterials.VEST;
            case HELMET -> ModArmorMaterials.HELMET;
            case SCRAP_HELMET, SCRAP_VEST, SCRAP_PANTS -> ModArmorMaterials.SCRAP;
            case HOODIE -> ModArmorMaterials.HOODIE;
            case JACKET -> ModArmorMaterials.JACKET;
            case COAT -> ModArmorMaterials.COAT;
            case PANTS -> ModArmorMaterials.PANTS;
            case SHORTS -> ModArmorMaterials.SHORTS;
            case SNEAKERS -> ModArmorMaterials.SNEAKERS;
            case SHOES -> ModArmorMaterials.SHOES;
            case HAT, CAP, COWBOY_HAT, STRAW_HAT -> ModArmorMaterials.HAT;
            case GHILLIE_HOOD, GHILLIE_TOP, GHILLIE_PANTS, GHILLIE_BOOTS -> ModArmorMaterials.GHILLIE;
        };
    }

    private static ArmorItem.Type armorTypeFor(ClothingType type) {
        // Order decides ties: a type reporting both helmet and boots becomes HELMET. Curio pants
        // map to LEGGINGS, and everything else, including outerwear and vests, falls through to
        // CHESTPLATE.
        if (type.isHelmet()) {
            return ArmorItem.Type.HELMET;
        }
        if (type.isBoots()) {
            return ArmorItem.Type.BOOTS;
        }
        if (type.isLeggings() || type.isCurioPants()) {
            return ArmorItem.Type.LEGGINGS;
        }
        return ArmorItem.Type.CHESTPLATE;
    }

    public ClothingType getClothingType() {
        // type is null only while the constructor is still running, which is when the thread-local
        // supplies it.
        return type != null ? type : CONSTRUCTING_TYPE.get();
    }

    @Nullable
    public TShirtColor getTShirtColor() {
        return color;
    }

    @Nullable
    public TShirtColor getColor() {
        return color;
    }

    public static boolean isHoodOpen(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A stack with no tag reads as closed.
        return tag != null && tag.m_128471_(TAG_HOOD_OPEN);
    }

    public static void setHoodOpen(ItemStack stack, boolean open) {
        // Writing creates the stack's tag if it has none, so the first toggle on a fresh stack
        // stores true.
        stack.m_41784_().m_128379_(TAG_HOOD_OPEN, open);
    }

    public static void toggleHood(ItemStack stack) {
        setHoodOpen(stack, !isHoodOpen(stack));
    }

    @Override
    public boolean canEquip(ItemStack stack, EquipmentSlot armorType, Entity entity) {
        // Curio-worn types are refused from vanilla armor slots, so they can only be equipped
        // through Curios.
        if (type.isCurioWear()) {
            return false;
        }
        return super.canEquip(stack, armorType, entity);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Returns the held stack without calling ArmorItem's use, so right-clicking does not swap
        // the piece into an armor slot.
        if (type.isCurioWear()) {
            return InteractionResultHolder.m_19098_(player.m_21120_(hand));
        }
        return super.m_7203_(level, player, hand);
    }

    @Override
    public boolean hasCurioCapability(ItemStack stack) {
        return type.isCurioWear();
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        // Category checks run in order and the first matching category decides. A type that is not
        // curio-worn matches none and is refused.
        if (type.isOuterwear()) {
            return "outerwear".equals(slotContext.identifier());
        }
        if (type.isVest()) {
            return "vest".equals(slotContext.identifier());
        }
        if (type.isCurioPants()) {
            return "pants".equals(slotContext.identifier());
        }
        return false;
    }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        return type.isCurioWear();
    }

    @Override
    public ICurio.SoundInfo getEquipSound(SlotContext slotContext, ItemStack stack) {
        // The equip sound comes from the armor material, at volume 1 and pitch 1.
        return new ICurio.SoundInfo(m_40401_().m_7344_(), 1.0F, 1.0F);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        // Uses the same slot rule as canEquip(SlotContext); in any other slot the item gives no
        // modifiers.
        boolean slotOk = (type.isOuterwear() && "outerwear".equals(slotContext.identifier()))
                || (type.isVest() && "vest".equals(slotContext.identifier()))
                || (type.isCurioPants() && "pants".equals(slotContext.identifier()));
        if (!slotOk) {
            return ImmutableMultimap.of();
        }
        int defense = m_40404_();
        float toughness = m_40401_().m_6651_();
        float knockback = m_40401_().m_6649_();
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        // A stat gets a modifier only when it is nonzero. A material with defense 2 and zero
        // toughness and knockback yields a single ADDITION armor modifier of +2, keyed by the uuid
        // Curios passes in.
        if (defense != 0) {
            builder.put(Attributes.f_22284_, new AttributeModifier(uuid, "fashion:curios_armor", defense, AttributeModifier.Operation.ADDITION));
        }
        if (toughness != 0.0F) {
            builder.put(Attributes.f_22285_, new AttributeModifier(uuid, "fashion:curios_toughness", toughness, AttributeModifier.Operation.ADDITION));
        }
        if (knockback != 0.0F) {
            builder.put(Attributes.f_22278_, new AttributeModifier(uuid, "fashion:curios_knockback", knockback, AttributeModifier.Operation.ADDITION));
        }
        return builder.build();
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The nested supplier delays touching ClientSetup until DistExecutor has confirmed a
        // client, so a dedicated server never loads that class.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientSetup.initClothingClient(this, consumer));
    }

    @Nullable
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // The "overlay" render layer gets no texture of its own.
        if ("overlay".equals(type)) {
            return null;
        }
        // Checks run top to bottom and the first match wins. Most coloured types need a non-null
        // colour. Without one they fall through: a HOODIE with a null colour skips every branch
        // and ends at the red T-shirt fallback.
        if (this.type == ClothingType.TANK_TOP && color != null) {
            return "fashion:" + color.tankTopModelTexturePath();
        }
        if (this.type == ClothingType.VEST && color != null) {
            return "fashion:" + color.vestModelTexturePath();
        }
        if (this.type == ClothingType.HELMET) {
            return "fashion:textures/models/helmet.png";
        }
        if (this.type == ClothingType.SCRAP_HELMET
                || this.type == ClothingType.SCRAP_VEST
                || this.type == ClothingType.SCRAP_PANTS) {
            return "fashion:textures/models/scrap_armor.png";
        }
        if (this.type == ClothingType.HOODIE && color != null) {
            return "fashion:" + color.hoodieModelTexturePath();
        }
        if (this.type == ClothingType.JACKET && color != null) {
            return "fashion:" + color.jacketModelTexturePath();
        }
        if (this.type == ClothingType.COAT && color != null) {
            return "fashion:" + color.coatModelTexturePath();
        }
        if (this.type == ClothingType.PANTS && color != null) {
            return "fashion:" + color.pantsModelTexturePath();
        }
        if (this.type == ClothingType.SHORTS && color != null) {
            return "fashion:" + color.shortsModelTexturePath();
        }
        if (this.type == ClothingType.SNEAKERS && color != null) {
            return "fashion:" + color.sneakersModelTexturePath();
        }
        if (this.type == ClothingType.SHOES && color != null) {
            return "fashion:" + color.shoesModelTexturePath();
        }
        if (this.type == ClothingType.HAT && color != null) {
            return "fashion:" + color.hatModelTexturePath();
        }
        if (this.type == ClothingType.COWBOY_HAT && color != null) {
            return "fashion:" + color.cowboyHatModelTexturePath();
        }
        if (this.type == ClothingType.STRAW_HAT) {
            return "fashion:textures/models/straw_hat.png";
        }
        if (this.type == ClothingType.CAP && color != null) {
            return "fashion:" + color.capModelTexturePath();
        }
        // HELMET, the scrap pieces, the straw hat and ghillie types use one shared texture each,
        // whatever their colour.
        if (this.type.isGhillie()) {
            return "fashion:textures/models/ghillie.png";
        }
        // Reached by TSHIRT and by any coloured type not matched above, using the colour's generic
        // model texture.
        if (color != null) {
            return "fashion:" + color.modelTexturePath();
        }
        return "fashion:textures/models/red_tshirt.png";
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        // The hood state line and toggle hint are shown only for types that have a hood.
        if (type.hasHood()) {
            tip.add(Component.m_237115_(isHoodOpen(stack)
                    ? "item.fashion.hoodie.hood_open"
                    : "item.fashion.hoodie.hood_closed"));
            tip.add(Component.m_237115_("item.fashion.hoodie.toggle_hint"));
        }
        // The two-slot note needs both a visible mod slot and at least 2 slots.
        if (ClothingMods.showsModSlot(stack) && ClothingMods.slotCount(stack) >= 2) {
            tip.add(Component.m_237115_("item.fashion.mod.slots_two")
                    .m_130940_(ChatFormatting.DARK_AQUA));
        }
        ClothingMods.appendInstalledTooltip(stack, tip);
        // Clothing-specific lines are added before the superclass call, so they appear above the
        // base lines.
        super.m_7373_(stack, level, tip, flag);
    }
}
