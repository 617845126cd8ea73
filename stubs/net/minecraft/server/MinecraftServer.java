// Stand-in for the game server (Minecraft 1.12.2 / Forge), not the real class: just what this mod calls.
package net.minecraft.server;

import net.minecraft.command.CommandManager;
import net.minecraft.server.management.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final CommandManager commandManager = new CommandManager();

    public PlayerList func_184103_al() { return playerList; }
    public CommandManager func_71187_D() { return commandManager; }
}
