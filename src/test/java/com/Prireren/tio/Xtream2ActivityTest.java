/*
 * Robolectric tests for Xtream2Activity. Each test starts it through Screens with the panel
 * address from the standIn rule, a user name, a password, and the key and iv settings read from
 * standIn.server. A test waits for a category strip to fill, taps a category, button or tab, and
 * waits until listview1 holds the expected items. It then checks the intents returned by
 * Screens.nextStarted or the activity's own state. Items started from the live and VOD strips go
 * to the player, while series items go to SeriesActivity with the panel login carried in extras.
 */
package com.Prireren.tio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 5: the Xtream panel's sections, categories and items, played or opened as a series. */
@RunWith(RobolectricTestRunner.class)
public class Xtream2ActivityTest {

	/**
	 * Its panel field is the base of every expected URL, and its server field supplies key and iv.
	 */
	@Rule
	public final Screens.StandIn standIn = new Screens.StandIn();

	@Before
	public void setUp() {
		Screens.installPlayer();
	}

	/**
	 * Returns the controller so a test can pause, stop and restart the activity. Only the password
	 * varies, which lets one test pass a login that the panel refuses.
	 */
	private ActivityController<Xtream2Activity> startPanel(String password) {
		return Screens.start(Xtream2Activity.class, "URL_CHOOSE_0", standIn.panel, "USERNAME_CHOOSE", "user", "PASSWORD_CHOOSE", password,
				"key", standIn.server.setting("key"), "iv", standIn.server.setting("iv"));
	}

	private Xtream2Activity openPanel(String password) {
		return startPanel(password).get();
	}

	/** Taps category i of a strip and waits for its items. */
	private static AdapterView<?> openCategory(Xtream2Activity screen, int strip, int i, int items) {
		View categories = screen.findViewById(strip);
		// Row i exists only once the strip holds more than i rows, so the wait comes before the
		// click. The grid must then reach exactly items entries.
		assertTrue(Screens.waitFor(() -> Screens.count(categories) > i));
		Screens.row(categories, i).performClick();
		AdapterView<?> grid = screen.findViewById(R.id.listview1);
		assertTrue(Screens.waitFor(() -> Screens.count(grid) == items));
		return grid;
	}

	@Test
	public void browsesTheSectionsAndPlaysOrOpensTheirItems() {
		Xtream2Activity screen = openPanel("pass");
		// recyclerview2, the strip that fills first, must hold the two categories News and Sports.
		assertTrue(Screens.waitFor(() -> Screens.count(screen.findViewById(R.id.recyclerview2)) == 2));
		assertEquals(Arrays.asList("News", "Sports"), Screens.rows(screen.findViewById(R.id.recyclerview2)));

		AdapterView<?> live = openCategory(screen, R.id.recyclerview2, 1, 2);
		assertEquals(Arrays.asList("Sport One", "Sport Two"), Screens.rows(live));
		// A live item's URL is the panel base, then user, password and the stream id with no
		// extension, so rows 0 and 1 give 102 and 103.
		live.performItemClick(null, 0, 0);
		assertEquals(standIn.panel + "user/pass/102", Screens.nextStarted().getStringExtra("url"));
		live.performItemClick(null, 1, 1);
		assertEquals(standIn.panel + "user/pass/103", Screens.nextStarted().getStringExtra("url"));

		// button1 switches to recyclerview1. Its second category holds one film, which is played
		// from the movie/ path with a .mkv extension.
		screen.findViewById(R.id.button1).performClick();
		AdapterView<?> vod = openCategory(screen, R.id.recyclerview1, 1, 1);
		assertEquals(Arrays.asList("Old House"), Screens.rows(vod));
		vod.performItemClick(null, 0, 0);
		Intent movie = Screens.nextStarted();
		assertEquals(Screens.PLAYER + ".PlayActivity", movie.getComponent().getClassName());
		assertEquals(standIn.panel + "movie/user/pass/202.mkv", movie.getStringExtra("url"));

		// button3 switches to recyclerview3. A series item opens SeriesActivity instead of the
		// player and passes series_id, a player_api.php base ending in action=, the action
		// get_series_info, and the panel URL, user and password.
		screen.findViewById(R.id.button3).performClick();
		AdapterView<?> series = openCategory(screen, R.id.recyclerview3, 0, 2);
		series.performItemClick(null, 0, 0);
		Intent opened = Screens.nextStarted();
		assertEquals(SeriesActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("7", opened.getStringExtra("series_id"));
		assertEquals(standIn.panel + "player_api.php?username=user&password=pass&action=", opened.getStringExtra("url_choose"));
		assertEquals("get_series_info", opened.getStringExtra("type_choose"));
		assertEquals(standIn.panel, opened.getStringExtra("url_choose_0"));
		assertEquals("user", opened.getStringExtra("username_choose_0"));
		assertEquals("pass", opened.getStringExtra("password_choose_0"));
	}

	@Test
	public void theAllTabListsEveryItemOfTheSection() {
		Xtream2Activity screen = openPanel("pass");
		assertTrue(Screens.waitFor(() -> Screens.count(screen.findViewById(R.id.recyclerview2)) == 2));
		// Tapping textview2 after the strip fills lists three items, which is more than the Sports
		// category alone gave.
		screen.findViewById(R.id.textview2).performClick();
		AdapterView<?> grid = screen.findViewById(R.id.listview1);
		assertTrue(Screens.waitFor(() -> Screens.count(grid) == 3));
		assertEquals(Arrays.asList("News 24", "Sport One", "Sport Two"), Screens.rows(grid));
	}

	@Test
	public void theTabsAreRepaintedOnlyWhileThePanelIsShown() throws Exception {
		ActivityController<Xtream2Activity> panel = startPanel("pass");
		TextView all = panel.get().findViewById(R.id.textview1);
		// While the panel runs, textview1 is painted 0xFFFF1744.
		assertTrue(Screens.waitFor(() -> all.getCurrentTextColor() == 0xFFFF1744));
		// After pause and stop the colour is set to white by hand, and it must survive the next
		// settle, so nothing repaints it while stopped. Calling start must bring the red back.
		panel.pause().stop();
		Screens.settle(150);
		all.setTextColor(Color.WHITE);
		Screens.settle(300);
		assertEquals(Color.WHITE, all.getCurrentTextColor());
		panel.start();
		assertTrue(Screens.waitFor(() -> all.getCurrentTextColor() == 0xFFFF1744));
	}

	@Test
	public void aWrongLoginClosesThePanel() {
		// A refused login must finish the activity, and the latest toast must be the link-changed
		// message.
		Xtream2Activity screen = openPanel("wrong");
		assertTrue(Screens.waitFor(screen::isFinishing));
		assertEquals("تغير بينات الرابط للاسف", ShadowToast.getTextOfLatestToast());
	}
}
