/*
 * Plugin entry point that logs an enable message to the console, registers the block-place
 * listener and binds the buildbox and sortshulkers command executors. It passes itself to the
 * listener and to BuildBox, so those share its in-memory player list. The list starts empty on
 * each enable and nothing persists it.
 */
package weldavia.cgbuildbox;

import weldavia.cgbuildbox.commands.BuildBox;
import weldavia.cgbuildbox.commands.SortShulkers;
import weldavia.cgbuildbox.listeners.BlockPlace;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class CGBuildBox extends JavaPlugin {

    private ArrayList<Player> players = new ArrayList<Player>();

    @Override
    public void onEnable() {
        Bukkit.getServer().getConsoleSender().sendMessage("§6CGBuildBox§7 §bv" + this.getDescription().getVersion() + "§7 has been enabled");
        Bukkit.getServer().getPluginManager().registerEvents(new BlockPlace(this), this);
        this.getCommand("buildbox").setExecutor(new BuildBox(this));
        this.getCommand("sortshulkers").setExecutor(new SortShulkers());
    }

    @Override
    public void onDisable() {

    }

    public ArrayList<Player> getPlayers() {
        return players;
    }

    public void addPlayer(Player p) {
        // The contains check keeps each player in the list at most once, so a single removePlayer
        // call is always enough to drop them.
        if (!players.contains(p)){
            players.add(p);
        }
    }

    public void removePlayer(Player p) {
        players.remove(p);
    }
}
