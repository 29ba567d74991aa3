// Stand-in for the Bukkit API: loads a plugin, runs its tasks; main runs one furnace.
package org.bukkit;

import java.io.File;
import java.net.*;
import java.util.*;

import org.bukkit.block.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<Long, List<Runnable>> tasks = new HashMap<>();
    private long currentTick;

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void runTaskLater(Runnable task, long delay) {
        tasks.computeIfAbsent(currentTick + delay, tick -> new ArrayList<>()).add(task);
    }

    public void tick() {
        List<Runnable> due = tasks.remove(++currentTick);
        if (due != null) {
            due.forEach(Runnable::run);
        }
    }

    public JavaPlugin loadPlugin(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        plugin.init(this, new File("plugins", (String) description.get("name")));
        return plugin;
    }

    public Block burning(Furnace state, Material fuel) throws ReflectiveOperationException {
        // Every fuel, stick included, starts with 1600 burn ticks, whereas Minecraft gives a stick
        // 100.
        state.setBurnTime((short) 1600);
        Block block = new Block(state);
        pluginManager.callEvent(new FurnaceBurnEvent(block, new ItemStack(fuel)));
        return block;
    }

    /**
     * Cook time never advances here; the smelt event follows one tick after the start event,
     * whereas the game fires it once cook time reaches its total.
     */
    public void smelt(Block block) throws ReflectiveOperationException {
        pluginManager.callEvent(new FurnaceStartSmeltEvent(block));
        tick();
        pluginManager.callEvent(new FurnaceSmeltEvent(block));
        tick();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        JavaPlugin plugin = server.loadPlugin(new File(args[0]));
        plugin.onEnable();
        Furnace state = switch (args[1]) {
            case "FURNACE" -> new Furnace();
            case "SMOKER" -> new Smoker();
            case "BLAST_FURNACE" -> new BlastFurnace();
            default -> throw new IllegalArgumentException(args[1]);
        };
        Block block = server.burning(state, Material.valueOf(args[2]));
        for (int item = 1; item <= Integer.parseInt(args[3]) && block.getState().getBurnTime() > 0; item++) {
            server.smelt(block);
            state = block.getState();
            System.out.println("item " + item + ": cook time " + state.getCookTime() + ", burn time " + state.getBurnTime());
        }
        plugin.onDisable();
    }
}
