// Stand-in for Minecraft's SoundType: a block's volume and pitch (its sound events are not needed here).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56736_ = new SoundType(1.0F, 1.0F);
    public static final SoundType f_56742_ = new SoundType(1.0F, 1.0F);
    public static final SoundType f_56740_ = f_56742_;

    public final float f_56737_;
    public final float f_56738_;

    public SoundType(float volume, float pitch) {
        this.f_56737_ = volume;
        this.f_56738_ = pitch;
    }
}
