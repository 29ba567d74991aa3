// Stand-in for the Bukkit API: update() writes the state to its block.
package org.bukkit.block;

public class Furnace implements Cloneable {
    Block block;
    /**
     * Fixed per kind here (200, or 100 for Smoker and BlastFurnace), unlike Bukkit, where the
     * recipe sets it.
     */
    private final int cookTimeTotal;
    private short burnTime;
    private short cookTime;

    public Furnace() {
        this(200);
    }

    Furnace(int cookTimeTotal) {
        this.cookTimeTotal = cookTimeTotal;
    }

    Furnace copy() {
        try {
            return (Furnace) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public short getBurnTime() {
        return burnTime;
    }

    public void setBurnTime(short burnTime) {
        this.burnTime = burnTime;
    }

    public short getCookTime() {
        return cookTime;
    }

    public void setCookTime(short cookTime) {
        this.cookTime = cookTime;
    }

    public int getCookTimeTotal() {
        return cookTimeTotal;
    }

    public void update() {
        block.state = copy();
    }
}
