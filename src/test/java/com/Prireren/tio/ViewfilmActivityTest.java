/*
 * Robolectric tests that drive ViewfilmActivity through the Screens helpers. Each test opens the
 * screen with url, image, name and type extras and waits until listview1 holds the expected rows.
 * It then clicks or long-presses a row and checks one of three things: the newest dialog, the
 * intents that Screens.nextStarted returns, or the shadowed DownloadManager. The type extra picks
 * the kind of list: S is used with the series page and F with the films page. Dialogs are found
 * only through ShadowDialog and ShadowAlertDialog, so each check reads whichever dialog was shown
 * last.
 */
package com.Prireren.tio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Job 7: the movie site's lists, an item's watch servers, its info and its downloads. */
@RunWith(RobolectricTestRunner.class)
public class ViewfilmActivityTest {

	/**
	 * JUnit applies this rule around every test method in the class.
	 */
	@Rule
	public final Screens.StandIn standIn = new Screens.StandIn();

	@Before
	public void setUp() {
		// This runs before each test. The films test later expects a started intent to name
		// Screens.PLAYER plus ".PlayActivity".
		Screens.installPlayer();
	}

	/**
	 * Opens the screen with an empty image and a fixed name, then fails the test unless waitFor
	 * reports exactly rows entries in listview1. A count that stops short or overshoots fails the
	 * assertion, and the returned list lets callers click its rows.
	 */
	private static AdapterView<?> openList(String url, String type, int rows) {
		ViewfilmActivity screen = Screens.open(ViewfilmActivity.class, "url", url, "image", "", "name", "الوادي", "type", type);
		AdapterView<?> list = screen.findViewById(R.id.listview1);
		assertTrue(Screens.waitFor(() -> Screens.count(list) == rows));
		return list;
	}

	/**
	 * Confirms an alert that must already be showing by clicking its positive button. The result
	 * of waiting for it to close is not asserted, so a dialog that stays open does not fail here.
	 */
	private static void answer(AlertDialog dialog) {
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.waitFor(() -> !dialog.isShowing());
	}

	@Test
	public void listsASeriesEpisodes() {
		// The series page opened with type S gives two episode rows, in page order.
		assertEquals(Arrays.asList("الحلقة 1", "الحلقة 2"), Screens.rows(openList("http://cinema.example/series.html", "S", 2)));
	}

	@Test
	public void listsTheFilmsAndPlaysAFilmsWatchServers() {
		AdapterView<?> films = openList("http://cinema.example/films.html", "F", 2);
		assertEquals(Arrays.asList("The Road", "Old House"), Screens.rows(films));

		// Clicking row 0 opens the servers dialog. Both play buttons must turn VISIBLE before
		// either is clicked.
		films.performItemClick(null, 0, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		View play1 = dialog.findViewById(R.id.button_play_1), play2 = dialog.findViewById(R.id.button_play_2);
		assertTrue(Screens.waitFor(() -> play1.getVisibility() == View.VISIBLE && play2.getVisibility() == View.VISIBLE));
		// The first server starts the player activity with the run URL for film 1 and type_player
		// ExoWeb.
		play1.performClick();
		Intent web = Screens.nextStarted();
		assertEquals(Screens.PLAYER + ".PlayActivity", web.getComponent().getClassName());
		assertEquals("http://cinema.example/run/film-1?server=1", web.getStringExtra("url"));
		assertEquals("ExoWeb", web.getStringExtra("type_player"));
		// For the second server only the url extra is checked, which is the 1080 file page.
		play2.performClick();
		assertEquals("http://cinema.example/files/film-1-1080.mp4.html", Screens.nextStarted().getStringExtra("url"));
	}

	@Test
	public void aLongPressShowsTheInfo() {
		AdapterView<?> films = openList("http://cinema.example/films.html", "F", 2);
		// The long-press listener is called directly with a null view, position 1 and id 1, so the
		// info is for the second film, Old House. A confirming alert has to be answered first.
		films.getOnItemLongClickListener().onItemLongClick(films, null, 1, 1);
		answer((AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
		// The info dialog is recognised by containing MOVIES_MSG_INFO, because the alert that just
		// closed can still be the latest dialog until it is replaced.
		assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.MOVIES_MSG_INFO) != null));
		Dialog info = ShadowDialog.getLatestDialog();
		TextView story = info.findViewById(R.id.MOVIES_MSG_INFO);
		// The story joins the title and the plot with a newline, and listview_info then holds a
		// year row and a language row.
		assertTrue(Screens.waitFor(() -> story.getText().toString().equals("Old House\nA house keeps its secrets.")));
		assertEquals(Arrays.asList("السنة : 2018", "اللغة : العربية"), Screens.rows(info.findViewById(R.id.listview_info)));
	}

