// Stand-in for Minecraft's MapColor: a block's colour on maps.
package net.minecraft.world.level.material;

/**
 * Only three of the game's map colours exist in this stub.
 */
public final class MapColor {
    public static final MapColor f_283808_ = new MapColor(0, 0);
    public static final MapColor f_283947_ = new MapColor(11, 0x707070);
    public static final MapColor f_283825_ = new MapColor(13, 0x8F7748);

    public final int f_283805_;
    public final int f_283871_;

    private MapColor(int id, int col) {
        this.f_283805_ = id;
        this.f_283871_ = col;
    }
}
