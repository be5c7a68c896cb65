package com.raltezo.arithmetic;

import android.graphics.Point;

import com.raltezo.domain.Bead;

import java.util.ArrayList;
import java.util.List;

/**
 * 寻找可消除连线的算法
 */
public class ScanArithmetic {
	/** Row, column, diagonal and anti-diagonal steps. */
	private static final int[][] DIRECTIONS = { { 1, 0 }, { 0, 1 }, { 1, 1 }, { 1, -1 } };

	/** Fewest beads of one colour that make a line. */
	private static final int LINE_NUM = 5;

	/**
	 * Every run of LINE_NUM or more beads of one colour along a row, a column or a diagonal is one
	 * list of its points. An empty list means there is none.
	 */
	public static List<List<Point>> scan(Bead[][] beads) {
		List<List<Point>> lines = new ArrayList<List<Point>>();
		for (int[] d : DIRECTIONS) {
			for (int x = 0; x < beads.length; x++) {
				for (int y = 0; y < beads[x].length; y++) {
					Bead first = beads[x][y];
					// A run is walked from its first cell only, so it is found once.
					if (sameColor(beads, x - d[0], y - d[1], first)) {
						continue;
					}
					List<Point> line = new ArrayList<Point>();
					for (int i = x, j = y; sameColor(beads, i, j, first); i += d[0], j += d[1]) {
						line.add(new Point(i, j));
					}
					if (line.size() >= LINE_NUM) {
						lines.add(line);
					}
				}
			}
		}
		return lines;
	}

	private static boolean sameColor(Bead[][] beads, int x, int y, Bead bead) {
		return x >= 0 && x < beads.length && y >= 0 && y < beads[x].length
				&& bead.getBitmap() != null && beads[x][y].getBitmap() != null
				&& bead.color.equals(beads[x][y].color);
	}
}