	@Test
	public void theDownloadIconListsTheLinksAndEnqueuesOne() {
		AdapterView<?> films = openList("http://cinema.example/films.html", "F", 2);
		// Clicking the second film, then its download icon once that is VISIBLE, makes the link
		// list the latest dialog.
		films.performItemClick(null, 1, 1);
		View icon = ShadowDialog.getLatestDialog().findViewById(R.id.imageview_download);
		assertTrue(Screens.waitFor(() -> icon.getVisibility() == View.VISIBLE));
		icon.performClick();
		AdapterView<?> links = ShadowDialog.getLatestDialog().findViewById(R.id.listview_download);
		// Each row ends with a quality label, a space and the URL, so row 1 is checked with
		// endsWith rather than equality.
		assertEquals(2, Screens.count(links));
		assertTrue(Screens.rows(links).get(1).endsWith("720p http://cinema.example/files/film-2-720.mp4.html"));

		// Choosing row 1 asks for confirmation. After the positive answer, the DownloadManager
		// shadow must hold exactly one request, and its COLUMN_URI must be the 720 link.
		links.performItemClick(null, 1, 1);
		answer((AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
		DownloadManager downloads = (DownloadManager) Screens.app().getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(downloads).getRequestCount());
		Cursor enqueued = downloads.query(new DownloadManager.Query());
		assertTrue(enqueued.moveToFirst());
		assertEquals("http://cinema.example/files/film-2-720.mp4.html", enqueued.getString(enqueued.getColumnIndex(DownloadManager.COLUMN_URI)));
	}

	@Test
	public void anError520PageSwapsTheSitesDomain() {
		// The page is opened from a different host than in the other tests, yet the same two
		// episodes must still be listed.
		AdapterView<?> episodes = openList("http://old-cinema.shop/series.html", "S", 2);
		assertEquals(Arrays.asList("الحلقة 1", "الحلقة 2"), Screens.rows(episodes));

		episodes.getOnItemLongClickListener().onItemLongClick(episodes, null, 1, 1);
		answer((AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.MOVIES_MSG_INFO) != null));
		TextView story = ShadowDialog.getLatestDialog().findViewById(R.id.MOVIES_MSG_INFO);
		// For a series the info title is the screen's name extra followed by the episode label:
		// openList passes الوادي, so episode 2 reads الوادي الحلقة 2.
		assertTrue(Screens.waitFor(() -> story.getText().toString().equals("الوادي الحلقة 2\nيعود الغائب إلى الوادي.")));
	}

	@Test
	public void theScreensTimerEndsWithIt() throws Exception {
		// Screens.start keeps the controller so the lifecycle can be driven by hand, and
		// Screens.field reads the activity's MOVIES_MSG_INFO field.
		ActivityController<ViewfilmActivity> screen = Screens.start(ViewfilmActivity.class, "url", "http://cinema.example/films.html", "image", "", "name", "أفلام", "type", "F");
		TextView info = Screens.field(screen.get(), "MOVIES_MSG_INFO");
		assertTrue(Screens.waitFor(() -> info.getText().toString().equals("لا تتوفر معلومات")));
		// After destroy and a settle, the text is blanked by hand. If anything wrote to it during
		// the next settle, the final check would fail, and that is how the test shows the timer
		// ended with the screen.
		screen.pause().stop().destroy();
		Screens.settle(100);
		info.setText("");
		Screens.settle(300);
		assertEquals("", info.getText().toString());
	}

	@Test
	public void aPageWithNothingToListSaysSo() {
		ViewfilmActivity screen = Screens.open(ViewfilmActivity.class, "url", "http://cinema.example/empty.html", "image", "", "name", "أفلام", "type", "F");
		// With nothing to list, the loading dialog's text must change to the no-data message and
		// listview1 must stay empty.
		TextView loading = ShadowDialog.getLatestDialog().findViewById(R.id.textview_dialog_loading);
		assertTrue(Screens.waitFor(() -> loading.getText().toString().equals("لاتوجد بيانات حاليا...")));
		assertEquals(0, Screens.count(screen.findViewById(R.id.listview1)));
	}
}
