/*
 * Opens each chosen screen with the extras its caller would pass, in the same order every time,
 * against one server for the whole run. The screen is chosen by the "screen" property, or all six
 * are opened when it is unset. show then prints each list's rows once they load. Screens share the
 * prefs that leavePrefs sets before the first opens.
 */
package com.Prireren.tio;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The app's start (not a test): starts the stand-in servers, opens a screen the way its caller
 * would (-Dscreen=Main12Activity; without it, the six screens in turn), waits for its replies,
 * prints the rows it loaded and stops the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		StandInServer server = StandInServer.start();
		try {
			// Every screen reads key, iv and the domains from these prefs, so they are set first.
			Screens.leavePrefs(server);
			// An unknown name matches no screen, so nothing opens.
			String screen = System.getProperty("screen", "");
			String panel = "http://127.0.0.1:" + server.port() + "/";
			String[] user = {"user", "pass"};
			String key = server.setting("key"), iv = server.setting("iv");
			if (screen.isEmpty() || screen.equals("Main12Activity")) {
				show(Screens.open(Main12Activity.class, "name_group", "Livetv", "image_group", "", "transfer", server.setting("transfer")), R.id.listview_channel_tv);
			}
			if (screen.isEmpty() || screen.equals("ChannelTvActivity")) {
				show(Screens.open(ChannelTvActivity.class, "uid_group", "g1", "name_group", "Sports", "image_group", "", "channel", "sport-key"), R.id.listview_channel_tv);
			}
			if (screen.isEmpty() || screen.equals("Sport_1Activity")) {
				show(Screens.open(Sport_1Activity.class, "right_name", "Home", "right_image", "", "left_name", "Away", "left_image", "", "date", "20:00",
						"title", "Cup final", "key", key, "iv", iv, "channels", "c1,c4"), R.id.listview_channel2);
			}
			if (screen.isEmpty() || screen.equals("Xtream2Activity")) {
				// This screen takes its extras under upper-case names.
				show(Screens.open(Xtream2Activity.class, "URL_CHOOSE_0", panel, "USERNAME_CHOOSE", user[0], "PASSWORD_CHOOSE", user[1], "key", key, "iv", iv), R.id.recyclerview2);
			}
			if (screen.isEmpty() || screen.equals("SeriesActivity")) {
				show(Screens.open(SeriesActivity.class, "series_id", "7", "name", "The Valley", "url", panel, "type_choose", "get_series_info",
						"url_choose", panel + "player_api.php?username=user&password=pass&action=", "url_choose_0", panel,
						"username_choose_0", user[0], "password_choose_0", user[1]), R.id.recyclerview1, R.id.listview1);
			}
			if (screen.isEmpty() || screen.equals("ViewfilmActivity")) {
				// The film page lives on the "movies_url_all" domain stored by leavePrefs.
				show(Screens.open(ViewfilmActivity.class, "url", "http://cinema.example/films.html", "image", "", "name", "أفلام", "type", "F"), R.id.listview1);
			}
		} finally {
			server.stop();
		}
	}

	/**
	 * Takes one or more list view ids, so one screen can print several lists.
	 */
	private static void show(Activity screen, int... lists) {
		System.out.println("== " + screen.getClass().getSimpleName());
		for (int list : lists) {
			// The wait's result is ignored. A list still empty after ten seconds prints no rows
			// and the run moves on.
			Screens.waitFor(() -> Screens.count(screen.findViewById(list)) > 0);
			for (String row : Screens.rows(screen.findViewById(list))) {
				System.out.println("   " + row);
			}
		}
	}
}
