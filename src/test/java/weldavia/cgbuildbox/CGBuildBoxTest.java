/*
 * Runs the built plug-in end to end: each test feeds console lines and player-led lines to
 * Bukkit.main, which loads target/classes through its plugin.yml, and then checks the printed
 * text. Every run starts a new server, so no inventory carries over from one run to the next.
 */
package weldavia.cgbuildbox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class CGBuildBoxTest {

    // Types the lines into the stand-in server running the built plug-in; returns what it printed
    private static String run(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes("UTF-8")));
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            Bukkit.main(new String[] {"target/classes"});
        } finally {
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    @Test
    void start() throws Exception {
        assertEquals("§6CGBuildBox§7 §bv1.0§7 has been enabled\n", run());
    }

    @Test
    void buildBoxSwitchesModeForPlayersOnly() throws Exception {
        // Of the two places, only the one made while enabled draws 1 back from the box (3 to 2),
        // so the hand goes from 5 to 4.
        String printed = run("/buildbox", "b give DIRT 5", "b give SHULKER_BOX DIRT:3",
                "b /buildbox", "b place", "b /buildbox", "b place", "b inv");
        assertTrue(printed.endsWith("§cCommand only for players\n[b] §8[§6CGBB§8]§e BuildBox enabled\n"
                + "[b] §8[§6CGBB§8]§e BuildBox disabled\n[b] 0: DIRT x4\n[b] 1: SHULKER_BOX x1\n[b]   0: DIRT x2\n"), printed);
    }

    @Test
    void sortShulkersMergesSplitsAndRefillsInOrder() throws Exception {
        // The totals of 1601 stone, 84 dirt and 20 pearls refill in first-seen order. Stone fills
        // slots 0-25 and 64 dirt take slot 26. The second box then gets the other 20 dirt and the
        // pearls, split at their stack size of 16.
        String printed = run("/sortshulkers", "b give SHULKER_BOX " + "STONE:64 ".repeat(25) + "DIRT:40 ENDER_PEARL:10",
                "b give RED_SHULKER_BOX ENDER_PEARL:10 DIRT:40 STONE:1 DIRT:2 DIRT:2", "b /sortshulkers", "b inv");
        assertTrue(printed.contains("§cCommand only for players\n[b] §8[§6CGBB§8]§e Shulker Boxes sorted!\n"), printed);
        assertTrue(printed.endsWith("[b]   24: STONE x64\n[b]   25: STONE x1\n[b]   26: DIRT x64\n[b] 1: RED_SHULKER_BOX x1\n"
                + "[b]   0: DIRT x20\n[b]   1: ENDER_PEARL x16\n[b]   2: ENDER_PEARL x4\n"), printed);
    }

    @Test
    void placingDrawsOneFromTheFirstBoxHoldingTheType() throws Exception {
        // The hand drops from 5 to 4 and is refilled from the red box, the first box holding dirt,
        // whose 1-dirt slot 0 then empties.
        String printed = run("b /buildbox", "b give DIRT 5", "b give SHULKER_BOX STONE:3",
                "b give RED_SHULKER_BOX DIRT:1 DIRT:4", "b give SHULKER_BOX DIRT:7", "b place", "b inv");
        assertTrue(printed.endsWith("[b] 0: DIRT x5\n[b] 1: SHULKER_BOX x1\n[b]   0: STONE x3\n[b] 2: RED_SHULKER_BOX x1\n"
                + "[b]   1: DIRT x4\n[b] 3: SHULKER_BOX x1\n[b]   0: DIRT x7\n"), printed);

        // Placing the last, empty red box leaves the hand slot empty, and the red box inside the
        // other box stays where it is.
        printed = run("b /buildbox", "b give RED_SHULKER_BOX", "b give SHULKER_BOX RED_SHULKER_BOX:1", "b place", "b inv");
        assertTrue(printed.endsWith("[b] 1: SHULKER_BOX x1\n[b]   0: RED_SHULKER_BOX x1\n"), printed);
    }
}
