/*
 * Shows one series: its seasons, its info card and the episode grid for a chosen season, then
 * hands a picked episode's stream URL to an external player app. initializeLogic builds one
 * request URL from intent extras, and two request objects fetch it after 100 ms. The first
 * listener fills list_map_1 (seasons, shown in a horizontal list and the spinner) and list_map_2
 * (info). The second fills list_map_3 (episodes) for season_number_choose, or season "1" when none
 * is chosen. Choosing a season re-runs only the episode request. Tapping an episode builds
 * URL_PLAY_CHOOSE and opens dialogX, whose button launches the player, while a 50 ms task polls
 * the lists to switch views and show the episode count.
 */
package com.Prireren.tio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.squareup.picasso.Picasso;

import org.json.JSONObject;

public class SeriesActivity extends AppCompatActivity {
	
	/**
	 * One timer thread runs the refresh, initial-load and polling tasks; onDestroy cancels it, and
	 * a java.util.Timer cannot schedule again after cancel.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * Series request URL built once in initializeLogic; pull-to-refresh and the season picker
	 * reuse it, and refresh does nothing while it is empty.
	 */
	private String URL = "";
	/**
	 * Stream URL of the last tapped episode; the play button does nothing while it is still empty.
	 */
	private String URL_PLAY_CHOOSE = "";
	private String USERNAME_PLAY_CHOOSE = "";
	private String PASSWORD_PLAY_CHOOSE = "";
	/**
	 * Server base from the intent; "series/" is appended with no separator in between.
	 */
	private String URL_CHOOSE_0 = "";
	private String TITLE_PLAY_CHOOSE = "";
	
	private String nowsousr_1 = "";
	private double post_2 = 0;
	private double post_1 = 0;
	private double post_0 = 0;
	private double pos_groupTitle = 0;
	private String episodes = "";
	private String responses = "";
	private String response_1 = "";
	private String response_2 = "";
	private String response_3 = "";
	private String num = "";
	private String num_1 = "";
	private String num_2 = "";
	private String num_3 = "";
	private String num_4 = "";
	private String num_5 = "";
	private String key_1 = "";
	private String key_2 = "";
	private String key_3 = "";
	private String key_4 = "";
	/**
	 * Whole-number text of the chosen season, e.g. "2"; it must match a key of the "episodes"
	 * object read by the second listener.
	 */
	private String season_number_choose = "";
	private String key_5 = "";
	private String key_6 = "";
	private String key_7 = "";
	private String season_number_choose_1 = "";
	private String data2 = "";
	private String data1 = "";
	
	private HashMap<String, Object> m1 = new HashMap<>();
	private boolean q = false;
	private double number = 0;
	private String number_out = "";
	/**
	 * Cover URL written as a side effect whenever the info card binds; every episode cell loads
	 * this same image as its thumbnail.
	 */
	private String image_choose = "";
	/**
	 * last_modified converted from seconds to milliseconds; reused by every info-card bind.
	 */
	private double numericDate_2 = 0;
	private String unityGameID = "";
	private String key = "";
	private String iv = "";
	
	/**
	 * Seasons from the "seasons" array; the listener replaces the reference, and Spinner1Adapter
	 * and the poller read this field directly.
	 */
	private ArrayList<HashMap<String, Object>> list_map_1 = new ArrayList<>();
	/**
	 * Info object wrapped as a one-element list; the poller shows its card only when there are no
	 * seasons.
	 */
	private ArrayList<HashMap<String, Object>> list_map_2 = new ArrayList<>();
	/**
	 * Episodes of one season; its size is the count shown in textview_number_1.
	 */
	private ArrayList<HashMap<String, Object>> list_map_3 = new ArrayList<>();
	/**
	 * Reused for the ACTION_VIEW that opens the player download link.
	 */
	private Intent intent_go_play = new Intent();
	/**
	 * Shared calendar that each info-card bind sets before formatting last_modified.
	 */
	private Calendar c_1 = Calendar.getInstance();
	
