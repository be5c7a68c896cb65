package com.raltezo.util;

import com.alvator.sywzlz.R;

public class Constant {
	/** The seven bead images; BEAD_COLORS names them in the same order. */
	public static final int[] BEAD_ICONS = { R.drawable.bang, R.drawable.bang_1,
			R.drawable.bang_2, R.drawable.bang_3, R.drawable.bang_4,
			R.drawable.bang_5, R.drawable.bang_6 };

	public static final String[] BEAD_COLORS = { "A", "B", "C", "D", "E", "F", "G" };

	/** Sounds: 0 a bead is selected, 1 there is no path, 2 a line is cleared. */
	public static final int[] MEDIA_SOUNDS = { R.raw.selected, R.raw.error, R.raw.clear };
}
