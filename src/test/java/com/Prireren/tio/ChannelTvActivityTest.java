/*
 * Robolectric tests of ChannelTvActivity against the local test server. They cover a group's
 * channels listed and cached in "LiveTv" prefs, a direct channel handed to the external player
 * with encrypted extras, and web-source channels resolved through the screen's getsource request.
 * The last test covers the download dialog when no player is installed. Each test opens the same
 * group and waits for its three rows before tapping by name.
 */
package com.Prireren.tio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 2 and 3: a group's channels, played directly or through their web source. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTvActivityTest {

	/**
	 * Starts the server and leaves the prefs before each test, then stops the screens' timers and
	 * the server after it.
	 */
	@Rule
	public final Screens.StandIn standIn = new Screens.StandIn();

	private ChannelTvActivity screen;

	private GridView openChannels() {
		// Extras go as name/value pairs. "channel" selects which channel list the server returns.
		screen = Screens.open(ChannelTvActivity.class, "uid_group", "g1", "name_group", "Sports", "image_group", "", "channel", "sport-key");
		GridView grid = screen.findViewById(R.id.listview_channel_tv);
		// The rows arrive by network reply, so the test runs the UI thread for up to ten seconds
		// until all three appear.
		assertTrue(Screens.waitFor(() -> Screens.count(grid) == 3));
		return grid;
	}

	private static void tap(GridView grid, String name) {
		// The position comes from the rows as shown, so a tap by name still lands when the screen
		// sorts its list.
		grid.performItemClick(null, Screens.rows(grid).indexOf(name), 0);
	}

	private static Intent played() {
		Intent started = Screens.nextStarted();
		// The player lives in another package, which installPlayer registers with the package
		// manager.
		assertEquals(Screens.PLAYER + ".PlayActivity", started.getComponent().getClassName());
		return started;
	}

	@Test
	public void showsTheChannelsByNameAndPlaysOne() throws Exception {
		Screens.installPlayer();
		GridView grid = openChannels();
		assertEquals(Arrays.asList("Arena Page", "Cup Source", "Sport One"), Screens.rows(grid));
		// The loaded channel list is kept as text in prefs, so it holds the channel names.
		assertTrue(Screens.app().getSharedPreferences("LiveTv", Context.MODE_PRIVATE).getString("channel", "").contains("Sport One"));

		tap(grid, "Sport One");
		Intent play = played();
		// The same key and iv that leavePrefs stores in "data" prefs.
		String key = standIn.server.setting("key"), iv = standIn.server.setting("iv");
		assertEquals("http://live.stream.example/c1/index.m3u8", Screens.decrypt(play.getStringExtra("url"), key, iv));
		assertEquals("LivetvPlayer/1.0", Screens.decrypt(play.getStringExtra("userAgent"), key, iv));
		assertEquals("http://live.stream.example/", Screens.decrypt(play.getStringExtra("referer"), key, iv));
		assertEquals("c1", play.getStringExtra("uid_channel"));
		assertEquals("ExoPlayer", play.getStringExtra("type_player"));
		// mimo and popi carry the key and iv unencrypted.
		assertEquals(key, play.getStringExtra("mimo"));
		assertEquals(iv, play.getStringExtra("popi"));
	}

	@Test
	public void webSourcesGiveTheStreamByTheirMarkersOrTheirXorCoding() {
		Screens.installPlayer();
		GridView grid = openChannels();

		tap(grid, "Arena Page");
		Intent marked = played();
		// The token and e values differ on each run, so the URL is matched by pattern. Web-source
		// extras are compared as plain text, not decrypted.
		assertTrue(marked.getStringExtra("url"), marked.getStringExtra("url").matches("http://live\\.stream\\.example/c2/index\\.m3u8\\?token=[0-9a-f]{16}&e=\\d+"));
		assertEquals("LivetvPlayer/1.0", marked.getStringExtra("userAgent"));
		assertEquals("http://backend.example/", marked.getStringExtra("referer"));

		tap(grid, "Cup Source");
		Intent coded = played();
		assertEquals("http://live.stream.example/c3/index.m3u8", coded.getStringExtra("url"));
		assertEquals("LivetvPlayer/1.0", coded.getStringExtra("userAgent"));
		assertEquals("c3", coded.getStringExtra("uid_channel"));
		RequestNetwork sent = Screens.field(screen, "getsource");
		// Arena Page's request had headers; Cup Source's request through the same RequestNetwork
		// must carry none of them.
		assertTrue("the headers of the channel before", sent.getHeaders().isEmpty());

		tap(grid, "Arena Page");
		played();
		sent = Screens.field(screen, "getsource");
		// Tapping Arena Page again must drop Cup Source's form and send exactly the two headers.
		assertTrue("the form of the channel before", sent.getParams().isEmpty());
		assertEquals(new HashSet<>(Arrays.asList("user_agent", "referer")), sent.getHeaders().keySet());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void aPageWithoutTheEndMarkerPlaysNothing() {
		Screens.installPlayer();
		GridView grid = openChannels();
		((Map<String, Object>) grid.getAdapter().getItem(Screens.rows(grid).indexOf("Arena Page"))).put("fin", "</video>");
		tap(grid, "Arena Page");
		// NewSource filling shows the page arrived, so the missing start that follows is not
		// merely a slow reply.
		assertTrue(Screens.waitFor(() -> !Screens.<String>field(screen, "NewSource").isEmpty()));
		assertNull(shadowOf(Screens.app()).getNextStartedActivity());
	}

	@Test
	public void withNoPlayerADialogOffersItsDownloadLink() {
		// installPlayer is not called, so the player package is unknown to the package manager.
		GridView grid = openChannels();
		tap(grid, "Sport One");
		android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The positive button opens the "apk player" URL that leavePrefs stored.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent download = Screens.nextStarted();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(Uri.parse("http://apps.example/player.apk"), download.getData());
	}
}
