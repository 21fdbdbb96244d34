// Stand-in for Forge's Dist: the two physical sides; this stand-in always runs as CLIENT (integrated).
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER;
}
