// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.inventory.PlayerInventory;

public class ShulkerBox {
    private final PlayerInventory inventory = new PlayerInventory(27);

    public PlayerInventory getInventory() {
        return inventory;
    }
}
