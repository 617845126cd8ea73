// Stand-in for the game server (Minecraft 1.12.2 / Forge), not the real class: just what this mod calls.
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private volatile MinecraftServer server;

    public static FMLCommonHandler instance() { return INSTANCE; }

    /** Called by the host when its server starts. */
    public void setMinecraftServerInstance(MinecraftServer server) { this.server = server; }

    public MinecraftServer getMinecraftServerInstance() { return server; }

    /** A dedicated server. */
    public Side getSide() { return Side.SERVER; }
}