	private LinearLayout linear1;
	private LinearLayout linear_dialog;
	private SwipeRefreshLayout swiperefreshlayout1;
	private LinearLayout linear4;
	private TextView textview_number_1;
	private GridView listview1;
	private TextView textview_number_2;
	private LinearLayout linear_refresh;
	private RecyclerView recyclerview1;
	private RecyclerView recyclerview2;
	private LinearLayout linear5;
	private Spinner spinner1;
	private LinearLayout linear3;
	private Button button_dialog;
	private TextView textview_dialog_2;
	private TextView textview_dialog_1;
	/**
	 * Both request objects fetch the same URL; only their listeners differ in which part of the
	 * response they read.
	 */
	private RequestNetwork req_series_1;
	private RequestNetwork req_series_2;
	private AlertDialog.Builder dialog_play;
	/**
	 * Preferences holding the "apk player" download link offered when the player app cannot be
	 * launched.
	 */
	private SharedPreferences data;
	/**
	 * Preferences holding an optional "background" colour string.
	 */
	private SharedPreferences LiveTv;
	
	/**
	 * Polling task, recreated in onResume and cancelled in onPause and onStop.
	 */
	private TimerTask t;
	private TimerTask t_refresh;
	private TimerTask t_response;
	private TimerTask t_response1;
	private TimerTask t_response2;
	/**
	 * Custom dialog whose content is linear_dialog, detached from the layout in initializeLogic.
	 */
	private Dialog dialogX;
	private RequestNetwork.RequestListener _req_series_1_request_listener;
	private RequestNetwork.RequestListener _req_series_2_request_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.series);
		// Views, request objects and both listener fields must exist before initializeLogic,
		// because it schedules requests that pass those listeners.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(this);
		
		// An empty test-device list, so the configuration names no test devices.
		List<String> testDeviceIds = Arrays.asList();
		RequestConfiguration configuration =
		new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
		MobileAds.setRequestConfiguration(configuration);
		
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		
		linear1 = findViewById(R.id.linear1);
		linear_dialog = findViewById(R.id.linear_dialog);
		swiperefreshlayout1 = findViewById(R.id.swiperefreshlayout1);
		linear4 = findViewById(R.id.linear4);
		textview_number_1 = findViewById(R.id.textview_number_1);
		listview1 = findViewById(R.id.listview1);
		textview_number_2 = findViewById(R.id.textview_number_2);
		linear_refresh = findViewById(R.id.linear_refresh);
		recyclerview1 = findViewById(R.id.recyclerview1);
		recyclerview2 = findViewById(R.id.recyclerview2);
		linear5 = findViewById(R.id.linear5);
		spinner1 = findViewById(R.id.spinner1);
		linear3 = findViewById(R.id.linear3);
		button_dialog = findViewById(R.id.button_dialog);
		textview_dialog_2 = findViewById(R.id.textview_dialog_2);
		textview_dialog_1 = findViewById(R.id.textview_dialog_1);
		req_series_1 = new RequestNetwork(this);
		req_series_2 = new RequestNetwork(this);
		dialog_play = new AlertDialog.Builder(this);
		data = getSharedPreferences("data", Activity.MODE_PRIVATE);
		LiveTv = getSharedPreferences("LiveTv", Activity.MODE_PRIVATE);
		
		swiperefreshlayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull with an empty URL leaves the refresh indicator spinning, since it is
				// cleared only in the branch that loads.
				if (SketchwareUtil.isConnected(getApplicationContext())) {
					if (!URL.equals("")) {
						// Both requests start before the lists are cleared here; the listeners
						// replace the lists when responses arrive, and the clear meanwhile blanks
						// stale seasons, info and episodes.
						req_series_1.startRequestNetwork(RequestNetworkController.GET, URL, "", _req_series_1_request_listener);
						req_series_2.startRequestNetwork(RequestNetworkController.GET, URL, "", _req_series_2_request_listener);
						list_map_1.clear();
						recyclerview1.setAdapter(new Recyclerview1Adapter(list_map_1));
						spinner1.setAdapter(new Spinner1Adapter(list_map_1));
						list_map_2.clear();
						recyclerview2.setAdapter(new Recyclerview2Adapter(list_map_2));
						list_map_3.clear();
						listview1.setAdapter(new Listview1Adapter(list_map_3));
						textview_number_1.setText("");
						textview_number_2.setText("");
						// The spinner is hidden after a fixed second, whether or not the responses
						// have arrived.
						t_refresh = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										swiperefreshlayout1.setRefreshing(false);
									}
								});
							}
						};
						_timer.schedule(t_refresh, 1000);
						// Reset after the episode request starts; its listener reads the season
						// only when the response arrives, so refreshed episodes come from season
						// "1" unless the picker sets a season first.
						season_number_choose = "";
					}
				}
				else {
					swiperefreshlayout1.setRefreshing(false);
				}
			}
		});
		
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, final int _param3, long _param4) {
				final int _position = _param3;
				// Any exception in building the URL, such as a missing key or a bad position, is
				// swallowed, and then no dialog opens.
				try {
					// Gson parses JSON numbers as Double, so a numeric id arrives as e.g. 12345.0;
					// a string id is used as-is.
					if (!(list_map_3.get(_position).get("id") instanceof Double)) {
						// String id path: base B, user u, password p, id "77" and extension "mp4"
						// give B + "series/u/p/77.mp4".
						URL_PLAY_CHOOSE = URL_CHOOSE_0.concat("series/".concat(USERNAME_PLAY_CHOOSE.concat("/".concat(PASSWORD_PLAY_CHOOSE.concat("/".concat(list_map_3.get(_position).get("id").toString().concat(".".concat(list_map_3.get(_position).get("container_extension").toString()))))))));
						TITLE_PLAY_CHOOSE = list_map_3.get(_position).get("title").toString();
						textview_dialog_2.setText(TITLE_PLAY_CHOOSE);
					}
					else {
						// Numeric id: written as a whole number, so 12345.0 (or 1.2345678E7) becomes
						// 12345 and the path ends in 12345.mkv for a "mkv" extension.
						URL_PLAY_CHOOSE = URL_CHOOSE_0.concat("series/".concat(USERNAME_PLAY_CHOOSE.concat("/".concat(PASSWORD_PLAY_CHOOSE.concat("/".concat(String.valueOf((long)(Double.parseDouble(list_map_3.get(_position).get("id").toString()))).concat(".".concat(list_map_3.get(_position).get("container_extension").toString()))))))));
						TITLE_PLAY_CHOOSE = list_map_3.get(_position).get("title").toString();
						textview_dialog_2.setText(TITLE_PLAY_CHOOSE);
					}
					// dialogX was built in initializeLogic; the title set just above is what the
					// dialog shows.
					dialogX.show();
				}catch (Exception e) {
					
				}
			}
		});
		
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> _param1, View _param2, final int _param3, long _param4) {
				final int _position = _param3;
				// season_number comes from Gson as a double, e.g. 2.0, and the long cast turns it
				// into "2", the form used as a key of "episodes".
				season_number_choose = String.valueOf((long)(Double.parseDouble(list_map_1.get(_position).get("season_number").toString())));
				// Only the episode request runs again; the seasons and info stay as they are.
				req_series_2.startRequestNetwork(RequestNetworkController.GET, URL, "", _req_series_2_request_listener);
			}			@Override
			public void onNothingSelected(AdapterView<?> _param1) {
				
			}		});
		
		button_dialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Offline, or before any episode is tapped, the click does nothing.
				if (SketchwareUtil.isConnected(getApplicationContext())) {
					if (!URL_PLAY_CHOOSE.equals("")) {
						try {
							// getLaunchIntentForPackage returns null when that package is absent,
							// so setComponent throws and the catch offers the download instead.
							Intent player= getPackageManager().getLaunchIntentForPackage("com.Api.player");
							// An explicit component aims the intent at PlayActivity inside that
							// package rather than at its launcher entry.
							player.setComponent(new ComponentName("com.Api.player" ,"com.Api.player".concat(".".concat("PlayActivity"))));
							player.putExtra("url", URL_PLAY_CHOOSE);
							player.putExtra("hls", "");
							player.putExtra("Origin", "");
							// userAgent is passed on from this activity's own intent; the
							// remaining extras are sent as empty strings.
							player.putExtra("userAgent", getIntent().getStringExtra("userAgent"));
							player.putExtra("link2", "");
							player.putExtra("mimo", "");
							player.putExtra("popi", "");
							player.putExtra("referer", "");
							player.putExtra("type", "");
							player.putExtra("DRM", "");
							player.putExtra("type1", "");
							player.putExtra("Cookie", "");
							player.putExtra("Widevine", "");
							player.putExtra("X-sampledev-token", "");
							player.putExtra("type_player", "");
							startActivity(player);
						}catch (Exception e) {
							// The shared builder gets its title, message and button again on each
							// failure; its positive button opens the stored "apk player" link.
							dialog_play.setTitle("تنبيه");
							dialog_play.setMessage("يرجى تحميل مشغل الخاص بالتطبيق للمشاهدة");
							dialog_play.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface _dialog, int _which) {
									intent_go_play.setAction(Intent.ACTION_VIEW);
									intent_go_play.setData(Uri.parse(data.getString("apk player", "")));
									startActivity(intent_go_play);
								}
							});
							dialog_play.create().show();
						}
					}
				}
			}
		});
		
		_req_series_1_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				// An empty body leaves all lists and adapters as they were.
				if (!_response.equals("")) {
					try{
						// Seasons and info are parsed in separate try blocks, so a failure in one
						// still lets the other load.
						JSONObject res = new JSONObject(_response);
						key_1 = "seasons";
						String seasons= res.getString(key_1);
						// org.json returns the text "null" for a JSON null, and that case leaves
						// the seasons empty.
						if (!seasons.equals("null")) {
							// A new list replaces the field, so new adapters are set; adapters
							// built on the old list would keep showing it.
							list_map_1 = (new Gson()).fromJson(seasons, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
							recyclerview1.setAdapter(new Recyclerview1Adapter(list_map_1));
							spinner1.setAdapter(new Spinner1Adapter(list_map_1));
						}
					}catch (Exception e) {
						// Failures are reported only by the short toast "1" here and "2" for info.
						SketchwareUtil.showMessage(getApplicationContext(), "1");
					}
					try{
						JSONObject res = new JSONObject(_response);
						key_2 = "info";
						String info= res.getString(key_2);
						
						// A JSON null "info" comes as the text "null" and shows no info card.
						if (!info.equals("null")) {
							// info is a single object; wrapping it as "[" + {...} + "]" lets the
							// same list type parse it into one map.
							list_map_2 = (new Gson()).fromJson("[".concat(info.concat("]")), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
							recyclerview2.setAdapter(new Recyclerview2Adapter(list_map_2));
						}
					}catch (Exception e) {
						SketchwareUtil.showMessage(getApplicationContext(), "2");
					}
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		_req_series_2_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try{
					JSONObject res = new JSONObject(_response);
					key_3 = "episodes";
					String episodes= res.getString(key_3);
					// "episodes" is an object keyed by season number text with an array per key,
					// e.g. {"1":[...],"2":[...]}, where key "2" picks the second array.
					JSONObject res1 = new JSONObject(episodes);
					// Only this listener reads season_number_choose; with none chosen it falls
					// back to season "1". The season picker sets it, and both refresh and
					// initializeLogic reset it to empty.
					if (!season_number_choose.trim().equals("")) {
						key_4 = season_number_choose;
					}
					else {
						key_4 = "1";
					}
					// A season key missing from the object makes getString throw, and the catch
					// toasts the exception text.
					String episodes_1= res1.getString(key_4);
					if (!episodes_1.equals("null")) {
						// Replacing the list needs a new adapter for the grid to show it.
						list_map_3 = (new Gson()).fromJson(episodes_1, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						listview1.setAdapter(new Listview1Adapter(list_map_3));
					}
					
				}catch (Exception e) {
					
					
					SketchwareUtil.showMessage(getApplicationContext(), e.toString());
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
	}
	
	private void initializeLogic() {
		// getStringExtra returns null for an absent extra; these three only feed the play URL.
		URL_CHOOSE_0 = getIntent().getStringExtra("url_choose_0");
		USERNAME_PLAY_CHOOSE = getIntent().getStringExtra("username_choose_0");
		PASSWORD_PLAY_CHOOSE = getIntent().getStringExtra("password_choose_0");
		// URL is url_choose + type_choose + "&series_id=" + series_id; e.g. "U", "T" and "42" give
		// "UT&series_id=42". An absent extra is null, and concat on it throws here.
		URL = getIntent().getStringExtra("url_choose").concat(getIntent().getStringExtra("type_choose").concat("&".concat("series_id=".concat(getIntent().getStringExtra("series_id")))));
		season_number_choose = "";
		recyclerview1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		recyclerview2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		// The first load waits 100 ms on the timer thread and then starts both requests on the UI
		// thread.
		t_response2 = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						req_series_1.startRequestNetwork(RequestNetworkController.GET, URL, "", _req_series_1_request_listener);
						req_series_2.startRequestNetwork(RequestNetworkController.GET, URL, "", _req_series_2_request_listener);
					}
				});
			}
		};
		_timer.schedule(t_response2, 100);
		// A view that still has a parent cannot be set as the dialog's content, so it is detached
		// first.
		_removeView(linear_dialog);
		// The colour applies only when one is stored; Color.parseColor throws on malformed text.
		if (!LiveTv.getString("background", "").equals("")) {
			_Update_BackGround(linear1, LiveTv.getString("background", ""));
		}
		// If dialog setup throws, the failure is swallowed and dialogX may stay null; the
		// item-click catch then swallows the failed show.
		try {
			dialogX= new Dialog(this);
			dialogX.setContentView(linear_dialog);
			dialogX.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialogX.getWindow().setGravity(Gravity.CENTER);
			dialogX.setCancelable(true);
		}
		catch (Exception e) {
		}
		try {
			// Sets the dialog title to single-line marquee; later setText calls from the click
			// handler keep these settings.
			_MarqueTextView(textview_dialog_2, textview_dialog_2.getText().toString());
		}
		catch (Exception e) {
		}
		// The anonymous GradientDrawable's getIns sets corner radius, stroke width, stroke colour
		// and fill, then returns itself: here radius 15, a 1px white stroke and a black fill.
		linear_dialog.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int s, int c, int ct) { setCornerRadius(a); setStroke(s, c); setColor(ct); return this; } }.getIns(15, 1, 0xFFFFFFFF, 0xFF000000));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		try{ t.cancel(); }catch (Exception e) { }
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// A fresh task each resume, because a cancelled TimerTask cannot be scheduled again.
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Seasons win: the info card shows only when there are no seasons, and
						// both lists hide when both are empty.
						if (list_map_1.size() > 0) {
							recyclerview1.setVisibility(View.VISIBLE);
							recyclerview2.setVisibility(View.GONE);
						}
						else {
							if (list_map_2.size() > 0) {
								recyclerview1.setVisibility(View.GONE);
								recyclerview2.setVisibility(View.VISIBLE);
							}
							else {
								recyclerview1.setVisibility(View.GONE);
								recyclerview2.setVisibility(View.GONE);
							}
						}
						if (list_map_3.size() > 0) {
							textview_number_1.setText(String.valueOf(list_map_3.size()));
						}
						else {
							textview_number_1.setText("");
						}
					}
				});
			}
		};
		// Runs every 50 ms on the shared timer until onPause or onStop cancels it.
		_timer.scheduleAtFixedRate(t, 0, 50);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		try{ t.cancel(); }catch (Exception e) { }
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the timer thread; scheduled tasks that have not run are dropped.
		_timer.cancel();
	}
	
	/**
	 * Grid cell for one episode: the shared image_choose cover, or a placeholder, plus the episode
	 * number; cells reuse the recycled view when one is given.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _view, ViewGroup _viewGroup) {
			LayoutInflater _inflater = getLayoutInflater();
			View _v = _view;
			if (_v == null) {
				_v = _inflater.inflate(R.layout.liest_serse2, null);
			}
			
			final LinearLayout linear_all = _v.findViewById(R.id.linear_all);
			final LinearLayout linear1 = _v.findViewById(R.id.linear1);
			final LinearLayout linear2 = _v.findViewById(R.id.linear2);
			final CardView cardview1 = _v.findViewById(R.id.cardview1);
			final ImageView imageview1 = _v.findViewById(R.id.imageview1);
			final TextView textview_episode_num = _v.findViewById(R.id.textview_episode_num);
			final TextView textview1 = _v.findViewById(R.id.textview1);
			
			try{
				Picasso.with(getApplicationContext()).load(image_choose).placeholder(R.drawable.livetvcinema).error(R.drawable.livetvcinema).into(imageview1);
			}catch (Exception e) {
				
			}
			try{
				// DecimalFormat "0" prints a whole number, so 3.0 shows as "3"; a missing key
				// leaves whatever the recycled view held.
				textview_episode_num.setText(new DecimalFormat("0").format(Double.parseDouble(_data.get(_position).get("episode_num").toString())));
			}catch (Exception e) {
				
			}
			linear_all.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int s, int c, int ct) { setCornerRadius(a); setStroke(s, c); setColor(ct); return this; } }.getIns(25, 1, 0xFFFFEB3B, 0xFF000000));
			_MarqueTextView(textview_episode_num, textview_episode_num.getText().toString());
			
			return _v;
		}
	}
	
	/**
	 * Horizontal card for each season, with cover, air date, episode count, season number, name
	 * and overview.
	 */
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
		ArrayList<HashMap<String, Object>> _data;
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		@Override
		public Recyclerview1Adapter.ViewHolder onCreateViewHolder(ViewGroup _parent, int _viewType) {
			LayoutInflater _inflater = getLayoutInflater();
			View _v = _inflater.inflate(R.layout.liste_serse1, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final LinearLayout linear_all = _view.findViewById(R.id.linear_all);
			final LinearLayout linear7 = _view.findViewById(R.id.linear7);
			final LinearLayout linear_overview = _view.findViewById(R.id.linear_overview);
			final LinearLayout linear14 = _view.findViewById(R.id.linear14);
			final LinearLayout linear15 = _view.findViewById(R.id.linear15);
			final CardView cardview2 = _view.findViewById(R.id.cardview2);
			final TextView textview_name = _view.findViewById(R.id.textview_name);
			final ImageView imageview5 = _view.findViewById(R.id.imageview5);
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final LinearLayout linear3 = _view.findViewById(R.id.linear3);
			final TextView textview_air_date = _view.findViewById(R.id.textview_air_date);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			final TextView textview_episode_count = _view.findViewById(R.id.textview_episode_count);
			final TextView textview2 = _view.findViewById(R.id.textview2);
			final TextView textview_season_number = _view.findViewById(R.id.textview_season_number);
			final TextView textview3 = _view.findViewById(R.id.textview3);
			final TextView textview_overview = _view.findViewById(R.id.textview_overview);
			final TextView textview5 = _view.findViewById(R.id.textview5);
			// Replaces the MATCH_PARENT width set in onCreateViewHolder, so each card wraps its
			// content in the horizontal list.
			_view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			try{
				// cover_big is tried only when cover is an empty string; a missing cover key
				// throws, so no image loads.
				if (!_data.get(_position).get("cover").toString().equals("")) {
					Glide.with(getApplicationContext()).load(Uri.parse(_data.get(_position).get("cover").toString())).into(imageview5);
				}
				else {
					if (!_data.get(_position).get("cover_big").toString().equals("")) {
						Glide.with(getApplicationContext()).load(Uri.parse(_data.get(_position).get("cover_big").toString())).into(imageview5);
					}
				}
			}catch (Exception e) {
				
			}
			try{
				if (!_data.get(_position).get("air_date").toString().equals("")) {
					textview_air_date.setText(_data.get(_position).get("air_date").toString());
					textview1.setText("تأريخ العرض : ");
				}
				else {
					textview_air_date.setText("");
					textview1.setText("");
				}
			}catch (Exception e) {
				
			}
			try{
				// Season number 0.0 formats as "0", and that hides the episode count and its
				// label.
				if (!new DecimalFormat("0").format(Double.parseDouble(_data.get(_position).get("season_number").toString())).equals("0")) {
					textview_episode_count.setText(new DecimalFormat("0").format(Double.parseDouble(_data.get(_position).get("episode_count").toString())));
					textview2.setText("الحلقات : ");
				}
				else {
					textview_episode_count.setText("");
					textview2.setText("");
				}
			}catch (Exception e) {
				
			}
			try{
				textview_name.setText(_data.get(_position).get("name").toString());
			}catch (Exception e) {
				
			}
			try{
				if (!_data.get(_position).get("overview").toString().equals("")) {
					textview_overview.setText(_data.get(_position).get("overview").toString());
					textview5.setText("نظره عامه : ");
				}
				else {
					textview_overview.setText("");
					textview5.setText("");
				}
			}catch (Exception e) {
				
			}
			try{
				if (!new DecimalFormat("0").format(Double.parseDouble(_data.get(_position).get("season_number").toString())).equals("0")) {
					textview_season_number.setText(new DecimalFormat("0").format(Double.parseDouble(_data.get(_position).get("season_number").toString())));
					textview3.setText("الموسم : ");
				}
				else {
					textview_season_number.setText("");
					textview3.setText("");
				}
			}catch (Exception e) {
				
			}
			_MarqueTextView(textview_air_date, textview_air_date.getText().toString());
			_MarqueTextView(textview_episode_count, textview_episode_count.getText().toString());
			_MarqueTextView(textview_overview, textview_overview.getText().toString());
			_MarqueTextView(textview_season_number, textview_season_number.getText().toString());
			linear_all.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int s, int c, int ct) { setCornerRadius(a); setStroke(s, c); setColor(ct); return this; } }.getIns(15, 1, 0xFF000000, 0xFFFFFFFF));
			_MarqueTextView(textview_name, textview_name.getText().toString());
		}
		@Override
		public int getItemCount() {
			return _data.size();
		}
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
	
	/**
	 * Info card built from the one-element list_map_2, with cover, name, plot, release date,
	 * last-modified time and genre.
	 */
	public class Recyclerview2Adapter extends RecyclerView.Adapter<Recyclerview2Adapter.ViewHolder> {
		ArrayList<HashMap<String, Object>> _data;
		public Recyclerview2Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		@Override
		public Recyclerview2Adapter.ViewHolder onCreateViewHolder(ViewGroup _parent, int _viewType) {
			LayoutInflater _inflater = getLayoutInflater();
			View _v = _inflater.inflate(R.layout.list_sers3, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final LinearLayout linear_all = _view.findViewById(R.id.linear_all);
			final LinearLayout linear7 = _view.findViewById(R.id.linear7);
			final LinearLayout linear14 = _view.findViewById(R.id.linear14);
			final LinearLayout linear15 = _view.findViewById(R.id.linear15);
			final CardView cardview2 = _view.findViewById(R.id.cardview2);
			final TextView textview_name = _view.findViewById(R.id.textview_name);
			final ImageView imageview5 = _view.findViewById(R.id.imageview5);
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final LinearLayout linear3 = _view.findViewById(R.id.linear3);
			final LinearLayout linear4 = _view.findViewById(R.id.linear4);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			final TextView textview_plot = _view.findViewById(R.id.textview_plot);
			final TextView textview3 = _view.findViewById(R.id.textview3);
			final TextView textview_releaseDate = _view.findViewById(R.id.textview_releaseDate);
			final TextView textview11 = _view.findViewById(R.id.textview11);
			final TextView textview_last_modified = _view.findViewById(R.id.textview_last_modified);
			final TextView textview12 = _view.findViewById(R.id.textview12);
			final TextView textview_genre = _view.findViewById(R.id.textview_genre);
			_view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			try{
				// The cover is loaded and also stored in image_choose, which the episode grid then
				// uses for every cell.
				Glide.with(getApplicationContext()).load(Uri.parse(_data.get(_position).get("cover").toString())).into(imageview5);
				image_choose = _data.get(_position).get("cover").toString();
			}catch (Exception e) {
				
			}
			try{
				textview_name.setText(_data.get(_position).get("name").toString());
			}catch (Exception e) {
				
			}
			try{
				if (!_data.get(_position).get("plot").toString().equals("")) {
					textview_plot.setText(_data.get(_position).get("plot").toString());
					// Each detail row is shown only when its field is non-empty; a missing key
					// throws before the visibility is set.
					linear1.setVisibility(View.VISIBLE);
				}
				else {
					linear1.setVisibility(View.GONE);
				}
			}catch (Exception e) {
				
			}
			try{
				if (!_data.get(_position).get("releaseDate").toString().equals("")) {
					textview_releaseDate.setText(_data.get(_position).get("releaseDate").toString());
					linear2.setVisibility(View.VISIBLE);
				}
				else {
					linear2.setVisibility(View.GONE);
				}
			}catch (Exception e) {
				
			}
			try{
				if (!_data.get(_position).get("last_modified").toString().equals("")) {
					// last_modified is read as seconds, so "1600000000" becomes 1.6e12 ms before
					// formatting in the device's default zone.
					numericDate_2 = Double.parseDouble(_data.get(_position).get("last_modified").toString()) * 1000d;
					c_1.setTimeInMillis((long)(numericDate_2));
					textview_last_modified.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c_1.getTime()));
					linear3.setVisibility(View.VISIBLE);
				}
				else {
					linear3.setVisibility(View.GONE);
				}
			}catch (Exception e) {
				
			}
			try{
				if (!_data.get(_position).get("genre").toString().equals("")) {
					textview_genre.setText(_data.get(_position).get("genre").toString());
					linear4.setVisibility(View.VISIBLE);
				}
				else {
					linear4.setVisibility(View.GONE);
				}
			}catch (Exception e) {
				
			}
			linear_all.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int s, int c, int ct) { setCornerRadius(a); setStroke(s, c); setColor(ct); return this; } }.getIns(15, 1, 0xFF000000, 0xFFFFFFFF));
			_MarqueTextView(textview_name, textview_name.getText().toString());
			_MarqueTextView(textview_plot, textview_plot.getText().toString());
			_MarqueTextView(textview_releaseDate, textview_releaseDate.getText().toString());
			_MarqueTextView(textview_last_modified, textview_last_modified.getText().toString());
			_MarqueTextView(textview_genre, textview_genre.getText().toString());
		}
		@Override
		public int getItemCount() {
			return _data.size();
		}
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
	
	/**
	 * Spinner row for each season; its label reads the list_map_1 field at the given position.
	 */
	public class Spinner1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Spinner1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _view, ViewGroup _viewGroup) {
			LayoutInflater _inflater = getLayoutInflater();
			View _v = _view;
			if (_v == null) {
				_v = _inflater.inflate(R.layout.snper, null);
			}
			
			final LinearLayout linear1 = _v.findViewById(R.id.linear1);
			final TextView textview_name = _v.findViewById(R.id.textview_name);
			
			try{
				// Season 0 shows a prompt instead of a number; any other value is shown as its
				// whole number, e.g. 3.0 becomes 3.
				if (Double.parseDouble(list_map_1.get(_position).get("season_number").toString()) == 0) {
					textview_name.setText("إختيار الموسم ...");
				}
				else {
					textview_name.setText("الموسم 👈 ".concat(String.valueOf((long)(Double.parseDouble(list_map_1.get(_position).get("season_number").toString())))));
				}
			}catch (Exception e) {
				
			}
			// Radius 15, a transparent 1px stroke and an indigo fill.
			linear1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int s, int c, int ct) { setCornerRadius(a); setStroke(s, c); setColor(ct); return this; } }.getIns(15, 1, 0x00000000, 0xFF3F51B5));
			
			return _v;
		}
	}
	
	public void _init() {
	}
	/**
	 * A marquee scrolls only while the view is selected, hence setSelected after single-line and
	 * MARQUEE.
	 */
	public void _MarqueTextView(final TextView _txt, final String _text) {
		_txt.setText(_text);
		_txt.setSingleLine(true);
		_txt.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		_txt.setSelected(true);
	}
	
	
	/**
	 * Does nothing when the view has no parent.
	 */
	public void _removeView(final View _view) {
		if (_view.getParent() != null) {
			((ViewGroup)_view.getParent()).removeView(_view);
		}
	}
	
	
	/**
	 * Colours the given view and, on SDK versions above 19, the status and navigation bars, all
	 * with the same parsed colour.
	 */
	public void _Update_BackGround(final View _View, final String _Color) {
		_View.setBackgroundColor(Color.parseColor(_Color));
		if(Build.VERSION.SDK_INT > 19){
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor(_Color));
			window.setNavigationBarColor(Color.parseColor(_Color));
		}
	}
	
	
	/**
	 * AES/CBC with a key taken from SHA-256 of the key text and an IV from the IV text's UTF-8
	 * bytes, which must be 16 bytes long. Any failure toasts the exception and returns "".
	 */
	public String DecryptingTheTextMethod(String _cipherText, String _key, String _iv) {
		String onTextPlain = "";
		try{
			SecretKey secretKey = generateKey(_key);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			byte[] iv = _iv.getBytes("UTF-8");
			cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
			byte[] decrypted = cipher.doFinal(Base64.decode(_cipherText,Base64.DEFAULT));
			// The bytes are read with the platform default charset.
			onTextPlain = new String(decrypted);
		}catch (Exception e) {
			showMessage(String.valueOf(e));
		}
		return onTextPlain;
	}
	/**
	 * The SHA-256 digest is always 32 bytes, so any key text yields an AES-256 key.
	 */
	public static SecretKey generateKey(String _key) throws Exception {
		
		MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
		byte[] key = _key.getBytes("UTF-8");
		sha256.update(key, 0, key.length);
		byte[] keyBytes = sha256.digest();
		return new SecretKeySpec(keyBytes, "AES");
		
	}
	
	
	public void _Encrypt_And_Decrypt() {
	}
	/**
	 * Mirror of the decrypt method; Base64.DEFAULT output contains line breaks, and decoding with
	 * the same flag accepts them.
	 */
	public String EcryptingTheTextMethod(String _plainText, String _key, String _iv) {
		String textCipher = "";
		try{
			SecretKey key = generateKey(_key);
			byte[] iv = _iv.getBytes("UTF-8");
			IvParameterSpec ivSpec = new IvParameterSpec(iv);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
			byte[] encryptedData = cipher.doFinal(_plainText.getBytes("UTF-8"));
			textCipher = Base64.encodeToString(encryptedData, Base64.DEFAULT);
		}catch (Exception e) {
			showMessage(String.valueOf(e));
		}
		return textCipher;
	}
	
	
	@Deprecated
	public int getLocationX(final View _v) {
		int[] _location = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	
	@Deprecated
	public int getLocationY(final View _v) {
		int[] _location = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	
	@Deprecated
	public int getRandom(final int _min, final int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	
	@Deprecated
	public float getDip(final int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
}
