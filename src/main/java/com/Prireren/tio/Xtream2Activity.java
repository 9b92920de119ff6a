/*
 * Browses an Xtream-style panel for one account and hands the chosen item on to playback.
 * initializeLogic builds the query base URL_0 from the intent's URL, user name and password. The
 * three tab buttons then fetch live, VOD or series categories into horizontal RecyclerViews. A
 * category tap, or the "all" label under a row, fetches that list's items into the GridView, and a
 * grid tap either opens SeriesActivity or launches an external player with a built stream URL. The
 * listeners, adapters and a 100 ms repaint timer share CHOOSE_TYPE, CHOOSE_GROUP, the Show_* flags
 * and the cached lists.
 */
package com.Prireren.tio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.squareup.picasso.Picasso;

/**
 * Lifecycle order matters: onCreate wires views and listeners, then starts the first request, and
 * onStart/onStop start and cancel the style repaint task.
 */
public class Xtream2Activity extends AppCompatActivity {
	
	/**
	 * One Timer serves every repaint task scheduled in onStart; it is cancelled only in onDestroy,
	 * after which it cannot schedule again.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear_all;
	private LinearLayout linear_1;
	private LinearLayout linear_2;
	private Button button1;
	private LinearLayout linear1;
	private Button button2;
	private LinearLayout linear2;
	private Button button3;
	private LinearLayout linear_group_1;
	private LinearLayout linear_group_2;
	private LinearLayout linear_group_3;
	private GridView listview1;
	private TextView textview1;
	private RecyclerView recyclerview1;
	private TextView textview2;
	private RecyclerView recyclerview2;
	private TextView textview3;
	private RecyclerView recyclerview3;
	
	/**
	 * Each category request has its own RequestNetwork, while req_view carries every item-list
	 * request, whether from a category tap or an "all" label.
	 */
	private RequestNetwork req_vod_group;
	private RequestNetwork req_live_group;
	private RequestNetwork req_series_group;
	private RequestNetwork req_view;
	private AlertDialog.Builder dialog_play;
	private SharedPreferences data;
	private SharedPreferences file_m3u;
	private SharedPreferences LiveTv;
	
	/**
	 * Replaced on each onStart and cancelled in onStop, so only one repaint task runs while the
	 * activity is started.
	 */
	private TimerTask t;
	/**
	 * These hold Xtream action names set in initializeLogic; each is appended to URL_0, which ends
	 * in "&action=", to form a request.
	 */
	private String TYPE_GROUP_VOD = "";
	private String TYPE_ALL_VOD = "";
	private String TYPE_GROUP_LIVE = "";
	private String TYPE_ALL_LIVE = "";
	private String TYPE_GROUP_SERIES = "";
	private String TYPE_ALL_SERIES = "";
	private String USERNAME = "";
	private String PASSWORD = "";
	/**
	 * URL is the server root from the intent and prefixes stream URLs, while URL_0 is the
	 * player_api query prefix built from it.
	 */
	private String URL = "";
	private String URL_0 = "";
	/**
	 * The action of the list shown in the grid. A grid tap opens SeriesActivity only when it
	 * contains "series", and Listview1Adapter picks "cover" or "stream_icon" for the image by the
	 * same test.
	 */
	private String CHOOSE_TYPE = "";
	/**
	 * Position plus category id of the highlighted category row; an empty string means no row is
	 * highlighted.
	 */
	private String CHOOSE_GROUP = "";
	/**
	 * Used as 0/1 flags: 1 marks the active tab, and the repaint task shows that tab's category
	 * row. Each button sets its own flag to 1 and the other two to 0.
	 */
	private double Show_group_1 = 0;
	private double Show_group_2 = 0;
	private double Show_group_3 = 0;
	/**
	 * Also 0/1 flags: 1 marks the "all" label whose full list is shown. Tab switches and category
	 * taps reset all three to 0.
	 */
	private double Show_all_1 = 0;
	private double Show_all_2 = 0;
	private double Show_all_3 = 0;
	private String NAME = "";
	/**
	 * Row index of the last tapped category; it drives the scroll that keeps that row in view
	 * after the adapter is rebound.
	 */
	private double positions = 0;
	/**
	 * Each "all" request rebuilds one of these maps holding a single "name" param set to a space,
	 * which goes out as a request param with the POST.
	 */
	private HashMap<String, Object> map_all_vod = new HashMap<>();
	private HashMap<String, Object> map_all_live = new HashMap<>();
	private HashMap<String, Object> map_all_series = new HashMap<>();
	private String userAgent = "";
	private String TYPE = "";
	private String unityGameID = "";
	private String key = "";
	private String iv = "";
	
	/**
	 * Category lists are cached per tab: a tab button refetches only while its list is empty, and
	 * a successful response replaces the list.
	 */
	private ArrayList<HashMap<String, Object>> list_map_group_vod = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> list_map_group_live = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> list_map_group_series = new ArrayList<>();
	/**
	 * Items shown in the grid; the view listener replaces the whole list with the parsed response.
	 */
	private ArrayList<HashMap<String, Object>> list_map_view = new ArrayList<>();
	
	/**
	 * Reused for every series tap, so extras from an earlier item stay unless overwritten. For
	 * example, "image" keeps its old value when the new item has no "cover" key.
	 */
	private Intent intent_go_play = new Intent();
	
	private RequestNetwork.RequestListener _req_vod_group_request_listener;
	private RequestNetwork.RequestListener _req_live_group_request_listener;
	private RequestNetwork.RequestListener _req_series_group_request_listener;
	private RequestNetwork.RequestListener _req_view_request_listener;
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// initialize must run before initializeLogic, because initializeLogic uses the view fields
		// and the listener fields that initialize assigns.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.xtream2);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(this);
		
