// Stand-in for Minecraft's SoundType: a block's volume and pitch (its sound events are not needed here).
package net.minecraft.world.level.block;

import org.jetbrains.annotations.Nullable;

import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType f_56736_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56742_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56740_ = f_56742_;

    public final float f_56737_;
    public final float f_56738_;
    @Nullable
    private final SoundEvent breakSound;
    @Nullable
    private final SoundEvent placeSound;

    public SoundType(float volume, float pitch, @Nullable SoundEvent breakSound, @Nullable SoundEvent stepSound,
            @Nullable SoundEvent placeSound, @Nullable SoundEvent hitSound, @Nullable SoundEvent fallSound) {
        this.f_56737_ = volume;
        this.f_56738_ = pitch;
        this.breakSound = breakSound;
        this.placeSound = placeSound;
    }
}
