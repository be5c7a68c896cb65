/*
 * Robolectric tests of the start menu activity. Each test builds it fresh and drives its buttons,
 * its settings dialog and the back key. Started screens are checked by the class name in the next
 * started intent. Settings are read back through a newly opened SettingDB, so the tests see what
 * was stored rather than what the dialog shows.
 */
package com.raltezo.lys.jf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;

import com.alvator.sywzlz.R;
import com.raltezo.util.SettingDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start menu as the launcher opens it: its buttons, its settings dialog and leaving. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

	/** Dialog buttons post their listeners to the main looper. */
	static void click(AlertDialog dialog, int button) {
		// Idling runs the posted listener right away, so checks made after click see its effect.
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Welcome open() {
		return Robolectric.buildActivity(Welcome.class).setup().get();
	}

	private SettingDB settings(Welcome welcome) {
		return new SettingDB(welcome).open();
	}

	private void assertStarts(Welcome welcome, int buttonId, Class<?> activity) {
		welcome.findViewById(buttonId).performClick();
		assertEquals(activity.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void startMenuCountsTheOpeningAndOpensEachScreen() {
		// Opening once to read the count, then opening again, shows that each creation of the
		// start menu adds one to the stored open count.
		int before = settings(open()).getOpenNum();
		Welcome welcome = open();
		assertEquals(before + 1, settings(welcome).getOpenNum());

		assertStarts(welcome, R.id.btn_startgame, main.class);
		assertStarts(welcome, R.id.btn_startdaoju, DaoJuActivity.class);
		assertStarts(welcome, R.id.btn_startorder, OrderActivity.class);
	}

	private AlertDialog openSettings(Welcome welcome) {
		welcome.findViewById(R.id.btn_startoption).performClick();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void settingsDialogStoresOnOkAndNothingOnCancel() {
		Welcome welcome = open();
		AlertDialog dialog = openSettings(welcome);
		CheckBox sound = dialog.findViewById(R.id.sound);
		CheckBox music = dialog.findViewById(R.id.music);
		// On a fresh install both boxes start checked.
		assertTrue(sound.isChecked() && music.isChecked());

		sound.setChecked(false);
		// Cancel discards the unchecked box, so sound stays on in storage.
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(settings(welcome).getbSound());

		// A second dialog is opened; OK there stores both settings as off.
		dialog = openSettings(welcome);
		((CheckBox) dialog.findViewById(R.id.sound)).setChecked(false);
		((CheckBox) dialog.findViewById(R.id.music)).setChecked(false);
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertFalse(settings(welcome).getbSound());
		assertFalse(settings(welcome).getbMusic());
	}

	@Test
	public void backAsksBeforeLeaving() {
		Welcome welcome = open();
		// Back opens a confirmation instead of leaving. The negative button closes it and the
		// activity stays; the positive button finishes it.
		welcome.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(welcome.isFinishing());

		welcome.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click(((AlertDialog) ShadowDialog.getLatestDialog()), DialogInterface.BUTTON_POSITIVE);
		assertTrue(welcome.isFinishing());
	}
}
