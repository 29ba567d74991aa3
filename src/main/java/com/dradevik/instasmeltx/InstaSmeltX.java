/*
 * Makes furnaces, smokers and blast furnaces finish each item almost at once, and can also cap how
 * many items one piece of fuel may smelt. On enable it writes the default config, reads the enable
 * flags and a fuel table, and then registers itself for furnace events. When an item starts
 * cooking, a task one tick later sets the cook time one short of the total. When fuel is burned,
 * the burn handler records per block how many smelts that fuel allows. The smelt handler counts
 * that number down and, at zero, clears the burn time on the next tick.
 */
package com.dradevik.instasmeltx;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.block.BlastFurnace;
import org.bukkit.block.Block;
import org.bukkit.block.Furnace;
import org.bukkit.block.Smoker;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.FurnaceBurnEvent;
import org.bukkit.event.inventory.FurnaceSmeltEvent;
import org.bukkit.event.inventory.FurnaceStartSmeltEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The plugin registers itself as its own event listener, so the handlers below read the fields
 * loaded in onEnable.
 */
public class InstaSmeltX extends JavaPlugin implements Listener {
    private boolean enableFurnace;
    private boolean enableSmoker;
    private boolean enableBlastFurnace;
    private boolean maintainFuelConsumption;
    private Map<Material, Integer> fuelValues;
    /**
     * Holds the smelts still allowed on the current fuel for each block. The burn handler sets it,
     * the smelt handler lowers it, and the entry is removed when it reaches zero.
     */
    private final Map<Block, Integer> remainingItemsForFuel = new HashMap<>();
    /**
     * Written and removed at the same points as remainingItemsForFuel.
     */
    private final Map<Block, Material> currentFuelType = new HashMap<>();

    @Override
    public void onEnable() {
        // Copies the bundled config.yml into place only if none exists, so loadConfig always has a
        // file to read.
        saveDefaultConfig();
        loadConfig();
        // Listeners are registered after loadConfig so that no handler runs while fuelValues is
        // still null.
        getServer().getPluginManager().registerEvents(this, this);
        getLogger().info("InstaSmeltX has been enabled! Enjoy instant smelting!");
    }

    @Override
    public void onDisable() {
        // Both maps are keyed by Block and filled only while the plugin runs, so they are emptied
        // here.
        remainingItemsForFuel.clear();
        currentFuelType.clear();
        getLogger().info("InstaSmeltX has been disabled!");
    }

    private void loadConfig() {
        FileConfiguration config = getConfig();
        enableFurnace = config.getBoolean("enable-furnace", true);
        enableSmoker = config.getBoolean("enable-smoker", true);
        enableBlastFurnace = config.getBoolean("enable-blast-furnace", true);
        maintainFuelConsumption = config.getBoolean("maintain-fuel-consumption", true);
        
        loadFuelValues();
    }

