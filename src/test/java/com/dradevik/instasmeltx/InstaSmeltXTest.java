/*
 * Loads the plugin from target/classes onto a new Server for each scenario, after writing or
 * deleting its config.yml, and drives furnace blocks through burn, start-smelt and smelt events
 * with ticks between them. Assertions read fresh copies of the block state.
 */
package com.dradevik.instasmeltx;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.*;
import org.bukkit.event.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

public class InstaSmeltXTest {
    /**
     * Must match the folder loadPlugin builds from the name in plugin.yml, relative to the working
     * directory.
     */
    private final File configFile = new File("plugins/InstaSmeltX/config.yml");
    private Server server;
    private JavaPlugin plugin;

    private void enable(String config) throws Exception {
        configFile.delete();
        configFile.deleteOnExit();
        if (config != null) {
            configFile.getParentFile().mkdirs();
            Files.writeString(configFile.toPath(), config);
        }
        // A new Server drops earlier listeners and queued tasks, so a second enable in one test
        // starts clean.
        server = new Server();
        plugin = server.loadPlugin(new File("target/classes"));
        plugin.onEnable();
    }

    private Furnace smelt(Block block, int items) throws Exception {
        for (int i = 0; i < items; i++) {
            // Each item is a start event, a tick, a smelt event and a tick.
            server.smelt(block);
        }
        return block.getState();
    }

    @Test
    public void enableWritesMissingConfigAndReadsOneThatIsThere() throws Exception {
        enable(null);
        assertTrue(configFile.exists());
        enable("enable-furnace: false\n");
        // The existing file is kept, and with furnaces switched off one item leaves cook time at
        // 0.
        assertEquals("enable-furnace: false\n", Files.readString(configFile.toPath()));
        assertEquals(0, smelt(server.burning(new Furnace(), Material.COAL), 1).getCookTime());
    }

    @Test
    public void instantSmeltingOnTheTickAfterStartForEachTypeSwitchedOn() throws Exception {
        enable("enable-smoker: false\n");
        Block furnace = server.burning(new Furnace(), Material.COAL);
        server.getPluginManager().callEvent(new FurnaceStartSmeltEvent(furnace));
        // The next tick sets 199, one below the furnace total of 200; the blast furnace likewise
        // gives 99 of 100.
        assertEquals(0, furnace.getState().getCookTime());
        server.tick();
        assertEquals(199, furnace.getState().getCookTime());
        assertEquals(0, smelt(server.burning(new Smoker(), Material.COAL), 1).getCookTime());
        assertEquals(99, smelt(server.burning(new BlastFurnace(), Material.COAL), 1).getCookTime());
    }

    @Test
    public void fuelBudgetPutsTheFireOutOnTheTickAfterTheLastSmelt() throws Exception {
        enable(null);
        Block coal = server.burning(new Furnace(), Material.COAL);
        assertEquals(1600, smelt(coal, 7).getBurnTime());
        // Seven items plus this bare smelt event make eight smelt events for one coal; the next
        // tick puts the fire out.
        server.getPluginManager().callEvent(new FurnaceSmeltEvent(coal));
        assertEquals(1600, coal.getState().getBurnTime());
        server.tick();
        assertEquals(0, coal.getState().getBurnTime());
        assertEquals(0, smelt(server.burning(new Furnace(), Material.STICK), 1).getBurnTime());
        enable("maintain-fuel-consumption: false\n");
        assertEquals(1600, smelt(server.burning(new Furnace(), Material.COAL), 8).getBurnTime());
    }

    @Test
    public void fuelValuesReplaceBuiltInOnesAndSkipUnknownNames() throws Exception {
        enable("fuel-values:\n  nonsense: 5\n  coal: 3\n");
        Block coal = server.burning(new Furnace(), Material.COAL);
        assertEquals(1600, smelt(coal, 2).getBurnTime());
        // Coal now lasts three items: two keep 1600 and the third ends the burn, while the
        // nonsense key is ignored.
        assertEquals(0, smelt(coal, 1).getBurnTime());
    }

    @Test
    public void disableForgetsTheFuelBeingBurnt() throws Exception {
        enable(null);
        Block coal = server.burning(new Furnace(), Material.COAL);
        smelt(coal, 7);
        plugin.onDisable();
        // The handlers stay registered, so 1600 after this eighth item shows the count of seven
        // was cleared.
        assertEquals(1600, smelt(coal, 1).getBurnTime());
    }
}
