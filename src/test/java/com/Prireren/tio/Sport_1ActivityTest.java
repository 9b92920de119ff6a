/*
 * Robolectric tests of Sport_1Activity. The match's names, date and title come straight from the
 * extras. The channels named in "channels" are listed, and tapping one starts the player with its
 * URL and user agent encrypted under the passed key and iv. An empty title shows a fixed text
 * instead.
 */
package com.Prireren.tio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: a match, its channels, and the player for the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class Sport_1ActivityTest {

	@Rule
	public final Screens.StandIn standIn = new Screens.StandIn();

	private Sport_1Activity openMatch(String title) {
		// "channels" is a comma-separated list of channel ids.
		return Screens.open(Sport_1Activity.class, "right_name", "Home", "right_image", "", "left_name", "Away", "left_image", "",
				"date", "20:00", "title", title, "key", standIn.server.setting("key"), "iv", standIn.server.setting("iv"), "channels", "c4,c1");
	}

	private static String text(Sport_1Activity match, int id) {
		return ((TextView) match.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheMatchAndPlaysAChannel() throws Exception {
		Screens.installPlayer();
		Sport_1Activity match = openMatch("Cup final");
		assertEquals("Home", text(match, R.id.textview_name_right));
		assertEquals("Away", text(match, R.id.textview_name_left));
		assertEquals("20:00", text(match, R.id.textview_date));
		assertEquals("Cup final", text(match, R.id.textview2));

		ListView channels = match.findViewById(R.id.listview_channel2);
		assertTrue(Screens.waitFor(() -> Screens.count(channels) == 2));
		// The rows appear in the order shown here, whatever the order of ids in the extra.
		assertEquals(Arrays.asList("News 24", "Sport One"), Screens.rows(channels));
		// Position 1 is "Sport One", channel c1.
		channels.performItemClick(null, 1, 1);
		Intent play = Screens.nextStarted();
		assertEquals(Screens.PLAYER + ".PlayActivity", play.getComponent().getClassName());
		String key = standIn.server.setting("key"), iv = standIn.server.setting("iv");
		// Decrypts with the same key and iv passed as extras.
		assertEquals("http://live.stream.example/c1/index.m3u8", Screens.decrypt(play.getStringExtra("url"), key, iv));
		assertEquals("LivetvPlayer/1.0", Screens.decrypt(play.getStringExtra("userAgent"), key, iv));
		assertEquals("c1", play.getStringExtra("uid_channel"));
	}

	@Test
	public void aMatchWithNoTitleIsUnknown() {
		// An empty title shows the screen's fixed placeholder text.
		assertEquals("غير معروف", text(openMatch(""), R.id.textview2));
	}
}
