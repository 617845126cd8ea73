// Stand-in for the game server (Minecraft 1.12.2 / Forge), not the real class: just what this mod calls.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public class EntityPlayer {
    public final World field_70170_p = new World();
    public final InventoryPlayer field_71071_by = new InventoryPlayer();
    /** Every message sent to this player, in order. */
    public final List<TextComponentString> received = new ArrayList<>();
    private final MinecraftServer server;
    private final String name;
    private final UUID uuid;

    /**
     * The game's EntityPlayer is abstract and is built from a world and a profile.
     */
    public EntityPlayer(MinecraftServer server, String name, UUID uuid) {
        this.server = server;
        this.name = name;
        this.uuid = uuid;
    }

    public MinecraftServer func_184102_h() { return server; }
    public UUID func_110124_au() { return uuid; }
    public String func_70005_c_() { return name; }

    /** Alive while online. */
    public boolean func_70089_S() { return server.func_184103_al().func_177451_a(uuid) == this; }

    public void func_145747_a(TextComponentString message) {
        received.add(message);
        System.out.println("[to " + name + "] " + message.getText());
    }
}
