// Stand-in for Minecraft's TooltipFlag: whether tooltips show advanced (F3+H) details.
package net.minecraft.world.item;

public interface TooltipFlag {
    /** NORMAL */
    TooltipFlag f_256752_ = new Default(false, false);

    /** isAdvanced */
    boolean m_7050_();

    record Default(boolean advanced, boolean creative) implements TooltipFlag {
        @Override
        public boolean m_7050_() {
            return advanced;
        }
    }
}
