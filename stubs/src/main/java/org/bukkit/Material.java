// Stand-in for the Bukkit API: a few materials to try things with.
package org.bukkit;

public enum Material {
    DIRT, STONE, ENDER_PEARL, SHULKER_BOX, RED_SHULKER_BOX
}
