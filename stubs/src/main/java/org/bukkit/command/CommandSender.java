// Stand-in for the Bukkit API: the console when it has no name, else a player.
package org.bukkit.command;

public class CommandSender {
    private final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    public void sendMessage(String message) {
        System.out.println(name == null ? message : "[" + name + "] " + message);
    }
}
