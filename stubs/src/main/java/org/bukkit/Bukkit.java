// Stand-in for the Bukkit API and its server: main loads plug-in jars, then runs typed lines.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;

import org.bukkit.block.ShulkerBox;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
    private static Bukkit server;
    private final CommandSender console = new CommandSender(null);
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Map.Entry<Method, Listener>> handlers = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();

    public static Bukkit getServer() {
        return server;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public Bukkit getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            // Handlers are kept in the order they are found, with no event priority, whereas
            // Bukkit calls them by priority.
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(Map.entry(method, listener));
            }
        }
    }

    public static void main(String[] jars) throws Exception {
        server = new Bukkit();
        for (String jar : jars) {
            URL url = new File(jar).toURI().toURL();
            server.plugins.add(JavaPlugin.load(new URLClassLoader(new URL[] {url}, Bukkit.class.getClassLoader())));
        }
        Scanner in = new Scanner(System.in);
        String line;
        while (in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop")) {
            try {
                server.run(line.split(" +"));
            } catch (Exception e) {
                System.out.println("Can't use '" + line + "': " + e);
            }
        }
        for (JavaPlugin plugin : server.plugins) {
            plugin.onDisable();
        }
    }

    private void run(String[] words) throws Exception {
        if (words[0].startsWith("/")) {
            command(console, words, 0);
            return;
        }
        Player p = players.computeIfAbsent(words[0], Player::new);
        String action = words.length > 1 ? words[1] : "";
        if (action.startsWith("/")) {
            command(p, words, 1);
        } else if (action.equals("give")) {
            give(p, words);
        } else if (action.equals("place")) {
            place(p);
        } else if (action.equals("inv")) {
            list(p, "", p.getInventory().getContents());
        } else {
            throw new IllegalArgumentException("unknown action");
        }
    }

    private void command(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        for (JavaPlugin plugin : plugins) {
            Command command = plugin.getCommand(label);
            if (command != null) {
                // The executor's result is dropped here, whereas Bukkit sends the command's usage
                // text when it returns false.
                command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
                return;
            }
        }
        throw new IllegalArgumentException("unknown command");
    }

    private void give(Player p, String[] words) {
        ItemStack item = new ItemStack(Material.valueOf(words[2]), 1);
        if (item.getItemMeta() != null) {
            BlockStateMeta meta = item.getItemMeta();
            ShulkerBox box = meta.getBlockState();
            for (int i = 3; i < words.length; i++) {
                String[] stack = words[i].split(":");
                box.getInventory().setItem(i - 3, new ItemStack(Material.valueOf(stack[0]), Integer.parseInt(stack[1])));
            }
            meta.setBlockState(box);
            item.setItemMeta(meta);
        } else if (words.length > 3) {
            item.setAmount(Integer.parseInt(words[3]));
        }
        p.getInventory().setItem(Arrays.asList(p.getInventory().getContents()).indexOf(null), item);
    }

    private void place(Player p) throws Exception {
        ItemStack hand = Objects.requireNonNull(p.getInventory().getItemInMainHand(), "nothing in hand");
        BlockPlaceEvent event = new BlockPlaceEvent(p);
        for (Map.Entry<Method, Listener> handler : handlers) {
            if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
                handler.getKey().invoke(handler.getValue(), event);
            }
        }
        // One item is taken from the hand after the handlers in every case, and no block is set.
        // In Bukkit, a cancelled BlockPlaceEvent consumes nothing.
        hand.setAmount(hand.getAmount() - 1);
    }

    private void list(Player p, String indent, ItemStack[] items) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                p.sendMessage(indent + i + ": " + items[i].getType() + " x" + items[i].getAmount());
                if (items[i].getItemMeta() != null) {
                    list(p, indent + "  ", items[i].getItemMeta().getBlockState().getInventory().getContents());
                }
            }
        }
    }
}
