/*
 * Runs a coin shop on a Forge server, reachable through a small HTTP GET API on a raw socket and
 * through "!shop" chat commands. Balances sit in one static map from UUID string to coin count.
 * The map is loaded from a JSON file when the server starts and the whole file is rewritten after
 * each change. A background thread accepts connections and hands each one to a pool thread, which
 * parses the request line and, for the three known paths, waits while the handler runs on the
 * server thread. Buying debits coins and then issues a give command, selling checks and takes
 * inventory items and then credits coins, and prices come from ItemRegistry.
 */
package com.ixmenex.vshop;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.event.ClickEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@Mod(modid = Main.MODID, name = "VShop", version = "1.0.0", acceptedMinecraftVersions="[1.12.2]")
public class Main {

    public static final String MODID = "vshop";
    /**
     * A relative path, so it is resolved against the process's working directory, not the mod's
     * location.
     */
    private static final String DATA_FILE = "config/vshop.json";
    /**
     * Base of the link that "!shop link" sends; the player's UUID is appended as the uuid query
     * parameter.
     */
    private static final String WEBSITE_URL = "http://vshop.example:5173";

    /**
     * Keys are UUID strings as produced by UUID.toString(), and a missing key reads as 0
     * everywhere. The field is not final because loadCoins replaces the whole map.
     */
    private static Map<String, Integer> playerCoins = new HashMap<>();
    private static final Gson gson = new Gson();

    /**
     * The socket and the pool are created only by startApiServer, so both stay null when the API
     * never starts; the stop handler checks for that.
     */
    private ServerSocket serverSocket;
    private ExecutorService executorService;

    @Mod.EventHandler
    public void onServerStarting(FMLServerStartingEvent event) {
        // Registers this instance so that onPlayerChat receives ServerChatEvent.
        MinecraftForge.EVENT_BUS.register(this);
        // Balances are loaded before the API opens, so the first request already sees saved coins.
        loadCoins();

        // The socket API starts only when FML reports the server side; otherwise the shop is
        // reachable only through chat.
        if (FMLCommonHandler.instance().getSide() == Side.SERVER) {
            startApiServer();
        }
    }

