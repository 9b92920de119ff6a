/*
 * Robolectric tests of Main12Activity. They check that the group list loads and is cached under
 * "group_tv" in "app_admin" prefs, and that tapping a group starts ChannelTvActivity with that
 * group's extras. They also check that a wrong "transfer" extra yields the toast and no rows, and
 * that past the server's hourly limit the groups and channels come from those caches.
 */
package com.Prireren.tio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the TV groups, and the cached lists when the backend's hourly limit is passed. */
@RunWith(RobolectricTestRunner.class)
public class Main12ActivityTest {

	@Rule
	public final Screens.StandIn standIn = new Screens.StandIn();

	private GridView openGroups(String transfer) {
		// The group grid uses the same view id as ChannelTvActivity's channel grid.
		return Screens.open(Main12Activity.class, "name_group", "Livetv", "image_group", "", "transfer", transfer).findViewById(R.id.listview_channel_tv);
	}

	@Test
	public void showsTheGroupsCachesThemAndOpensAGroupsChannels() {
		// The server's own "transfer" setting makes the reply valid.
		GridView grid = openGroups(standIn.server.setting("transfer"));
		assertTrue(Screens.waitFor(() -> Screens.count(grid) == 2));
		assertEquals(Arrays.asList("Sports", "News"), Screens.rows(grid));
		assertTrue(Screens.app().getSharedPreferences("app_admin", Context.MODE_PRIVATE).getString("group_tv", "").contains("news-key"));

		// Position 1 is "News" in the order shown.
		grid.performItemClick(null, 1, 1);
		Intent started = Screens.nextStarted();
		assertEquals(ChannelTvActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("g2", started.getStringExtra("uid_group"));
		assertEquals("News", started.getStringExtra("name_group"));
		assertEquals("", started.getStringExtra("image_group"));
		assertEquals("news-key", started.getStringExtra("channel"));
	}

	@Test
	public void aReplyNamingTheHostingPageAsksForAnUpdate() {
		// "livetv-1" does not match the server's transfer value.
		GridView grid = openGroups("livetv-1");
		assertTrue(Screens.waitFor(() -> "قم بتحديت التطبيق".equals(ShadowToast.getTextOfLatestToast())));
		// No group rows are loaded in that case.
		assertEquals(0, Screens.count(grid));
	}

	@Test
	public void pastTheHourlyLimitTheGroupsAndChannelsComeFromTheCache() throws Exception {
		// Seeds both caches with names the server never sends, so seeing them proves the cache was
		// read.
		Screens.app().getSharedPreferences("app_admin", Context.MODE_PRIVATE).edit()
				.putString("group_tv", "[{\"uid_group\":\"g9\",\"name_group\":\"Cached\",\"image_group\":\"\",\"channel\":\"k\"}]").commit();
		Screens.app().getSharedPreferences("LiveTv", Context.MODE_PRIVATE).edit()
				.putString("channel", "[{\"name_channel\":\"Cached channel\",\"image_channel\":\"\"}]").commit();
		// Uses up the hourly limit directly, so the screen's own request comes after the limit.
		for (int i = 0; i < Integer.parseInt(standIn.server.setting("max_connections_per_hour")); i++) {
			HttpURLConnection connection = (HttpURLConnection) new URL("http://backend.example/master/GROUP/getdata1.php").openConnection();
			// Reading the body to the end completes each request.
			connection.getInputStream().readAllBytes();
		}
		GridView groups = openGroups(standIn.server.setting("transfer"));
		assertTrue(Screens.waitFor(() -> Screens.count(groups) == 1));
		assertEquals(Arrays.asList("Cached"), Screens.rows(groups));

		// ChannelTvActivity falls back to its own "LiveTv" cache as well.
		GridView channels = Screens.open(ChannelTvActivity.class, "uid_group", "g1", "name_group", "Sports", "image_group", "", "channel", "sport-key")
				.findViewById(R.id.listview_channel_tv);
		assertTrue(Screens.waitFor(() -> Screens.count(channels) == 1));
		assertEquals(Arrays.asList("Cached channel"), Screens.rows(channels));
	}
}
