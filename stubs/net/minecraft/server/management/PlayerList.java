// Stand-in for the game server (Minecraft 1.12.2 / Forge), not the real class: just what this mod calls.
package net.minecraft.server.management;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayer;

public class PlayerList {
    private final Map<UUID, EntityPlayer> players = new ConcurrentHashMap<>();

    public void add(EntityPlayer player) { players.put(player.func_110124_au(), player); }

    /** The online player with this uuid, or null. */
    public EntityPlayer func_177451_a(UUID uuid) { return players.get(uuid); }

    /** The online player with this name, or null. */
    public EntityPlayer byName(String name) {
        for (EntityPlayer player : players.values()) {
            // Case-sensitive; the game's name lookup ignores case.
            if (player.func_70005_c_().equals(name)) return player;
        }
        return null;
    }
}
