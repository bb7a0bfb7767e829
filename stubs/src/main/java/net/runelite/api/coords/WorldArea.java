/* Stand-in for the game client: a rectangle of tiles from its south-west corner. */
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;

public record WorldArea(WorldPoint from, int width, int height) {
    public boolean contains(WorldPoint point) {
        return point.plane() == from.plane() && point.x() >= from.x() && point.x() < from.x() + width
                && point.y() >= from.y() && point.y() < from.y() + height;
    }

    public List<WorldPoint> toWorldPointList() {
        List<WorldPoint> points = new ArrayList<>();
        for (int dx = 0; dx < width; dx++) {
            for (int dy = 0; dy < height; dy++) {
                points.add(new WorldPoint(from.x() + dx, from.y() + dy, from.plane()));
            }
        }
        return points;
    }
}
