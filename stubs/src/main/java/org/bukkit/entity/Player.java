// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
    /**
     * 36 slots here; Bukkit's player inventory also holds armor and off-hand slots.
     */
    private final PlayerInventory inventory = new PlayerInventory(36);

    public Player(String name) {
        super(name);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }
}
