// Stand-in for Minecraft's CreativeModeTab (with Forge's builder): a titled tab whose items a generator fills.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;
    private final List<ResourceLocation> tabsBefore;
    private List<ItemStack> displayItems = new ArrayList<>();
    private List<ItemStack> displayItemsSearchTab = new ArrayList<>();

    protected CreativeModeTab(Builder builder) {
        this.displayName = builder.displayName;
        this.iconGenerator = builder.iconGenerator;
        this.displayItemsGenerator = builder.displayItemsGenerator;
        this.tabsBefore = List.copyOf(builder.tabsBefore);
    }

    /** Forge: builder */
    public static Builder builder() {
        return new Builder();
    }

    /** buildContents: runs the generator and keeps what it outputs. */
    public void m_269498_(ItemDisplayParameters parameters) {
        ItemDisplayBuilder builder = new ItemDisplayBuilder();
        // No Forge BuildCreativeModeTabContentsEvent is posted after the generator runs, so
        // entries other mods add through that event never reach this tab here.
        displayItemsGenerator.m_257865_(parameters, builder);
        this.displayItems = builder.tabContents;
        this.displayItemsSearchTab = builder.searchTabContents;
    }

    /** getDisplayItems */
    public Collection<ItemStack> m_261235_() {
        return Collections.unmodifiableList(displayItems);
    }

    public static class Builder {
        private Component displayName = Component.m_237119_();
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> { };
        private final List<ResourceLocation> tabsBefore = new ArrayList<>();

        /** title */
        public Builder m_257941_(Component title) {
            this.displayName = title;
            return this;
        }

        /** icon */
        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.iconGenerator = icon;
            return this;
        }

        /** displayItems */
        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.displayItemsGenerator = generator;
            return this;
        }

        /** Forge: withTabsBefore */
        @SafeVarargs
        public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) {
            for (ResourceKey<CreativeModeTab> key : tabs) {
                tabsBefore.add(key.m_135782_());
            }
            return this;
        }

        /** build */
        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(this);
        }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        /** accept */
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    /** Stand-in shape: only whether the viewer has operator permissions. */
    public record ItemDisplayParameters(boolean hasPermissions) {
    }

    public enum TabVisibility {
        PARENT_AND_SEARCH_TABS,
        PARENT_TAB_ONLY,
        SEARCH_TAB_ONLY
    }

    public interface Output {
        /** accept(stack, visibility) */
        void m_246267_(ItemStack stack, TabVisibility visibility);

        /** accept(item) */
        default void m_246326_(ItemLike item) {
            m_246267_(new ItemStack(item), TabVisibility.PARENT_AND_SEARCH_TABS);
        }
    }

    private static final class ItemDisplayBuilder implements Output {
        final List<ItemStack> tabContents = new ArrayList<>();
        final List<ItemStack> searchTabContents = new ArrayList<>();

        @Override
        public void m_246267_(ItemStack stack, TabVisibility visibility) {
            if (stack.m_41613_() != 1) {
                throw new IllegalArgumentException("tab entries are single items; got " + stack.m_41613_());
            }
            // Any repeat across both lists throws here, while Minecraft only rejects a stack
            // already in the tab's own list when it is added there again, so a stack listed
            // parent-only and then search-only throws here but not there.
            if (Stream.concat(tabContents.stream(), searchTabContents.stream()).anyMatch(s -> ItemStack.m_150942_(s, stack))) {
                throw new IllegalStateException("tab already lists " + stack);
            }
            if (visibility != TabVisibility.SEARCH_TAB_ONLY) {
                tabContents.add(stack);
            }
            if (visibility != TabVisibility.PARENT_TAB_ONLY) {
                searchTabContents.add(stack);
            }
        }
    }
}
