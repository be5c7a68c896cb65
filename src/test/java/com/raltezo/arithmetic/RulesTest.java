/*
 * Unit tests for the line scanner and the path finder on a 9x9 grid built the way the game board
 * is. A cell counts as filled only when it has a bitmap, so put gives each cell a 1x1 bitmap as
 * well as its colour. points builds the expected coordinate lists.
 */
package com.raltezo.arithmetic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.raltezo.domain.Bead;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the game rests on: finding lines and finding paths. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * JUnit makes a new instance for each test method, so each test starts with its own empty
	 * board.
	 */
	private final Bead[][] beads = new Bead[9][9];

	public RulesTest() {
		for (int x = 0; x < 9; x++) {
			for (int y = 0; y < 9; y++) {
				beads[x][y] = new Bead();
				beads[x][y].x = x;
				beads[x][y].y = y;
			}
		}
	}

	/** Puts n beads of one colour from (x, y) on, stepping by (dx, dy). */
	private void put(String color, int x, int y, int dx, int dy, int n) {
		for (int i = 0; i < n; i++, x += dx, y += dy) {
			beads[x][y].setBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
			beads[x][y].color = color;
		}
	}

	private static List<Point> points(int x, int y, int dx, int dy, int n) {
		List<Point> points = new ArrayList<Point>();
		for (int i = 0; i < n; i++, x += dx, y += dy) {
			points.add(new Point(x, y));
		}
		return points;
	}

	@Test
	public void scanFindsFiveOrMoreOfOneColourInEveryDirection() {
		put("A", 2, 1, 1, 0, 5);
		put("B", 0, 2, 0, 1, 6);
		put("C", 1, 3, 1, 1, 5);
		put("D", 3, 8, 1, -1, 5);
		// Expected order follows the scan: direction by direction, in the order of DIRECTIONS, so
		// the row run, column run, diagonal and anti-diagonal come in that order.
		assertEquals(Arrays.asList(points(2, 1, 1, 0, 5), points(0, 2, 0, 1, 6),
				points(1, 3, 1, 1, 5), points(3, 8, 1, -1, 5)), ScanArithmetic.scan(beads));
	}

	@Test
	public void scanIgnoresFourInARowOtherColoursAndEmptyCells() {
		put("A", 0, 0, 1, 0, 4);
		put("A", 5, 0, 1, 0, 4);
		put("B", 4, 0, 1, 0, 1);
		put("C", 0, 1, 0, 1, 4);
		// A colour with no bitmap still counts as empty, so this C splits the column into a run of
		// 4 and a run of 3.
		beads[0][5].color = "C";
		put("C", 0, 6, 0, 1, 3);
		assertTrue(ScanArithmetic.scan(beads).isEmpty());
	}

	@Test
	public void pathGoesAroundAWallAndIsEmptyWhenWalledIn() {
		// The wall fills row 2 from x 0 to 7 and leaves only x 8 open, so any path from (0,0) to
		// (0,4) must pass (8,2).
		put("A", 0, 2, 1, 0, 8);
		Point from = new Point(0, 0), to = new Point(0, 4);
		List<Point> path = PathArithmetic.getInstance().getPath(beads, from, to);
		// The path comes target first, back to the cell next to the start.
		assertEquals(to, path.get(0));
		assertTrue(path.contains(new Point(8, 2)));
		// Appending the start lets the loop check every step, the last one included, as one
		// orthogonal move from an empty cell.
		path.add(from);
		for (int i = 1; i < path.size(); i++) {
			Point a = path.get(i - 1), b = path.get(i);
			assertEquals(1, Math.abs(a.x - b.x) + Math.abs(a.y - b.y));
			assertTrue(beads[a.x][a.y].getBitmap() == null);
		}

		// Filling (8,2) closes row 2 completely, so no path remains.
		put("B", 8, 2, 1, 0, 1);
		assertTrue(PathArithmetic.getInstance().getPath(beads, from, to).isEmpty());
	}
}
