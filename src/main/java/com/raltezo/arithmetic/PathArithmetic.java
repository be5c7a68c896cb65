/*
 * Finds a route of empty cells between two grid positions by depth-first search over up, down,
 * left and right neighbours. getPath resets the two shared lists on the single instance and starts
 * the recursive isLink, which marks visited cells and grows the path only while unwinding from a
 * success. check decides which neighbours may be entered.
 */
package com.raltezo.arithmetic;

import android.graphics.Point;

import com.raltezo.domain.Bead;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 寻找路径的算法
 */
public class PathArithmetic {
    /**
     * Filled in reverse: the target first, then each step back toward the start; the start itself
     * is never added, and the list stays empty when no route exists.
     */
    private List<Point> pathPoints;
    /**
     * Cells already entered; never removed, so a dead end is not retried.
     */
    private List<Point> invalidatePoints;
    private static PathArithmetic pathArithmetic = new PathArithmetic();

    private PathArithmetic() {
    }

    public static PathArithmetic getInstance() {
        return pathArithmetic;
    }

    public List<Point> getPath(Bead[][] beads, Point from, Point to) {
        invalidatePoints = new ArrayList<>();
        pathPoints = new ArrayList<>();
        boolean r = isLink(beads, from, to);
        System.out.println(r);
        System.out.println(pathPoints);
        return pathPoints;
    }

    // 深度优先搜索，优先尝试离终点更近的相邻点
    private boolean isLink(final Bead[][] beads, Point from, final Point to) {
        // Marking before recursing stops the search from walking back into cells it came from.
        invalidatePoints.add(from);
        Point top = new Point(from.x, from.y - 1);
        Point bottom = new Point(from.x, from.y + 1);
        Point left = new Point(from.x - 1, from.y);
        Point right = new Point(from.x + 1, from.y);
        Point[] points = new Point[]{top, bottom, left, right};
        List<Point> freePoints = new ArrayList<>();
        for (Point point : points) {
            // The target is tested before check, so it counts as reached even if a bead occupies
            // it.
            if (point.equals(to)) {
                // 找到终点，开始回滚
                pathPoints.add(to);
                return true;
            }
            // 没有到达终点
            // 1)所在位置有珠子，则放弃这个点
            // 2)所在位置没有珠子，则这个点需要处理
            if (check(beads, point)) {
                freePoints.add(point);
            }
        }
        // 如果空闲点是空则可能出现死胡同，也就是找不到路径
        // 如果不空则选择距离更近的那个点
        if (!freePoints.isEmpty()) {
            // Nearer neighbours are tried first: from (2,2) to (4,2), right (3,2) at distance 1
            // comes before left (1,2) at distance 3.
            Collections.sort(freePoints, new Comparator<Point>()
            {
                public int compare(Point o1, Point o2)
                {
                    double r1 = Math.sqrt((o1.x - to.x) * (o1.x - to.x) + (o1.y - to.y)
                        * (o1.y - to.y));
                    System.out.println("r1:" + r1);
                    double r2 = Math.sqrt((o2.x - to.x) * (o2.x - to.x) + (o2.y - to.y)
                        * (o2.y - to.y));
                    System.out.println("r2:" + r2);
                    if (r1 < r2)
                        return -1;
                    return 0;
                }
            });
            for (Point point : freePoints) {
                if (isLink(beads, point, to)) {
                    pathPoints.add(point);
                    return true;
                }
            }
        } 
        return false;
    }

    /**
     * Both coordinates are bounded by beads.length, so the grid is assumed square; only cells with
     * no bitmap are passable.
     */
    private boolean check(Bead[][] beads, Point point) {
        return !invalidatePoints.contains(point) && point.x >= 0 && point.x < beads.length && point.y >= 0
            && point.y < beads.length
            && beads[point.x][point.y].getBitmap() == null;
    }
}
