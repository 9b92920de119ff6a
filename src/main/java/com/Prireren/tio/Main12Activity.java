/*
 * Shows one group's header, with its name and image taken from the launching intent, above a grid
 * of groups fetched from a backend. onCreate binds views and listeners in initialize, then
 * initializeLogic styles the header, checks the package name and signing-certificate fingerprint
 * (calling finishAffinity on a mismatch), and calls _channel to POST the "transfer" extra. The
 * response listener decrypts the body with AES, using a key and IV read from the "data"
 * preferences. It parses the result as a list of maps, shows it through Listview_channel_tvAdapter
 * and caches it in "app_admin" under "group_tv". Tapping a cell opens ChannelTvActivity with that
 * item's fields.
 */
package com.Prireren.tio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Main12Activity extends AppCompatActivity {
	
	/**
	 * Request parameters for the group-list POST; holds only the "transfer" entry, put there by
	 * _channel.
	 */
	private HashMap<String, Object> map_group_add = new HashMap<>();
	/**
	 * Set in the response listener just before decryption, so both stay empty until the first
	 * response arrives.
	 */
	private String key = "";
	private String iv = "";
	
	/**
	 * Current grid contents, replaced whole on each good response; the click listener indexes it
	 * by grid position, so it must stay the same list the adapter shows.
	 */
	private ArrayList<HashMap<String, Object>> list_map_group_tv = new ArrayList<>();
	/**
	 * One intent reused for every click; each click sets all four extras, so no value from an
	 * earlier click survives.
	 */
	private Intent Intent_go_channel_tv = new Intent();
	
	private LinearLayout linear1;
	private LinearLayout linear_up;
	private LinearLayout layout1;
	private ImageView imageview1;
	private TextView textview1;
	private GridView listview_channel_tv;
	private TextView MSG_1;
	
	private RequestNetwork getdata;
	private SharedPreferences data;
	private SharedPreferences app_admin;
	private RequestNetwork content;
	private SharedPreferences LiveTv;
	
	private RequestNetwork.RequestListener _getdata_request_listener;
	private RequestNetwork.RequestListener _content_request_listener;
	
	/**
	 * * Generating SecretKey from a Password based on algorithm: AES * * @param password The password to be converted to a secret key * @return A SecretKey value of the provided password
	 */
	public static SecretKey generateKey(String password) throws Exception {
		// SHA-256 always yields 32 bytes, so any password length gives an AES-256 key, and the
		// same password always gives the same key, which is what lets the encrypt and decrypt
		// methods pair up.
		MessageDigest sha = MessageDigest.getInstance("SHA-256");
		byte[] key = password.getBytes("UTF-8");
		sha.update(key, 0, key.length);
		key = sha.digest();
		return new SecretKeySpec(key, "AES");
	}
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main12);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(this);
		// An empty list, so no device is registered as a test device.
		final List<String> testDeviceIds = Arrays.asList(new String[0]);
		RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
		MobileAds.setRequestConfiguration(configuration);
		
		// Runs last because it reads views bound in initialize and starts the request whose
		// listener initialize created.
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		linear_up = findViewById(R.id.linear_up);
		layout1 = findViewById(R.id.layout1);
		imageview1 = findViewById(R.id.imageview1);
		textview1 = findViewById(R.id.textview1);
		listview_channel_tv = findViewById(R.id.listview_channel_tv);
		MSG_1 = findViewById(R.id.MSG_1);
		getdata = new RequestNetwork(this);
		data = getSharedPreferences("data", Activity.MODE_PRIVATE);
		app_admin = getSharedPreferences("app_admin", Activity.MODE_PRIVATE);
		content = new RequestNetwork(this);
		LiveTv = getSharedPreferences("LiveTv", Activity.MODE_PRIVATE);
		
		listview_channel_tv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _parent, View _view, int _position, long _id) {
				Intent_go_channel_tv.setClass(getApplicationContext(), ChannelTvActivity.class);
				// Each of the four fields is read with toString, so every parsed item must carry
				// uid_group, name_group, image_group and channel or the click throws.
				Intent_go_channel_tv.putExtra("uid_group", list_map_group_tv.get(_position).get("uid_group").toString());
				Intent_go_channel_tv.putExtra("name_group", list_map_group_tv.get(_position).get("name_group").toString());
				Intent_go_channel_tv.putExtra("image_group", list_map_group_tv.get(_position).get("image_group").toString());
				Intent_go_channel_tv.putExtra("channel", list_map_group_tv.get(_position).get("channel").toString());
				startActivity(Intent_go_channel_tv);
			}
		});
		
		_getdata_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				
				try {
					// The "key"/"iv" pair in the data preferences wins when "key" is non-empty;
					// otherwise the "f"/"v" pair is used.
					if (data.getString("key", "").equals("")) {
						key = data.getString("f", "");
						iv = data.getString("v", "");
					}
					else {
						key = data.getString("key", "");
						iv = data.getString("iv", "");
					}
					// A body containing that host's address is not parsed at all; only a fixed
					// toast is shown.
					if (!_response.contains("https://cloudhostingstudio.com")) {
						// Matched by substring, so the server's error text must appear exactly as
						// written, trailing space included.
						if (!_response.contains("has exceeded the 'max_connections_per_hour' resource (current value: 1500) ")) {
							// DecryptingTheTextMethod returns "" on any failure, so an
							// undecryptable body leaves the current grid untouched; on success it
							// is decrypted a second time for parsing.
							if (!DecryptingTheTextMethod(_response, key, iv).equals("")) {
								list_map_group_tv = new Gson().fromJson(DecryptingTheTextMethod(_response, key, iv), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
								listview_channel_tv.setAdapter(new Listview_channel_tvAdapter(list_map_group_tv));
								((BaseAdapter)listview_channel_tv.getAdapter()).notifyDataSetChanged();
								// The cache is what the connection-limit branch restores; commit
								// writes it synchronously before the listener returns.
								app_admin.edit().putString("group_tv", new Gson().toJson(list_map_group_tv)).commit();
							}
						}
						else {
							// Server connection limit reached: fall back to the cached groups
							if (!app_admin.getString("group_tv", "").equals("")) {
								list_map_group_tv = new Gson().fromJson(app_admin.getString("group_tv", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
								listview_channel_tv.setAdapter(new Listview_channel_tvAdapter(list_map_group_tv));
								((BaseAdapter)listview_channel_tv.getAdapter()).notifyDataSetChanged();
							}
						}
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "قم بتحديت التطبيق");
					}
				}catch ( Exception e) {
				}
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
		
		_content_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
	}
	
	private void initializeLogic() {
		// Both name_group and image_group extras are expected from the caller.
		textview1.setText(getIntent().getStringExtra("name_group"));
		Glide.with(getApplicationContext()).load(Uri.parse(getIntent().getStringExtra("image_group"))).into(imageview1);
		MSG_1.setText("");
		// A stored colour recolours the root and the system bars; either way the header strip gets
		// the same shape: radius 15, a 1-pixel 0xffffeb3b stroke and a 0xff1a237e fill.
		if (!LiveTv.getString("background", "").equals("")) {
			_Update_BackGround(linear1, LiveTv.getString("background", ""));
			// The anonymous subclass's getIns sets corner radius, stroke width and colour, then
			// fill, and returns itself so the drawable can be built inline.
			linear_up.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						setCornerRadius(a);
						setStroke(b, c);
						setColor(d);
						return this;
					}
				}.getIns(15, 1, 0xffffeb3b, 0xff1a237e));
		}
		else {
			linear_up.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						setCornerRadius(a);
						setStroke(b, c);
						setColor(d);
						return this;
					}
				}.getIns(15, 1, 0xffffeb3b, 0xff1a237e));
		}
		//────────── جزء امني ──────────
		p = getApplicationContext().getPackageName();
		// Any other package name skips the certificate check and calls finishAffinity at once.
		if (p.equals("com.Prireren.tio")) {
			try { 
				         PackageInfo info = getApplicationContext().getPackageManager().getPackageInfo(p, PackageManager.GET_SIGNATURES);  
				         // Each certificate is hashed with SHA (SHA-1, 20 bytes) and written as
				         // colon-separated two-digit lowercase hex. For example, byte 10 becomes
				         // "a", padded to "0a", and byte -1 becomes 255, written "ff". With
				         // several signatures, l keeps only the last one.
				         for (Signature signature : info.signatures) { 
				         java.security.MessageDigest md = java.security.MessageDigest.getInstance("SHA"); 
				         md.update(signature.toByteArray()); 
				         byte[] digest = md.digest(); 
				         StringBuilder toRet = new StringBuilder(); 
				         for (int i = 0; i < digest.length; i++) { 
				         if (i != 0) toRet.append(":"); 
				         int b = digest[i] & 0xff; 
				         String hex = Integer.toHexString(b); 
				         if (hex.length() == 1) toRet.append("0"); 
				         toRet.append(hex); 
				         }
				         l = toRet.toString();
				         } 
				         } catch (PackageManager.NameNotFoundException e1) { 
				         // Every failure sets l to "error", which never equals the expected
				         // fingerprint, so the comparison below then calls finishAffinity.
				         l = "error";
				         } catch (NoSuchAlgorithmException e) { 
				         l = "error";
				         } catch (Exception e) { 
				         l = "error";
				         } 
				         if (!l.equals("03:df:9f:52:50:26:09:92:c5:2a:b0:f0:18:0d:fd:76:c7:07:3d:f3")) { 
				finishAffinity();
			}
		}
		else {
			finishAffinity();
		}
		//────────── جزء امني ──────────
		_channel();
	}
	
	/**
	 * Package name and certificate fingerprint produced by the check in initializeLogic.
	 */
	private String p = "";
	private String l = "";
	
	/**
	 * Reverses EcryptingTheTextMethod. It Base64-decodes the text, derives the key by SHA-256 of
	 * _key and uses the UTF-8 bytes of _iv as the CBC IV, which AES requires to be 16 bytes. Any
	 * failure (key, IV, padding or Base64) shows the exception as a toast and returns "", the
	 * value callers test for.
	 */
	public String DecryptingTheTextMethod(final String _encryptedText, final String _key, final String _iv) {
		
		String decryptedText = "";
		try { 
			         SecretKey secretKey = generateKey(_key);
			         Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding"); 
			         byte[] iv_bytes = _iv .getBytes("UTF-8"); 
			         cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv_bytes));
			         byte[] decrypted = cipher.doFinal(Base64.decode(_encryptedText, Base64.DEFAULT)); 
			         decryptedText = new String(decrypted); 
			         } catch (Exception e) { 
			         showMessage(String.valueOf(e)); 
			         } 
			         return decryptedText;
	}
	
	
	/**
	 * Encrypts the UTF-8 bytes with PKCS5 padding, so output grows to the next 16-byte block (20
	 * bytes become 32). Base64.DEFAULT wraps lines, so the result can contain newlines. Returns ""
	 * after a toast on failure.
	 */
	public String EcryptingTheTextMethod(final String _original, final String _key, final String _iv) {
		
		String encodedEncryptedText = "";
		try { 
			         SecretKey secretKey = generateKey(_key); 
			         byte[] iv_bytes = _iv .getBytes("UTF-8"); 
			         IvParameterSpec ivSpec = new IvParameterSpec(iv_bytes); 
			         Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding"); 
			         cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec); 
			         byte[] encrypted = cipher.doFinal(_original.getBytes("UTF-8")); 
			         encodedEncryptedText = Base64.encodeToString(encrypted, Base64.DEFAULT); 
			         } catch (Exception e) { 
			         showMessage(String.valueOf(e)); 
			         } 
			         return encodedEncryptedText;
	}
	
	
	public void _Encrypt_And_Decrypt() {
	}
	
	
	/**
	 * Marquee scrolling needs single-line text, and it only runs while the view is selected.
	 */
	public void _MarqueTextView(final TextView _tv, final String _text) {
		_tv.setText(_text);
		_tv.setSingleLine(true);
		_tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		_tv.setSelected(true);
	}
	
	
	/**
	 * Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
	 * otherwise. The translucent-status flag is cleared and the system-bar-background flag added
	 * so the bar colours set below take effect.
	 */
	public void _Update_BackGround(final View _view, final String _colour) {
		_view.setBackgroundColor(Color.parseColor(_colour));
		if (Build.VERSION.SDK_INT > 19) {
			Window window = Main12Activity.this.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor(_colour));
			window.setNavigationBarColor(Color.parseColor(_colour));
		}
	}
	
	
	/**
	 * The "transfer" extra is kept in transfer and sent as the only POST parameter; the reply is
	 * handled by _getdata_request_listener.
	 */
	public void _channel() {
		transfer = getIntent().getStringExtra("transfer");
		map_group_add.put("transfer", getIntent().getStringExtra("transfer"));
		getdata.setParams(map_group_add, RequestNetworkController.REQUEST_PARAM);
		getdata.startRequestNetwork(RequestNetworkController.POST, "http://tv-backend.example/GROUP/list.php", "", _getdata_request_listener);
	}
	
	
	private double show_add_edit_1 = 0;
	private String image_group_tv_path = "";
	private String uid_group_edit = "";
	private String image_group_tv_name = "";
	private String not_allowed = "";
	private double REFRESH_ALL = 0;
	
	private String transfer = "";
	
	/**
	 * Wraps the given list itself rather than a copy, so it shows whatever the activity assigned.
	 * An empty image_group shows the bundled livetv drawable instead of a Glide load.
	 */
	public class Listview_channel_tvAdapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview_channel_tvAdapter(ArrayList<HashMap<String, Object>> _arr) {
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
			// Inflates only when no recycled view is offered; text, image and background are all
			// set on every call, so a recycled cell shows this position's data.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.list_channel_tv, null);
			}
			
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final ImageView imageview2 = _view.findViewById(R.id.imageview2);
			final TextView textview2 = _view.findViewById(R.id.textview2);
			
			textview2.setText(_data.get(_position).get("name_group").toString());
			if (!_data.get(_position).get("image_group").toString().equals("")) {
				Glide.with(getApplicationContext()).load(Uri.parse(_data.get(_position).get("image_group").toString())).into(imageview2);
			}
			else {
				imageview2.setImageResource(R.drawable.livetv);
			}
			// Card shape: radius 20, a 2-pixel 0xff000000 stroke and a 0xffffffff fill.
			linear2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						setCornerRadius(a);
						setStroke(b, c);
						setColor(d);
						return this;
					}
				}.getIns(20, 2, 0xff000000, 0xffffffff));
			// Sets the same name again and turns on marquee scrolling for names too long to fit.
			_MarqueTextView(textview2, _data.get(_position).get("name_group").toString());
			
			return _view;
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
	public float getDip(int _input) {
		// Converts dp to pixels for the current density; 10 dp at density 2.0 gives 20 px.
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
	
}
