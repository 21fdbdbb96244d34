// Stand-in for Forge's KeyConflictContext: the built-in contexts (universal, in a GUI, in game).
package net.minecraftforge.client.settings;

public enum KeyConflictContext implements IKeyConflictContext {
    UNIVERSAL,
    GUI,
    IN_GAME
}
