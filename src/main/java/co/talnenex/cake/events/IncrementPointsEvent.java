/*
 * Immutable bus message carrying one points integer, read through getPoints.
 */
package co.talnenex.cake.events;

public class IncrementPointsEvent {
    private int points;

    public IncrementPointsEvent(int points) {
        this.points = points;
    }

    public int getPoints() {
        return points;
    }


}
