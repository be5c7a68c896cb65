/*
 * Robolectric tests of the other screens the start menu opens: the props shop, the records list
 * and the shop's row adapter. The shop test trades points for props through its buttons, then
 * reads both the on-screen labels and the stored settings. The records test stores three scores
 * and reads the list rows back in order.
 */
package com.raltezo.lys.jf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alvator.sywzlz.R;
import com.raltezo.util.ItemAdapter;
import com.raltezo.util.SettingDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The shop, the records and the shop rows, opened from the start menu. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static DaoJuActivity openShop(Welcome welcome) {
		welcome.findViewById(R.id.btn_startdaoju).performClick();
		return Robolectric.buildActivity(DaoJuActivity.class,
				shadowOf(welcome).getNextStartedActivity()).setup().get();
	}

	@Test
	public void shopTradesPointsForProps() {
		Welcome welcome = GameTest.welcome();
		DaoJuActivity shop = openShop(welcome);
		View screen = shop.getWindow().getDecorView();
		// A fresh install starts with 50 points and 3 bombs.
		assertEquals("剩余积分：50", text(screen, R.id.jiFenTextView));
		assertEquals("当前拥有:3", text(screen, R.id.bombNumTextView));

		// A bomb costs 10 points: 50 - 10 = 40, and the count goes up by one.
		shop.findViewById(R.id.bombButtonView).performClick();
		assertEquals("剩余积分：40", text(screen, R.id.jiFenTextView));
		assertEquals("当前拥有:4", text(screen, R.id.bombNumTextView));

		// The god prop costs 50, more than the 40 left, so the trade is refused with an alert and
		// neither points nor count change.
		shop.findViewById(R.id.godButtonView).performClick();
		assertEquals("当前积分不足，无法兑换",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		SettingDB settings = new SettingDB(shop).open();
		assertEquals(40, settings.getJiFen());
		assertEquals(2, settings.getgodNum());

		// Points changed in storage show once the refresh button reads them again; the god trade
		// then succeeds, 77 - 50 = 27, and its count goes from 2 to 3.
		settings.setJiFen(77);
		shop.findViewById(R.id.getJiFenButtonView).performClick();
		assertEquals("剩余积分：77", text(screen, R.id.jiFenTextView));
		shop.findViewById(R.id.godButtonView).performClick();
		assertEquals(27, settings.getJiFen());
		assertEquals("当前拥有:3", text(screen, R.id.godNumTextView));
	}

	@Test
	public void recordsListScoresHighestFirst() {
		Welcome welcome = GameTest.welcome();
		ItemAdapter records = new ItemAdapter(welcome).open();
		// Scores stored out of order must list highest first, numbered from 1; the name column
		// shows a date and time rather than the first argument.
		records.createItem("a", "", 30);
		records.createItem("b", "", 500);
		records.createItem("c", "", 120);

		welcome.findViewById(R.id.btn_startorder).performClick();
		OrderActivity order = Robolectric.buildActivity(OrderActivity.class,
				shadowOf(welcome).getNextStartedActivity()).setup().get();
		ListAdapter rows = ((ListView) order.findViewById(R.id.diarylist)).getAdapter();
		assertEquals(3, rows.getCount());
		String[] scores = { "500", "120", "30" };
		for (int i = 0; i < 3; i++) {
			View row = rows.getView(i, null, null);
			assertEquals(String.valueOf(i + 1), text(row, R.id.txtNo));
			assertEquals(scores[i], text(row, R.id.txtScore));
			assertTrue(text(row, R.id.txtName).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		}
	}

	@Test
	public void shopRowsShowEachPropWithItsCost() {
		DaoJuAdapter adapter = new DaoJuAdapter(GameTest.welcome());
		assertEquals(4, adapter.getCount());
		// Row 3, named god in the test, costs 50. Row 0 is then bound into that same view, which
		// checks that a recycled row gets all its text replaced.
		View god = adapter.getView(3, null, null);
		assertEquals("清屏", text(god, R.id.needJiFenTextView));
		assertEquals("50", text(god, R.id.daoJuTextView));
		assertEquals("获取", text(god, R.id.daoJuButtonView));
		View bomb = adapter.getView(0, god, null);
		assertEquals("炸弹", text(bomb, R.id.needJiFenTextView));
		assertEquals("10", text(bomb, R.id.daoJuTextView));
	}
}
