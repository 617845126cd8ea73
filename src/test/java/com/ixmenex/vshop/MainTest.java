/*
 * Exercises the shop mod end to end against an in-process server: a player named Steve is put
 * online, chat messages are posted on the Forge event bus, HTTP requests go to localhost port
 * 19132, and the start and stop handlers are called directly. The server loop runs on a daemon
 * thread that executes queued tasks, while the tests act from the JUnit thread. Every test starts
 * from the state set by reset: no received messages, an empty inventory and 100 coins. Class setup
 * deletes the saved balance file first, so balances do not carry over from earlier runs.
 */
package com.ixmenex.vshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.event.ClickEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import standin.StandInServer;

/** Drives the mod as the stand-in host joins it: chat events, the HTTP API, start and stop. */
public class MainTest {
    /**
     * Resolved against the working directory; the save and load test reads and overwrites it.
     */
    private static final Path DATA = Paths.get("config/vshop.json");
    private static MinecraftServer server;
    private static EntityPlayer steve;
    private static String uuid;
    private static Main mod;

    @BeforeClass
    public static void startServer() throws IOException {
        Files.deleteIfExists(DATA);
        server = new MinecraftServer();
        steve = StandInServer.join(server, "Steve");
        // Balances are looked up by this uuid string, the offline-mode uuid that
        // StandInServer.join derives from the name.
        uuid = steve.func_110124_au().toString();
        // The server is registered before the mod starts, and onServerStarting runs here on the
        // test thread before the loop is running.
        FMLCommonHandler.instance().setMinecraftServerInstance(server);
        mod = new Main();
        mod.onServerStarting(new FMLServerStartingEvent());
        // The loop only runs queued tasks; as a daemon thread it cannot keep the JVM alive if stop
        // never runs.
        Thread serverThread = new Thread(server::run);
        serverThread.setDaemon(true);
        serverThread.start();
    }

    @AfterClass
    public static void stopServer() {
        mod.onServerStopping(new FMLServerStoppingEvent());
        // Stop is queued, so the loop finishes the tasks ahead of it and exits after running it.
        server.func_152344_a(server::stop);
    }

    @Before
    public void reset() {
        steve.received.clear();
        steve.field_71071_by.field_70462_a.clear();
        setCoins(100);
    }

    /**
     * Emptying and then refilling works because removeCoins accepts an amount equal to the whole
     * balance, as the last test checks.
     */
    private static void setCoins(int coins) {
        Main.removeCoins(uuid, Main.getCoins(uuid));
        Main.addCoins(uuid, coins);
    }

