// Stand-in for the game server (Minecraft 1.12.2 / Forge), not the real class: just what this mod calls.
package net.minecraft.command;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;

public class CommandManager {
    /** Runs "give <player> <item> <amount>"; any other command is unknown. */
    public void func_71556_a(MinecraftServer sender, String command) {
        String[] args = command.trim().split("\\s+");
        EntityPlayer player = args.length == 4 && args[0].equals("give") ? sender.func_184103_al().byName(args[1]) : null;
        if (player == null || !args[3].matches("\\d+")) {
            System.out.println("Unknown command or player: " + command);
            return;
        }
        // Always a new slot; the game merges into existing stacks.
        player.field_71071_by.field_70462_a.add(new ItemStack(new Item(args[2]), Integer.parseInt(args[3])));
        System.out.println("Gave " + args[3] + " " + args[2] + " to " + args[1]);
    }
}
