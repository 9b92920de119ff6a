package com.Prireren.tio;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** Opens the app's screens under Robolectric as their callers do, and reads what they show. */
final class Screens {

	/**
	 * The player's package; installPlayer registers its PlayActivity.
	 */
	static final String PLAYER = "com.Api.player";
	/**
	 * Every screen opened, so stopTimers can cancel their timers. It is static and shared by all
	 * tests in the JVM, and stopTimers clears it.
	 */
	private static final List<Activity> OPENED = new ArrayList<>();

	private Screens() {
	}

	/** Runs the stand-in servers around each test, with the prefs that the app finds beside them. */
	static final class StandIn extends ExternalResource {
		StandInServer server;
		/** The Xtream panel's URL, as its caller passes it. */
		String panel;

		@Override
		protected void before() throws Exception {
			server = StandInServer.start();
			// Ends with "/", so callers append paths such as "player_api.php" directly.
			panel = "http://127.0.0.1:" + server.port() + "/";
			leavePrefs(server);
		}

		@Override
		protected void after() {
			// Timers stop before the server, so no timer fires against a server that is already
			// gone.
			stopTimers();
			server.stop();
		}
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The prefs that the missing part of the app leaves: key and iv, the movie site's domains. */
	static void leavePrefs(StandInServer server) {
		app().getSharedPreferences("data", Context.MODE_PRIVATE).edit()
				.putString("key", server.setting("key")).putString("iv", server.setting("iv"))
				.putString("apk player", "http://apps.example/player.apk").commit();
		app().getSharedPreferences("LivetvCinema", Context.MODE_PRIVATE).edit()
				.putString("movies_url_all", "http://cinema.example/").commit();
		// Storage permissions are granted up front, so screens that ask for them at start go
		// straight on.
		shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	static void installPlayer() {
		ComponentName play = new ComponentName(PLAYER, PLAYER + ".PlayActivity");
		shadowOf(app().getPackageManager()).addActivityIfNotPresent(play);
		// With both the activity and a MAIN/LAUNCHER filter, the package manager reports the
		// player as installed and launchable.
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app().getPackageManager()).addIntentFilterForActivity(play, launcher);
	}

	static <T extends Activity> T open(Class<T> screen, String... extras) {
		return start(screen, extras).get();
	}

	/** Opens a screen and hands back its controller, to take it through the rest of its life. */
	static <T extends Activity> ActivityController<T> start(Class<T> screen, String... extras) {
		Intent intent = new Intent(app(), screen);
		// Extras come as key, value pairs; an odd count throws on the last key.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		// setup() takes the screen through create, start, resume and visible.
		ActivityController<T> opened = Robolectric.buildActivity(screen, intent).setup();
		OPENED.add(opened.get());
		return opened;
	}

	/** A screen's private field, where it keeps what it sends or shows. */
	@SuppressWarnings("unchecked")
	static <V> V field(Object screen, String name) {
		try {
			Field field = screen.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (V) field.get(screen);
		} catch (ReflectiveOperationException e) {
			// A missing field fails the test as an AssertionError rather than a checked exception.
			throw new AssertionError(e);
		}
	}

	/**
	 * Lets the screens' timers run for a while, and runs what they posted; after a screen stops,
	 * it first runs what its timer posted before.
	 */
	static void settle(long millis) throws InterruptedException {
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The screens' timers go on after a test, posting to the next test's UI thread before its
	 * application is there: they are stopped when the test ends, and what they posted is run.
	 */
	static void stopTimers() {
		for (Activity screen : OPENED) {
			try {
				// Looked up on the screen's own class only, not its superclasses. Cancelling stops
				// future runs, and the pause and idle below run what was already posted.
				Field timer = screen.getClass().getDeclaredField("_timer");
				timer.setAccessible(true);
				((Timer) timer.get(screen)).cancel();
			} catch (ReflectiveOperationException e) {
				// this screen has no timer
			}
		}
		OPENED.clear();
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the UI thread until the condition holds, for ten seconds at most. */
	static boolean waitFor(BooleanSupplier done) {
		// Idles the main looper about every 20 ms, so replies posted by background threads run. It
		// gives up after 10 seconds, or at once if interrupted.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return false;
	}

	static int count(View list) {
		if (list instanceof RecyclerView) {
			RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
			// A list with no adapter set yet counts as empty.
			return adapter == null ? 0 : adapter.getItemCount();
		}
		AdapterView<?> view = (AdapterView<?>) list;
		return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
	}

	/** Row i of a list, as its adapter makes it. */
	@SuppressWarnings({"rawtypes", "unchecked"})
	static View row(View list, int i) {
		if (list instanceof RecyclerView) {
			RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
			// Builds a fresh holder for the row instead of reading the screen, so rows that are
			// off screen can be read too.
			RecyclerView.ViewHolder holder = adapter.createViewHolder((ViewGroup) list, adapter.getItemViewType(i));
			adapter.bindViewHolder(holder, i);
			return holder.itemView;
		}
		return ((AdapterView<?>) list).getAdapter().getView(i, null, (ViewGroup) list);
	}

	/** The texts each row of a list shows, a row a string. */
	static List<String> rows(View list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < count(list); i++) {
			rows.add(texts(row(list, i)));
		}
		return rows;
	}

	static String texts(View view) {
		if (view instanceof TextView) {
			// Trimmed. A group joins its children's texts with single spaces and skips empty ones,
			// as in "Sport One".
			return ((TextView) view).getText().toString().trim();
		}
		StringBuilder texts = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String text = texts(((ViewGroup) view).getChildAt(i));
				if (!text.isEmpty()) {
					texts.append(texts.length() > 0 ? " " : "").append(text);
				}
			}
		}
		return texts.toString();
	}

	/** Decrypts what the app encrypts for the player (AES/CBC, key = SHA-256 of key). */
	static String decrypt(String text, String key, String iv) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// SHA-256 gives a 32-byte key, so this is AES-256. The iv's UTF-8 bytes must be exactly
		// 16. The MIME decoder skips line breaks in the Base64.
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(digest, "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
		return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
	}

	/** The next screen the app started, once it has started one. */
	static Intent nextStarted() {
		// Waits up to ten seconds. If nothing started, it returns null and the caller's next use
		// fails.
		waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
		return shadowOf(app()).getNextStartedActivity();
	}
}
