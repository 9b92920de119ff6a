/*
 * Shows one film or series page: it fetches the page HTML with RequestNetwork, scrapes it with
 * Jsoup into lists of hash maps, and lets the user play an item in an external player app, read
 * its details or download it. The intent extras "type" ("S" for an episode list, "F" for a film
 * grid), "url", "name" and "image" drive loading, which initializeLogic starts once storage
 * permissions are settled. Response listeners pass HTML to the _JSOUP_ methods, which fill shared
 * fields, and a TimerTask repeating every 50 ms reads those fields to set buttons, icons and info
 * text. A body containing "error code: 520" sends the URL through _JSOUP_UPDATE_URL_, which
 * rewrites it onto a stored base and retries.
 */
package com.Prireren.tio;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ViewfilmActivity extends AppCompatActivity {
	
	/**
	 * Single Timer thread shared by every delayed or repeating task in this class; each task
	 * switches back to the UI thread with runOnUiThread before touching views. onDestroy cancels
	 * it, and a cancelled Timer rejects any later schedule call with IllegalStateException, so no
	 * task may be scheduled after destruction.
	 */
	private Timer _timer = new Timer();
	/**
	 * Activity context kept under a separate name so _download can reach getContentResolver.
	 */
	final Context This = this;
	
	private LinearLayout linear_all;
	private LinearLayout linear2;
	private SwipeRefreshLayout swiperefreshlayout1;
	private LinearLayout linear_dialog;
	private LinearLayout linear_view;
	private LinearLayout linear_loading;
	private LinearLayout linear_info;
	private LinearLayout linear_download;
	private TextView textview1;
	private GridView listview1;
	private ProgressBar progressbar3;
	private TextView textview_prog;
	private LinearLayout linear3;
	private Button button_play_2;
	private Button button_play_1;
	private LinearLayout linear4;
	private WebView webview1;
	private TextView textview_cancel;
	private TextView textview_name;
	private ImageView imageview_download;
	private ProgressBar progressbar1;
	private TextView textview_dialog_loading;
	private TextView textview_dialog_info;
	private TextView MOVIES_MSG_INFO;
	private ListView listview_info;
	private LinearLayout linear_dialog_1;
	private ListView listview_download;
	private TextView textview3;
	private TextView textview2;
	private TextView textview_number;
	private TextView textview4;
	
	/**
	 * Preference files read here: LiveTv supplies the optional "background" color, data supplies
	 * the "apk player" link offered when the player app can't be launched, and LivetvCinema
	 * supplies the replacement base URLs ("movies_url_all", "movies_url_all_1",
	 * "movies_url_all_2") and the "file_install_player" path.
	 */
	private SharedPreferences LiveTv;
	private SharedPreferences F;
	private SharedPreferences data;
	private SharedPreferences LivetvCinema;
	
	private TimerTask t;
	private TimerTask t_refresh;
	private TimerTask t_req_run;
	private TimerTask t_0;
	private TimerTask t_1;
	private TimerTask t_2;
	private TimerTask t_install_player;
	
	/**
	 * Each dialog wraps one layout section detached from the activity view in initializeLogic:
	 * dialogX holds linear_view, dialogX1 the play panel, dialogX2 the loading panel, dialogX5 the
	 * info panel and dialogXdownload the download list. All stay null until initializeLogic runs.
	 */
	private Dialog dialogX;
	private Dialog dialogX5;
	private Dialog dialogXdownload;
	private Dialog dialogX1;
	private Dialog dialogX2;
	
	private FirebaseStorage _firebase_storage = FirebaseStorage.getInstance();
	
	private RequestNetwork req_1;
	private RequestNetwork req_2;
	private RequestNetwork req_f;
	private RequestNetwork req_3;
	private RequestNetwork req_info;
	private RequestNetwork req_download;
	
	/**
	 * Builders are reused across clicks; each click sets message and buttons again before
	 * create().show(), so earlier settings are overwritten rather than stacked.
	 */
	private AlertDialog.Builder dialog_player;
	private AlertDialog.Builder dialog_play;
	private AlertDialog.Builder dialog_download_install_player;
	private AlertDialog.Builder dialog_info;
	private AlertDialog.Builder download_movies;
	
	private Intent Intent_go_player = new Intent();
	private Intent Intent_go_player2 = new Intent();
	private Intent Intent_go_play = new Intent();
	
	/**
	 * Reference to the "fsg_file_player" path in Firebase Storage; the progress, success and
	 * failure listeners declared below are built for transfers on it.
	 */
	private StorageReference fsg_file_player = _firebase_storage.getReference("fsg_file_player");
	
	private RequestNetwork.RequestListener _req_1_request_listener;
	private RequestNetwork.RequestListener _req_2_request_listener;
	private RequestNetwork.RequestListener _req_f_request_listener;
	private OnProgressListener<UploadTask.TaskSnapshot> _fsg_file_player_upload_progress_listener;
	private OnProgressListener<FileDownloadTask.TaskSnapshot> _fsg_file_player_download_progress_listener;
	private OnCompleteListener<Uri> _fsg_file_player_upload_success_listener;
	private OnSuccessListener<FileDownloadTask.TaskSnapshot> _fsg_file_player_download_success_listener;
	private OnSuccessListener _fsg_file_player_delete_success_listener;
	private OnFailureListener _fsg_file_player_failure_listener;
	private RequestNetwork.RequestListener _req_3_request_listener;
	private RequestNetwork.RequestListener _req_info_request_listener;
	private RequestNetwork.RequestListener _req_download_request_listener;
	
	/**
	 * Season page URL found by _JSOUP_SERIES_1 and then requested through req_2.
	 */
	private String url_series_all = "";
	private HashMap<String, Object> map_series = new HashMap<>();
	private HashMap<String, Object> map_run = new HashMap<>();
	/**
	 * Playback links scraped by _JSOUP_SERIES_RUN for the tapped item: the first two feed
	 * button_play_1, the third feeds button_play_2. An item click empties all three, so the
	 * polling task falls back to the progress bar until the new page is parsed.
	 */
	private String url_player_1 = "";
	private String url_player_2 = "";
	private String url_player_3 = "";
	private HashMap<String, Object> map_f = new HashMap<>();
	private String NOWSOUR = "";
	private double POST2 = 0;
	private double POST1 = 0;
	private double POST = 0;
	/**
	 * One-shot retry slots for list pages: each "error code: 520" response fills the first empty
	 * slot with a rewritten URL, so a list page is retried at most three times before the loading
	 * dialog is just hidden.
	 */
	private String url_0 = "";
	/**
	 * URL of the list currently shown; swipe refresh re-requests it and each list retry overwrites
	 * it with the rewritten URL.
	 */
	private String url_choose = "";
	private String url_1 = "";
	private String url_2 = "";
	/**
	 * Title page URL, poster and cleaned title, taken from the intent in initializeLogic and
	 * forwarded as extras to the player.
	 */
	private String go_url = "";
	private String go_image = "";
	private String go_name = "";
	/**
	 * Set to 1 after the first req_2 failure so the fallback request through req_1 is sent only
	 * once per initializeLogic run.
	 */
	private double refresh = 0;
	private String player_download_now = "";
	private String name_choosse = "";
	private String url_choosse = "";
	private String package_name = "";
	private String package_activity = "";
	private String package_name_package_activity = "";
	private String INFO = "";
	private String class_1 = "";
	/**
	 * Header map with user agent and referer, applied to req_2, req_f, req_3 and req_info before
	 * their first requests.
	 */
	private HashMap<String, Object> map_movies_server = new HashMap<>();
	private HashMap<String, Object> cima = new HashMap<>();
	private String unityGameID = "";
	private double msg_info = 0;
	/**
	 * Heading and story text from the info page; the polling task joins them with a newline only
	 * when both are non-empty.
	 */
	private String StoryMovieContent0 = "";
	private String StoryMovieContent = "";
	private HashMap<String, Object> map_movies_info = new HashMap<>();
	private String url_choose_info = "";
	private String url_choose_info_new = "";
	/**
	 * Headers used for every rewritten retry in _JSOUP_UPDATE_URL_.
	 */
	private HashMap<String, Object> map_run0 = new HashMap<>();
	/**
	 * Item page URL whose watch servers are being fetched; a 520 response rewrites it before req_3
	 * is resent.
	 */
	private String url_choose_run = "";
	private String key = "";
	private String iv = "";
	private double NUMBER = 0;
	
	/**
	 * Rows of the main grid; each map has "url" and "name", plus "image" for films. The parsers
	 * only append, so any reload must clear it first, as swipe refresh does.
	 */
	private ArrayList<HashMap<String, Object>> list_map_series = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> list_map_run = new ArrayList<>();
	private ArrayList<String> list_string_5 = new ArrayList<>();
	private ArrayList<String> list_string_4 = new ArrayList<>();
	private ArrayList<String> list_string_3 = new ArrayList<>();
	private ArrayList<String> list_string_2 = new ArrayList<>();
	private ArrayList<String> list_string_1 = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> info_1 = new ArrayList<>();
	/**
	 * Download rows from _JSOUP_DOWNLOAD with "url", "name" (resolution) and "quality"; a
	 * non-empty list makes the polling task show the download icon.
	 */
	private ArrayList<HashMap<String, Object>> list_map_movies_server = new ArrayList<>();
	/**
	 * Info rows with a "name1" label and a "name" value; while empty, the polling task shows the
	 * no-info message.
	 */
	private ArrayList<HashMap<String, Object>> list_map_movies_info = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// initialize must run first: it binds the views and creates the request objects and
		// listeners that initializeLogic uses to start loading.
		setContentView(R.layout.viewfilm);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(this);
		// An empty test device list still goes through RequestConfiguration, so ad requests are
		// configured with no test devices.
		List<String> testDeviceIds = Arrays.asList();
		RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
		MobileAds.setRequestConfiguration(configuration);
		// The page loads here only when both storage permissions are already held; otherwise the
		// permission result callback for request code 1000 starts it.
		if (ContextCompat.checkSelfPermission(ViewfilmActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(ViewfilmActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
			ActivityCompat.requestPermissions(ViewfilmActivity.this, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
		}
		else {
			initializeLogic();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int _requestCode, @NonNull String[] _permissions, @NonNull int[] _grantResults) {
		super.onRequestPermissionsResult(_requestCode, _permissions, _grantResults);
		// initializeLogic runs for request code 1000 whatever the grant results are, so a denial
		// still loads the page.
		switch (_requestCode) {
			case 1000:
			initializeLogic();
			break;
			default:
			break;
		}
	}
	/**
	 * Binds every view, creates the RequestNetwork objects, dialog builders and preference
	 * handles, and registers all listeners. No request starts here; the first one comes from
	 * initializeLogic, by which time every listener field below is assigned.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear_all = findViewById(R.id.linear_all);
		linear2 = findViewById(R.id.linear2);
		swiperefreshlayout1 = findViewById(R.id.swiperefreshlayout1);
		linear_dialog = findViewById(R.id.linear_dialog);
		linear_view = findViewById(R.id.linear_view);
		linear_loading = findViewById(R.id.linear_loading);
		linear_info = findViewById(R.id.linear_info);
		linear_download = findViewById(R.id.linear_download);
		textview1 = findViewById(R.id.textview1);
		listview1 = findViewById(R.id.listview1);
		progressbar3 = findViewById(R.id.progressbar3);
		textview_prog = findViewById(R.id.textview_prog);
		linear3 = findViewById(R.id.linear3);
		button_play_2 = findViewById(R.id.button_play_2);
		button_play_1 = findViewById(R.id.button_play_1);
		linear4 = findViewById(R.id.linear4);
		webview1 = findViewById(R.id.webview1);
		webview1.getSettings().setJavaScriptEnabled(true);
		webview1.getSettings().setSupportZoom(true);
		textview_cancel = findViewById(R.id.textview_cancel);
		textview_name = findViewById(R.id.textview_name);
		imageview_download = findViewById(R.id.imageview_download);
		progressbar1 = findViewById(R.id.progressbar1);
		textview_dialog_loading = findViewById(R.id.textview_dialog_loading);
		textview_dialog_info = findViewById(R.id.textview_dialog_info);
		MOVIES_MSG_INFO = findViewById(R.id.MOVIES_MSG_INFO);
		listview_info = findViewById(R.id.listview_info);
		linear_dialog_1 = findViewById(R.id.linear_dialog_1);
		listview_download = findViewById(R.id.listview_download);
		textview3 = findViewById(R.id.textview3);
		textview2 = findViewById(R.id.textview2);
		textview_number = findViewById(R.id.textview_number);
		textview4 = findViewById(R.id.textview4);
		req_1 = new RequestNetwork(this);
		req_2 = new RequestNetwork(this);
		req_f = new RequestNetwork(this);
		LivetvCinema = getSharedPreferences("LivetvCinema", Activity.MODE_PRIVATE);
		req_3 = new RequestNetwork(this);
		dialog_player = new AlertDialog.Builder(this);
		dialog_play = new AlertDialog.Builder(this);
		dialog_download_install_player = new AlertDialog.Builder(this);
		dialog_info = new AlertDialog.Builder(this);
		req_info = new RequestNetwork(this);
		req_download = new RequestNetwork(this);
		download_movies = new AlertDialog.Builder(this);
		LiveTv = getSharedPreferences("LiveTv", Activity.MODE_PRIVATE);
		data = getSharedPreferences("data", Activity.MODE_PRIVATE);
		F = getSharedPreferences("F", Activity.MODE_PRIVATE);
		
		swiperefreshlayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// Without connectivity the spinner stops at once; with it, the list is emptied
					// and shown empty before the new response appends rows, and the spinner is
					// stopped after one second whether or not a response has arrived.
					if (SketchwareUtil.isConnected(getApplicationContext())) {
						// The "type" extra must be non-null here, since equals is called on it.
						if (getIntent().getStringExtra("type").equals("S")) {
							req_2.startRequestNetwork("GET", url_choose, "", _req_2_request_listener);
							// Clearing before the adapter swap keeps rows from doubling, because
							// the parsers only append.
							list_map_series.clear();
							listview1.setAdapter(new Listview1Adapter(list_map_series));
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
						}
						else {
							if (getIntent().getStringExtra("type").equals("F")) {
								req_f.startRequestNetwork("GET", url_choose, "", _req_f_request_listener);
								list_map_series.clear();
								listview1.setAdapter(new Listview1Adapter(list_map_series));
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
							}
						}
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "لايتوفر اتصال بالإنترنت ");
						swiperefreshlayout1.setRefreshing(false);
					}
				}
			});
		
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
					// Starts the play lookup for the tapped row: the same page is requested twice,
					// through req_3 for watch servers and through req_download for download links,
					// the latter without the cima headers being set on it here. Any exception,
					// such as a row missing "url", is swallowed.
					final int _position = _param3;
					try {
						url_choose_run = list_map_series.get(_position).get("url").toString();
						// Clearing the player links makes the polling task hide both buttons and
						// show the progress bar until _JSOUP_SERIES_RUN sets new ones.
						url_player_1 = "";
						url_player_2 = "";
						url_player_3 = "";
						dialogX1.show();
						cima.put("user-agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/118.0.0.0 Safari/537.36");
						cima.put("referer", "https://wecima.show/");
						req_3.setHeaders(cima);
						req_3.startRequestNetwork("GET", list_map_series.get(_position).get("url").toString(), "", _req_3_request_listener);
						// Old download rows are removed before req_download fires so the new parse
						// doesn't append to the previous item's links.
						list_map_movies_server.clear();
						req_download.startRequestNetwork("GET", list_map_series.get(_position).get("url").toString(), "", _req_download_request_listener);
						textview_prog.setText("يرجى الإنتظار ...جاري التجهيز...");
						name_choosse = list_map_series.get(_position).get("name").toString();
						url_choosse = list_map_series.get(_position).get("url").toString();
					} catch (Exception e) {
						
					}
				}
			});
		
		listview1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
					final int _position = _param3;
					if (SketchwareUtil.isConnected(getApplicationContext())) {
						dialog_info.setMessage("هل تريد ");
						// Info fields are reset before the dialog opens, so the polling task shows
						// the no-info text until _JSOUP_MOVIES_INFO fills them for the chosen row.
						url_choose_info = "";
						url_choose_info_new = "";
						StoryMovieContent = "";
						StoryMovieContent0 = "";
						list_map_movies_info.clear();
						dialog_info.setPositiveButton("عرض معلوماته", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface _dialog, int _which) {
									// Remembered so a 520 response can be rewritten through
									// _JSOUP_UPDATE_URL_ with position 2.
									url_choose_info = list_map_series.get(_position).get("url").toString();
									cima.put("user-agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/118.0.0.0 Safari/537.36");
									cima.put("referer", "https://wecima.show/");
									req_info.setHeaders(cima);
									req_info.startRequestNetwork("GET", list_map_series.get(_position).get("url").toString(), "", _req_info_request_listener);
								}
							});
						dialog_info.setNegativeButton("إلغاء ", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface _dialog, int _which) {
									
								}
							});
						dialog_info.create().show();
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "لاتتوفر معلومات حاليآ ");
					}
					// Returning true consumes the long press, so the normal item click doesn't
					// also start the play lookup.
					return true;
				}
			});
		
		button_play_2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// The click needs a link containing ".mp4"; the polling task only shows this
					// button when the link contains ".mp4.html", which also passes this test.
					if ((!url_player_3.equals("")) && (url_player_3.contains(".mp4"))) {
						try {
							// getLaunchIntentForPackage returns null when the player package isn't
							// installed, so setComponent throws and the catch offers the player
							// download; an unresolvable activity raises ActivityNotFoundException
							// into the same catch.
							Intent intent = getPackageManager().getLaunchIntentForPackage("com.Api.player");
							// Target activity name is the package name plus ".PlayActivity".
							intent.setComponent(new ComponentName("com.Api.player", "com.Api.player".concat(".".concat("PlayActivity"))));
							intent.putExtra("url", url_player_3);
							intent.putExtra("go_url", go_url);
							intent.putExtra("hls", "");
							intent.putExtra("Origin", "");
							intent.putExtra("userAgent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/99.0.4844.88 Safari/537.36");
							intent.putExtra("link2", "");
							intent.putExtra("mimo", "");
							intent.putExtra("popi", "");
							intent.putExtra("referer", "https://wecima.show/");
							intent.putExtra("type", "movies");
							intent.putExtra("type_player", "ExoPlayer");
							startActivity(intent);
						} catch (Exception e) {
							dialog_play.setTitle("تنبيه");
							dialog_play.setMessage("يرجى تحميل مشغل الخاص بالتطبيق للمشاهدة");
							dialog_play.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface _dialog, int _which) {
										// The fallback opens the "apk player" link from the data
										// preferences with ACTION_VIEW; the same Intent object is
										// reused across clicks.
										Intent_go_player.setAction(Intent.ACTION_VIEW);
										Intent_go_player.setData(Uri.parse(data.getString("apk player", "")));
										startActivity(Intent_go_player);
									}
								});
							dialog_play.create().show();
						}
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "لايمكن تشغيل هذا العنصر");
					}
				}
			});
		
		button_play_1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// Prefers url_player_1 and falls back to url_player_2; either must contain
					// "/run/", the same test the polling task uses to show this button. Unlike
					// button_play_2, it passes title, page URL and poster instead of header
					// extras.
					if (url_player_1.contains("/run/")) {
						try {
							Intent intent = getPackageManager().getLaunchIntentForPackage("com.Api.player");
							intent.setComponent(new ComponentName("com.Api.player", "com.Api.player".concat(".".concat("PlayActivity"))));
							intent.putExtra("url", url_player_1);
							intent.putExtra("go_name", go_name);
							intent.putExtra("go_url", go_url);
							intent.putExtra("go_image", go_image);
							intent.putExtra("type", "movies");
							intent.putExtra("type_player", "ExoWeb");
							startActivity(intent);
						} catch (Exception e) {
							dialog_play.setTitle("تنبيه");
							dialog_play.setMessage("يرجى تحميل مشغل الخاص بالتطبيق للمشاهدة");
							dialog_play.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface _dialog, int _which) {
										Intent_go_player.setAction(Intent.ACTION_VIEW);
										Intent_go_player.setData(Uri.parse(data.getString("apk player", "")));
										startActivity(Intent_go_player);
									}
								});
							dialog_play.create().show();
						}
					}
					else {
						if (url_player_2.contains("/run/")) {
							try {
								Intent intent = getPackageManager().getLaunchIntentForPackage("com.Api.player");
								intent.setComponent(new ComponentName("com.Api.player", "com.Api.player".concat(".".concat("PlayActivity"))));
								intent.putExtra("url", url_player_2);
								intent.putExtra("go_name", go_name);
								intent.putExtra("go_url", go_url);
								intent.putExtra("go_image", go_image);
								intent.putExtra("type", "movies");
								intent.putExtra("type_player", "ExoWeb");
								startActivity(intent);
							} catch (Exception e) {
								dialog_play.setTitle("تنبيه");
								dialog_play.setMessage("يرجى تحميل مشغل الخاص بالتطبيق للمشاهدة");
								dialog_play.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface _dialog, int _which) {
											Intent_go_player.setAction(Intent.ACTION_VIEW);
											Intent_go_player.setData(Uri.parse(data.getString("apk player", "")));
											startActivity(Intent_go_player);
										}
									});
								dialog_play.create().show();
							}
						}
						else {
							SketchwareUtil.showMessage(getApplicationContext(), "لايمكن التشغيل حاليآ ");
						}
					}
				}
			});
		
		// This chrome client and the download listener below are replaced by the ones set in
		// initializeLogic, since a WebView keeps only the last client and listener set.
		webview1.setWebChromeClient(new WebChromeClient() {
				public void onProgressChanged(WebView view, int progress) {
					
				}
			});
		webview1.setDownloadListener(new DownloadListener() {
				public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
					// Each download is enqueued with the page cookies and the WebView's user agent
					// and saved under Downloads, with a name guessed from the URL,
					// Content-Disposition and MIME type.
					DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
					
					String cookies = CookieManager.getInstance().getCookie(url);
					request.addRequestHeader("cookie", cookies);
					request.addRequestHeader("User-Agent", userAgent);
					request.setDescription("Downloading file...");
					request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
					request.allowScanningByMediaScanner();
					request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
					request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype));
					DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
					dm.enqueue(request);
					// to notify the user that the file is being downloaded
					showMessage("Downloading File....");
					
					// A new receiver is registered per download and unregisters itself on the
					// first ACTION_DOWNLOAD_COMPLETE broadcast it gets; the filter doesn't check
					// the download id, so any completed download ends it.
					BroadcastReceiver onComplete = new BroadcastReceiver() {
						public void onReceive(Context context, Intent intent) {
							showMessage("Download Complete!");
							unregisterReceiver(this);
						}
					};
					registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
				}
			});
		webview1.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView _param1, String _param2) {
					super.onPageFinished(_param1, _param2);
				}
				@Override
				public void onPageStarted(WebView _param1, String _param2, Bitmap _param3) {
					super.onPageStarted(_param1, _param2, _param3);
					
				}
			});
		
		textview_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// hide rather than dismiss keeps dialogX and its view for reuse; dialogX is
					// not cancelable, so this is how it closes.
					dialogX.hide();
				}
			});
		
		imageview_download.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					dialogXdownload.show();
				}
			});
		
		listview_download.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
					final int _position = _param3;
					download_movies.setMessage("هل تريد التنزيل");
					download_movies.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								// "Download" is passed as the public folder name, the same name
								// Environment.DIRECTORY_DOWNLOADS holds, so the file lands in the
								// usual downloads folder.
								_download(list_map_movies_server.get(_position).get("url").toString(), "Download");
								dialogXdownload.hide();
								SketchwareUtil.showMessage(getApplicationContext(), "سيتم التنزيل قريبآ");
							}
						});
					download_movies.setNegativeButton("الغاء ", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								
							}
						});
					download_movies.create().show();
				}
			});
		
		_req_1_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				// req_1 only fetches the intent's page as a fallback; _JSOUP_SERIES_1 then finds
				// the selected season and requests it through req_2.
				_JSOUP_SERIES_1(_response);
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		_req_2_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				// A body containing "error code: 520" is treated as a failed host: the URL is
				// rewritten and retried through _JSOUP_UPDATE_URL_ with position 0 instead of
				// being parsed.
				if (!_response.contains("error code: 520")) {
					_JSOUP_SERIES_2(_response);
				}
				else {
					_JSOUP_UPDATE_URL_(url_choose, 0);
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// The req_1 fallback fires only once; refresh stays 1 until initializeLogic resets
				// it.
				if (refresh != 1) {
					req_1.startRequestNetwork("GET", getIntent().getStringExtra("url"), "", _req_1_request_listener);
					refresh = 1;
				}
				try {
					textview_dialog_loading.setText("يرجى الإنتظار ...جاري التحميل...");
					dialogX2.hide();
				} catch (Exception e) {
					
				}
			}
		};
		
		_req_f_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				_JSOUP_MOVIES_F(_response);
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _message = _param2;
				// Shows the error message passed by RequestNetwork as a toast.
				SketchwareUtil.showMessage(getApplicationContext(), _message);
			}
		};
		
		_req_3_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				// Same 520 test as for req_2; on a match the item URL is rewritten with position 1
				// and req_3 is sent again.
				if (!_response.contains("error code: 520")) {
					textview_prog.setText("يرجى الإنتظار ..يتم جلب الرابط ..");
					_JSOUP_SERIES_RUN(_response);
				}
				else {
					textview_prog.setText("يتم تحديث الرابط ....");
					_JSOUP_UPDATE_URL_(url_choose_run, 1);
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				try {
					// The failure text is set at once below; after two seconds this task hides the
					// play panel and clears the text.
					t_req_run = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
									@Override
									public void run() {
										dialogX1.hide();
										textview_prog.setText("");
									}
								});
						}
					};
					_timer.schedule(t_req_run, 2000);
				} catch (Exception e) {
					
				}
				textview_prog.setText("لا يمكن تشغيل هذا حاليا ....");
			}
		};
		
		_fsg_file_player_upload_progress_listener = new OnProgressListener<UploadTask.TaskSnapshot>() {
			@Override
			public void onProgress(UploadTask.TaskSnapshot _param1) {
				// Percent from byte counts; a total of 0 would make this Infinity or NaN.
				double _progressValue = (100.0 * _param1.getBytesTransferred()) / _param1.getTotalByteCount();
				
			}
		};
		
		_fsg_file_player_download_progress_listener = new OnProgressListener<FileDownloadTask.TaskSnapshot>() {
			@Override
			public void onProgress(FileDownloadTask.TaskSnapshot _param1) {
				// Example: 2,500,000 of 10,000,000 bytes gives 25.0, shown as "Downloading..25%".
				// The same text is kept in player_download_now.
				double _progressValue = (100.0 * _param1.getBytesTransferred()) / _param1.getTotalByteCount();
				SketchwareUtil.showMessage(getApplicationContext(), "Downloading.."+String.valueOf((long)(_progressValue)).concat("%"));
				player_download_now = "Downloading.."+String.valueOf((long)(_progressValue)).concat("%");
			}
		};
		
		_fsg_file_player_upload_success_listener = new OnCompleteListener<Uri>() {
			@Override
			public void onComplete(Task<Uri> task) {
				final String _downloadUrl = task.getResult().toString();
				
			}
		};
		
		_fsg_file_player_download_success_listener = new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
			@Override
			public void onSuccess(FileDownloadTask.TaskSnapshot _param1) {
				final long _byteSize = _param1.getTotalByteCount();
				// Size in decimal megabytes: 12,345,678 bytes gives 12.345678, formatted by "0.0"
				// as "12.3".
				double MB = _byteSize * Math.pow(10, -6);
				
				DecimalFormat df = new DecimalFormat("0.0");
				
				SketchwareUtil.showMessage(getApplicationContext(), "تم تنزيله بنجاح. ("+df.format(MB).concat("M)"));
				// player_download_now is emptied, and after 500 ms _Install opens the file named
				// by the "file_install_player" preference.
				player_download_now = "";
				t_install_player = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
								@Override
								public void run() {
									_Install(LivetvCinema.getString("file_install_player", ""));
								}
							});
					}
				};
				_timer.schedule(t_install_player, 500);
			}
		};
		
		_fsg_file_player_delete_success_listener = new OnSuccessListener() {
			@Override
			public void onSuccess(Object _param1) {
				
			}
		};
		
		_fsg_file_player_failure_listener = new OnFailureListener() {
			@Override
			public void onFailure(Exception _param1) {
				final String _message = _param1.getMessage();
				SketchwareUtil.showMessage(getApplicationContext(), _message);
			}
		};
		
		_req_info_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					// The info dialog is shown before parsing so rows appear as they are added; a
					// failure in parsing or showing hides it again.
					dialogX5.show();
					if (!_response.contains("error code: 520")) {
						_JSOUP_MOVIES_INFO(_response);
					}
					else {
						_JSOUP_UPDATE_URL_(url_choose_info, 2);
					}
				} catch (Exception e) {
					dialogX5.hide();
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				try {
					dialogX5.hide();
				} catch (Exception e) {
					
				}
			}
		};
		
		_req_download_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				// Download links are parsed from the same page that the play lookup uses.
				_JSOUP_DOWNLOAD(_response);
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				try {
					dialogXdownload.hide();
				} catch (Exception e) {
					
				}
			}
		};
	}
	
	private void initializeLogic() {
		go_url = getIntent().getStringExtra("url");
		go_image = getIntent().getStringExtra("image");
		// The "name" extra must be non-null, since contains is called on it. The two spellings of
		// the episode word are checked separately; if both occur, the second branch runs last and
		// its result wins.
		if (getIntent().getStringExtra("name").contains("حلقة") || getIntent().getStringExtra("name").contains("حلقه")) {
			if (getIntent().getStringExtra("name").contains("حلقة")) {
				// Everything from the episode word on is dropped: "مشاهدة X حلقة 5" becomes
				// "مشاهدة X ", and the label then drops "مشاهدة " to show "X ", while go_name
				// keeps the full prefix.
				go_name = getIntent().getStringExtra("name").replaceFirst("حلقة.*", "");
				if (go_name.contains("مشاهدة")) {
					textview1.setText(go_name.replace("مشاهدة ", ""));
				}
				else {
					textview1.setText(go_name);
				}
			}
			if (getIntent().getStringExtra("name").contains("حلقه")) {
				go_name = getIntent().getStringExtra("name").replaceFirst("حلقه.*", "");
				if (go_name.contains("مشاهدة")) {
					textview1.setText(go_name.replace("مشاهدة ", ""));
				}
				else {
					textview1.setText(go_name);
				}
			}
		}
		else {
			if (getIntent().getStringExtra("name").contains("سلسلة")) {
				// The greedy pattern removes everything up to the last "فيلم": "سلسلة A فيلم B"
				// becomes " B"; without that word the name is unchanged.
				go_name = getIntent().getStringExtra("name").replaceFirst(".*فيلم", "");
				textview1.setText(go_name);
			}
			else {
				go_name = getIntent().getStringExtra("name");
				textview1.setText(go_name);
			}
		}
		url_choose = getIntent().getStringExtra("url");
		// "S" loads an episode list through req_2 and "F" a film grid through req_f; any other
		// type starts no request.
		if (getIntent().getStringExtra("type").equals("S")) {
			cima.put("user-agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/118.0.0.0 Safari/537.36");
			cima.put("referer", "https://wecima.show/");
			req_2.setHeaders(cima);
			req_2.startRequestNetwork("GET", url_choose, "", _req_2_request_listener);
		}
		else {
			if (getIntent().getStringExtra("type").equals("F")) {
				cima.put("user-agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/118.0.0.0 Safari/537.36");
				cima.put("referer", "https://wecima.show/");
				req_f.setHeaders(cima);
				req_f.startRequestNetwork("GET", url_choose, "", _req_f_request_listener);
			}
		}
		// Each section is detached first because a view that still has a parent can't become a
		// dialog's content; setContentView would throw IllegalStateException.
		_removeView(linear_view);
		_removeView(linear_dialog);
		_removeView(linear_loading);
		_removeView(linear_info);
		_removeView(linear_download);
		try {
			dialogX = new Dialog(this);
			dialogX.setContentView(linear_view);
			dialogX.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialogX.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Not cancelable, so back or an outside tap won't close it; textview_cancel hides it.
			dialogX.getWindow().setGravity(Gravity.CENTER);dialogX.setCancelable(false); 
			
			dialogX1 = new Dialog(this);
			dialogX1.setContentView(linear_dialog);
			dialogX1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialogX1.getWindow().setGravity(Gravity.CENTER);dialogX1.setCancelable(true); 
			
			dialogX2 = new Dialog(this);
			dialogX2.setContentView(linear_loading);
			dialogX2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialogX2.getWindow().setGravity(Gravity.CENTER);dialogX2.setCancelable(false); 
			
			dialogX5 = new Dialog(this);
			dialogX5.setContentView(linear_info);
			dialogX5.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialogX5.getWindow().setGravity(Gravity.CENTER);dialogX5.setCancelable(true); 
			
			dialogXdownload = new Dialog(this);
			dialogXdownload.setContentView(linear_download);
			dialogXdownload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialogXdownload.getWindow().setGravity(Gravity.CENTER);dialogXdownload.setCancelable(true); 
			
		} catch (Exception e) {
			
		}
		{
			// CustomWebClient adds full-screen video support and replaces the chrome client set in
			// initialize.
			webview1.setWebChromeClient(new CustomWebClient());
			webview1.getSettings().setSaveFormData(true);
			webview1.getSettings().setBuiltInZoomControls(true);
			webview1.getSettings().setDisplayZoomControls(false);
			CookieManager.getInstance().setAcceptCookie(true);
			webview1.getSettings().setJavaScriptEnabled(true);
			webview1.setDownloadListener(new DownloadListener() {
					public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
						DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
						
						String cookies = CookieManager.getInstance().getCookie(url);
						request.addRequestHeader("cookie", cookies);
						request.addRequestHeader("User-Agent", userAgent);
						request.setDescription("Downloading file...");
						request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
						request.allowScanningByMediaScanner();
						request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
						request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype));
						DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
						dm.enqueue(request);
						// to notify the user that the file is being downloaded
						showMessage("Downloading File....");
						
						BroadcastReceiver onComplete = new BroadcastReceiver() {
							public void onReceive(Context context, Intent intent) {
								showMessage("Download Complete!");
								unregisterReceiver(this);
							}
						};
						registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
					}
				});
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
				Window window = getWindow();
				window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(Color.parseColor("#000000")); 
			}
			
			webview1.getSettings().setSavePassword(true);
			try {
				_MarqueTextView(textview1, textview1.getText().toString());
			} catch (Exception e) {
				
			}
			try {
				_MarqueTextView(textview_name, textview_name.getText().toString());
			} catch (Exception e) {
				
			}
			// UI state is polled rather than pushed: this task reads the fields the parsers fill.
			// With all three player links empty it shows only the progress bar; otherwise it shows
			// the ready text, button_play_1 when either of the first two links contains "/run/",
			// and button_play_2 when the third contains ".mp4.html".
			t = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (url_player_1.equals("") && url_player_2.equals("") && url_player_3.equals("")) {
									button_play_1.setVisibility(View.GONE);
									button_play_2.setVisibility(View.GONE);
									progressbar3.setVisibility(View.VISIBLE);
								}
								else {
									textview_prog.setText("  جاهز  ...  ✅");
									if (((!url_player_1.equals("")) && url_player_1.contains("/run/")) || ((!url_player_2.equals("")) && url_player_2.contains("/run/"))) {
										button_play_1.setVisibility(View.VISIBLE);
									}
									else {
										button_play_1.setVisibility(View.GONE);
									}
									if ((!url_player_3.equals("")) && url_player_3.contains(".mp4.html")) {
										button_play_2.setVisibility(View.VISIBLE);
									}
									else {
										button_play_2.setVisibility(View.GONE);
									}
									progressbar3.setVisibility(View.GONE);
								}
								// The download icon tracks whether any download rows exist.
								if (list_map_movies_server.size() > 0) {
									imageview_download.setVisibility(View.VISIBLE);
								}
								else {
									imageview_download.setVisibility(View.GONE);
								}
								// With info rows present, the text is heading, newline, story only
								// when both are non-empty, else blank; with no rows it shows the
								// no-info message.
								if (list_map_movies_info.size() > 0) {
									if ((!StoryMovieContent0.equals("")) && (!StoryMovieContent.equals(""))) {
										MOVIES_MSG_INFO.setText(StoryMovieContent0.concat("\n".concat(StoryMovieContent)));
									}
									else {
										MOVIES_MSG_INFO.setText("");
									}
								}
								else {
									MOVIES_MSG_INFO.setText("لا تتوفر معلومات");
								}
							}
						});
				}
			};
			// First run after 50 ms, then every 50 ms at a fixed rate until onDestroy cancels
			// _timer.
			_timer.scheduleAtFixedRate(t, 50, 50);
			// Re-arms the one-time req_1 fallback.
			refresh = 0;
			{
				android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
				GG.setCornerRadius(25);
				GG.setStroke(1, Color.parseColor("#ffffff"));
				GG.setColor(Color.parseColor("#000000"));
				linear_loading.setBackground(GG);
			}
			{
				android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
				GG.setCornerRadius(15);
				GG.setStroke(1, Color.parseColor("#ffeb3b"));
				GG.setColor(Color.parseColor("#000000"));
				linear_info.setBackground(GG);
			}
			{
				android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
				GG.setCornerRadius(15);
				GG.setStroke(1, Color.parseColor("#ffeb3b"));
				GG.setColor(Color.parseColor("#000000"));
				linear_download.setBackground(GG);
			}
			player_download_now = "";
			// Empties the retry slots so a fresh page load again allows three rewritten retries.
			url_0 = "";
			url_1 = "";
			url_2 = "";
			// The stored value goes to Color.parseColor, which throws IllegalArgumentException for
			// an unknown format, so it must look like "#RRGGBB" or a named color.
			if (!LiveTv.getString("background", "").equals("")) {
				_Update_BackGround(linear_all, LiveTv.getString("background", ""));
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops the polling task and drops every pending delayed task.
		_timer.cancel();
	}
	
	public void _init () {
		
	}
	public void _extra () {
		
	}
	/**
	 * Chrome client that shows a video's full-screen view over the whole window: onShowCustomView
	 * adds the supplied view to the decor view and changes the system UI flags, and
	 * onHideCustomView removes it and restores the saved flags and orientation.
	 */
	public class CustomWebClient extends WebChromeClient {
		protected FrameLayout frame;    private View mCustomView;
		private int mOriginalSystemUiVisibility;
		private int mOriginalOrientation = 0;
		
		private CustomViewCallback mCustomViewCallback;
		/**
		 * Poster shown for videos before they play, decoded from a resource by numeric id.
		 */
		public Bitmap getDefaultVideoPoster() {
			if (ViewfilmActivity.this == null) {
				return null;
			}
			return BitmapFactory.decodeResource(ViewfilmActivity.this.getApplicationContext().getResources(), 2130837573);
		}
		
		public void onHideCustomView() {
			((FrameLayout)getWindow().getDecorView()).removeView(this.mCustomView);
			this.mCustomView = null;
			getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
			// The stored orientation alternates: the first show requests 0 and stores 1, and the
			// following hide requests 1 and stores 0 again.
			setRequestedOrientation(this.mOriginalOrientation);
			this.mOriginalOrientation = 0;
			// The WebView must be told the view is gone; this needs a prior show, since
			// mCustomViewCallback is null otherwise.
			this.mCustomViewCallback.onCustomViewHidden();
			this.mCustomViewCallback = null;
		}
		
		public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
			// A second show while a view is already up hides the current one and ignores the new
			// view.
			if (this.mCustomView != null) {
				onHideCustomView();
				return;
			}
			this.mCustomView = paramView;
			// Saved so hide can put back the exact system UI flags.
			this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
			setRequestedOrientation(this.mOriginalOrientation);
			this.mOriginalOrientation = 1;
			this.mCustomViewCallback = paramCustomViewCallback;
			((FrameLayout)getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			// Reset to mOriginalSystemUiVisibility when the view is hidden.
			getWindow().getDecorView().setSystemUiVisibility(3846);
		}
	}
	
	/**
	 * Does nothing for a view with no parent, so calling it again on a detached section has no
	 * effect.
	 */
	public void _removeView (final View _view) {
		if (_view.getParent() != null) {
			((ViewGroup)_view.getParent()).removeView(_view);
		}
	}
	
	
	public void _Install (final String _file) {
		// Plain concatenation, so _file must start with a separator: "/x.apk" under an external
		// root "/sdcard" gives "/sdcard/x.apk", while "x.apk" would give "/sdcardx.apk".
		String filePath = Environment.getExternalStorageDirectory() + _file;
		File file;
		file = new File(filePath);
		if(file.exists()){
			
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Package-archive MIME type with a content URI on N and later; the read grant lets the
			// installer open it.
			intent.setDataAndType(uriFromFile(getApplicationContext(), new File(filePath)), "application/vnd.android.package-archive");
			// NEW_TASK is needed because the intent is started from the application context, not
			// from an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			
			try {
				getApplicationContext().startActivity(intent);
				
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
				
				Log.e("TAG", "Error in opening the file!");
				
			}
			
		}else{
			
			// When the file is absent only a toast appears; nothing is fetched here.
			Toast.makeText(getApplicationContext(), "installing", Toast.LENGTH_LONG).show();
			
		}
		
	}
	
	/**
	 * On N and later a FileProvider content URI is built under the authority package name plus
	 * ".provider"; getUriForFile throws IllegalArgumentException if no provider with that
	 * authority covers the path. Earlier versions get a plain file URI.
	 */
	Uri uriFromFile(Context context, File file) {
		Uri uri;
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			uri = FileProvider.getUriForFile(context, new StringBuilder(String.valueOf(context.getApplicationContext().getPackageName())).append(".provider").toString(), file);
		} else {
			uri = Uri.fromFile(file);
		}
		
		return uri;
		
	}
	
	/**
	 * Pairs the i-th download link with the i-th "resolution" and "quality" tags, selected by
	 * those literal tag names. If either tag list is shorter than the links, get throws, the
	 * exception is swallowed and only the rows added so far stay. The adapter is rebuilt after
	 * each row.
	 */
	public void _JSOUP_DOWNLOAD (final String _code_html) {
		class_1 = "List--Download--Wecima--Single";
		try {
			String result;
			Document doc;
			Elements links;
			org.jsoup.nodes.Document Jobject = Jsoup.parse(_code_html);
			result = Jobject.getElementsByClass(class_1).toString();
			doc = Jsoup.parse(result);
			links = doc.select("a");
			Elements resolution = doc.select("resolution");
			Elements quality = doc.select("quality");
			for(int ii = 0; ii < links.size(); ii++){
				map_movies_server = new HashMap<>();
				// replaceFirst drops only the first "amp;": "a?x=1&amp;y=2&amp;z=3" becomes
				// "a?x=1&y=2&amp;z=3".
				map_movies_server.put("url", links.get(ii).attr("href").replaceFirst("(amp;)",""));
				map_movies_server.put("name", resolution.get(ii).text());
				map_movies_server.put("quality", quality.get(ii).text());
				// Appends without clearing; the item click empties the list before req_download
				// runs.
				list_map_movies_server.add(map_movies_server);
				listview_download.setAdapter(new Listview_downloadAdapter(list_map_movies_server));
				((BaseAdapter)listview_download.getAdapter()).notifyDataSetChanged();
			}
		}
		catch(Exception e) {
			
		}
	}
	
	
	/**
	 * Marquee scrolling only runs on a single-line view that is selected, hence both calls.
	 */
	public void _MarqueTextView (final TextView _textview, final String _text) {
		_textview.setText(_text);
		_textview.setSingleLine(true); 
		_textview.setEllipsize(TextUtils.TruncateAt.MARQUEE); 
		_textview.setSelected(true);
	}
	
	
	/**
	 * Grid adapter; every instance built in this class wraps list_map_series, and getView reads
	 * that field directly, so _data and the field are the same list.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter (ArrayList<HashMap<String, Object>> _arr) {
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
			if (_view == null) {
				_view = _inflater.inflate(R.layout.list_view, null);
			}
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final ImageView avatar = _view.findViewById(R.id.avatar);
			final TextView name = _view.findViewById(R.id.name);
			
			try {
				// Series rows all use the series poster from the intent; film rows use their own
				// scraped image and drop the text up to the last "فيلم". Any failure, such as a
				// missing key, leaves the row's text and image unchanged.
				if (getIntent().getStringExtra("type").equals("S")) {
					Glide.with(getApplicationContext()).load(Uri.parse(go_image)).into(avatar);
					name.setText(list_map_series.get(_position).get("name").toString());
				}
				else {
					if (getIntent().getStringExtra("type").equals("F")) {
						Glide.with(getApplicationContext()).load(Uri.parse(list_map_series.get(_position).get("image").toString())).into(avatar);
						name.setText(list_map_series.get(_position).get("name").toString().replaceFirst(".*فيلم", ""));
					}
				}
			} catch (Exception e) {
				
			}
			// Re-sets its own text so the marquee settings apply.
			_MarqueTextView(name, name.getText().toString());
			{
				android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
				GG.setCornerRadius(25);
				GG.setStroke(1, Color.parseColor("#ffffff"));
				GG.setColor(Color.parseColor("#22385f"));
				linear1.setBackground(GG);
			}
			
			return _view;
		}
	}
	
	/**
	 * Parses a film listing: narrows to "hasdivider", then "Thumb--GridItem", and pairs the i-th
	 * link's href and title with the i-th "BG--GridItem" block for the poster. The loading dialog
	 * is shown before parsing and hidden by delayed tasks.
	 */
	public void _JSOUP_MOVIES_F (final String _code_html) {
		dialogX2.show();
		textview_dialog_loading.setText("يرجى الإنتظار ...جاري التحميل...");
		try {
			org.jsoup.nodes.Document Jobject;
			Jobject = Jsoup.parse(_code_html);
			Jobject = Jsoup.parse(Jobject.getElementsByClass("hasdivider").toString());
			Jobject = Jsoup.parse(Jobject.getElementsByClass("Thumb--GridItem").toString());
			Elements data1 = Jobject.getElementsByTag("a");
			Elements data2 = Jobject.getElementsByClass("BG--GridItem");
			for(int ii = 0; ii < data1.size(); ii++){
				map_f = new HashMap<>();
				map_f.put("url", data1.get(ii).attr("href"));
				map_f.put("name", data1.get(ii).attr("title"));
				
				// the image URL sits inside "--image:url(...);"
				map_f.put("image", data2.get(ii).attr("data-lazy-style").substring("--image:url(".length(), data2.get(ii).attr("data-lazy-style").length() - ");".length() ) );
				
				// The image slice above cuts the 12-character "--image:url(" prefix and the
				// 2-character ");" suffix, so "--image:url(P);" gives "P"; a style shorter than 14
				// characters throws and ends the loop through the catch.
				list_map_series.add(map_f);
				// Each row schedules its own 500 ms refresh; each one shows the whole list and
				// hides the dialog, so the last one leaves the final state.
				t_1 = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
								@Override
								public void run() {
									listview1.setAdapter(new Listview1Adapter(list_map_series));
									((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
									dialogX2.hide();
								}
							});
					}
				};
				_timer.schedule(t_1, 500);
			}
		} catch (Exception e) {
			textview_dialog_loading.setText("لاتوجد بيانات حاليا...");
			t_1 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialogX2.hide();
							}
						});
				}
			};
			_timer.schedule(t_1, 500);
		}
		// Check after seven seconds: if there are still no rows, the dialog is hidden with the
		// no-data text.
		t_1 = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (list_map_series.size() == 0) {
								textview_dialog_loading.setText("لاتوجد بيانات حاليا...");
								dialogX2.hide();
							}
						}
					});
			}
		};
		_timer.schedule(t_1, 7000);
	}
	
	
	/**
	 * Download list adapter reading its own _data; a row missing "url" or "name" throws inside the
	 * try and is hidden.
	 */
	public class Listview_downloadAdapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview_downloadAdapter (ArrayList<HashMap<String, Object>> _arr) {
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
			if (_view == null) {
				_view = _inflater.inflate(R.layout.list_download, null);
			}
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final TextView name = _view.findViewById(R.id.name);
			final TextView url = _view.findViewById(R.id.url);
			
			try {
				url.setText(_data.get(_position).get("url").toString());
				// Label prefix reading "download quality", followed by the resolution text.
				name.setText("جودة التحميل 👈  ".concat(_data.get(_position).get("name").toString()));
				_MarqueTextView(name, name.getText().toString());
				_MarqueTextView(url, url.getText().toString());
				{
					android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
					GG.setCornerRadius(20);
					GG.setStroke(1, Color.parseColor("#000000"));
					GG.setColor(Color.parseColor("#18ffff"));
					linear1.setBackground(GG);
				}
				
			} catch (Exception e) {
				linear1.setVisibility(View.GONE);
			}
			
			return _view;
		}
	}
	
	/**
	 * Enqueues a DownloadManager download of _url into the public folder _file, or Downloads when
	 * _file is empty, with the WebView cookies for that URL. Title and file name both come from
	 * guessFileName with no disposition or MIME type, so they rest on the URL alone. Any failure,
	 * such as a non-HTTP(S) URL rejected by DownloadManager.Request, is shown as a toast.
	 */
	public void _download (final String _url, final String _file) {
		try {
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(_url));
			
			request.setMimeType(This.getContentResolver().getType(Uri.parse(_url)));
			String cookies = CookieManager.getInstance().getCookie(_url);
			request.addRequestHeader("cookie", cookies);
			request.setDescription("Downloading file...");
			request.setTitle(URLUtil.guessFileName(_url, "", ""));
			request.allowScanningByMediaScanner();
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			request.setDestinationInExternalPublicDir(_file.equals("")?Environment.DIRECTORY_DOWNLOADS:_file, URLUtil.guessFileName(_url, "", ""));
			DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
			dm.enqueue(request);
			// to notify the user that the file is being downloaded
			Toast.makeText(getApplicationContext(), "تحميل الملف",Toast.LENGTH_LONG).show();
		}
		catch(Exception e) {
			
			showMessage(e.toString());
		}
	}
	
	
	/**
	 * Reads the info page: heading and story from the "AsideContext" block, then one row per "li"
	 * of the terms block. Labels are the "p" tags across all items, paired by index, so each item
	 * is expected to hold exactly one "p".
	 */
	public void _JSOUP_MOVIES_INFO (final String _code_html) {
		try {
			org.jsoup.nodes.Document Jobject;
			Jobject = Jsoup.parse(_code_html);
			Jobject = Jsoup.parse(Jobject.getElementsByClass("AsideContext").toString());
			Elements h2 = Jobject.select("h2");
			Elements StoryMovieContent1 = Jobject.getElementsByClass("StoryMovieContent");
			StoryMovieContent0 = h2.text();
			StoryMovieContent = StoryMovieContent1.text();
			org.jsoup.nodes.Document Jobject1;
			Jobject1 = Jsoup.parse(_code_html);
			Jobject1 = Jsoup.parse(Jobject1.getElementsByClass("Terms--Content--Single-begin").toString());
			Elements items = Jobject1.select("li");
			Elements labels = Jsoup.parse(items.toString()).select("p");
			for(int ii = 0; ii < items.size(); ii++){
				map_movies_info = new HashMap<>();
				map_movies_info.put("name1", labels.get(ii).text());
				// The value is the item text with the label removed: an item reading "Year 2020"
				// with label "Year" gives " 2020".
				map_movies_info.put("name", items.get(ii).text().replace(labels.get(ii).text(), ""));
				list_map_movies_info.add(map_movies_info);
				listview_info.setAdapter(new Listview_infoAdapter(list_map_movies_info));
				((BaseAdapter)listview_info.getAdapter()).notifyDataSetChanged();
			}
		} catch (Exception e) {
			
		}
	}
	
	
	/**
	 * Paints _view and, above KitKat, both system bars with one parsed color; an unparseable
	 * string throws IllegalArgumentException from Color.parseColor.
	 */
	public void _Update_BackGround (final View _view, final String _color) {
		_view.setBackgroundColor(Color.parseColor(_color));
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			Window _window = getWindow();
			_window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			_window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			_window.setStatusBarColor(Color.parseColor(_color)); 
			_window.setNavigationBarColor(Color.parseColor(_color));
		}
	}
	
	
	/**
	 * Looks in each season list block for the element marked "selected" and keeps its href; with
	 * several blocks the last wins. If there are fewer "selected" elements than blocks, get throws
	 * and nothing is requested. After 100 ms the found season URL is loaded through req_2.
	 */
	public void _JSOUP_SERIES_1 (final String _code_html) {
		try {
			String result;
			Elements selected;
			Elements doc3;
			org.jsoup.nodes.Document Jobject = Jsoup.parse(_code_html);
			doc3 = Jobject.getElementsByClass("List--Seasons--Episodes");
			result = Jobject.getElementsByClass("List--Seasons--Episodes").toString();
			selected = Jsoup.parse(result).getElementsByClass("selected");
			for(int ii = 0; ii < doc3.size(); ii++){
				url_series_all = selected.get(ii).attr("href");
			}
			t_0 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// An empty URL, meaning none was found in this or an earlier
								// parse, skips the request.
								if (!url_series_all.equals("")) {
									req_2.startRequestNetwork("GET", url_series_all, "", _req_2_request_listener);
								}
							}
						});
				}
			};
			_timer.schedule(t_0, 100);
		}
		catch(Exception e) {
			
		}
	}
	
	
	/**
	 * Builds episode rows from the season block: the i-th link's href paired with the i-th
	 * "episodetitle" tag's text. The loading dialog shows while parsing and is closed by each
	 * row's 500 ms refresh task and, in any case, after five seconds.
	 */
	public void _JSOUP_SERIES_2 (final String _code_html) {
		dialogX2.show();
		textview_dialog_loading.setText("يرجى الإنتظار ...جاري التحميل...");
		try {
			org.jsoup.nodes.Document Jobject;
			Jobject = Jsoup.parse(_code_html);
			Jobject = Jsoup.parse(Jobject.getElementsByClass("Episodes--Seasons--Episodes").toString());
			Elements data1 = Jobject.getElementsByTag("a");
			Elements data2 = Jobject.select("episodetitle");
			for(int ii = 0; ii < data1.size(); ii++){
				map_series = new HashMap<>();
				map_series.put("url", data1.get(ii).attr("href"));
				map_series.put("name", data2.get(ii).text());
				list_map_series.add(map_series);
				t_1 = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
								@Override
								public void run() {
									listview1.setAdapter(new Listview1Adapter(list_map_series));
									((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
									dialogX2.hide();
								}
							});
					}
				};
				_timer.schedule(t_1, 500);
			}
			t_1 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialogX2.hide();
							}
						});
				}
			};
			_timer.schedule(t_1, 5000);
		} catch (Exception e) {
			// On a parse error, the no-data text shows and the dialog hides after 500 ms.
			textview_dialog_loading.setText("لاتوجد بيانات حاليا...");
			t_1 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialogX2.hide();
							}
						});
				}
			};
			_timer.schedule(t_1, 500);
		}
	}
	
	
	/**
	 * Same slot-filling retry as position 0 of _JSOUP_UPDATE_URL_, but without setting headers:
	 * the first empty slot of url_0, url_1, url_2 gets the base from "movies_url_all",
	 * "movies_url_all_1" or "movies_url_all_2" plus the path after the last "shop/" or "click/".
	 * With all slots used, the loading dialog is hidden.
	 */
	public void _JSOUP_SERIES_URL (final String _code_html) {
		try {
			if (url_0.equals("")) {
				if (_code_html.contains(".shop/")) {
					// Example: for a URL reading host.shop/series/x and a stored base B, ".*shop/"
					// strips through the last "shop/", giving B followed by "series/x". ".shop/"
					// is tested before ".click/"; a URL with neither fills no slot and sends
					// nothing.
					url_0 = LivetvCinema.getString("movies_url_all", "").concat(_code_html.replaceFirst(".*shop/", ""));
					req_2.startRequestNetwork("GET", url_0, "", _req_2_request_listener);
					url_choose = url_0;
				}
				else {
					if (_code_html.contains(".click/")) {
						url_0 = LivetvCinema.getString("movies_url_all", "").concat(_code_html.replaceFirst(".*click/", ""));
						req_2.startRequestNetwork("GET", url_0, "", _req_2_request_listener);
						url_choose = url_0;
					}
				}
			}
			else {
				if (url_1.equals("")) {
					if (_code_html.contains(".shop/")) {
						url_1 = LivetvCinema.getString("movies_url_all_1", "").concat(_code_html.replaceFirst(".*shop/", ""));
						req_2.startRequestNetwork("GET", url_1, "", _req_2_request_listener);
						url_choose = url_1;
					}
					else {
						if (_code_html.contains(".click/")) {
							url_1 = LivetvCinema.getString("movies_url_all_1", "").concat(_code_html.replaceFirst(".*click/", ""));
							req_2.startRequestNetwork("GET", url_1, "", _req_2_request_listener);
							url_choose = url_1;
						}
					}
				}
				else {
					if (url_2.equals("")) {
						if (_code_html.contains(".shop/")) {
							url_2 = LivetvCinema.getString("movies_url_all_2", "").concat(_code_html.replaceFirst(".*shop/", ""));
							req_2.startRequestNetwork("GET", url_2, "", _req_2_request_listener);
							url_choose = url_2;
						}
						else {
							if (_code_html.contains(".click/")) {
								url_2 = LivetvCinema.getString("movies_url_all_2", "").concat(_code_html.replaceFirst(".*click/", ""));
								req_2.startRequestNetwork("GET", url_2, "", _req_2_request_listener);
								url_choose = url_2;
							}
						}
					}
					else {
						dialogX2.hide();
					}
				}
			}
		} catch (Exception e) {
			dialogX2.hide();
		}
	}
	
	
	/**
	 * Rewrites a URL that returned "error code: 520" onto a stored base and resends it with the
	 * map_run0 headers. _position picks the target: 0 is the list page (req_2, using the
	 * url_0/url_1/url_2 slots and their bases), 1 is the play lookup (req_3, always the
	 * "movies_url_all" base, no slot), 2 is the info page (req_info, same base). Any other value
	 * only fills the header map.
	 */
	public void _JSOUP_UPDATE_URL_ (final String _code_html, final double _position) {
		// Uses the device's http.agent system property instead of the fixed user agent held in
		// cima.
		map_run0.put("userAgent", System.getProperty("http.agent"));
		map_run0.put("referer", "http://wecima.show/");
		map_run0.put("Origin", "http://wecima.show");
		if (_position == 0) {
			try {
				if (url_0.equals("")) {
					if (_code_html.contains(".shop/")) {
						url_0 = LivetvCinema.getString("movies_url_all", "").concat(_code_html.replaceFirst(".*shop/", ""));
						req_2.setHeaders(map_run0);
						req_2.startRequestNetwork("GET", url_0, "", _req_2_request_listener);
						url_choose = url_0;
					}
					else {
						if (_code_html.contains(".click/")) {
							url_0 = LivetvCinema.getString("movies_url_all", "").concat(_code_html.replaceFirst(".*click/", ""));
							req_2.setHeaders(map_run0);
							req_2.startRequestNetwork("GET", url_0, "", _req_2_request_listener);
							url_choose = url_0;
						}
					}
				}
				else {
					if (url_1.equals("")) {
						if (_code_html.contains(".shop/")) {
							url_1 = LivetvCinema.getString("movies_url_all_1", "").concat(_code_html.replaceFirst(".*shop/", ""));
							req_2.setHeaders(map_run0);
							req_2.startRequestNetwork("GET", url_1, "", _req_2_request_listener);
							url_choose = url_1;
						}
						else {
							if (_code_html.contains(".click/")) {
								url_1 = LivetvCinema.getString("movies_url_all_1", "").concat(_code_html.replaceFirst(".*click/", ""));
								req_2.setHeaders(map_run0);
								req_2.startRequestNetwork("GET", url_1, "", _req_2_request_listener);
								url_choose = url_1;
							}
						}
					}
					else {
						if (url_2.equals("")) {
							if (_code_html.contains(".shop/")) {
								url_2 = LivetvCinema.getString("movies_url_all_2", "").concat(_code_html.replaceFirst(".*shop/", ""));
								req_2.setHeaders(map_run0);
								req_2.startRequestNetwork("GET", url_2, "", _req_2_request_listener);
								url_choose = url_2;
							}
							else {
								if (_code_html.contains(".click/")) {
									url_2 = LivetvCinema.getString("movies_url_all_2", "").concat(_code_html.replaceFirst(".*click/", ""));
									req_2.setHeaders(map_run0);
									req_2.startRequestNetwork("GET", url_2, "", _req_2_request_listener);
									url_choose = url_2;
								}
							}
						}
						else {
							// All three slots are used: no more retries, so the loading dialog is
							// hidden.
							dialogX2.hide();
						}
					}
				}
			} catch (Exception e) {
				dialogX2.hide();
			}
		}
		else {
			if (_position == 1) {
				try {
					if (_code_html.contains(".shop/")) {
						// url_choose_run is overwritten, so a further 520 response rewrites the
						// already rewritten URL.
						url_choose_run = LivetvCinema.getString("movies_url_all", "").concat(_code_html.replaceFirst(".*shop/", ""));
						req_3.setHeaders(map_run0);
						req_3.startRequestNetwork("GET", url_choose_run, "", _req_3_request_listener);
					}
					else {
						if (_code_html.contains(".click/")) {
							url_choose_run = LivetvCinema.getString("movies_url_all", "").concat(_code_html.replaceFirst(".*click/", ""));
							req_3.setHeaders(map_run0);
							req_3.startRequestNetwork("GET", url_choose_run, "", _req_3_request_listener);
						}
					}
				} catch (Exception e) {
					
					// On failure the message stays for two seconds, then the play panel hides and
					// the text is cleared.
					textview_prog.setText("لا يمكن تشغيل هذا حاليا ....");
					t_req_run = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
									@Override
									public void run() {
										dialogX1.hide();
										textview_prog.setText("");
									}
								});
						}
					};
					_timer.schedule(t_req_run, 2000);
				}
			}
			else {
				if (_position == 2) {
					try {
						if (_code_html.contains(".shop/")) {
							// Kept in its own field, so the first info URL in url_choose_info
							// stays unchanged.
							url_choose_info_new = LivetvCinema.getString("movies_url_all", "").concat(_code_html.replaceFirst(".*shop/", ""));
							req_info.setHeaders(map_run0);
							req_info.startRequestNetwork("GET", url_choose_info_new, "", _req_info_request_listener);
						}
						else {
							if (_code_html.contains(".click/")) {
								url_choose_info_new = LivetvCinema.getString("movies_url_all", "").concat(_code_html.replaceFirst(".*click/", ""));
								req_info.setHeaders(map_run0);
								req_info.startRequestNetwork("GET", url_choose_info_new, "", _req_info_request_listener);
							}
						}
					} catch (Exception e) {
						dialogX5.hide();
					}
				}
			}
		}
	}
	
	
	/**
	 * Fills the three player links from the watch block: the i-th server button's data-url, the
	 * i-th embed iframe's data-lazy-src and the i-th download link's href. The loop runs once per
	 * watch block, so with one block only index 0 of each list is used, and later blocks overwrite
	 * the fields.
	 */
	public void _JSOUP_SERIES_RUN (final String _code_html) {
		try {
			String result;
			Document doc;
			Document doc1;
			Elements doc2;
			Elements doc1_2;
			Elements doc_3;
			org.jsoup.nodes.Document Jobject = Jsoup.parse(_code_html);
			Elements watch = Jobject.getElementsByClass("Watch--Wecima--Single");
			result = watch.toString();
			doc = Jsoup.parse(result);
			final String _doc_1 = doc.getElementsByClass("WatchServersList").toString();
			doc1 = Jsoup.parse(_doc_1);
			doc2 = doc1.getElementsByTag("btn");
			final String _doc_1_3 = doc.getElementsByClass("WatchServersEmbed").toString();
			doc1 = Jsoup.parse(_doc_1_3);
			doc1_2 = doc1.getElementsByTag("iframe");
			final String _doc_1_4 = doc.getElementsByClass("List--Download--Wecima--Single").toString();
			doc_3 = Jsoup.parse(_doc_1_4).getElementsByTag("a");
			for(int ii = 0; ii < watch.size(); ii++){
				map_run = new HashMap<>();
				// If a list is shorter, get throws and the catch ends the loop with earlier links
				// kept; with no iframe, for example, url_player_1 is set while url_player_2 and
				// url_player_3 stay empty after the click reset, so only button_play_1 can appear.
				map_run.put("url_1", doc2.get(ii).attr("data-url"));
				url_player_1 = doc2.get(ii).attr("data-url");
				map_run.put("url_2", doc1_2.get(ii).attr("data-lazy-src"));
				url_player_2 = doc1_2.get(ii).attr("data-lazy-src");
				map_run.put("url_3", doc_3.get(ii).attr("href"));
				url_player_3 = doc_3.get(ii).attr("href");
				list_map_run.add(map_run);
			}
		}
		catch(Exception e) {
			
		}
	}
	
	
	/**
	 * Info adapter: a missing key shows empty text, any other failure hides the row, and the
	 * marquee applies only to the label view.
	 */
	public class Listview_infoAdapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview_infoAdapter (ArrayList<HashMap<String, Object>> _arr) {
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
			if (_view == null) {
				_view = _inflater.inflate(R.layout.list_info, null);
			}
			
			final LinearLayout linear_6 = _view.findViewById(R.id.linear_6);
			final TextView textview_1 = _view.findViewById(R.id.textview_1);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			
			try {
				if (_data.get(_position).containsKey("name")) {
					textview1.setText(_data.get(_position).get("name").toString());
				}
				else {
					textview1.setText("");
				}
				if (_data.get(_position).containsKey("name1")) {
					textview_1.setText(_data.get(_position).get("name1").toString());
				}
				else {
					textview_1.setText("");
				}
			} catch (Exception e) {
				linear_6.setVisibility(View.GONE);
			}
			{
				android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
				GG.setCornerRadius(15);
				GG.setStroke(1, Color.parseColor("#ffffff"));
				GG.setColor(Color.parseColor("#000000"));
				linear_6.setBackground(GG);
			}
			_MarqueTextView(textview_1, textview_1.getText().toString());
			
			return _view;
		}
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels with the screen density: 16 dp at density 2.0 gives 32.0.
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
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are inclusive: min 3 and max 5 call nextInt(3), giving 0 to 2, plus 3, so 3
		// to 5. With _max below _min the bound is zero or negative and nextInt throws
		// IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// getCheckedItemPositions returns null when the list's choice mode is CHOICE_MODE_NONE, so
		// the loop needs a list with a choice mode set; only positions whose flag is true are
		// added, as doubles.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// getLocationInWindow fills window coordinates; getLocationX returns slot 0 and
		// getLocationY slot 1.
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
	public void showMessage(String _s) {
		// Short toast on the application context, used by the WebView download listeners and by
		// _download on failure.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	void nothing(){}
	
}
