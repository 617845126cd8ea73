// Stand-in for the game server (Minecraft 1.12.2 / Forge), not the real class: just what this mod calls.
package net.minecraftforge.event;

import net.minecraft.entity.player.EntityPlayer;

public class ServerChatEvent {
    private final EntityPlayer player;
    private final String message;
    private boolean canceled;

    public ServerChatEvent(EntityPlayer player, String message) {
        this.player = player;
        this.message = message;
    }

    public EntityPlayer getPlayer() { return player; }
    public String getMessage() { return message; }
    public boolean isCanceled() { return canceled; }
    public void setCanceled(boolean canceled) { this.canceled = canceled; }
}
