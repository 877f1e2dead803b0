// Stand-in for the Bukkit server.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
    public static final Bukkit server = new Bukkit();
    private Listener listener;

    public static Bukkit getScheduler() { return server; }
    public static String getConsoleSender() { return "console"; }
    public static void dispatchCommand(String sender, String command) { System.out.println(sender + ": /" + command); }
    public Bukkit getPluginManager() { return this; }
    /**
     * Keeps only the latest listener, unlike Bukkit, which registers every one.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { this.listener = listener; }
    /**
     * Runs the task at once on the calling thread, unlike Bukkit, which schedules it for the next
     * server tick.
     */
    public void runTask(JavaPlugin plugin, Runnable task) { task.run(); }
    public void broadcastMessage(String message) { System.out.println(message); }

    void callEvent(Object event) throws Exception {
        for (Method method : listener.getClass().getMethods()) {
            if (List.of(method.getParameterTypes()).equals(List.of(event.getClass()))) {
                method.invoke(listener, event);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        ((JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance()).onEnable();
        Player player = new Player(args[0]);
        server.callEvent(new PlayerJoinEvent(player));
        for (int i = 1; i < args.length; i++) {
            AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, args[i]);
            server.callEvent(chat);
            if (!chat.isCancelled()) {
                server.broadcastMessage("<" + args[0] + "> " + args[i]);
            }
        }
    }
}
