package com.Prireren.tio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import android.webkit.WebChromeClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.UnityBanners;

import de.hdodenhof.circleimageview.CircleImageView;

import java.security.Key;
import java.security.MessageDigest;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sport_1Activity extends AppCompatActivity {
	
	private Timer _timer = new Timer();
	
	private LinearLayout linear;
	private LinearLayout linear0;
	private SwipeRefreshLayout swiperefreshlayout1;
	private LinearLayout linear_2;
	private LinearLayout linear_1;
	private LinearLayout linear_1_1;
	private LinearLayout linear1;
	private LinearLayout linear_1_2;
	private LinearLayout linear_left;
	private LinearLayout linear_center;
	private LinearLayout linear_right;
	private ImageView imageview_left;
	private TextView textview_name_left;
	private TextView textview_date;
	private ImageView imageview_right;
	private TextView textview_name_right;
	private LinearLayout linear_1_2_2;
	private TextView textview2;
	private LinearLayout linear_2_1;
	private LinearLayout linear_2_2;
	private LinearLayout linear_2_3;
	private TextView textview3;
	private ListView listview_channel2;
	
	private RequestNetwork getmatch2;
	private RequestNetwork.RequestListener _getmatch2_request_listener;
	private RequestNetwork getprogram;
	private RequestNetwork.RequestListener _getprogram_request_listener;
	private RequestNetwork channel;
	private RequestNetwork.RequestListener _channel_request_listener;
	private SharedPreferences data;
	private AlertDialog.Builder dialog_play;
	private SharedPreferences LiveTv;
	private SharedPreferences F;
	private TimerTask t;
	private TimerTask t_1;
	private TimerTask t_refresh;
	
	private HashMap<String, Object> map_info_1 = new HashMap<>();
	private double load_info = 0;
	private String title_1 = "";
	private String image_1 = "";
	private HashMap<String, Object> map_1 = new HashMap<>();
	private String title_2 = "";
	private String image_2 = "";
	private HashMap<String, Object> map_2 = new HashMap<>();
	private HashMap<String, Object> map_3_1 = new HashMap<>();
	private HashMap<String, Object> map_3_2 = new HashMap<>();
	private HashMap<String, Object> map_5 = new HashMap<>();
	private String url = "";
	private HashMap<String, Object> map_11 = new HashMap<>();
	private String UID = "";
	private String CHOOSE_CHANNEL = "";
	private String jdwel_2_channel_all = "";
	private String jdwel_3_channel_all = "";
	private double view_info_1 = 0;
	private double view_info_2 = 0;
	private double view_info_3 = 0;
	private double view_info_4 = 0;
	private double SHOW = 0;
	private String CHOOSE_MAIN = "";
	private String NAME_PLAY = "";
	private String URL_PLAY = "";
	private String USERAGENT_PLAY = "";
	private String REFERER_PLAY = "";
	private HashMap<String, Object> map_6 = new HashMap<>();
	private String getmatch = "";
	private HashMap<String, Object> map_add_channel = new HashMap<>();
	private String enc = "";
	private String key = "";
	private String iv = "";
	private String ID = "";
	private double NUMBER = 0;
	
	private ArrayList<HashMap<String, Object>> list_map_info_1 = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> list_map_1 = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> list_map_2 = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> list_map_3_1 = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> list_map_3_2 = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> list_map_11 = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> list_map_jdwel_3_channel = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> list_map_5 = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> list_map_6 = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> list_map_jdwel_2_channel = new ArrayList<>();
	
	private Calendar calendar = Calendar.getInstance();
	private Intent Intent_go_play1 = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.sport_1);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(this);
		// An empty list registers no test devices before the ad configuration is applied.
		List<String> testDeviceIds = Arrays.asList();
		RequestConfiguration configuration =
		new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
		MobileAds.setRequestConfiguration(configuration);
		
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear = findViewById(R.id.linear);
		linear0 = findViewById(R.id.linear0);
		swiperefreshlayout1 = findViewById(R.id.swiperefreshlayout1);
		linear_2 = findViewById(R.id.linear_2);
		linear_1 = findViewById(R.id.linear_1);
		linear_1_1 = findViewById(R.id.linear_1_1);
		linear1 = findViewById(R.id.linear1);
		linear_1_2 = findViewById(R.id.linear_1_2);
		linear_left = findViewById(R.id.linear_left);
		linear_center = findViewById(R.id.linear_center);
		linear_right = findViewById(R.id.linear_right);
		imageview_left = findViewById(R.id.imageview_left);
		textview_name_left = findViewById(R.id.textview_name_left);
		textview_date = findViewById(R.id.textview_date);
		imageview_right = findViewById(R.id.imageview_right);
		textview_name_right = findViewById(R.id.textview_name_right);
		linear_1_2_2 = findViewById(R.id.linear_1_2_2);
		textview2 = findViewById(R.id.textview2);
		linear_2_1 = findViewById(R.id.linear_2_1);
		linear_2_2 = findViewById(R.id.linear_2_2);
		linear_2_3 = findViewById(R.id.linear_2_3);
		textview3 = findViewById(R.id.textview3);
		listview_channel2 = findViewById(R.id.listview_channel2);
		getmatch2 = new RequestNetwork(this);
		getprogram = new RequestNetwork(this);
		channel = new RequestNetwork(this);
		data = getSharedPreferences("data", Activity.MODE_PRIVATE);
		dialog_play = new AlertDialog.Builder(this);
		LiveTv = getSharedPreferences("LiveTv", Activity.MODE_PRIVATE);
		F = getSharedPreferences("F", Activity.MODE_PRIVATE);
		
		// A refresh clears the cached lists and re-requests the program. The spinner is stopped by
		// a timer after 1 second, not by the response arriving.
		swiperefreshlayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (SketchwareUtil.isConnected(getApplicationContext())) {
					list_map_info_1.clear();
					list_map_1.clear();
					list_map_2.clear();
					list_map_3_1.clear();
					list_map_3_2.clear();
					list_map_5.clear();
					list_map_6.clear();
					list_map_11.clear();
					// This request sends no "choose" parameter, unlike the first load in
					// initializeLogic.
					getprogram.startRequestNetwork(RequestNetworkController.POST, "http://stream-backend.example/master/GROUP/program.php", "", _getprogram_request_listener);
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
					SketchwareUtil.showMessage(getApplicationContext(), "لايتوفر اتصال بالإنترنت ");
					swiperefreshlayout1.setRefreshing(false);
				}
			}
		});
		
		listview_channel2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				// Rows with an empty uid_channel start no request. The index is taken from
				// list_map_jdwel_2_channel, which matches the visible rows only after a program
				// response has replaced both the list and the adapter.
				if (!list_map_jdwel_2_channel.get(_param3).get("uid_channel").toString().equals("")) {
					map_add_channel = new HashMap<>();
					map_add_channel.put("uid_channel", list_map_jdwel_2_channel.get(_param3).get("uid_channel").toString());
					channel.setParams(map_add_channel, RequestNetworkController.REQUEST_PARAM);
					channel.startRequestNetwork(RequestNetworkController.POST, "http://www.stream-backend.example/master/GROUP/gatchannelpr.php", "", _channel_request_listener);
				}
			}
		});
		
		_getmatch2_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		_getprogram_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				
				try {
					// Each successful parse replaces both the list and the adapter. If the parse
					// fails, the exception is swallowed and the previous rows stay on screen.
					list_map_jdwel_2_channel = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					listview_channel2.setAdapter(new Listview_channel2Adapter(list_map_jdwel_2_channel));
					((BaseAdapter)listview_channel2.getAdapter()).notifyDataSetChanged();
				} catch (Exception e) {
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
		
		_channel_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				
				// If decryption fails, enc is "", and new JSONArray("") throws a JSONException
				// caught below, so no player is started.
				enc = DecryptingTheTextMethod(_response, key, iv);
				try{
					JSONArray _jsonarray = new JSONArray(enc);
					String referer="";
					String uid_channel="";
					String url_channel="";
					String UserAgent="";
					String Origin="";
					String ClearKeyKey="";
					String ClearKeyKeyId="";
					String hls="";
					String mediaUrl="";
					String Cookie="";
					// Each pass overwrites the same locals, so only the last object in the array
					// is used. An empty array leaves every field "", and the player is still
					// launched with them. Any missing key makes getString throw a JSONException,
					// so nothing is launched.
					for (int _json = 0; _json < _jsonarray.length(); _json++) {
						JSONObject json=_jsonarray.getJSONObject(_json);
						referer = json.getString("referer");
						uid_channel = json.getString("uid_channel");
						url_channel = json.getString("url_channel");
						UserAgent = json.getString("userAgent");
						Origin = json.getString("Origin");
						ClearKeyKey = json.getString("ClearKey_Key");
						ClearKeyKeyId = json.getString("ClearKey_Key_ID");
						hls = json.getString("hls");
						Cookie = json.getString("proum");
						mediaUrl = json.getString("mediaUrl");
					}
					try {
						// getLaunchIntentForPackage returns null when that package is not
						// installed. setComponent then throws, and the catch shows the download
						// dialog instead.
						Intent intent_0 = getPackageManager().getLaunchIntentForPackage("com.Api.player");
						intent_0.setComponent(new ComponentName("com.Api.player", "com.Api.player".concat(".".concat("PlayActivity"))));
						// These fields are encrypted again with the same key and IV before they
						// leave the app. The key and IV themselves go along as "mimo" and "popi"
						// so the receiving activity can reverse them.
						intent_0.putExtra("url", EcryptingTheTextMethod(url_channel, key, iv));
						intent_0.putExtra("uid_channel", uid_channel);
						intent_0.putExtra("hls", hls);
						intent_0.putExtra("Origin", Origin);
						intent_0.putExtra("userAgent", EcryptingTheTextMethod(UserAgent, key, iv));
						intent_0.putExtra("DRM", EcryptingTheTextMethod(ClearKeyKey, key, iv));
						intent_0.putExtra("lilo", data.getString("keymimo", ""));
						intent_0.putExtra("link2", "");
						intent_0.putExtra("mimo", key);
						intent_0.putExtra("popi", iv);
						intent_0.putExtra("referer", EcryptingTheTextMethod(referer, key, iv));
						intent_0.putExtra("type_player", mediaUrl);
						intent_0.putExtra("Cookie", EcryptingTheTextMethod(Cookie, key, iv));
						intent_0.putExtra("link2", "");
						intent_0.putExtra("Widevine", "");
						intent_0.putExtra("X-sampledev-token", ClearKeyKeyId);
						intent_0.putExtra("type", "channel");
						intent_0.putExtra("type1", "channel");
						startActivity(intent_0);
					} catch (Exception e) {
						dialog_play.setTitle("تنبيه");
						dialog_play.setMessage("يرجى تحميل مشغل الخاص بالتطبيق للمشاهدة");
						dialog_play.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								Intent_go_play1.setAction(Intent.ACTION_VIEW);
								// Opens whatever link is stored under "apk player" in the "data"
								// preferences.
								Intent_go_play1.setData(Uri.parse(data.getString("apk player", "")));
								startActivity(Intent_go_play1);
							}
						});
						dialog_play.create().show();
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
					
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
	}
	
	private void initializeLogic() {
		calendar = Calendar.getInstance();
		// The anonymous GradientDrawable takes radius, stroke width, stroke colour and fill colour
		// in that order. Here that is 30 px corners with a black 1 px border on black.
		linear_1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(30, 1, 0xFF000000, 0xFF000000));
		linear_2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(30, 1, 0xFF000000, 0xFF000000));
		textview_name_right.setText(getIntent().getStringExtra("right_name"));
		Glide.with(getApplicationContext()).load(Uri.parse(getIntent().getStringExtra("right_image"))).into(imageview_right);
		textview_name_left.setText(getIntent().getStringExtra("left_name"));
		Glide.with(getApplicationContext()).load(Uri.parse(getIntent().getStringExtra("left_image"))).into(imageview_left);
		textview_date.setText(getIntent().getStringExtra("date"));
		// Starts with an empty list so the ListView has an adapter before the first program
		// response arrives.
		listview_channel2.setAdapter(new Listview_channel2Adapter(list_map_1));
		// An empty title is replaced by a fixed placeholder text.
		if (getIntent().getStringExtra("title").equals("")) {
			textview2.setText("غير معروف");
		}
		else {
			textview2.setText(getIntent().getStringExtra("title"));
		}
		// key and iv come from the launching intent. They must be set before any channel response
		// is handled, because both crypto methods need them.
		key = getIntent().getStringExtra("key");
		iv = getIntent().getStringExtra("iv");
		// Runs once, 100 ms after start, on the timer thread. It switches to the UI thread before
		// touching the network helper, and sends the "channels" extra as "choose".
		t_1 = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						map_add_channel = new HashMap<>();
						map_add_channel.put("choose", getIntent().getStringExtra("channels"));
						getprogram.setParams(map_add_channel, RequestNetworkController.REQUEST_PARAM);
						getprogram.startRequestNetwork(RequestNetworkController.POST, "http://stream-backend.example/master/GROUP/program.php", "", _getprogram_request_listener);
					}
				});
			}
		};
		_timer.schedule(t_1, 100);
		CHOOSE_CHANNEL = "";
		try {
			// Marquee scrolling only runs while the view is selected and single-line, hence
			// setSelected(true).
			_MarqueTextView(textview2, textview2.getText().toString());
		}catch(Exception e) {};
		_unity();
		// The stored value must be in a form Color.parseColor accepts, such as "#RRGGBB".
		if (!LiveTv.getString("background", "").equals("")) {
			_Update_BackGround(linear0, LiveTv.getString("background", ""));
		}
		load_info = 0;
		view_info_1 = 0;
		view_info_2 = 0;
		view_info_3 = 0;
		// These flags are reset to the same values by onBackPressed.
		view_info_4 = 1;
		SHOW = 1;
		CHOOSE_MAIN = "";
	}
	
	/**
	 * Hashes the UTF-8 bytes of any string with SHA-256, so the result is always a 32-byte AES-256
	 * key whatever the input length. For example, a 3-character key string and a 100-character one
	 * both give 32 key bytes.
	 */
	public static SecretKey generateKey(String encodedAppKey) throws Exception {

		MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
		byte[] bytes = encodedAppKey.getBytes("UTF-8");
		messageDigest.update(bytes, 0, bytes.length);
		byte[] key = messageDigest.digest();
		return new SecretKeySpec(key, "AES");
	}

	/**
	 * Reverses EcryptingTheTextMethod using the same key string and IV. The IV string must encode
	 * to exactly 16 UTF-8 bytes, or cipher.init throws. On any failure, including a null key or
	 * IV, it shows the exception as a toast and returns "".
	 */
	public String DecryptingTheTextMethod(String text, String privateKey, String iv) {
		String stringData = "";
		try{
			Key key = generateKey(privateKey);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			byte[] ivBytes = iv.getBytes("UTF-8");
			cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivBytes));
			byte[] decodedValue = Base64.decode(text, Base64.DEFAULT);
			// doFinal throws if the input length is not a multiple of 16 or the padding does not
			// check out. That happens with a wrong key or IV and ends in the catch.
			byte[] decryptVal = cipher.doFinal(decodedValue);
			// Uses the platform default charset here, while the encrypt side uses UTF-8.
			stringData = new String(decryptVal);
		} catch (Exception e){
			showMessage(String.valueOf(e));
		}
		return stringData;
	}
	
	
	/**
	 * Output is Base64.DEFAULT, so it includes line breaks and ends in a newline, and whoever
	 * decodes it must accept those. PKCS5 padding always adds 1 to 16 bytes. For example, 5 bytes
	 * of text become 16 cipher bytes and 24 Base64 characters; empty text also becomes 16 bytes.
	 */
	public String EcryptingTheTextMethod(String text, String privateKey, String iv) {
		String stringData = "";
		try{
			SecretKey secretKey = generateKey(privateKey);
			byte[] ivBytes = iv.getBytes("UTF-8");
			IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
			byte[] results = cipher.doFinal(text.getBytes("UTF-8"));
			stringData = Base64.encodeToString(results, Base64.DEFAULT);
		} catch (Exception e) {
			showMessage(String.valueOf(e));
		}
		return stringData;
	}
	
	
	public void _Encrypt_And_Decrypt() {
	}
	
	
	public void _InterstitialAd() {
		UnityAds.load("Interstitial_Android");
		
		UnityAds.setListener(new IUnityAdsListener() {
			@Override
			public void onUnityAdsReady(final String _placementId) {
			}
			
			@Override
			public void onUnityAdsStart(final String _placementId) {
			}
			
			@Override
			public void onUnityAdsError(UnityAds.UnityAdsError _error, String _message) {
			}
			
			@Override
			public void onUnityAdsFinish(String _placementId, UnityAds.FinishState _finishState) {
				if (_finishState.equals(UnityAds.FinishState.COMPLETED)) {
				}
				else if (_finishState.equals(UnityAds.FinishState.SKIPPED)) {
					
				}
				else if (_finishState.equals(UnityAds.FinishState.ERROR)) {
					
				}
			}
		});
	}
	
	
	public void _unity() {
		ID = "YOUR_UNITY_GAME_ID";
		
		UnityAds.initialize(this, ID, false, false);
		_InterstitialAd();
	}
	
	
	@Override
	public void onBackPressed() {
		// While view_info_3 is 1, Back resets the view flags and stays on screen. Otherwise it
		// closes the activity.
		if (view_info_3 == 1) {
			load_info = 0;
			view_info_1 = 0;
			view_info_2 = 0;
			view_info_3 = 0;
			view_info_4 = 1;
			SHOW = 1;
		}
		else {
			finish();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling the timer drops the pending refresh and load tasks so they do not touch views
		// after destroy. A cancelled Timer cannot take new tasks.
		_timer.cancel();
		UnityBanners.destroy();
	}
	
	/**
	 * Binds rows from the list given at construction. A new adapter is built whenever the list
	 * object is replaced.
	 */
	public class Listview_channel2Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview_channel2Adapter(ArrayList<HashMap<String, Object>> _arr) {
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
			// Reuses the recycled row when one is passed in, and inflates list_sport_4 only for
			// new rows.
			if (_v == null) {
				_v = _inflater.inflate(R.layout.list_sport_4, null);
			}
			
			final LinearLayout linear1 = _v.findViewById(R.id.linear1);
			final TextView textview1 = _v.findViewById(R.id.textview1);
			final CircleImageView circleimageview1 = _v.findViewById(R.id.circleimageview1);
			
			// A missing "name_channel" or "commentators" entry leaves that part of the row unset
			// instead of failing the whole row.
			try{
				textview1.setText(_data.get(_position).get("name_channel").toString());
			}catch(Exception e) {};
			try{
				Glide.with(getApplicationContext()).load(Uri.parse(_data.get(_position).get("commentators").toString())).into(circleimageview1);
			}catch(Exception e) {};
			// 15 px corners with a 1 px stroke and a fill of the same colour.
			textview1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setStroke(b, c); setColor(d); return this; } }.getIns(15, 1, 0xFF673AB7, 0xFF673AB7));
			textview1.setTextColor(0xFFFFEB3B);
			
			return _v;
		}
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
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
		// Both bounds are inclusive. For example, getRandom(3, 5) is nextInt(3) + 3, giving 3, 4
		// or 5. _max below _min makes nextInt throw.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The sparse array also keeps unchecked positions as false, so only the true entries are
		// collected.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels at the screen density. For example, 16 dp at density 2.0 gives 32
		// px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	public void _MarqueTextView(final TextView _textView, final String _text)
	{
		_textView.setText(_text);  _textView.setSingleLine();  _textView.setEllipsize (TextUtils.TruncateAt.MARQUEE);  _textView.setSelected(true);
	}
	
	
	public void _Update_BackGround(final View _vi, final String _background) {
		_vi.setBackgroundColor(Color.parseColor(_background)); 
		if (Build.VERSION.SDK_INT > 19) {
			// Bar colours only take effect once the translucent status flag is cleared and the
			// window draws the system bar backgrounds itself.
			Window _window = getWindow();
			// clear FLAG_TRANSLUCENT_STATUS flag:
			_window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); 
			// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
			_window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); 
			// finally change the color
			getWindow().setStatusBarColor(Color.parseColor(_background));
			_window.setNavigationBarColor(Color.parseColor(_background));
		}
	}
	
	
	public void _extra() {
	}
	
	/**
	 * Shows a WebView's fullscreen video view on top of the decor view and restores the previous
	 * UI visibility and orientation when it is hidden.
	 */
	public class CustomWebClient extends WebChromeClient{
		protected FrameLayout frame;
		private View mCustomView;
		private int mOriginalOrientation = 0;
		private WebChromeClient.CustomViewCallback mCustomViewCallback;
		private int mOriginalSystemUiVisibility;
		
		@Override
		public Bitmap getDefaultVideoPoster(){
			if (Sport_1Activity.this == null){return null;}
			return BitmapFactory.decodeResource(Sport_1Activity.this.getApplicationContext().getResources(), 2130837573);
		}
		
		@Override
		public void onHideCustomView() {
			((FrameLayout)getWindow().getDecorView()).removeView(this.mCustomView);
			this.mCustomView = null;
			getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
			setRequestedOrientation(this.mOriginalOrientation);
			this.mOriginalOrientation = 0;
			// The WebView must be told the custom view is gone, and the callback is cleared so it
			// is used once per show.
			this.mCustomViewCallback.onCustomViewHidden();
			this.mCustomViewCallback = null;
		}
		
		@Override
		public void onShowCustomView(View paramView, WebChromeClient.CustomViewCallback paramCustomViewCallback){
			// A second show request while a custom view is already attached hides the current one
			// instead of stacking another.
			if (this.mCustomView != null)
			{
				onHideCustomView();
				return;
			}
			this.mCustomView = paramView;
			this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
			setRequestedOrientation(this.mOriginalOrientation);
			this.mOriginalOrientation = 1;
			this.mCustomViewCallback = paramCustomViewCallback;
			((FrameLayout)getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			getWindow().getDecorView().setSystemUiVisibility(3846);
				
			
		}
	}
}