    /**
     * Posting is synchronous on the calling thread, so any reply is already in received when this
     * returns; the event is returned so a test can see whether the mod cancelled it.
     */
    private static ServerChatEvent chat(String message) {
        ServerChatEvent event = new ServerChatEvent(steve, message);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    /**
     * Throws IndexOutOfBoundsException when nothing was received.
     */
    private static String told() {
        return steve.received.get(steve.received.size() - 1).getText();
    }

    /**
     * A slot whose stack was emptied keeps its place with count 0, so it adds nothing to the
     * total.
     */
    private static int held(String item) {
        int count = 0;
        for (ItemStack stack : steve.field_71071_by.field_70462_a) {
            if (stack.func_77973_b().getRegistryName().toString().equals(item)) count += stack.func_190916_E();
        }
        return count;
    }

    /**
     * Each give appends a separate stack, so two calls leave two slots.
     */
    private static void give(String item, int amount) {
        server.func_71187_D().func_71556_a(server, "give Steve " + item + " " + amount);
    }

    /**
     * Reads until the server closes the connection, then returns the status line plus the last
     * body line; a reply of "HTTP/1.1 200 OK", headers, a blank line and {"coins":100} becomes
     * "HTTP/1.1 200 OK {"coins":100}", so bodies must fit on one line.
     */
    private static String http(String requestLine) throws IOException {
        try (Socket socket = new Socket("localhost", 19132)) {
            OutputStream out = socket.getOutputStream();
            out.write((requestLine + " HTTP/1.1\r\nHost: localhost\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            InputStream in = socket.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
            String response = body.toString("UTF-8").trim();
            return response.substring(0, response.indexOf('\n')).trim() + " " + response.substring(response.lastIndexOf('\n') + 1);
        }
    }

    @Test
    public void balanceTellsTheCoins() {
        setCoins(42);
        chat("!shop balance");
        assertEquals("Your balance: 42 coins.", told());
    }

    @Test
    public void buyTakesCoinsAndGivesItems() {
        chat("!shop buy minecraft:iron_ingot 3");
        // Iron ingots cost 10 each: 3 × 10 = 30, leaving 100 − 30 = 70.
        assertEquals("Purchased 3 minecraft:iron_ingot for 30 coins.", told());
        assertEquals(70, Main.getCoins(uuid));
        assertEquals(3, held("minecraft:iron_ingot"));
    }

    @Test
    public void buyRefusesWhatItCannotCharge() {
        // Stone is unlisted, so its buy price is Integer.MAX_VALUE and the reply is the one for an
        // unaffordable purchase.
        chat("!shop buy minecraft:stone 2");
        assertEquals("Not enough coins.", told());
        chat("!shop buy minecraft:diamond many");
        assertEquals("Amount must be a number.", told());
        chat("!shop buy minecraft:diamond 0");
        assertEquals("Amount must be a positive number.", told());
        // None of the three refused commands may charge coins or add items.
        assertEquals(100, Main.getCoins(uuid));
        assertTrue(steve.field_71071_by.field_70462_a.isEmpty());
    }

    @Test
    public void sellTakesItemsFromEverySlotAndPays() {
        setCoins(0);
        // Two gives make stacks of 2 and 3, so selling 4 must empty one slot and take from the
        // other, leaving 1; at 80 each that pays 4 × 80 = 320.
        give("minecraft:diamond", 2);
        give("minecraft:diamond", 3);
        chat("!shop sell minecraft:diamond 4");
        assertEquals("Sold 4 minecraft:diamond for 320 coins.", told());
        assertEquals(320, Main.getCoins(uuid));
        assertEquals(1, held("minecraft:diamond"));
        chat("!shop sell minecraft:diamond 2");
        assertEquals("Not enough items in inventory.", told());
        // A negative amount gets the same message as zero, and none of the refusals change coins
        // or items.
        chat("!shop sell minecraft:diamond -1");
        assertEquals("Amount must be a positive number.", told());
        assertEquals(320, Main.getCoins(uuid));
        assertEquals(1, held("minecraft:diamond"));
    }

    @Test
    public void linkCarriesTheUuidAndOpensIt() {
        chat("!shop link");
        // Index 0 is this reply, since reset cleared received before the test.
        TextComponentString link = steve.received.get(0);
        String url = "http://vshop.example:5173?uuid=" + uuid;
        // The url follows the AQUA formatting code in the text and is also attached as an OPEN_URL
        // click action.
        assertEquals("Click to access the Virtual Shop: \u00a7b" + url, link.getText());
        ClickEvent click = link.func_150256_b().getClickEvent();
        assertEquals(ClickEvent.Action.OPEN_URL, click.getAction());
        assertEquals(url, click.getValue());
    }

    @Test
    public void onlyShopChatIsTakenAndBadActionsGetUsage() {
        // Messages without the shop prefix pass through uncancelled and unanswered.
        assertFalse(chat("hello").isCanceled());
        assertTrue(steve.received.isEmpty());
        assertTrue(chat("!shop").isCanceled());
        assertEquals("Usage: !shop [balance|buy|sell|link]", told());
        // An unknown action gets the usage text, not an error.
        chat("!shop pay Alex 5");
        assertEquals("Usage: !shop [balance|buy|sell|link]", told());
    }

    @Test
    public void httpApiServesTheShop() throws IOException {
        assertEquals("HTTP/1.1 200 OK {\"uuid\":\"" + uuid + "\",\"coins\":100}", http("GET /balance?uuid=" + uuid));
        // HTTP uses the same prices as chat: buying 3 ingots takes 30 coins and selling them back
        // pays 3 × 8 = 24, so 70 + 24 = 94; refusals still come back as 200 with a status field.
        assertEquals("HTTP/1.1 200 OK {\"status\":\"success\"}", http("GET /buy?uuid=" + uuid + "&item=minecraft:iron_ingot&amount=3"));
        assertEquals(70, Main.getCoins(uuid));
        assertEquals(3, held("minecraft:iron_ingot"));
        assertEquals("HTTP/1.1 200 OK {\"status\":\"insufficient_coins\"}", http("GET /buy?uuid=" + uuid + "&item=minecraft:stone&amount=2"));
        assertEquals(70, Main.getCoins(uuid));
        assertEquals("HTTP/1.1 200 OK {\"status\":\"success\"}", http("GET /sell?uuid=" + uuid + "&item=minecraft:iron_ingot&amount=3"));
        assertEquals(94, Main.getCoins(uuid));
        // All three ingots were just sold, so even one more is refused.
        assertEquals("HTTP/1.1 200 OK {\"status\":\"insufficient_items\"}", http("GET /sell?uuid=" + uuid + "&item=minecraft:iron_ingot&amount=1"));
    }

    @Test
    public void httpBuyWaitsForTheServerThread() throws Exception {
        CountDownLatch tickEnds = new CountDownLatch(1);
        // Blocks the server loop until the latch opens, so any task queued after it must wait.
        server.func_152344_a(() -> {
            try {
                tickEnds.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        CompletableFuture<String> reply = CompletableFuture.supplyAsync(() -> {
            try {
                return http("GET /buy?uuid=" + uuid + "&item=minecraft:iron_ingot&amount=3");
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
        // Half a second lets the request arrive; coins and items are still unchanged because the
        // buy waits behind the blocked task.
        Thread.sleep(500);
        assertEquals(100, Main.getCoins(uuid));
        assertEquals(0, held("minecraft:iron_ingot"));
        // Releasing the loop lets the queued buy run, and only then does the HTTP reply come back
        // as success.
        tickEnds.countDown();
        assertEquals("HTTP/1.1 200 OK {\"status\":\"success\"}", reply.get());
        assertEquals(70, Main.getCoins(uuid));
        assertEquals(3, held("minecraft:iron_ingot"));
    }

    @Test
    public void httpApiRefusesBadRequests() throws IOException {
        assertEquals("HTTP/1.1 404 Not Found {\"error\":\"Not Found\"}", http("GET /shop"));
        assertEquals("HTTP/1.1 400 Bad Request {\"error\":\"Invalid request\"}", http("POST /balance?uuid=" + uuid));
        assertEquals("HTTP/1.1 400 Bad Request {\"error\":\"Missing uuid parameter\"}", http("GET /balance"));
        assertEquals("HTTP/1.1 400 Bad Request {\"error\":\"Missing parameters\"}", http("GET /sell?uuid=" + uuid));
        // A uuid with no online player is refused even for a balance query.
        assertEquals("HTTP/1.1 400 Bad Request {\"error\":\"Player is not online\"}", http("GET /balance?uuid=" + UUID.randomUUID()));
        assertEquals("HTTP/1.1 400 Bad Request {\"error\":\"Invalid amount format\"}", http("GET /buy?uuid=" + uuid + "&item=minecraft:diamond&amount=x"));
        // Over HTTP an amount of 0 is reported as a format error, whereas chat reports it as not
        // positive.
        assertEquals("HTTP/1.1 400 Bad Request {\"error\":\"Invalid amount format\"}", http("GET /buy?uuid=" + uuid + "&item=minecraft:diamond&amount=0"));
        assertEquals("HTTP/1.1 400 Bad Request {\"error\":\"Invalid amount format\"}", http("GET /sell?uuid=" + uuid + "&item=minecraft:diamond&amount=0"));
        // No refused request may change the balance.
        assertEquals(100, Main.getCoins(uuid));
    }

    @Test
    public void balancesAreSavedAtStopAndLoadedAtStart() throws IOException {
        setCoins(77);
        // Saving writes the balances as a JSON object keyed by uuid string; here it holds only
        // Steve's 77.
        mod.onServerStopping(new FMLServerStoppingEvent());
        assertEquals("{\"" + uuid + "\":77}", new String(Files.readAllBytes(DATA), StandardCharsets.UTF_8));
        // Overwriting the file before starting again shows that the start handler reloads balances
        // from it.
        Files.write(DATA, ("{\"" + uuid + "\":12}").getBytes(StandardCharsets.UTF_8));
        mod.onServerStarting(new FMLServerStartingEvent());
        assertEquals(12, Main.getCoins(uuid));
        chat("!shop balance");
        // Exactly one reply shows that starting again did not make the chat handler answer twice.
        assertEquals(1, steve.received.size());
    }

    @Test
    public void removeCoinsRefusesMoreThanTheBalance() {
        // Any string works as a key; this one names no online player.
        String other = "another-mod-player";
        Main.addCoins(other, 10);
        // A removal above the balance returns false and leaves the coins as they were, while
        // removing exactly the balance succeeds and leaves 0.
        assertFalse(Main.removeCoins(other, 11));
        assertEquals(10, Main.getCoins(other));
        assertTrue(Main.removeCoins(other, 10));
        assertEquals(0, Main.getCoins(other));
    }
}