		// An empty test-device list is passed, so no device is registered for test ads.
		RequestConfiguration configuration =
		new RequestConfiguration.Builder().setTestDeviceIds(
				Arrays.asList(new String[0])).build();
		MobileAds.setRequestConfiguration(configuration);
		
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear_all = findViewById(R.id.linear_all);
		linear_1 = findViewById(R.id.linear_1);
		linear_2 = findViewById(R.id.linear_2);
		button1 = findViewById(R.id.button1);
		linear1 = findViewById(R.id.linear1);
		button2 = findViewById(R.id.button2);
		linear2 = findViewById(R.id.linear2);
		button3 = findViewById(R.id.button3);
		linear_group_1 = findViewById(R.id.linear_group_1);
		linear_group_2 = findViewById(R.id.linear_group_2);
		linear_group_3 = findViewById(R.id.linear_group_3);
		listview1 = findViewById(R.id.listview1);
		textview1 = findViewById(R.id.textview1);
		recyclerview1 = findViewById(R.id.recyclerview1);
		textview2 = findViewById(R.id.textview2);
		recyclerview2 = findViewById(R.id.recyclerview2);
		textview3 = findViewById(R.id.textview3);
		recyclerview3 = findViewById(R.id.recyclerview3);
		req_vod_group = new RequestNetwork(this);
		req_live_group = new RequestNetwork(this);
		req_series_group = new RequestNetwork(this);
		req_view = new RequestNetwork(this);
		dialog_play = new AlertDialog.Builder(this);
		data = getSharedPreferences("data", Activity.MODE_PRIVATE);
		file_m3u = getSharedPreferences("file_m3u", Activity.MODE_PRIVATE);
		LiveTv = getSharedPreferences("LiveTv", Activity.MODE_PRIVATE);
		
