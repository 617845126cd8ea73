// Stand-in for the game server (Minecraft 1.12.2 / Forge), not the real class: just what this mod calls.
package net.minecraft.world;

public class World {
    /** Always false here: this is the server side. */
    public boolean field_72995_K;
}
