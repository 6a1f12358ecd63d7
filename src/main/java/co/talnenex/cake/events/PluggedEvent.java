/*
 * Bus message holding a package-visible plugged flag, exposed through getPlugged.
 */
package co.talnenex.cake.events;

public class PluggedEvent {
    boolean plugged;

    public PluggedEvent(boolean plugged) {
        this.plugged = plugged;
    }

    public boolean getPlugged() {
        return plugged;
    }
}
