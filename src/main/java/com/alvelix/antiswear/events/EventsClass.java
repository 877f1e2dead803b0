/*
 * Greets each player on join and screens chat messages. A chat message is cancelled when any
 * space-separated word contains a configured swear. The sender is then warned, and punishment and
 * a server-wide broadcast are scheduled on the main thread.
 */
package com.alvelix.antiswear.events;

import com.alvelix.antiswear.AntiSwear;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class EventsClass implements Listener {
    /**
     * Looked up once when the listener is built; used for config reads and task scheduling.
     */
    AntiSwear plugin = AntiSwear.getPlugin(AntiSwear.class);

    @EventHandler
    public void onPlayerJoinEvent(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        player.sendMessage(ChatColor.GOLD + "This server is running AntiSwear v1.0.2 by ExampleAuthor");
    }

    @EventHandler
    public void chatevent(AsyncPlayerChatEvent event) {
        // Reread and lowercased for every message, so matching is case-insensitive and uses the
        // config's current list.
        List<String> swears = plugin.getConfig().getStringList("swears").stream().map(String::toLowerCase).collect(Collectors.toList());
        String message = event.getMessage();
        String[] words = message.split(" ");

        for (String word : words) {
            // Substring test, not whole-word: a swear "ass" also matches the word "class".
            if (swears.stream().anyMatch(word.toLowerCase()::contains)) {
                event.setCancelled(true);
                event.getPlayer().sendMessage(ChatColor.RED + "§lProfanity is not allowed on this server!");
                // Punishment runs on the main thread since the chat event is async
                Bukkit.getScheduler().runTask(plugin, () -> {
                    event.getPlayer().damage(10.0);
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "smite " + event.getPlayer().getName());
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "eco take " + event.getPlayer().getName() + " 100");
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "burn " + event.getPlayer().getName() + " 5");
                    plugin.getServer().broadcastMessage(ChatColor.GOLD + "§lPlayer " + event.getPlayer().getName() + " §lused a swear word and has been punished!");
                });
                // Stops after the first matching word, so a message is punished only once.
                break;
            }
        }
    }
}
