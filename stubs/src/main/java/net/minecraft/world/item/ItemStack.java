// Stand-in for Minecraft's ItemStack: an item, a count and an optional NBT tag (damage lives in the tag).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0, false);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this(item == null ? null : item.m_5456_(), count, true);
    }

    private ItemStack(Item item, int count, boolean init) {
        this.item = item;
        this.count = count;
        if (init && item != null && item.m_41465_()) {
            m_41721_(m_41773_());
        }
    }

    private ItemStack(CompoundTag saved) {
        Item loaded = ForgeRegistries.ITEMS.getValue(new ResourceLocation(saved.m_128461_("id")));
        this.item = loaded == null ? Items.f_41852_ : loaded;
        this.count = saved.m_128445_("Count");
        if (saved.m_128425_("tag", Tag.TAG_COMPOUND)) {
            this.tag = saved.m_128469_("tag").m_6426_();
        }
        if (this.item.m_41465_()) {
            m_41721_(m_41773_());
        }
    }

    /** of: loads a stack saved by save(); EMPTY when it cannot be read. */
    public static ItemStack m_41712_(CompoundTag saved) {
        try {
            return new ItemStack(saved);
        } catch (RuntimeException e) {
            return f_41583_;
        }
    }

    /** save */
    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.m_128344_("Count", (byte) count);
        if (tag != null) {
            out.m_128365_("tag", tag.m_6426_());
        }
        return out;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    /** getItem */
    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    /** is(Item) */
    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    /** is(TagKey) */
    public boolean m_204117_(TagKey<Item> tagKey) {
        return ForgeRegistries.ITEMS.isIn(tagKey, m_41720_());
    }

    /** getCount */
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    /** setCount */
    public void m_41764_(int count) {
        this.count = count;
    }

    /** grow */
    public void m_41769_(int amount) {
        m_41764_(this.count + amount);
    }

    /** shrink */
    public void m_41774_(int amount) {
        m_41769_(-amount);
    }

    /** getMaxStackSize */
    public int m_41741_() {
        return m_41720_().m_41459_();
    }

    /** isStackable: more than one fits and the stack is not worn. */
    public boolean m_41753_() {
        return m_41741_() > 1 && !m_41768_();
    }

    /** copy */
    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count, false);
        if (tag != null) {
            copy.tag = tag.m_6426_();
        }
        return copy;
    }

    /** copyWithCount */
    public ItemStack m_255036_(int newCount) {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = m_41777_();
        copy.m_41764_(newCount);
        return copy;
    }

    /** copyAndClear */
    public ItemStack m_278832_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = m_41777_();
        m_41764_(0);
        return copy;
    }

    /** split: takes up to n off this stack as a new stack. */
    public ItemStack m_41620_(int n) {
        ItemStack part = m_255036_(Math.min(n, m_41613_()));
        m_41774_(part.m_41613_());
        return part;
    }

    /** hasTag */
    public boolean m_41782_() {
        return !m_41619_() && tag != null && !tag.m_128456_();
    }

    /** getTag */
    public CompoundTag m_41783_() {
        return tag;
    }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    /** setTag */
    public void m_41751_(CompoundTag newTag) {
        this.tag = newTag;
        if (m_41720_().m_41465_()) {
            m_41721_(m_41773_());
        }
    }

    /** getDamageValue */
    public int m_41773_() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    /** setDamageValue */
    public void m_41721_(int damage) {
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    /** getMaxDamage */
    public int m_41776_() {
        return m_41720_().m_41462_();
    }

    /** isDamageableItem */
    public boolean m_41763_() {
        if (m_41619_() || !m_41720_().m_41465_()) {
            return false;
        }
        return tag == null || !tag.m_128471_("Unbreakable");
    }

    /** isDamaged */
    public boolean m_41768_() {
        return m_41763_() && m_41773_() > 0;
    }

    /** hurt: adds damage; true when the stack is now broken. */
    public boolean m_220157_(int amount, RandomSource random, ServerPlayer player) {
        if (!m_41763_()) {
            return false;
        }
        // No Unbreaking roll lowers the amount here, and no durability-changed trigger fires,
        // unlike Minecraft's hurt, so every point of damage lands.
        int damage = m_41773_() + amount;
        m_41721_(damage);
        return damage >= m_41776_();
    }

    /** hurtAndBreak: damages the stack on the server unless in creative; a broken stack is used up. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        boolean creative = entity instanceof Player player && player.m_150110_().f_35937_;
        boolean wears = !entity.m_9236_().f_46443_ && !creative && m_41763_();
        ServerPlayer owner = entity instanceof ServerPlayer sp ? sp : null;
        // Forge's Item.damageItem hook does not adjust the amount here, and no item-broken
        // statistic is awarded, unlike the real hurtAndBreak.
        if (wears && m_220157_(amount, entity.m_217043_(), owner)) {
            // The entity hears of the break first; then one item is used up and the rest start unworn.
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    /** isBarVisible */
    public boolean m_150947_() {
        return m_41720_().m_142522_(this);
    }

    /** getBarWidth */
    public int m_150948_() {
        return m_41720_().m_142158_(this);
    }

    /** getBarColor */
    public int m_150949_() {
        return m_41720_().m_142159_(this);
    }

    /** getTooltipImage */
    public java.util.Optional<net.minecraft.world.inventory.tooltip.TooltipComponent> m_150921_() {
        return m_41720_().m_142422_(this);
    }

    /** use */
    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }

    /** useOn */
    public InteractionResult m_41661_(UseOnContext context) {
        return m_41720_().m_6225_(context);
    }

    /** getHoverName */
    public Component m_41786_() {
        // A custom name in the display tag is not read here, while Minecraft's getHoverName
        // returns it ahead of the item's own name.
        return m_41720_().m_7626_(this);
    }

    /** getTooltipLines: the name, then the item's own lines, then the durability line when advanced. */
    public List<Component> m_41651_(Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(m_41786_());
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        // Only the durability line is added in advanced mode; Minecraft also appends the registry
        // id and tag count there, lists enchantments and modifiers before it, and fires Forge's
        // ItemTooltipEvent.
        if (flag.m_7050_() && m_41768_()) {
            lines.add(Component.m_237110_("item.durability", m_41776_() - m_41773_(), m_41776_()));
        }
        return lines;
    }

    /** getAttributeModifiers: the item's modifiers for the slot, passed through Forge's ItemAttributeModifierEvent. */
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        // Modifiers stored in the stack's AttributeModifiers tag are ignored here, while Minecraft
        // uses them instead of the item's defaults when present.
        ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(this, slot, m_41720_().getAttributeModifiers(slot, this));
        MinecraftForge.EVENT_BUS.post(event);
        return event.getModifiers();
    }

    /** Forge: hasCraftingRemainingItem */
    public boolean hasCraftingRemainingItem() {
        return m_41720_().hasCraftingRemainingItem(this);
    }

    /** Forge: getCraftingRemainingItem */
    public ItemStack getCraftingRemainingItem() {
        return m_41720_().getCraftingRemainingItem(this);
    }

    /** isSameItem */
    public static boolean m_41656_(ItemStack a, ItemStack b) {
        return a.m_150930_(b.m_41720_());
    }

    /** isSameItemSameTags */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        // Two empty stacks match whatever tags they carry.
        return m_41656_(a, b) && (a.m_41619_() || Objects.equals(a.tag, b.tag));
    }

    /** matches: same item, tag and count. */
    public static boolean m_41728_(ItemStack a, ItemStack b) {
        if (a == b) {
            return true;
        }
        return a.m_41613_() == b.m_41613_() && m_150942_(a, b);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