		// Switches to the VOD tab, but only when it is not already active, so repeated taps
		// neither clear the grid nor refetch.
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Show_group_1 == 0) {
					list_map_view.clear();
					listview1.setAdapter(new Listview1Adapter(list_map_view));
					CHOOSE_TYPE = TYPE_ALL_VOD;
					CHOOSE_GROUP = "";
					Show_group_1 = 1;
					Show_group_2 = 0;
					Show_group_3 = 0;
					// Categories are fetched only on first use; afterwards the cached list is
					// rebound, which also redraws the highlight from the cleared CHOOSE_GROUP.
					if (list_map_group_vod.size() == 0) {
						req_vod_group.startRequestNetwork("GET", URL_0.concat(TYPE_GROUP_VOD), "", _req_vod_group_request_listener);
					}
					else {
						recyclerview1.setAdapter(new Recyclerview1Adapter(list_map_group_vod));
					}
					// Leaving "all" unselected means the VOD label is painted unselected until it
					// or a category is tapped.
					Show_all_1 = 0;
					Show_all_2 = 0;
					Show_all_3 = 0;
				}
			}
		});
		
		// Same flow as the VOD button, for the live tab and its list_map_group_live cache.
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Show_group_2 == 0) {
					list_map_view.clear();
					listview1.setAdapter(new Listview1Adapter(list_map_view));
					CHOOSE_TYPE = TYPE_ALL_LIVE;
					CHOOSE_GROUP = "";
					Show_group_1 = 0;
					Show_group_2 = 1;
					Show_group_3 = 0;
					if (list_map_group_live.size() == 0) {
						req_live_group.startRequestNetwork("GET", URL_0.concat(TYPE_GROUP_LIVE), "", _req_live_group_request_listener);
					}
					else {
						recyclerview2.setAdapter(new Recyclerview2Adapter(list_map_group_live));
					}
					Show_all_1 = 0;
					Show_all_2 = 0;
					Show_all_3 = 0;
				}
			}
		});
		
		// Same flow again, for the series tab and list_map_group_series.
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Show_group_3 == 0) {
					list_map_view.clear();
					listview1.setAdapter(new Listview1Adapter(list_map_view));
					CHOOSE_TYPE = TYPE_ALL_SERIES;
					CHOOSE_GROUP = "";
					Show_group_1 = 0;
					Show_group_2 = 0;
					Show_group_3 = 1;
					if (list_map_group_series.size() == 0) {
						req_series_group.startRequestNetwork("GET", URL_0.concat(TYPE_GROUP_SERIES), "", _req_series_group_request_listener);
					}
					else {
						recyclerview3.setAdapter(new Recyclerview3Adapter(list_map_group_series));
					}
					Show_all_1 = 0;
					Show_all_2 = 0;
					Show_all_3 = 0;
				}
			}
		});
		
		// A grid tap either opens the series screen or starts playback, and the branch is chosen
		// from CHOOSE_TYPE rather than from the item.
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, final int _param3, long _param4) {
				final int _position = _param3;
				// Only TYPE_ALL_SERIES ("get_series") contains "series", so series items go to
				// SeriesActivity while VOD and live items go to the player.
				if (CHOOSE_TYPE.contains("series")) {
					intent_go_play.setClass(getApplicationContext(), SeriesActivity.class);
					// Gson parses JSON numbers as Double, so a numeric id arrives as "1234.0" (or
					// "1.2345678E7"); it is passed on as a whole number, "1234".
					if (list_map_view.get(_position).get("series_id") instanceof Double) {
						intent_go_play.putExtra("series_id", String.valueOf((long)(Double.parseDouble(list_map_view.get(_position).get("series_id").toString()))));
					}
					else {
						intent_go_play.putExtra("series_id", list_map_view.get(_position).get("series_id").toString());
					}
					try {
						// A non-empty "cover" is passed as is, and an empty one becomes "none". A
						// null cover value throws in toString, and the catch also sends "none".
						if (list_map_view.get(_position).containsKey("cover")) {
							if (!list_map_view.get(_position).get("cover").toString().equals("")) {
								intent_go_play.putExtra("image", list_map_view.get(_position).get("cover").toString());
							}
							else {
								intent_go_play.putExtra("image", "none");
							}
						}
					} catch (Exception e) {
						intent_go_play.putExtra("image", "none");
					}
					intent_go_play.putExtra("url", URL);
					intent_go_play.putExtra("name", list_map_view.get(_position).get("name").toString());
					// A non-empty "file_userAgent_1" from the file_m3u prefs overrides the
					// userAgent field; the same rule is used for the player intent below.
					if (file_m3u.getString("file_userAgent_1", "").equals("")) {
						intent_go_play.putExtra("userAgent", userAgent);
					}
					else {
						intent_go_play.putExtra("userAgent", file_m3u.getString("file_userAgent_1", ""));
					}
					intent_go_play.putExtra("referer", "none");
					intent_go_play.putExtra("Origin", "none");
					intent_go_play.putExtra("type", "none");
					intent_go_play.putExtra("uid", "none");
					intent_go_play.putExtra("type_choose", "get_series_info");
					// The series screen gets both the query prefix and the raw server URL and
					// credentials, so it can issue its own get_series_info request.
					intent_go_play.putExtra("url_choose", URL_0);
					intent_go_play.putExtra("url_choose_0", URL);
					intent_go_play.putExtra("username_choose_0", USERNAME);
					intent_go_play.putExtra("password_choose_0", PASSWORD);
					startActivity(intent_go_play);
				}
				else {
					try {{
							// getLaunchIntentForPackage returns null when the player package is
							// not installed. setComponent then throws, and the catch below handles
							// that case.
							Intent intent = getPackageManager().getLaunchIntentForPackage("com.Api.player");
							intent.setComponent(new ComponentName("com.Api.player","com.Api.player".concat(".".concat("PlayActivity"))));
							// VOD URLs carry a stream_type path segment and a file extension,
							// while live URLs carry neither.
							if (CHOOSE_TYPE.contains("vod")) {
								// VOD URLs take the form URL + stream_type/user/pass/id.ext. A
								// Double id such as 55.0 is written as the whole number "55".
								if (list_map_view.get(_position).get("stream_id") instanceof Double) {
									// For example, stream_type "movie", id 55.0 and extension
									// "mkv" give URL + "movie/u/p/55.mkv" for user "u" and
									// password "p".
									intent.putExtra("url", URL.concat(list_map_view.get(_position).get("stream_type").toString().concat("/".concat(USERNAME.concat("/".concat(PASSWORD.concat("/".concat(String.valueOf((long)(Double.parseDouble(list_map_view.get(_position).get("stream_id").toString()))).concat(".".concat(list_map_view.get(_position).get("container_extension").toString()))))))))));
								}
								else {
									intent.putExtra("url", URL.concat(list_map_view.get(_position).get("stream_type").toString().concat("/".concat(USERNAME.concat("/".concat(PASSWORD.concat("/".concat(list_map_view.get(_position).get("stream_id").toString().concat(".".concat(list_map_view.get(_position).get("container_extension").toString()))))))))));
								}
							}
							else {
								// Live form: id 55.0 with user "u" and password "p" gives URL +
								// "u/p/55", with no extension.
								if (list_map_view.get(_position).get("stream_id") instanceof Double) {
									intent.putExtra("url", URL.concat(USERNAME.concat("/".concat(PASSWORD.concat("/".concat(String.valueOf((long)(Double.parseDouble(list_map_view.get(_position).get("stream_id").toString())))))))));
								}
								else {
									intent.putExtra("url", URL.concat(USERNAME.concat("/".concat(PASSWORD.concat("/".concat(list_map_view.get(_position).get("stream_id").toString()))))));
								}
							}
							if (file_m3u.getString("file_userAgent_1", "").equals("")) {
								intent.putExtra("userAgent", userAgent);
							}
							else {
								intent.putExtra("userAgent", file_m3u.getString("file_userAgent_1", ""));
							}
							// The decryption values key and iv from this activity's intent go out
							// as "mimo" and "popi"; the other header and mode extras are sent
							// empty.
							intent.putExtra("DRM", "");
							intent.putExtra("mimo", key);
							intent.putExtra("popi", iv);
							intent.putExtra("referer", "");
							intent.putExtra("Origin", "");
							intent.putExtra("type", "");
							intent.putExtra("type1", "");
							intent.putExtra("Cookie", "");
							intent.putExtra("type_player", "");
							intent.putExtra("link2", "");
							intent.putExtra("hls", "");
							startActivity(intent);
						}
					}
					catch(Exception e) {
						// Any failure to start the player lands here. The user is shown a message,
						// and the "apk player" link stored in the data prefs is opened with
						// ACTION_VIEW.
						SketchwareUtil.showMessage(getApplicationContext(), "سيتم الذهاب لتحميل المشغل الخاص بالتطبيق ");
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(data.getString("apk player", "")));
						startActivity(intent);
					}
				}
			}
		});
		
		// Returning true consumes the long press, so it triggers nothing else, including the
		// regular click.
		listview1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> _param1, View _param2, final int _param3, long _param4) {
				return true;
			}
		});
		
		// Loads every VOD item at once with a POST to get_vod_streams. It clears the category
		// highlight and marks the VOD label as selected.
		textview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				try {{
						map_all_vod = new HashMap<>();
						map_all_vod.put("name", " ");
						req_view.setParams(map_all_vod, RequestNetworkController.REQUEST_PARAM);
						req_view.startRequestNetwork("POST", URL_0.concat(TYPE_ALL_VOD), "", _req_view_request_listener);
						list_map_view.clear();
						listview1.setAdapter(new Listview1Adapter(list_map_view));
						// CHOOSE_TYPE is set right after the request is issued, so the tap handler
						// and the image choice use VOD rules when the response is shown.
						CHOOSE_TYPE = TYPE_ALL_VOD;
						CHOOSE_GROUP = "";
						Show_all_1 = 1;
						Show_all_2 = 0;
						Show_all_3 = 0;
						positions = 0;
						// The group adapter is rebound so the rows redraw with CHOOSE_GROUP now
						// empty, which removes the highlight.
						recyclerview1.setAdapter(new Recyclerview1Adapter(list_map_group_vod));
					}
				}
				catch(Exception e) {
					
				}
			}
		});
		
		// Live counterpart of the VOD "all" label, posting to get_live_streams.
		textview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				try {{
						map_all_live = new HashMap<>();
						map_all_live.put("name", " ");
						req_view.setParams(map_all_live, RequestNetworkController.REQUEST_PARAM);
						req_view.startRequestNetwork("POST", URL_0.concat(TYPE_ALL_LIVE), "", _req_view_request_listener);
						list_map_view.clear();
						listview1.setAdapter(new Listview1Adapter(list_map_view));
						CHOOSE_TYPE = TYPE_ALL_LIVE;
						CHOOSE_GROUP = "";
						Show_all_1 = 0;
						Show_all_2 = 1;
						Show_all_3 = 0;
						positions = 0;
						recyclerview2.setAdapter(new Recyclerview2Adapter(list_map_group_live));
					}
				}
				catch(Exception e) {
					
				}
			}
		});
		
		// Series counterpart, posting to get_series, which switches grid taps to the
		// SeriesActivity branch.
		textview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				try {{
						map_all_series = new HashMap<>();
						map_all_series.put("name", " ");
						req_view.setParams(map_all_series, RequestNetworkController.REQUEST_PARAM);
						req_view.startRequestNetwork("POST", URL_0.concat(TYPE_ALL_SERIES), "", _req_view_request_listener);
						list_map_view.clear();
						listview1.setAdapter(new Listview1Adapter(list_map_view));
						CHOOSE_TYPE = TYPE_ALL_SERIES;
						CHOOSE_GROUP = "";
						Show_all_1 = 0;
						Show_all_2 = 0;
						Show_all_3 = 1;
						positions = 0;
						recyclerview3.setAdapter(new Recyclerview3Adapter(list_map_group_series));
					}
				}
				catch(Exception e) {
					
				}
			}
		});
		
		// Accepts only a body that is non-empty, not "null", not "[]", and contains "category_id".
		// Any other body is ignored and leaves the VOD cache empty, so the next tap retries.
		_req_vod_group_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {{
						if (!_response.equals("")) {
							if (!_response.equals("null")) {
								if (!_response.equals("[]")) {
									if (_response.contains("category_id")) {
										// A body that contains "category_id" but is not a JSON
										// array makes Gson throw; the empty catch then leaves the
										// old list in place.
										list_map_group_vod = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
										recyclerview1.setAdapter(new Recyclerview1Adapter(list_map_group_vod));
									}
								}
							}
						}
					}
				}
				catch(Exception e) {
					
				}
			}
			// Network errors for VOD categories are ignored, and the tab simply stays empty.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// Unlike the VOD and series listeners, this one treats a bad body as changed account data:
		// it shows a message and closes the activity. Live is the tab fetched at startup.
		_req_live_group_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {{
						if (!_response.equals("")) {
							if (!_response.equals("null")) {
								if (!_response.equals("[]")) {
									if (_response.contains("category_id")) {
										list_map_group_live = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
										recyclerview2.setAdapter(new Recyclerview2Adapter(list_map_group_live));
									}
									else {
										SketchwareUtil.showMessage(getApplicationContext(), "تغير بينات الرابط للاسف");
										finish();
									}
								}
								else {
									// An empty array only shows a message; the activity stays open
									// with no live categories.
									SketchwareUtil.showMessage(getApplicationContext(), "لا توجد.بينات");
								}
							}
							else {
								SketchwareUtil.showMessage(getApplicationContext(), "تغير بينات الرابط للاسف");
								finish();
							}
						}
						else {
							SketchwareUtil.showMessage(getApplicationContext(), "تغير بينات الرابط للاسف");
							finish();
						}
					}
				}
				catch(Exception e) {
					
				}
			}
			// A connection failure on the live categories also closes the activity after showing a
			// message.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				SketchwareUtil.showMessage(getApplicationContext(), "مشكل في الاتصال");
				finish();
			}
		};
		
		// Same acceptance rules as the VOD listener, for series categories; failures and errors
		// are silent.
		_req_series_group_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {{
						if (!_response.equals("")) {
							if (!_response.equals("null")) {
								if (!_response.equals("[]")) {
									if (_response.contains("category_id")) {
										list_map_group_series = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
										recyclerview3.setAdapter(new Recyclerview3Adapter(list_map_group_series));
									}
								}
							}
						}
					}
				}
				catch(Exception e) {
					
				}
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		// Shared by every item-list request. Whichever response arrives is parsed into
		// list_map_view and shown in the grid.
		_req_view_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, final String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				// An empty body shows a "no data" message, and the grid keeps whatever it already
				// showed.
				if (!_response.equals("")) {
					try {{
							if (!_response.equals("null")) {
								// A "null" body is skipped. A body that is not a JSON array makes
								// Gson throw, the catch swallows it, and the previous list stays.
								list_map_view = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
								listview1.setAdapter(new Listview1Adapter(list_map_view));
							}
						}
					}
					catch(Exception e) {
						
					}
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "لاتوجد بيانات");
				}
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
	}
	
	/**
	 * The category rows scroll horizontally; the rest of the method sets up request state and
	 * starts on the live tab.
	 */
	private void initializeLogic() {
		recyclerview1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		recyclerview2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		recyclerview3.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		// key and iv are only stored here; they are forwarded unchanged to the external player.
		key = getIntent().getStringExtra("key");
		iv = getIntent().getStringExtra("iv");
		TYPE_GROUP_VOD = "get_vod_categories";
		TYPE_ALL_VOD = "get_vod_streams";
		TYPE_GROUP_LIVE = "get_live_categories";
		TYPE_ALL_LIVE = "get_live_streams";
		TYPE_GROUP_SERIES = "get_series_categories";
		TYPE_ALL_SERIES = "get_series";
		// All three credential extras must be present: a null URL or USERNAME makes the concat
		// below throw, which aborts onCreate.
		USERNAME = getIntent().getStringExtra("USERNAME_CHOOSE");
		PASSWORD = getIntent().getStringExtra("PASSWORD_CHOOSE");
		URL = getIntent().getStringExtra("URL_CHOOSE_0");
		// For user "u" and password "p" this gives URL +
		// "player_api.php?username=u&password=p&action=", and an action such as
		// "get_live_categories" is appended.
		URL_0 = URL.concat("player_api.php?username=".concat(USERNAME.concat("&password=".concat(PASSWORD.concat("&action=")))));
		// Live categories are requested at once, because the live tab is the one shown active on
		// start.
		req_live_group.startRequestNetwork("GET", URL_0.concat(TYPE_GROUP_LIVE), "", _req_live_group_request_listener);
		// A stored background color, if any, is applied to the root layout and the system bars.
		if (!LiveTv.getString("background", "").equals("")) {
			_Update_BackGround(linear_all, LiveTv.getString("background", ""));
		}
		// Initial state: live is the active tab, no category is highlighted and no "all" label is
		// selected.
		CHOOSE_TYPE = TYPE_ALL_LIVE;
		CHOOSE_GROUP = "";
		Show_group_1 = 0;
		Show_group_2 = 1;
		Show_group_3 = 0;
		Show_all_1 = 0;
		Show_all_2 = 0;
		Show_all_3 = 0;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		t = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A label with flag 0 gets a red outline on dark gray, and one with flag 1
						// gets a cyan outline on a transparent fill.
						if (Show_all_1 == 0) {
							textview1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(15, 1, 0xFFFF1744, 0xFF263238));
							textview1.setTextColor(0xFFFF1744);
						}
						else {
							if (Show_all_1 == 1) {
								textview1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(15, 1, 0xFF18FFFF, 0x00000000));
								textview1.setTextColor(0xFF18FFFF);
							}
						}
						if (Show_all_2 == 0) {
							textview2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(15, 1, 0xFFFF1744, 0xFF263238));
							textview2.setTextColor(0xFFFF1744);
						}
						else {
							if (Show_all_2 == 1) {
								textview2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(15, 1, 0xFF18FFFF, 0x00000000));
								textview2.setTextColor(0xFF18FFFF);
							}
						}
						if (Show_all_3 == 0) {
							textview3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(15, 1, 0xFFFF1744, 0xFF263238));
							textview3.setTextColor(0xFFFF1744);
						}
						else {
							if (Show_all_3 == 1) {
								textview3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(15, 1, 0xFF18FFFF, 0x00000000));
								textview3.setTextColor(0xFF18FFFF);
							}
						}
						// An inactive tab gets a gray fill and black text and hides its category
						// row and its "all" label.
						if (Show_group_1 == 0) {
							button1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(15, 1, 0xFF000000, 0xFFE0E0E0));
							button1.setTextColor(0xFF000000);
							recyclerview1.setVisibility(View.GONE);
							textview1.setVisibility(View.GONE);
						}
						else {
							if (Show_group_1 == 1) {
								button1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(15, 1, 0xFF18FFFF, 0x00000000));
								button1.setTextColor(0xFF18FFFF);
								recyclerview1.setVisibility(View.VISIBLE);
								// The "all" label appears only once this tab's categories have
								// loaded, so it cannot fire before there is a row to pair it with.
								if (list_map_group_vod.size() > 0) {
									textview1.setVisibility(View.VISIBLE);
								}
								else {
									textview1.setVisibility(View.GONE);
								}
							}
						}
						if (Show_group_2 == 0) {
							button2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(15, 1, 0xFF000000, 0xFFE0E0E0));
							button2.setTextColor(0xFF000000);
							recyclerview2.setVisibility(View.GONE);
							textview2.setVisibility(View.GONE);
						}
						else {
							if (Show_group_2 == 1) {
								button2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(15, 1, 0xFF18FFFF, 0x00000000));
								button2.setTextColor(0xFF18FFFF);
								recyclerview2.setVisibility(View.VISIBLE);
								if (list_map_group_live.size() > 0) {
									textview2.setVisibility(View.VISIBLE);
								}
								else {
									textview2.setVisibility(View.GONE);
								}
							}
						}
						if (Show_group_3 == 0) {
							button3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(15, 1, 0xFF000000, 0xFFE0E0E0));
							button3.setTextColor(0xFF000000);
							recyclerview3.setVisibility(View.GONE);
							textview3.setVisibility(View.GONE);
						}
						else {
							if (Show_group_3 == 1) {
								button3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(15, 1, 0xFF18FFFF, 0x00000000));
								button3.setTextColor(0xFF18FFFF);
								recyclerview3.setVisibility(View.VISIBLE);
								if (list_map_group_series.size() > 0) {
									textview3.setVisibility(View.VISIBLE);
								}
								else {
									textview3.setVisibility(View.GONE);
								}
							}
						}
					}
				});
			}
		};
		// Period 100 ms with no initial delay, so styles catch up with flag changes within a tenth
		// of a second.
		_timer.scheduleAtFixedRate(t, 0, 100);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Only the task is cancelled, not the Timer, so the next onStart can schedule a fresh task
		// on the same Timer.
		t.cancel();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling the Timer here ends its thread; no repaint can be scheduled after destroy.
		_timer.cancel();
	}
	
	/**
	 * Grid adapter over list_map_view. Each cell shows the item name as a marquee and its image,
	 * taken from "cover" for series and from "stream_icon" otherwise.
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
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getLayoutInflater();
			View _view = _v;
			// A recycled view is reused as is; only a missing one is inflated.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.list_group_json_1_3, null);
			}
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final CardView cardview1 = _view.findViewById(R.id.cardview1);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			
			// A missing or null "name" throws in toString, and "Livetv" is shown instead.
			try {
				textview1.setText(_data.get(_position).get("name").toString());
			} catch (Exception e) {
				textview1.setText("Livetv");
			}
			try {
				// Picasso shows the livetvcinema drawable while loading and on failure. A missing
				// image key throws before Picasso is called, and the catch leaves the image view
				// unchanged.
				if (CHOOSE_TYPE.contains("series")) {
					Picasso.with(getApplicationContext()).load(_data.get(_position).get("cover").toString()).placeholder(R.drawable.livetvcinema).error(R.drawable.livetvcinema)
					.into(imageview1);
				}
				else {
					Picasso.with(getApplicationContext()).load(_data.get(_position).get("stream_icon").toString()).placeholder(R.drawable.livetvcinema).error(R.drawable.livetvcinema)
					.into(imageview1);
				}
			} catch (Exception e) {
				
			}
			linear1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(25, 2, 0xFF263238, 0xFF263238));
			// The text is set again as a marquee so that long names scroll instead of wrapping.
			_MarqueTextView(textview1, textview1.getText().toString());
			
			return _view;
		}
	}
	
	/**
	 * Category row for VOD. Binding shows the name, the highlight and a chevron, and a tap loads
	 * that category's streams into the grid.
	 */
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
		ArrayList<HashMap<String, Object>> _data;
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public Recyclerview1Adapter.ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
			View _v;
			// Items are inflated without a parent, so the layout params are set by hand here and
			// again in onBindViewHolder.
			_v = getLayoutInflater().inflate(R.layout.list_group_json_1_1, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public int getItemCount() {
			return _data.size();
		}
		
		@Override
		public void onBindViewHolder(final Recyclerview1Adapter.ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final TextView textview_name = _view.findViewById(R.id.textview_name);
			final CircleImageView circleimageview2 = _view.findViewById(R.id.circleimageview2);
			
			try {
				// Rows wrap their content in both directions, which suits the horizontal scrolling
				// list.
				_view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// An empty category_name is shown as "ALL". A missing name or id throws, and the
				// catch hides the whole row.
				if (!_data.get(_position).get("category_name").toString().equals("")) {
					textview_name.setText(_data.get(_position).get("category_name").toString());
				}
				else {
					textview_name.setText("ALL");
				}
				// CHOOSE_GROUP is the row position followed by the category id (position 3, id
				// "12" gives "312"). A row is highlighted when that string equals
				// CHOOSE_GROUP.
				if (CHOOSE_GROUP.equals(String.valueOf(_position).concat(_data.get(_position).get("category_id").toString()))) {
					textview_name.setTextColor(0xFF18FFFF);
					circleimageview2.setColorFilter(0xFF18FFFF, PorterDuff.Mode.MULTIPLY);
				}
				else {
					textview_name.setTextColor(0xFFFFFFFF);
					circleimageview2.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
				}
				linear1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(25, 2, 0x00000000, 0xFF263238));
				// Every row but the last shows a chevron; with 4 categories, positions 0 to 2 show
				// it and position 3 hides it.
				if (_position + 1 < list_map_group_vod.size()) {
					circleimageview2.setVisibility(View.VISIBLE);
				}
				else {
					circleimageview2.setVisibility(View.GONE);
				}
				circleimageview2.setImageResource(R.drawable.ic_chevron_right_white);
				_MarqueTextView(textview_name, textview_name.getText().toString());
			} catch (Exception e) {
				linear1.setVisibility(View.GONE);
			}
			
			// A category tap clears the grid, records the selection and requests the streams of
			// that category.
			linear1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					try {
						// NAME falls back to "LIVETV" when the category has no usable name.
						NAME = _data.get(_position).get("category_name").toString();
					} catch (Exception e) {
						NAME = "LIVETV";
					}
					try {
						{
							list_map_view.clear();
							listview1.setAdapter(new Listview1Adapter(list_map_view));
						}
					} catch (Exception e) {
					}
					try {{
							positions = _position;
							// The selection key joins position and id, so position 3 with id "12"
							// gives "312". The rebound adapter then highlights the row whose key
							// matches.
							CHOOSE_GROUP = String.valueOf(_position).concat(_data.get(_position).get("category_id").toString());
							// The request is get_vod_streams with "&category_id=" plus the id, and
							// req_view's listener fills the grid.
							req_view.startRequestNetwork("GET", URL_0.concat(TYPE_ALL_VOD.concat("&category_id=".concat(_data.get(_position).get("category_id").toString()))), "", _req_view_request_listener);
							CHOOSE_TYPE = TYPE_ALL_VOD;
							// Rebinding redraws every row so the highlight moves. The following
							// scroll to (positions - 1, positions) puts the previous row near the
							// start: tapping row 3 scrolls to row 2 with a 3 px offset.
							recyclerview1.setAdapter(new Recyclerview1Adapter(list_map_group_vod));
							((LinearLayoutManager)recyclerview1.getLayoutManager()).scrollToPositionWithOffset((int)(positions - 1), (int)(positions));
							// A category view is not an "all" view, so all three labels are
							// painted unselected.
							Show_all_1 = 0;
							Show_all_2 = 0;
							Show_all_3 = 0;
						}
					}
					catch (Exception e) {
						// Any failure in this block is shown to the user as the exception's text.
						SketchwareUtil.showMessage(getApplicationContext(), e.toString());
					}
				}
			});
		}
		
		/**
		 * Plain holder: views are looked up again on every bind instead of being cached here.
		 */
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
	
	/**
	 * Same as Recyclerview1Adapter for live categories; a tap requests get_live_streams for the
	 * tapped category.
	 */
	public class Recyclerview2Adapter extends RecyclerView.Adapter<Recyclerview2Adapter.ViewHolder> {
		ArrayList<HashMap<String, Object>> _data;
		public Recyclerview2Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public Recyclerview2Adapter.ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
			View _v;
			_v = getLayoutInflater().inflate(R.layout.list_group_json_1_1, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public int getItemCount() {
			return _data.size();
		}
		
		@Override
		public void onBindViewHolder(final Recyclerview2Adapter.ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final TextView textview_name = _view.findViewById(R.id.textview_name);
			final CircleImageView circleimageview2 = _view.findViewById(R.id.circleimageview2);
			
			try {
				_view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				if (!_data.get(_position).get("category_name").toString().equals("")) {
					textview_name.setText(_data.get(_position).get("category_name").toString());
				}
				else {
					textview_name.setText("ALL");
				}
				if (CHOOSE_GROUP.equals(String.valueOf(_position).concat(_data.get(_position).get("category_id").toString()))) {
					textview_name.setTextColor(0xFF18FFFF);
					circleimageview2.setColorFilter(0xFF18FFFF, PorterDuff.Mode.MULTIPLY);
				}
				else {
					textview_name.setTextColor(0xFFFFFFFF);
					circleimageview2.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
				}
				linear1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(25, 2, 0x00000000, 0xFF263238));
				if (_position + 1 < list_map_group_live.size()) {
					circleimageview2.setVisibility(View.VISIBLE);
				}
				else {
					circleimageview2.setVisibility(View.GONE);
				}
				circleimageview2.setImageResource(R.drawable.ic_chevron_right_white);
				_MarqueTextView(textview_name, textview_name.getText().toString());
			} catch (Exception e) {
				linear1.setVisibility(View.GONE);
			}
			
			linear1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					try {
						NAME = _data.get(_position).get("category_name").toString();
					} catch (Exception e) {
						NAME = "LIVETV";
					}
					try {
						{
							list_map_view.clear();
							listview1.setAdapter(new Listview1Adapter(list_map_view));
						}
					} catch (Exception e) {
					}
					try {{
							positions = _position;
							CHOOSE_GROUP = String.valueOf(_position).concat(_data.get(_position).get("category_id").toString());
							req_view.startRequestNetwork("GET", URL_0.concat(TYPE_ALL_LIVE.concat("&category_id=".concat(_data.get(_position).get("category_id").toString()))), "", _req_view_request_listener);
							CHOOSE_TYPE = TYPE_ALL_LIVE;
							recyclerview2.setAdapter(new Recyclerview2Adapter(list_map_group_live));
							((LinearLayoutManager)recyclerview2.getLayoutManager()).scrollToPositionWithOffset((int)(positions - 1), (int)(positions));
							Show_all_1 = 0;
							Show_all_2 = 0;
							Show_all_3 = 0;
						}
					}
					catch (Exception e) {
						SketchwareUtil.showMessage(getApplicationContext(), e.toString());
					}
				}
			});
		}
		
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
	
	/**
	 * Same again for series categories; a tap requests get_series for the category and switches
	 * grid taps to SeriesActivity.
	 */
	public class Recyclerview3Adapter extends RecyclerView.Adapter<Recyclerview3Adapter.ViewHolder> {
		ArrayList<HashMap<String, Object>> _data;
		public Recyclerview3Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public Recyclerview3Adapter.ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
			View _v;
			_v = getLayoutInflater().inflate(R.layout.list_group_json_1_1, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public int getItemCount() {
			return _data.size();
		}
		
		@Override
		public void onBindViewHolder(final Recyclerview3Adapter.ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final TextView textview_name = _view.findViewById(R.id.textview_name);
			final CircleImageView circleimageview2 = _view.findViewById(R.id.circleimageview2);
			
			try {
				_view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				if (!_data.get(_position).get("category_name").toString().equals("")) {
					textview_name.setText(_data.get(_position).get("category_name").toString());
				}
				else {
					textview_name.setText("ALL");
				}
				if (CHOOSE_GROUP.equals(String.valueOf(_position).concat(_data.get(_position).get("category_id").toString()))) {
					textview_name.setTextColor(0xFF18FFFF);
					circleimageview2.setColorFilter(0xFF18FFFF, PorterDuff.Mode.MULTIPLY);
				}
				else {
					textview_name.setTextColor(0xFFFFFFFF);
					circleimageview2.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
				}
				linear1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(25, 2, 0x00000000, 0xFF263238));
				if (_position + 1 < list_map_group_series.size()) {
					circleimageview2.setVisibility(View.VISIBLE);
				}
				else {
					circleimageview2.setVisibility(View.GONE);
				}
				circleimageview2.setImageResource(R.drawable.ic_chevron_right_white);
				_MarqueTextView(textview_name, textview_name.getText().toString());
			} catch (Exception e) {
				linear1.setVisibility(View.GONE);
			}
			
			linear1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					try {
						NAME = _data.get(_position).get("category_name").toString();
					} catch (Exception e) {
						NAME = "LIVETV";
					}
					try {
						{
							list_map_view.clear();
							listview1.setAdapter(new Listview1Adapter(list_map_view));
						}
					} catch (Exception e) {
					}
					try {{
							positions = _position;
							CHOOSE_GROUP = String.valueOf(_position).concat(_data.get(_position).get("category_id").toString());
							req_view.startRequestNetwork("GET", URL_0.concat(TYPE_ALL_SERIES.concat("&category_id=".concat(_data.get(_position).get("category_id").toString()))), "", _req_view_request_listener);
							CHOOSE_TYPE = TYPE_ALL_SERIES;
							recyclerview3.setAdapter(new Recyclerview3Adapter(list_map_group_series));
							((LinearLayoutManager)recyclerview3.getLayoutManager()).scrollToPositionWithOffset((int)(positions - 1), (int)(positions));
							Show_all_1 = 0;
							Show_all_2 = 0;
							Show_all_3 = 0;
						}
					}
					catch (Exception e) {
						SketchwareUtil.showMessage(getApplicationContext(), e.toString());
					}
				}
			});
		}
		
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
	
	
	/**
	 * Hashes the UTF-8 password with SHA-256 and uses the 32-byte digest as an AES-256 key, so the
	 * same password always yields the same key.
	 */
	public static SecretKey generateKey(String password) throws Exception{
		
		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		byte[] bytes = password.getBytes("UTF-8");
		digest.update(bytes, 0, bytes.length);
		byte[] key = digest.digest();
		return new SecretKeySpec(key, "AES");
	}
	
	
	/**
	 * Base64-decodes the text and decrypts it with AES/CBC/PKCS5Padding. The IV is the UTF-8 bytes
	 * of stringIV, which CBC needs to be 16 bytes. Any failure, such as a wrong IV length or bad
	 * padding, shows the exception as a toast and returns "".
	 */
	public String DecryptingTheTextMethod(String text, String password, String stringIV) {
		String decryptingText = "";
		try {
			SecretKey key = generateKey(password);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			IvParameterSpec iv = new IvParameterSpec(stringIV.getBytes("UTF-8"));
			cipher.init(Cipher.DECRYPT_MODE, key, iv);
			byte[] decrypted = cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
			// The plaintext bytes are turned into a String with the platform default charset,
			// while encryption reads its input as UTF-8.
			decryptingText = new String(decrypted);
			return decryptingText;
		}
		catch (Exception e) {
			showMessage(String.valueOf(e));
		}
		return decryptingText;
	}
	
	
	/**
	 * Inverse of DecryptingTheTextMethod: the same key derivation and IV rule, with the UTF-8 text
	 * encrypted and the result Base64-encoded. On failure it shows a toast and returns "".
	 */
	public String EcryptingTheTextMethod(String text, String password, String stringIV) {
		String encryptingText = "";
		try {
			// generate AES secret key from the user input string
			SecretKey key = generateKey(password);
			// generate IV
			byte[] ivBytes = stringIV.getBytes("UTF-8");
			IvParameterSpec iv = new IvParameterSpec(ivBytes);
			// get the cipher algorithm for AES
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key, iv);
			byte[] encryptedTextBytes = cipher.doFinal(text.getBytes("UTF-8"));
			// encoding byte array into string using Base64
			encryptingText = Base64.encodeToString(encryptedTextBytes, Base64.DEFAULT);
			return encryptingText;
		}
		catch (Exception e) {
			showMessage(String.valueOf(e));
		}
		return encryptingText;
	}
	
	
	/**
	 * Has an empty body, so calling it does nothing.
	 */
	public void _Encrypt_And_Decrypt() {
	}
	
	
	/**
	 * A marquee scrolls only when the text is single-line and the view is selected; setting
	 * selected lets it scroll without focus.
	 */
	public void _MarqueTextView(final TextView _textview, final String _TEXT) {
		_textview.setText(_TEXT);
		_textview.setSingleLine(true);
		_textview.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		_textview.setSelected(true);
	}
	
	
	/**
	 * Paints the view and, on SDK versions above 19, the status and navigation bars in one color.
	 * Color.parseColor takes forms like "#RRGGBB" or "#AARRGGBB" and throws
	 * IllegalArgumentException otherwise, and nothing here catches it.
	 */
	public void _Update_BackGround(final View _view, final String _Color) {
		{
			_view.setBackgroundColor((Color.parseColor(_Color)));
			if ((Build.VERSION.SDK_INT > 19)){
				Window w = getWindow();
				w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				w.setStatusBarColor(Color.parseColor(_Color));
				w.setNavigationBarColor(Color.parseColor(_Color));
			}
		}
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
	public float getDip(int _input){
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
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
}
