// Stand-in for Forge's IKeyConflictContext: the context a key binding is active in (a bare marker here).
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
}
