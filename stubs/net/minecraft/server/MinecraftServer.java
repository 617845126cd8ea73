// Stand-in for the game server (Minecraft 1.12.2 / Forge), not the real class: just what this mod calls.
package net.minecraft.server;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import net.minecraft.command.CommandManager;
import net.minecraft.server.management.PlayerList;

/**
 * Abstract in the game; here it runs no ticks, only queued tasks.
 */
public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final CommandManager commandManager = new CommandManager();
    private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
    private volatile Thread serverThread;
    private volatile boolean running = true;

    public PlayerList func_184103_al() { return playerList; }
    public CommandManager func_71187_D() { return commandManager; }

    /** Runs the task on the server thread: at once when called from it, else queued for it. */
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        ListenableFutureTask<Object> future = ListenableFutureTask.create(task, null);
        if (Thread.currentThread() == serverThread) {
            future.run();
        } else {
            tasks.add(future);
        }
        return future;
    }

    /** The server thread: runs the queued tasks in order until a task calls stop or the thread is interrupted. */
    public void run() {
        serverThread = Thread.currentThread();
        try {
            while (running) {
                tasks.take().run();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void stop() { running = false; }
}
