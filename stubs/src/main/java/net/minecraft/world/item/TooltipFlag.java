// Stand-in for Minecraft's TooltipFlag: whether tooltips show advanced (F3+H) details.
package net.minecraft.world.item;

public interface TooltipFlag {
    /** NORMAL */
    TooltipFlag f_256752_ = new Default(false, false);
    /** ADVANCED */
    TooltipFlag f_256730_ = new Default(true, false);

    /** isAdvanced */
    boolean m_7050_();

    /** isCreative */
    boolean m_257552_();

    record Default(boolean advanced, boolean creative) implements TooltipFlag {
        @Override
        public boolean m_7050_() {
            return advanced;
        }

        @Override
        public boolean m_257552_() {
            return creative;
        }
    }
}
