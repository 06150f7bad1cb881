/*
 * Handles a player-only command that pools the contents of every shulker box item in the player's
 * inventory and refills those boxes in inventory order. The first pass merges similar stacks from
 * all boxes into one list, and the summed amounts may exceed a stack's limit. The second pass
 * clears each box in turn and fills its slots from the front of that list, splitting large totals
 * into full stacks. Each edited box state is written back into its item's meta.
 */
package weldavia.cgbuildbox.commands;

import java.util.ArrayList;

import org.bukkit.block.ShulkerBox;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.BlockStateMeta;

public class SortShulkers implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning true after the message stops Bukkit from also printing the command's usage
        // text to the console.
        if (!(sender instanceof Player)) {
            sender.sendMessage("§cCommand only for players");
            return true;
        }

        Player p = (Player) sender;
        PlayerInventory inventory = p.getInventory();
        ArrayList<ItemStack> sorted = new ArrayList<ItemStack>();
        // Find all items present in the player's shulkers
        for (int i = 0; i < inventory.getContents().length; i++) {
            ItemStack item = inventory.getContents()[i];
            // The suffix test matches the plain box and every coloured variant.
            if (item != null && item.getType().name().endsWith("SHULKER_BOX")) {
                if (item.getItemMeta() instanceof BlockStateMeta) {
                    if (((BlockStateMeta) item.getItemMeta()).getBlockState() instanceof ShulkerBox) {
                        ShulkerBox shulkerBox = (ShulkerBox) ((BlockStateMeta) item.getItemMeta()).getBlockState();
                        for (ItemStack shulkerItem : shulkerBox.getInventory().getContents()) {
                            if (shulkerItem != null) {
                                boolean contains = false;
                                // isSimilar ignores the amount, so 40 stone from one box and 50
                                // from another become a single entry of 90. Entries are only added
                                // when nothing matches, so at most one entry can match here.
                                for (int i1 = 0; i1 < sorted.size(); i1++) {
                                    ItemStack sortedItem = sorted.get(i1);
                                    if (sortedItem.isSimilar(shulkerItem)) {
                                        sortedItem.setAmount(sortedItem.getAmount() + shulkerItem.getAmount());
                                        sorted.set(i1, sortedItem);
                                        contains = true;
                                    }
                                }
                                if (!contains) {
                                    // The first stack of a kind becomes the list entry, and later
                                    // similar stacks add their amounts to it.
                                    sorted.add(shulkerItem);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Place items in shulkers
        for (ItemStack item : inventory.getContents()) {
            if (item != null && item.getType().name().endsWith("SHULKER_BOX")) {
                if (item.getItemMeta() instanceof BlockStateMeta) {
                    if (((BlockStateMeta) item.getItemMeta()).getBlockState() instanceof ShulkerBox) {
                        ShulkerBox shulkerBox = (ShulkerBox) ((BlockStateMeta) item.getItemMeta()).getBlockState();
                        // The box is cleared before refilling, so any slots the list cannot fill
                        // end up empty.
                        shulkerBox.getInventory().clear();
                        for (int i = 0; i < shulkerBox.getInventory().getSize(); i++) {
                            // Once the list is used up, the remaining slots of this box and of all
                            // later boxes stay empty.
                            if (sorted.size() > 0) {
                                ItemStack sortedItem = sorted.get(0);
                                ItemStack toInsert = sortedItem.clone();
                                int maxStackSize = sortedItem.getMaxStackSize();
                                // Needs to be split
                                if (sortedItem.getAmount() > maxStackSize) {
                                    toInsert.setAmount(maxStackSize);
                                    sortedItem.setAmount(sortedItem.getAmount() - maxStackSize);
                                    shulkerBox.getInventory().setItem(i, toInsert);
                                    sorted.set(0, sortedItem);
                                } else {
                                    shulkerBox.getInventory().setItem(i, toInsert);
                                    sorted.remove(0);
                                }
                            }
                        }
                        // The refilled state only reaches the item once it is set back on the meta
                        // and the meta is set back on the item.
                        BlockStateMeta meta = (BlockStateMeta) item.getItemMeta();
                        meta.setBlockState(shulkerBox);
                        item.setItemMeta(meta);
                    }
                }
            }
        }
        
        p.sendMessage("§8[§6CGBB§8]§e Shulker Boxes sorted!");

        return true;
    }
}
