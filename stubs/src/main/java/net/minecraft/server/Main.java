// Minecraft stand-in: the server console. Loads the mods and the world (first argument), ticks it
// 20 times a second and runs each typed line as a console command between ticks.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraftforge.fml.ModLoader;

public class Main {

    public static void main(String[] args) throws Exception {
        ModLoader.loadMods();
        MinecraftServer server = new MinecraftServer(args.length > 0 ? args[0] : "world", false);
        server.initServer();

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread console = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add));
        console.setDaemon(true);
        console.start();
        System.out.println("[Server] Done; type a command, or stop");

        while (true) {
            long tickEnd = System.currentTimeMillis() + 50;
            server.overworld().tick(() -> System.currentTimeMillis() < tickEnd);
            for (String line; (line = lines.poll()) != null; ) {
                if (line.strip().matches("/?stop")) return;
                if (!line.isBlank()) server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line.strip());
            }
            Thread.sleep(Math.max(0, tickEnd - System.currentTimeMillis()));
        }
    }
}
