// Stand-in for the host (a Minecraft 1.12.2 Forge dedicated server), not the real game: it loads the
// mod, puts players online, turns typed chat into chat events and stops the server.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.ixmenex.vshop.Main;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;

public class StandInServer {

    /** Puts a player online under the offline-mode uuid of the name. */
    public static EntityPlayer join(MinecraftServer server, String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        EntityPlayer player = new EntityPlayer(server, name, uuid);
        server.func_184103_al().add(player);
        System.out.println(name + " joined the game (uuid " + uuid + ")");
        return player;
    }

    /** Usage: StandInServer PLAYER...; then "NAME: text" is chat, "stop" stops, any other line is a command. */
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        for (String name : args) {
            join(server, name);
        }
        FMLCommonHandler.instance().setMinecraftServerInstance(server);
        Main mod = new Main();
        server.func_152344_a(() -> mod.onServerStarting(new FMLServerStartingEvent()));

        // The console reads lines and hands each to the server thread, which is this main thread.
        Thread console = new Thread(() -> {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            try {
                for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
                    String typed = line;
                    server.func_152344_a(() -> handle(server, typed));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            server.func_152344_a(() -> {
                mod.onServerStopping(new FMLServerStoppingEvent());
                server.stop();
            });
        }, "Console");
        console.setDaemon(true);
        console.start();
        server.run();
    }

    private static void handle(MinecraftServer server, String line) {
        int colon = line.indexOf(": ");
        EntityPlayer player = colon > 0 ? server.func_184103_al().byName(line.substring(0, colon)) : null;
        if (player == null) {
            server.func_71187_D().func_71556_a(server, line);
            return;
        }
        String text = line.substring(colon + 2);
        ServerChatEvent event = new ServerChatEvent(player, text);
        MinecraftForge.EVENT_BUS.post(event);
        if (!event.isCanceled()) {
            System.out.println("<" + player.func_70005_c_() + "> " + text);
        }
    }
}
