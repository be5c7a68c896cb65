/*
 * Robolectric tests of the game screen, reached the way a player reaches it. Each test builds the
 * start menu, clicks its start button and builds the game activity from the intent that click
 * started. A known board is written as a saved game first, and the screen loads it when it opens.
 * The helpers read private fields by reflection (sound players, service, lock and game-over
 * flags). They tap cell centres through touch events and idle the main looper until a move's
 * timers finish. Boards are compared as sorted sets of "x,y,colour" strings.
 */
package com.raltezo.lys.jf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.alvator.sywzlz.R;
import com.raltezo.domain.Bead;
import com.raltezo.domain.BeadBoard;
import com.raltezo.service.IGameService;
import com.raltezo.util.FileUtil;
import com.raltezo.util.ItemAdapter;
import com.raltezo.util.SettingDB;
import com.raltezo.view.GameView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

/** The game screen, opened from the start menu: play, its buttons, props, menu and settings. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Every data source gets the same info, so each MediaPlayer the game creates is usable in the
	 * test.
	 */
	@Before
	public void giveTheHostMedia() {
		// The host's part: without media info Robolectric's MediaPlayer.create returns null.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	static Welcome welcome() {
		return Robolectric.buildActivity(Welcome.class).setup().get();
	}

	/**
	 * Returns the controller rather than the activity, so a test can pause, stop and destroy the
	 * screen itself.
	 */
	static ActivityController<main> gameScreen(Welcome welcome) {
		welcome.findViewById(R.id.btn_startgame).performClick();
		return Robolectric.buildActivity(main.class, shadowOf(welcome).getNextStartedActivity())
				.setup();
	}

	static main openGame(Welcome welcome) {
		return gameScreen(welcome).get();
	}

	static main openGame() {
		return openGame(welcome());
	}

	/** A known board comes in as a saved game, the way a player's resumed game does. */
	static void save(String beads, int score) {
		FileUtil.writeBakBeads(RuntimeEnvironment.getApplication(), beads, score);
	}

	/** Every cell coloured (x + 2y) % 7: no two neighbours in any line share a colour. */
	static String patternBoard(int emptyX, int emptyY) {
		StringBuilder s = new StringBuilder();
		for (int x = 0; x < 9; x++) {
			for (int y = 0; y < 9; y++) {
				// From one cell to the next, x + 2y changes by 1 along a row, 2 along a column, 3
				// on a diagonal and -1 on an anti-diagonal. None of these is a multiple of 7, so
				// no line can form; passing -1 leaves all 81 cells filled.
				if (x != emptyX || y != emptyY) {
					s.append(x).append(',').append(y).append(',')
							.append((char) ('A' + (x + 2 * y) % 7)).append(';');
				}
			}
		}
		return s.toString();
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static MediaPlayer sound(main game, int i) {
		return ((MediaPlayer[]) field(game, "soundPlayer"))[i];
	}

	static IGameService service(main game) {
		return field(game, "gameService");
	}

	static GameView view(main game) {
		return game.findViewById(R.id.gameView);
	}

	static BeadBoard board(main game) {
		return view(game).getBeadBoard();
	}

	static Bead cell(main game, int x, int y) {
		return board(game).beads[x][y];
	}

	/** The beads on the board as "x,y,colour" in a fixed order. */
	static TreeSet<String> beads(main game) {
		TreeSet<String> beads = new TreeSet<String>();
		for (Bead[] column : board(game).beads) {
			for (Bead b : column) {
				if (b.getBitmap() != null) {
					beads.add(b.x + "," + b.y + "," + b.color);
				}
			}
		}
		return beads;
	}

	static void tap(main game, int x, int y) {
		BeadBoard board = board(game);
		// Half a cell in from the corner, so the touch lands inside cell (x, y) and away from grid
		// lines; the units are view pixels, since gridWidth comes from the scaled board image.
		view(game).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				(x + 0.5f) * board.gridWidth, (y + 0.5f) * board.gridHeight, 0));
	}

	/** The game's timers post to the main looper: wait and idle until the condition holds. */
	static void waitFor(BooleanSupplier condition) {
		// Gives up after ten seconds. Each pass runs what is queued on the main looper, and the
		// short sleep gives the timers real time to post their next step.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static void move(main game, int fromX, int fromY, int toX, int toY) {
		tap(game, fromX, fromY);
		tap(game, toX, toY);
		// A move is over once the game's lock flag clears; the reflected Boolean is unboxed for
		// the check.
		waitFor(() -> !(Boolean) field(game, "lock"));
	}

	/** Moves some bead one cell to a free neighbour. */
	private static void stepAnyBead(main game) {
		for (String b : beads(game)) {
			// Coordinates are single digits, so characters 0 and 2 of "x,y,colour" are x and y.
			int x = b.charAt(0) - '0', y = b.charAt(2) - '0';
			int[][] next = { { x + 1, y }, { x - 1, y }, { x, y + 1 }, { x, y - 1 } };
			for (int[] n : next) {
				if (n[0] >= 0 && n[0] < 9 && n[1] >= 0 && n[1] < 9
						&& cell(game, n[0], n[1]).getBitmap() == null) {
					move(game, x, y, n[0], n[1]);
					return;
				}
			}
		}
		throw new AssertionError("no bead can move");
	}

	static String latestMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void playSelectsMovesAndDealsThePreview() {
		main fresh = openGame();
		// With nothing saved, the screen deals five beads and a preview of three.
		assertEquals(5, beads(fresh).size());
		assertEquals(3, service(fresh).getPreparedBeads().size());

		save("0,0,A;1,0,B;0,1,C;8,8,D", 0);
		main game = openGame();
		tap(game, 8, 8);
		assertSame(cell(game, 8, 8), view(game).getSelectedBead());
		assertTrue(sound(game, 0).isPlaying());

		tap(game, 0, 0);
		// (0,0) is boxed in by (1,0) and (0,1), so selecting it and tapping (5,5) finds no path
		// and changes nothing.
		tap(game, 5, 5);
		assertTrue("no path: the error sound", sound(game, 1).isPlaying());
		assertEquals(4, beads(game).size());

		List<Bead> preview = new ArrayList<Bead>(service(game).getPreparedBeads());
		move(game, 8, 8, 8, 5);
		// The cell it left is empty, unless the preview was dealt onto it.
		assertTrue(cell(game, 8, 8).getBitmap() == null || preview.contains(cell(game, 8, 8)));
		assertEquals("D", cell(game, 8, 5).color);
		// The four saved beads plus the three from the preview, dealt after a move that formed no
		// line.
		assertEquals(7, beads(game).size());
		for (Bead b : preview) {
			assertEquals(b.color, cell(game, b.x, b.y).color);
			assertFalse(service(game).getPreparedBeads().contains(b));
		}
		assertEquals(3, service(game).getPreparedBeads().size());
	}

	@Test
	public void tapsDuringAMoveLeaveTheMoveToFinish() {
		// The bomb is armed and C is tapped while A is still walking from (0,0) to (8,8); the move
		// must finish and C must survive the bomb.
		save("0,0,A;4,8,C", 0);
		main game = openGame();
		tap(game, 0, 0);
		tap(game, 8, 8);
		((RadioButton) game.findViewById(R.id.bombRadio)).setChecked(true);
		tap(game, 4, 8);
		waitFor(() -> !(Boolean) field(game, "lock"));
		assertEquals("A", cell(game, 8, 8).color);
		assertEquals("C", cell(game, 4, 8).color);
	}

	@Test
	public void leavingTheGameMidMoveStopsTheMove() throws InterruptedException {
		// Moving (8,8) to (4,0) would complete five A's in row 0. Destroying the screen mid-walk
		// must freeze the board, so further time and idling change nothing.
		save("0,0,A;1,0,A;2,0,A;3,0,A;8,8,A", 0);
		ActivityController<main> screen = gameScreen(welcome());
		main game = screen.get();
		tap(game, 8, 8);
		tap(game, 4, 0);
		screen.pause().stop().destroy();
		TreeSet<String> left = beads(game);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(left, beads(game));
	}

	@Test
	public void fiveInALineClearAndScore() {
		// Landing on (4,4) completes row 4 from x 0 to 4, so those five clear and only B remains:
		// no preview is dealt after a clear, and five beads give 10 points.
		save("0,4,A;1,4,A;2,4,A;3,4,A;4,8,A;8,0,B", 0);
		main game = openGame();
		move(game, 4, 8, 4, 4);
		assertEquals("[8,0,B]", beads(game).toString());
		assertEquals(10, board(game).getTotalScore());
		assertTrue(sound(game, 2).isPlaying());

		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
		view(game).draw(canvas);
		ShadowLegacyCanvas drawn = Shadow.extract(canvas);
		// The score text is the first text the view draws.
		assertEquals("总分：10", drawn.getDrawnTextEvent(0).text);
	}

	@Test
	public void twoCrossingLinesScoreTheirBeadsTwiceEach() {
		// Row 4 and column 4 each hold four A's, so landing on (4,4) completes two crossing lines
		// of five at once, sharing that bead.
		save("0,4,A;1,4,A;2,4,A;3,4,A;4,0,A;4,1,A;4,2,A;4,3,A;8,8,A", 0);
		main game = openGame();
		move(game, 8, 8, 4, 4);
		assertEquals(36, board(game).getTotalScore());
	}

	@Test
	public void fullBoardEndsTheGame() {
		Welcome welcome = welcome();
		// The pattern fills every cell but (8,8). Moving (8,7) there forms no line and leaves one
		// free cell, fewer than the preview's three beads; the test then waits for the game-over
		// flag.
		save(patternBoard(8, 8), 1000);
		main game = openGame(welcome);
		tap(game, 8, 7);
		tap(game, 8, 8);
		waitFor(() -> (Boolean) field(game, "gameOverFlag"));

		// Game over stores one record with the final score, raises the points to 55, and resets
		// the saved game to an empty board with score 0.
		ItemAdapter records = new ItemAdapter(welcome).open();
		Cursor scores = records.getAllItems();
		assertEquals(1, scores.getCount());
		scores.moveToFirst();
		assertEquals(1000, scores.getInt(scores.getColumnIndex("score")));
		assertEquals(55, new SettingDB(welcome).open().getJiFen());
		String[] saved = FileUtil.readBakBeads(welcome);
		assertEquals("", saved[0]);
		assertEquals("0", saved[1]);

		// A tap after game over shows the final score in an alert; its negative button deals a new
		// board of five at score 0.
		tap(game, 0, 0);
		assertTrue(latestMessage().contains("1000"));
		WelcomeTest.click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(5, beads(game).size());
		assertEquals(0, board(game).getTotalScore());
	}

	@Test
	public void aNewGameScreenResumesTheSavedGame() {
		save("2,3,B;4,5,C", 30);
		main game = openGame();
		// Opening the screen rebuilds both the board and the score from the save.
		assertEquals("[2,3,B, 4,5,C]", beads(game).toString());
		assertEquals(30, board(game).getTotalScore());

		// An empty save makes the screen deal a new board. After one step the save is split on
		// ';', entries ending in ",U" are dropped, and the other five must match the board a
		// reopened screen shows.
		save("", 0);
		main fresh = openGame();
		stepAnyBead(fresh);
		String[] saved = FileUtil.readBakBeads(fresh);
		TreeSet<String> savedBeads = new TreeSet<String>(Arrays.asList(saved[0].split(";")));
		savedBeads.removeIf(b -> b.endsWith(",U"));
		assertEquals(5, savedBeads.size());
		assertEquals(savedBeads, beads(openGame()));
	}

	@Test
	public void undoRestoresTheBoardAndScoreBeforeTheMove() {
		// Clearing row 4 adds 10 to the saved 20; undo must bring back the five beads and the old
		// score.
		save("0,4,A;1,4,A;2,4,A;3,4,A;4,8,A", 20);
		main game = openGame();
		TreeSet<String> before = beads(game);
		move(game, 4, 8, 4, 4);
		assertEquals(30, board(game).getTotalScore());

		game.findViewById(R.id.btn_reback).performClick();
		assertEquals(before, beads(game));
		assertEquals(20, board(game).getTotalScore());
	}

	@Test
	public void undoKeepsAtMostFiveSteps() {
		main game = openGame();
		List<TreeSet<String>> boards = new ArrayList<TreeSet<String>>();
		for (int i = 0; i < 6; i++) {
			boards.add(beads(game));
			stepAnyBead(game);
		}
		for (int i = 5; i >= 1; i--) {
			game.findViewById(R.id.btn_reback).performClick();
			assertEquals(boards.get(i), beads(game));
		}
		game.findViewById(R.id.btn_reback).performClick();
		assertEquals(boards.get(1), beads(game));
	}

	@Test
	public void restartDealsANewBoardWithScoreZero() {
		// Seven beads with score 40; restart replaces them with a fresh deal of five at score 0.
		save("0,0,A;0,1,B;0,2,C;0,3,D;0,4,E;0,5,F;0,6,G", 40);
		main game = openGame();
		game.findViewById(R.id.btn_restart).performClick();
		assertEquals(5, beads(game).size());
		assertEquals(0, board(game).getTotalScore());
	}

	/**
	 * Each call opens a new screen on a full pattern board, arms one prop and taps a cell; the
	 * radio must then be back on normal.
	 */
	private static main useProp(Welcome welcome, int radio, int x, int y) {
		save(patternBoard(-1, -1), 0);
		main game = openGame(welcome);
		((RadioButton) game.findViewById(radio)).setChecked(true);
		tap(game, x, y);
		assertTrue(((RadioButton) game.findViewById(R.id.normalRadio)).isChecked());
		return game;
	}

	@Test
	public void propsClearTheirCellsAndUseOneEach() {
		Welcome welcome = welcome();
		SettingDB settings = new SettingDB(welcome).open();

		main game = useProp(welcome, R.id.bombRadio, 4, 4);
		// The bomb clears the 3x3 block around (4,4), so 81 - 9 = 72 remain.
		assertEquals(72, beads(game).size());
		for (int x = 3; x <= 5; x++) {
			for (int y = 3; y <= 5; y++) {
				assertNull(cell(game, x, y).getBitmap());
			}
		}
		assertEquals(2, settings.getbombNum());
		// The radio's label shows the count left after the use.
		assertEquals("(2)", ((RadioButton) game.findViewById(R.id.bombRadio)).getText().toString());

		game = useProp(welcome, R.id.pointRadio, 4, 4);
		// (4,4) has colour (4 + 8) % 7 = 5, the letter F. The point prop clears every F, and the
		// pattern holds 11 of them.
		assertEquals(81 - 11, beads(game).size());
		assertFalse(beads(game).toString().contains("F"));
		assertEquals(2, settings.getpointNum());

		game = useProp(welcome, R.id.lineRadio, 4, 4);
		// The line prop clears row 4 and column 4: 9 + 9 - 1 = 17 cells, leaving 64.
		assertEquals(64, beads(game).size());
		for (int i = 0; i < 9; i++) {
			assertNull(cell(game, 4, i).getBitmap());
			assertNull(cell(game, i, 4).getBitmap());
		}
		assertEquals(2, settings.getlineNum());

		game = useProp(welcome, R.id.godRadio, 4, 4);
		assertEquals(0, beads(game).size());
		// Each use takes one from that prop's stored count.
		assertEquals(1, settings.getgodNum());

		settings.setbombNum(0);
		// With a count of 0 the prop does nothing: the board stays full and an alert is shown.
		game = useProp(welcome, R.id.bombRadio, 4, 4);
		assertEquals(81, beads(game).size());
		assertEquals("当前道具数为0，无法使用", latestMessage());
	}

	@Test
	public void helpShowsTheRules() throws Exception {
		main game = openGame();
		// The help button starts HelpActivity; the asset is also read directly to check that the
		// page holds the rules text.
		game.findViewById(R.id.btn_note).performClick();
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class,
				shadowOf(game).getNextStartedActivity()).setup().get();
		WebView page = help.findViewById(R.id.webview);
		assertEquals("file:///android_asset/help.html", shadowOf(page).getLastLoadedUrl());
		String rules = new String(help.getAssets().open("help.html").readAllBytes(), "UTF-8");
		assertTrue(rules.contains("5颗或更多同色珠子"));
	}

	@Test
	public void menuTurnsMusicAndSoundOffAndOnAndAsksBeforeLeaving() {
		main game = openGame();
		MediaPlayer music = field(game, "musicPlayer");
		RoboMenu menu = new RoboMenu(game);
		assertTrue(game.onCreateOptionsMenu(menu));
		// Item ids as used below: 2 stops music, 1 starts it, 4 turns sounds off, 3 turns them on,
		// 5 asks before leaving.
		assertEquals(5, menu.size());

		game.onOptionsItemSelected(menu.findItem(2));
		assertFalse(music.isPlaying());
		game.onOptionsItemSelected(menu.findItem(1));
		assertTrue(music.isPlaying());

		game.onOptionsItemSelected(menu.findItem(4));
		TreeSet<String> beads = beads(game);
		String first = beads.first();
		// Tapping a bead plays the selection sound only while sounds are on.
		tap(game, first.charAt(0) - '0', first.charAt(2) - '0');
		assertFalse(sound(game, 0).isPlaying());
		game.onOptionsItemSelected(menu.findItem(3));
		tap(game, first.charAt(0) - '0', first.charAt(2) - '0');
		assertTrue(sound(game, 0).isPlaying());

		game.onOptionsItemSelected(menu.findItem(5));
		assertEquals("您确定要退出吗？", latestMessage());
		// The positive button finishes the game activity.
		WelcomeTest.click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
	}

	@Test
	public void optionButtonOpensTheSettingsAndOkAppliesThem() {
		main game = openGame();
		MediaPlayer music = field(game, "musicPlayer");
		assertTrue(music.isPlaying());
		// The option button opens the settings dialog with music checked. OK with music unchecked
		// stops the player and stores the setting, while sound stays on.
		game.findViewById(R.id.btn_option).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		CheckBox musicCheck = dialog.findViewById(R.id.music);
		assertTrue(musicCheck.isChecked());
		musicCheck.setChecked(false);
		WelcomeTest.click(dialog, DialogInterface.BUTTON_POSITIVE);

		assertFalse(music.isPlaying());
		SettingDB settings = new SettingDB(game).open();
		assertFalse(settings.getbMusic());
		assertTrue(settings.getbSound());
	}
}