    /**
     * Built-in counts are entered first, and entries from the fuel-values section then replace or
     * add to them.
     */
    private void loadFuelValues() {
        fuelValues = new HashMap<>();
        
        // Number of items each fuel type can smelt
        fuelValues.put(Material.COAL, 8);
        fuelValues.put(Material.CHARCOAL, 8);
        fuelValues.put(Material.COAL_BLOCK, 80);
        fuelValues.put(Material.LAVA_BUCKET, 100);
        fuelValues.put(Material.BLAZE_ROD, 12);
        fuelValues.put(Material.WOODEN_AXE, 1);
        fuelValues.put(Material.WOODEN_HOE, 1);
        fuelValues.put(Material.WOODEN_PICKAXE, 1);
        fuelValues.put(Material.WOODEN_SHOVEL, 1);
        fuelValues.put(Material.WOODEN_SWORD, 1);
        fuelValues.put(Material.OAK_PLANKS, 1);
        fuelValues.put(Material.SPRUCE_PLANKS, 1);
        fuelValues.put(Material.BIRCH_PLANKS, 1);
        fuelValues.put(Material.JUNGLE_PLANKS, 1);
        fuelValues.put(Material.ACACIA_PLANKS, 1);
        fuelValues.put(Material.DARK_OAK_PLANKS, 1);
        fuelValues.put(Material.CRIMSON_PLANKS, 1);
        fuelValues.put(Material.WARPED_PLANKS, 1);
        fuelValues.put(Material.OAK_LOG, 1);
        fuelValues.put(Material.SPRUCE_LOG, 1);
        fuelValues.put(Material.BIRCH_LOG, 1);
        fuelValues.put(Material.JUNGLE_LOG, 1);
        fuelValues.put(Material.ACACIA_LOG, 1);
        fuelValues.put(Material.DARK_OAK_LOG, 1);
        // A value of 0 makes the first smelt give 0 - 1 = -1, which is at or below zero, so the
        // burn is cut after a single item.
        fuelValues.put(Material.STICK, 0);
        
        ConfigurationSection fuelSection = getConfig().getConfigurationSection("fuel-values");
        if (fuelSection != null) {
            for (String key : fuelSection.getKeys(false)) {
                try {
                    // Keys are upper-cased, so "coal" maps to COAL. Unknown names throw
                    // IllegalArgumentException and are skipped with a warning.
                    Material material = Material.valueOf(key.toUpperCase());
                    int value = fuelSection.getInt(key);
                    fuelValues.put(material, value);
                    getLogger().info("Loaded custom fuel value: " + key + " = " + value + " items");
                } catch (IllegalArgumentException e) {
                    getLogger().warning("Invalid material name in config: " + key);
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onFurnaceBurn(FurnaceBurnEvent event) {
        Block block = event.getBlock();
        
        // Returns false for blocks whose state is not a Furnace, as well as for disabled types.
        if (!isFurnaceTypeEnabled(block)) {
            return;
        }

        if (!maintainFuelConsumption) {
            return;
        }

        ItemStack fuel = event.getFuel();
        if (fuel == null) {
            return;
        }
        
        Material fuelType = fuel.getType();

        // Fuels not in the table count for one item.
        int itemsPerFuel = fuelValues.getOrDefault(fuelType, 1);
        
        // A new burn overwrites any leftover count. Burning coal, for example, sets the count to 8
        // even if 3 were left.
        remainingItemsForFuel.put(block, itemsPerFuel);
        currentFuelType.put(block, fuelType);
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onFurnaceSmelt(FurnaceSmeltEvent event) {
        Block block = event.getBlock();
        
        if (!isFurnaceTypeEnabled(block)) {
            return;
        }

        if (!maintainFuelConsumption) {
            return;
        }

        // Blocks with no recorded fuel are not limited, for example after a restart that cleared
        // the maps.
        if (remainingItemsForFuel.containsKey(block)) {
            // With coal the count runs 8 → 7 → … → 0, so the eighth smelt removes the entry and
            // ends the burn.
            int remaining = remainingItemsForFuel.get(block) - 1;
            
            if (remaining <= 0) {
                remainingItemsForFuel.remove(block);
                currentFuelType.remove(block);
                
                // Fuel used up: put the fire out on the next tick
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        // The state is checked again because the block may have changed during the
                        // one-tick delay.
                        if (block.getState() instanceof Furnace) {
                            Furnace furnace = (Furnace) block.getState();
                            // Setting the burn time to zero on the snapshot and calling update
                            // writes the value back and puts out the fire.
                            furnace.setBurnTime((short) 0);
                            furnace.update();
                        }
                    }
                }.runTaskLater(this, 1L);
                
            } else {
                remainingItemsForFuel.put(block, remaining);
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onFurnaceStartSmelt(FurnaceStartSmeltEvent event) {
        Block block = event.getBlock();
        
        if (!isFurnaceTypeEnabled(block)) {
            return;
        }

        // The change runs one tick later, after this event has been handled, so the value is
        // written to the live furnace.
        new BukkitRunnable() {
            @Override
            public void run() {
                if (!(block.getState() instanceof Furnace)) {
                    return;
                }

                Furnace furnace = (Furnace) block.getState();
                
                // Skip almost the whole cook time so the item finishes right away
                furnace.setCookTime((short)(furnace.getCookTimeTotal() - 1));
                furnace.update();
            }
        }.runTaskLater(this, 1L);
    }

    /**
     * BlastFurnace and Smoker are subtypes of Furnace, so they must be tested before the
     * plain-furnace fallback. Otherwise every type would follow enableFurnace.
     */
    private boolean isFurnaceTypeEnabled(Block block) {
        if (!(block.getState() instanceof Furnace)) {
            return false;
        }

        if (block.getState() instanceof BlastFurnace) {
            return enableBlastFurnace;
        } else if (block.getState() instanceof Smoker) {
            return enableSmoker;
        } else {
            return enableFurnace;
        }
    }
}
