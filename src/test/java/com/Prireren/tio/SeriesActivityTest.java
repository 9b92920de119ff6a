/*
 * Robolectric tests of SeriesActivity against the local panel. Series 7 has two seasons: the first
 * lists two episodes, and choosing the second lists one. Playing that episode starts the player
 * with a URL built from the panel, user, password and episode id. Series 8 has no seasons: the
 * season list is hidden and the info list shows instead.
 */
package com.Prireren.tio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 6: a series' seasons, the chosen season's episodes, and an episode played. */
@RunWith(RobolectricTestRunner.class)
public class SeriesActivityTest {

	@Rule
	public final Screens.StandIn standIn = new Screens.StandIn();

	@Before
	public void setUp() {
		// Every test here ends by playing or listing, so the player is registered before each one.
		Screens.installPlayer();
	}

	private SeriesActivity openSeries(String id) {
		// url_choose ends in "action=", and type_choose names the action the screen asks for.
		return Screens.open(SeriesActivity.class, "series_id", id, "url", standIn.panel, "name", "The Valley", "type_choose", "get_series_info",
				"url_choose", standIn.panel + "player_api.php?username=user&password=pass&action=", "url_choose_0", standIn.panel,
				"username_choose_0", "user", "password_choose_0", "pass");
	}

	private static String text(SeriesActivity series, int id) {
		return ((TextView) series.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheSeasonsTheChosenSeasonsEpisodesAndPlaysOne() {
		SeriesActivity series = openSeries("7");
		AdapterView<?> episodes = series.findViewById(R.id.listview1);
		// The episode list and the count label fill from the same reply, so the test waits for
		// both. Season 1 has 2 episodes.
		assertTrue(Screens.waitFor(() -> Screens.count(episodes) == 2 && text(series, R.id.textview_number_1).equals("2")));
		assertEquals(2, Screens.count(series.findViewById(R.id.recyclerview1)));
		assertEquals(View.VISIBLE, series.findViewById(R.id.recyclerview1).getVisibility());
		Spinner seasons = series.findViewById(R.id.spinner1);
		// The spinner's rows are read through its adapter, the same way as other lists.
		assertEquals(Arrays.asList("الموسم 👈 1", "الموسم 👈 2"), Screens.rows(seasons));

		// Selecting season 2 reloads the list, and the count drops to 1.
		seasons.setSelection(1);
		assertTrue(Screens.waitFor(() -> Screens.count(episodes) == 1 && text(series, R.id.textview_number_1).equals("1")));
		episodes.performItemClick(null, 0, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog title joins the name with the season and episode as two-digit numbers.
		assertEquals("The Valley S02E01", ((TextView) dialog.findViewById(R.id.textview_dialog_2)).getText().toString());
		dialog.findViewById(R.id.button_dialog).performClick();
		Intent play = Screens.nextStarted();
		assertEquals(Screens.PLAYER + ".PlayActivity", play.getComponent().getClassName());
		// The URL is panel + "series/" + user/pass + episode id 703 + its extension.
		assertEquals(standIn.panel + "series/user/pass/703.mkv", play.getStringExtra("url"));
	}

	@Test
	public void withNoSeasonsTheInfoShows() {
		SeriesActivity series = openSeries("8");
		View info = series.findViewById(R.id.recyclerview2);
		// Waits for the info list to become visible and for the episode list to hold one row.
		assertTrue(Screens.waitFor(() -> info.getVisibility() == View.VISIBLE && Screens.count(series.findViewById(R.id.listview1)) == 1));
		assertEquals(View.GONE, series.findViewById(R.id.recyclerview1).getVisibility());
		// The first info row begins with the series' plot text.
		assertTrue(Screens.rows(info).get(0), Screens.rows(info).get(0).startsWith("Short Story"));
	}
}