    @Mod.EventHandler
    public void onServerStopping(FMLServerStoppingEvent event) {
        saveCoins();

        if (serverSocket != null && !serverSocket.isClosed()) {
            try {
                // Closing makes the blocked accept() throw, which ends the accept loop; its catch
                // sees the closed socket and prints nothing.
                serverSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (executorService != null) {
            // shutdown() lets tasks already submitted finish but takes no new ones, and it does
            // not wait for them.
            executorService.shutdown();
        }
    }

    private void loadCoins() {
        try {
            File file = new File(DATA_FILE);
            // If the file is absent, the current map is kept, which is empty on first start.
            if (file.exists()) {
                String json = new String(Files.readAllBytes(Paths.get(DATA_FILE)));
                // The TypeToken gives Gson the full Map<String, Integer> type, so values come back
                // as Integer and not as Gson's default Double.
                playerCoins = gson.fromJson(json, new TypeToken<Map<String, Integer>>() {}.getType());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void saveCoins() {
        try {
            File file = new File(DATA_FILE);
            // Creates the "config" directory if needed; getParentFile() has a value because
            // DATA_FILE contains a directory part.
            file.getParentFile().mkdirs();
            // Writes the full map each time, replacing the previous file contents.
            Files.write(Paths.get(DATA_FILE), gson.toJson(playerCoins).getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void startApiServer() {
        try {
            // If binding fails, for example because the port is taken, the catch below prints the
            // error and the API stays off while the game server keeps running.
            serverSocket = new ServerSocket(19132);
            // At most 10 connections are handled at once and the rest queue in the pool; their
            // handlers still run one at a time on the server thread.
            executorService = Executors.newFixedThreadPool(10);
            System.out.println("API Server started on port 19132");

            // accept() blocks, so the loop gets its own thread. It ends when onServerStopping
            // closes the socket.
            new Thread(() -> {
                while (!serverSocket.isClosed()) {
                    try {
                        Socket clientSocket = serverSocket.accept();
                        // Handing off lets this thread return to accept() at once.
                        executorService.submit(() -> handleClient(clientSocket));
                    } catch (IOException e) {
                        // An exception after the socket is closed is the normal way shutdown ends
                        // accept(), so it is not printed.
                        if (!serverSocket.isClosed()) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void handleClient(Socket clientSocket) {
        // Autoflush makes each println go out immediately, and try-with-resources closes both
        // streams when the request ends.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
             PrintWriter out = new PrintWriter(clientSocket.getOutputStream(), true)) {

            // Only the request line is read; headers and any body are ignored.
            String requestLine = in.readLine();
            if (requestLine == null || !requestLine.startsWith("GET ")) {
                sendResponse(out, 400, "{\"error\":\"Invalid request\"}");
                return;
            }

            // For example, "GET /buy?uuid=u&item=minecraft:stone&amount=3 HTTP/1.1" gives the
            // target as element 1. A bare "GET " splits to ["GET", ""], so the path is empty and
            // ends in a 404.
            String[] requestParts = requestLine.split(" ", -1);
            String path = requestParts[1];

            String query = "";
            // Splits at the first '?': "/buy?uuid=u&amount=3" gives the path "/buy" and the query
            // "uuid=u&amount=3".
            int queryIndex = path.indexOf('?');
            if (queryIndex != -1) {
                query = path.substring(queryIndex + 1);
                path = path.substring(0, queryIndex);
            }

            Map<String, String> params = parseQuery(query);

            // Paths must match exactly, so "/balance/" or "/Balance" gets a 404.
            if (path.equals("/balance")) {
                // The lambda captures out, which is still open here because onServerThread returns
                // only after the handler has run.
                onServerThread(() -> handleBalanceRequest(out, params));
            } else if (path.equals("/buy")) {
                onServerThread(() -> handleBuyRequest(out, params));
            } else if (path.equals("/sell")) {
                onServerThread(() -> handleSellRequest(out, params));
            } else {
                sendResponse(out, 404, "{\"error\":\"Not Found\"}");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                clientSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    // Balances, inventories and commands belong to the server thread: the request waits for its turn there
    private void onServerThread(Runnable handler) {
        try {
            // get() blocks this pool thread until the task finishes. If the handler throws, the
            // exception arrives as ExecutionException and is only printed, so the connection
            // closes without a response.
            FMLCommonHandler.instance().getMinecraftServerInstance().func_152344_a(handler).get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns true only when the string parses as a UUID, a player with that UUID is found in the
     * server's list, and func_70089_S() is true for that player. With no server instance it
     * returns false.
     */
    private boolean isOnline(String uuid) {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server != null) {
            EntityPlayer player;
            try {
                player = server.func_184103_al().func_177451_a(UUID.fromString(uuid));
            } catch (IllegalArgumentException e) {
                return false; // not a uuid, so no online player has it
            }
            return player != null && player.func_70089_S();
        }
        return false;
    }
    /**
     * Replies with the stored balance of an online player, or 0 if the player has no entry, for
     * example {"uuid":"…","coins":0}.
     */
    private void handleBalanceRequest(PrintWriter out, Map<String, String> params) {
        String uuid = params.get("uuid");
        if (uuid == null) {
            sendResponse(out, 400, "{\"error\":\"Missing uuid parameter\"}");
            return;
        }
        // Kiểm tra người chơi có đang online không
        if (!isOnline(uuid)) {
            sendResponse(out, 400, "{\"error\":\"Player is not online\"}");
            return;
        }

        int coins = playerCoins.getOrDefault(uuid, 0);
        // The JSON is built by concatenation, and the uuid is echoed exactly as it was given.
        String response = "{\"uuid\":\"" + uuid + "\",\"coins\":" + coins + "}";
        sendResponse(out, 200, response);
    }

    /**
     * Validates in a fixed order: parameters present, player online, amount numeric, amount
     * positive. Only then is the price compared with the balance.
     */
    private void handleBuyRequest(PrintWriter out, Map<String, String> params) {
        String uuid = params.get("uuid");
        String item = params.get("item");
        String amountStr = params.get("amount");

        if (uuid == null || item == null || amountStr == null) {
            sendResponse(out, 400, "{\"error\":\"Missing parameters\"}");
            return;
        }

        // Kiểm tra người chơi có đang online không
        if (!isOnline(uuid)) {
            sendResponse(out, 400, "{\"error\":\"Player is not online\"}");
            return;
        }

        int amount;
        try {
            amount = Integer.parseInt(amountStr);
        } catch (NumberFormatException e) {
            sendResponse(out, 400, "{\"error\":\"Invalid amount format\"}");
            return;
        }
        // A non-positive amount would make the price negative and add coins
        if (amount <= 0) {
            sendResponse(out, 400, "{\"error\":\"Invalid amount format\"}");
            return;
        }

        // The product is taken in long and capped. For example, 1,000,000 per item times 5,000 is
        // 5,000,000,000, which becomes 2,147,483,647, so a huge order costs the cap instead of
        // wrapping to a small or negative int.
        int price = (int) Math.min((long) getItemPrice(item, true) * amount, Integer.MAX_VALUE);
        int coins = playerCoins.getOrDefault(uuid, 0);

        // A balance equal to the price is enough: 50 coins buy a 50-coin order and leave 0.
        if (coins >= price) {
            playerCoins.put(uuid, coins - price);
            // The debit is written to disk before the give command runs.
            saveCoins();

            MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
            // This runs in the same server-thread task as the isOnline check, which found this
            // UUID in the player list.
            String playerName = server.func_184103_al().func_177451_a(UUID.fromString(uuid)).func_70005_c_();
            // Runs "give <name> <item> <amount>" as the server, using the item string exactly as
            // it arrived in the query.
            server.func_71187_D().func_71556_a(server, "give " + playerName + " " + item + " " + amount);

            sendResponse(out, 200, "{\"status\":\"success\"}");
        } else {
            // A shortfall still answers 200, so callers must read the status field to tell it from
            // success.
            sendResponse(out, 200, "{\"status\":\"insufficient_coins\"}");
        }
    }

    private void handleSellRequest(PrintWriter out, Map<String, String> params) {
        String uuid = params.get("uuid");
        String item = params.get("item");
        String amountStr = params.get("amount");

        if (uuid == null || item == null || amountStr == null) {
            sendResponse(out, 400, "{\"error\":\"Missing parameters\"}");
            return;
        }

        // Kiểm tra người chơi có đang online không
        if (!isOnline(uuid)) {
            sendResponse(out, 400, "{\"error\":\"Player is not online\"}");
            return;
        }

        int amount;
        try {
            amount = Integer.parseInt(amountStr);
        } catch (NumberFormatException e) {
            sendResponse(out, 400, "{\"error\":\"Invalid amount format\"}");
            return;
        }
        // A non-positive amount would pass the item check without taking items
        if (amount <= 0) {
            sendResponse(out, 400, "{\"error\":\"Invalid amount format\"}");
            return;
        }

        // Sell price per item times amount, for example 4 × 16 = 64 coins.
        int price = getItemPrice(item, false) * amount;
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        EntityPlayer player = server.func_184103_al().func_177451_a(UUID.fromString(uuid));

        // The check and the removal run in one server-thread task, so no other server-thread work
        // changes the inventory between them.
        if (player != null && hasEnoughItems(player, item, amount)) {
            removeItems(player, item, amount);
            // Coins are credited only after the items have been taken.
            playerCoins.put(uuid, playerCoins.getOrDefault(uuid, 0) + price);
            saveCoins();

            sendResponse(out, 200, "{\"status\":\"success\"}");
        } else {
            sendResponse(out, 200, "{\"status\":\"insufficient_items\"}");
        }
    }

    private void sendResponse(PrintWriter out, int statusCode, String response) {
        // 200 maps to OK and 400 to Bad Request; every other code is labelled Not Found.
        out.println("HTTP/1.1 " + statusCode + " " + (statusCode == 200 ? "OK" : statusCode == 400 ? "Bad Request" : "Not Found"));
        out.println("Content-Type: application/json");
        out.println("Content-Length: " + response.length());
        // Lets a browser page from any origin read the JSON.
        out.println("Access-Control-Allow-Origin: *");
        out.println();
        out.println(response);
    }

    /**
     * Splits on '&' and then '='. A piece that does not yield exactly two parts is dropped:
     * "a=1&b&c=2=3&d=" gives {a=1}. Values are not URL-decoded, and a repeated key keeps its last
     * value.
     */
    private Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String param : query.split("&")) {
                String[] pair = param.split("=");
                if (pair.length == 2) {
                    params.put(pair[0], pair[1]);
                }
            }
        }
        return params;
    }

    private int getItemPrice(String item, boolean isBuy) {
        // Delegates the price lookup to ItemRegistry, choosing the buy or sell table by the flag.
        return isBuy ? ItemRegistry.getBuyPrice(item) : ItemRegistry.getSellPrice(item);
    }

    /**
     * Sums the stack sizes of every stack in this inventory list whose registry name string equals
     * item. ResourceLocation.toString() includes the namespace, so "minecraft:stone" matches but
     * "stone" never does.
     */
    private boolean hasEnoughItems(EntityPlayer player, String item, int amount) {
        int count = 0;
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            ResourceLocation resourceLocation = stack.func_77973_b().getRegistryName();
            if (resourceLocation != null && resourceLocation.toString().equals(item)) {
                count += stack.func_190916_E();
            }
        }
        return count >= amount;
    }

    /**
     * Takes items from slots in index order until the amount is met. For example, 20 taken from
     * slots of 16 and 64 removes 16 from the first and 4 from the second. Callers check
     * hasEnoughItems first.
     */
    private void removeItems(EntityPlayer player, String item, int amount) {
        int remaining = amount;
        for (int i = 0; i < player.field_71071_by.field_70462_a.size() && remaining > 0; i++) {
            ItemStack stack = player.field_71071_by.field_70462_a.get(i);
            ResourceLocation resourceLocation = stack.func_77973_b().getRegistryName();
            if (resourceLocation != null && resourceLocation.toString().equals(item)) {
                int toRemove = Math.min(stack.func_190916_E(), remaining);
                player.field_71071_by.func_70298_a(i, toRemove);
                remaining -= toRemove;
            }
        }
    }

    /**
     * Adds to the balance and saves on every call; a negative amount lowers it.
     */
    public static void addCoins(String uuid, int amount) {
        playerCoins.put(uuid, playerCoins.getOrDefault(uuid, 0) + amount);
        saveCoins();
    }

    public static int getCoins(String uuid) {
        return playerCoins.getOrDefault(uuid, 0);
    }

    /**
     * Debits only when the balance covers the amount; otherwise it returns false and leaves the
     * map and the file unchanged. For example, 30 coins against 40 gives false.
     */
    public static boolean removeCoins(String uuid, int amount) {
        int coins = playerCoins.getOrDefault(uuid, 0);
        if (coins >= amount) {
            playerCoins.put(uuid, coins - amount);
            saveCoins();
            return true;
        }
        return false;
    }

    /**
     * Forge removes this method on the dedicated server side; the call in onPlayerChat sits behind
     * the side check.
     */
    @SideOnly(Side.CLIENT)
    private void openBrowser(String url) {
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(new URI(url));
            } else {
                // Used when Desktop browsing is unsupported.
                Runtime.getRuntime().exec("xdg-open " + url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @SubscribeEvent
    public void onPlayerChat(ServerChatEvent event) {
        EntityPlayer player = event.getPlayer();
        MinecraftServer server = player.func_184102_h();
        String message = event.getMessage().trim();
        String uuid = player.func_110124_au().toString();
        if (server == null) return;

        // The prefix check ignores case, so "!Shop balance" is accepted, as is any word that
        // starts with "!shop".
        if (!message.toLowerCase().startsWith("!shop")) {
            return;
        }

        // Cancelling keeps the command out of the chat other players see.
        event.setCanceled(true);
        // The message was trimmed, so splitting on runs of whitespace gives no empty first token.
        String[] args = message.split("\\s+");
        if (args.length < 2) {
            player.func_145747_a(new TextComponentString("Usage: !shop [balance|buy|sell|link]"));
            return;
        }

        String action = args[1].toLowerCase();

        switch (action) {
            case "balance":
                int coins = Main.getCoins(uuid);
                player.func_145747_a(new TextComponentString("Your balance: " + coins + " coins."));
                break;

            case "buy":
                if (args.length < 4) {
                    player.func_145747_a(new TextComponentString("Usage: !shop buy <item> <amount>"));
                    return;
                }
                String buyItem = args[2];
                int buyAmount;
                try {
                    buyAmount = Integer.parseInt(args[3]);
                } catch (NumberFormatException e) {
                    player.func_145747_a(new TextComponentString("Amount must be a number."));
                    return;
                }
                // A non-positive amount would make the price negative and add coins
                if (buyAmount <= 0) {
                    player.func_145747_a(new TextComponentString("Amount must be a positive number."));
                    return;
                }

                // Capped the same way as the API buy, so a huge order costs at most
                // Integer.MAX_VALUE.
                int buyPrice = (int) Math.min((long) getItemPrice(buyItem, true) * buyAmount, Integer.MAX_VALUE);
                // removeCoins checks and debits in one call. With 100 coins and a price of 60, 40
                // remain and the give runs.
                if (Main.removeCoins(uuid, buyPrice)) {
                    server.func_71187_D().func_71556_a(server, "give " + player.func_70005_c_() + " " + buyItem + " " + buyAmount);
                    player.func_145747_a(new TextComponentString("Purchased " + buyAmount + " " + buyItem + " for " + buyPrice + " coins."));
                } else {
                    player.func_145747_a(new TextComponentString("Not enough coins."));
                }
                break;

            case "sell":
                if (args.length < 4) {
                    player.func_145747_a(new TextComponentString("Usage: !shop sell <item> <amount>"));
                    return;
                }
                String sellItem = args[2];
                int sellAmount;
                try {
                    sellAmount = Integer.parseInt(args[3]);
                } catch (NumberFormatException e) {
                    player.func_145747_a(new TextComponentString("Amount must be a number."));
                    return;
                }
                // A non-positive amount would pass the item check without taking items
                if (sellAmount <= 0) {
                    player.func_145747_a(new TextComponentString("Amount must be a positive number."));
                    return;
                }

                // Sell price per item times amount, computed before the item check.
                int sellPrice = getItemPrice(sellItem, false) * sellAmount;

                // No online check is needed because the sender of the chat message is the player.
                if (hasEnoughItems(player, sellItem, sellAmount)) {
                    removeItems(player, sellItem, sellAmount);
                    Main.addCoins(uuid, sellPrice);
                    player.func_145747_a(new TextComponentString("Sold " + sellAmount + " " + sellItem + " for " + sellPrice + " coins."));
                } else {
                    player.func_145747_a(new TextComponentString("Not enough items in inventory."));
                }
                break;

            case "link":
                String url = WEBSITE_URL + "?uuid=" + uuid;
                TextComponentString linkMessage = new TextComponentString("Click to access the Virtual Shop: " + TextFormatting.AQUA + url);
                // Attaches an open-URL click action, so clicking the message in chat opens the
                // link.
                linkMessage.func_150256_b().func_150241_a(new ClickEvent(ClickEvent.Action.OPEN_URL, url));
                player.func_145747_a(linkMessage);

                if (player.field_70170_p.field_72995_K) { // Client-side only
                    openBrowser(url);
                }
                break;

            default:
                player.func_145747_a(new TextComponentString("Usage: !shop [balance|buy|sell|link]"));
                break;
        }
    }
}
