/*
 * Toggles build-box mode for the player who runs it: a player already in the plugin's player
 * collection is removed and told it is disabled, any other player is added and told it is enabled,
 * and the console only gets an error.
 */
package weldavia.cgbuildbox.commands;

import weldavia.cgbuildbox.CGBuildBox;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BuildBox implements CommandExecutor {

    private CGBuildBox plugin;

    public BuildBox(CGBuildBox plugin) {
        super();
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("§cCommand only for players");
            return true;
        }

        Player p = (Player) sender;
        if (plugin.getPlayers().contains(p)) {
            plugin.removePlayer(p);
            p.sendMessage("§8[§6CGBB§8]§e BuildBox disabled");
        } else {
            plugin.addPlayer(p);
            p.sendMessage("§8[§6CGBB§8]§e BuildBox enabled");
        }
        // Returning true stops Bukkit from also sending the command's usage text.
        return true;
    }
}
