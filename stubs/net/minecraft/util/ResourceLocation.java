// Stand-in for the game server (Minecraft 1.12.2 / Forge), not the real class: just what this mod calls.
package net.minecraft.util;

public class ResourceLocation {
    private final String id;

    /**
     * Kept as given; the game lowercases it and defaults the namespace to minecraft.
     */
    public ResourceLocation(String id) { this.id = id; }

    @Override
    public String toString() { return id; }
}
