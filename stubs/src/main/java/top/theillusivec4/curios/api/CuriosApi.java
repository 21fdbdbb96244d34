// Stand-in for Curios' CuriosApi: curios inventories of living entities, plus the stand-in hooks the Host calls (slot data loading, attaching/sharing inventories, equip helpers, the per-tick curio pass).
package top.theillusivec4.curios.api;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import com.google.gson.JsonObject;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.common.CurioStacksHandler;
import top.theillusivec4.curios.common.CuriosInventory;
import top.theillusivec4.curios.common.CuriosItemHandler;
import top.theillusivec4.curios.common.CuriosSlotData;

public final class CuriosApi {
    public static final String MODID = "curios";
    private static final ResourceLocation PLAYER = new ResourceLocation("minecraft", "player");
    private static final Map<LivingEntity, CuriosItemHandler> INVENTORIES = new WeakHashMap<>();
    private static final Map<String, TagKey<Item>> SLOT_TAGS = new HashMap<>();
    private static final List<SlotContext> BROKEN = new ArrayList<>();

    private CuriosApi() {
    }

    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity livingEntity) {
        CuriosItemHandler handler = handlerOf(livingEntity);
        if (handler == null) {
            return LazyOptional.empty();
        }
        return LazyOptional.of(() -> handler);
    }

    /** Curios tells the clients to show the break animation; here the break is recorded (see brokenCurios). */
    public static void broadcastCurioBreakEvent(SlotContext slotContext) {
        BROKEN.add(slotContext);
    }

    /** A stable id per slot (type and index), used for the attribute modifiers of what is worn there. */
    public static UUID getSlotUuid(SlotContext slotContext) {
        String key = "curio slot " + slotContext.identifier() + " #" + slotContext.index();
        return UUID.nameUUIDFromBytes(key.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Admission of a stack into a slot: item tag curios:<slot id> (or curios:curio) and the item's canEquip. */
    public static boolean isStackValid(SlotContext slotContext, ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        Item item = stack.m_41720_();
        if (!ForgeRegistries.ITEMS.isIn(slotTag(slotContext.identifier()), item)
                && !ForgeRegistries.ITEMS.isIn(slotTag("curio"), item)) {
            return false;
        }
        ICurioItem curio = curioOf(stack);
        return curio == null || curio.canEquip(slotContext, stack);
    }

    // ---- stand-in hooks for the Host ----

    /** Loads one data/<ns>/curios/entities/<name>.json. */
    public static void loadEntities(JsonObject json) {
        CuriosSlotData.loadEntities(json);
    }

    /** Loads the data/<ns>/curios/{slots,entities}/*.json among the data files given by path. */
    public static void loadSlotData(Map<String, URL> dataFiles) {
        CuriosSlotData.load(dataFiles);
    }

    /**
     * Gives an entity a fresh curios inventory with the slot types its entity type gets from the data.
     * Returns false (and attaches nothing) when that entity type has no curios slots. Players are attached
     * as minecraft:player on first use if the Host did not do it.
     */
    public static boolean attachInventory(LivingEntity entity, ResourceLocation entityType) {
        List<CuriosSlotData.SlotType> slots = CuriosSlotData.slotsFor(entityType);
        if (slots.isEmpty()) {
            INVENTORIES.remove(entity);
            return false;
        }
        INVENTORIES.put(entity, new CuriosItemHandler(entity, new CuriosInventory(slots)));
        return true;
    }

    /** Makes {@code to} wear the very same curios inventory as {@code from} (server and client player). */
    public static void shareInventory(LivingEntity from, LivingEntity to) {
        CuriosItemHandler source = handlerOf(from);
        if (source == null) {
            INVENTORIES.remove(to);
            return;
        }
        INVENTORIES.put(to, new CuriosItemHandler(to, source.getInventory()));
    }

    /**
     * Puts a stack into a given slot if the slot admits it and the stack there may be taken off; runs the
     * old item's onUnequip and the new item's onEquip. Returns whether it was equipped.
     */
    public static boolean equipCurio(LivingEntity entity, String identifier, int index, ItemStack stack) {
        CuriosItemHandler inv = handlerOf(entity);
        CurioStacksHandler handler = inv == null ? null : inv.handlerAt(identifier, index);
        if (handler == null) {
            return false;
        }
        SlotContext context = inv.context(handler, index);
        ItemStack old = handler.getStacks().getStackInSlot(index);
        if (!old.m_41619_() && !canUnequip(context, old)) {
            return false;
        }
        if (!isStackValid(context, stack)) {
            return false;
        }
        handler.getStacks().setStackInSlot(index, stack);
        changed(context, handler, old, stack);
        return true;
    }

    /** Takes the stack out of a slot if its item allows it (onUnequip runs); returns it, or EMPTY when refused. */
    public static ItemStack unequipCurio(LivingEntity entity, String identifier, int index) {
        CuriosItemHandler inv = handlerOf(entity);
        CurioStacksHandler handler = inv == null ? null : inv.handlerAt(identifier, index);
        if (handler == null) {
            return ItemStack.f_41583_;
        }
        SlotContext context = inv.context(handler, index);
        ItemStack old = handler.getStacks().getStackInSlot(index);
        if (old.m_41619_() || !canUnequip(context, old)) {
            return ItemStack.f_41583_;
        }
        handler.getStacks().setStackInSlot(index, ItemStack.f_41583_);
        changed(context, handler, old, ItemStack.f_41583_);
        return old;
    }

    /**
     * Curios' right-click equip: when the held curio allows equipping from use and an empty slot admits it, a
     * copy goes into that slot, the held stack is emptied and the item's equip sound is played through the
     * entity. Returns whether it was equipped (then the use is consumed).
     */
    public static boolean tryEquipFromUse(LivingEntity entity, ItemStack held) {
        ICurioItem curio = curioOf(held);
        CuriosItemHandler inv = handlerOf(entity);
        if (curio == null || inv == null) {
            return false;
        }
        for (CurioStacksHandler handler : inv.getInventory().handlers().values()) {
            for (int i = 0; i < handler.getSlots(); i++) {
                SlotContext context = inv.context(handler, i);
                if (handler.getStacks().getStackInSlot(i).m_41619_() && isStackValid(context, held)
                        && curio.canEquipFromUse(context, held)) {
                    ItemStack worn = held.m_41777_();
                    handler.getStacks().setStackInSlot(i, worn);
                    changed(context, handler, ItemStack.f_41583_, worn);
                    ICurio.SoundInfo sound = curio.getEquipSound(context, worn);
                    if (sound != null && sound.getSoundEvent() != null) {
                        entity.m_5496_(sound.getSoundEvent(), sound.getVolume(), sound.getPitch());
                    }
                    held.m_41774_(held.m_41613_());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The per-tick curio pass for one wearer (Host: each server tick, for each living entity; the client copy of
     * the player may be ticked too). curioTick for each worn curio; on the server side also detects changed
     * slots (onUnequip/onEquip) and keeps the wearer's curio attribute modifiers in step.
     */
    public static void tickCurios(LivingEntity entity) {
        CuriosItemHandler inv = handlerOf(entity);
        if (inv == null) {
            return;
        }
        boolean server = !entity.m_9236_().f_46443_;
        Multimap<Attribute, AttributeModifier> modifiers = LinkedHashMultimap.create();
        for (CurioStacksHandler handler : inv.getInventory().handlers().values()) {
            for (int i = 0; i < handler.getSlots(); i++) {
                SlotContext context = inv.context(handler, i);
                ItemStack stack = handler.getStacks().getStackInSlot(i);
                ICurioItem curio = curioOf(stack);
                if (curio != null) {
                    curio.curioTick(context, stack);
                }
                if (!server) {
                    continue;
                }
                stack = handler.getStacks().getStackInSlot(i);
                ItemStack prev = handler.getPreviousStack(i);
                if (prev.m_41619_() != stack.m_41619_() || prev.m_41720_() != stack.m_41720_()) {
                    changed(context, handler, prev, stack);
                }
                curio = curioOf(stack);
                if (curio != null) {
                    modifiers.putAll(curio.getAttributeModifiers(context, getSlotUuid(context), stack));
                }
            }
        }
        if (server) {
            applyModifiers(entity, inv, modifiers);
        }
    }

    /** Every SlotContext passed to broadcastCurioBreakEvent, oldest first. */
    public static List<SlotContext> brokenCurios() {
        return Collections.unmodifiableList(BROKEN);
    }

    // ---- internals ----

    private static CuriosItemHandler handlerOf(LivingEntity entity) {
        if (entity == null) {
            return null;
        }
        CuriosItemHandler handler = INVENTORIES.get(entity);
        if (handler == null && entity instanceof Player && attachInventory(entity, PLAYER)) {
            handler = INVENTORIES.get(entity);
        }
        return handler;
    }

    private static TagKey<Item> slotTag(String identifier) {
        return SLOT_TAGS.computeIfAbsent(identifier, id -> ItemTags.create(new ResourceLocation(MODID, id)));
    }

    private static ICurioItem curioOf(ItemStack stack) {
        if (stack == null || stack.m_41619_() || !(stack.m_41720_() instanceof ICurioItem curio)) {
            return null;
        }
        return curio.hasCurioCapability(stack) ? curio : null;
    }

    private static boolean canUnequip(SlotContext context, ItemStack stack) {
        ICurioItem curio = curioOf(stack);
        return curio == null || curio.canUnequip(context, stack);
    }

    private static void changed(SlotContext context, CurioStacksHandler handler, ItemStack prev, ItemStack stack) {
        ICurioItem old = curioOf(prev);
        if (old != null) {
            old.onUnequip(context, stack, prev);
        }
        ICurioItem now = curioOf(stack);
        if (now != null) {
            now.onEquip(context, prev, stack);
        }
        handler.setPreviousStack(context.index(), stack.m_41777_());
    }

    private static void applyModifiers(LivingEntity entity, CuriosItemHandler inv,
                                       Multimap<Attribute, AttributeModifier> modifiers) {
        // Re-applied every server tick: modifiers compare by UUID only, so a swapped item in the same slot
        // (same UUID, other amount) must replace the old values.
        entity.m_21204_().m_22161_(inv.getAppliedModifiers());
        entity.m_21204_().m_22178_(modifiers);
        inv.setAppliedModifiers(modifiers);
    }
}
