// Stand-in for the game server (Minecraft 1.12.2 / Forge), not the real class: just what this mod calls.
package net.minecraft.item;

import net.minecraft.util.ResourceLocation;

public class Item {
    private final ResourceLocation registryName;

    public Item(String id) { this.registryName = new ResourceLocation(id); }

    public ResourceLocation getRegistryName() { return registryName; }
}
