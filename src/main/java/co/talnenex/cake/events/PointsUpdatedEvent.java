/*
 * Immutable bus message carrying one points integer, read through getPoints.
 */
package co.talnenex.cake.events;

public class PointsUpdatedEvent {
  private int points;

  public PointsUpdatedEvent(int points) {
    this.points = points;

  }

  public int getPoints() {
    return points;
  }

}
