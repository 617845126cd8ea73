// Stand-in for the game server (Minecraft 1.12.2 / Forge), not the real class: just what this mod calls.
package net.minecraftforge.fml.common.event;

public class FMLServerStoppingEvent {
}
