/*
 * Immutable bus message carrying one battery level integer, read through getLevel.
 */
package co.talnenex.cake.events;

public class BatteryLevelChangedEvent {
    private int level;

    public BatteryLevelChangedEvent(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
