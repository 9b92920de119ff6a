package com.Prireren.tio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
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
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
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
import org.json.JSONObject;

public class ChannelTvActivity extends AppCompatActivity {
	
	private Timer _timer = new Timer();
	
	private String cleanInvalidChars(String input) {
	    return input.replaceAll("\\\\/", "/").replaceAll("[^\\x20-\\x7E]", "");
	}
	
	private String convertStreamToString(InputStream is) {
	    try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
	        StringBuilder sb = new StringBuilder();
	        String line;
	        while ((line = reader.readLine()) != null) {
	            sb.append(line).append("\n");
	        }
	        return sb.toString();
	    } catch (IOException e) {
	        e.printStackTrace();
	        return null;
	    }
	}
	
	
	// XOR-decodes the Base64 payload with the channel key followed by the optional suffix
	private String decrypt(String encoded, String suffix) {
		 String k = (suffix == null) ? keyyasin : keyyasin + suffix;
			 byte[] decodedBytes = Base64.decode(encoded, Base64.DEFAULT);
		 StringBuilder sb = new StringBuilder();
			 for (int i = 0; i < decodedBytes.length; i++) {
			sb.append((char) (decodedBytes[i] ^ k.charAt(i % k.length())));
		}
		 
		 return sb.toString();
		}
	
	public static SecretKey generateKey(final String cryptingKey) throws Exception {
        final MessageDigest sha = MessageDigest.getInstance("SHA-256");
        final byte[] key = cryptingKey.getBytes("UTF-8");
        sha.update(key, 0, key.length);
        final byte[] digest = sha.digest();
        return new SecretKeySpec(digest, "AES");

    }
	
	
	private LinearLayout linear1;
	private LinearLayout linear_up;
	private GridView listview_channel_tv;
	private ImageView imageview1;
	private TextView textview1;
	
	private AlertDialog.Builder dialog_play;
	private SharedPreferences LiveTv;
	private SharedPreferences language;
	private RequestNetwork getdata;
	private SharedPreferences data;
	private RequestNetwork getsource;
	private SharedPreferences F;
	
	
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	private String tv_most_all = "";
	private String tv_channel_all = "";
	private HashMap<String, Object> datanow = new HashMap<>();
	private String key = "";
	private String iv = "";
	private String type = "";
	private String url2 = "";
	private String fin = "";
	private String proum = "";
	private String Origin = "";
	private String referer = "";
	private String useragent = "";
	private String uid = "";
	private String NewSource = "";
	private double pos2 = 0;
	private double pos1 = 0;
	private double pos = 0;
	private String hls1 = "";
	private HashMap<String, Object> map_source = new HashMap<>();
	private String yasin = "";
	private String path = "";
	private String unityGameID = "";
	private String p = "";
	private String s = "";
	private String l = "";
	private String link2 = "";
	private String enc = "";
	private String ClearKey_Key = "";
	private String ClearKey_Key_ = "";
	private String keyyasin = "";
	private String timestamp = "";
	private String Cookie = "";
	private String DRM = "";
	private double NUMBER = 0;
	private String ClearKey_Key_ID = "";
	
	private ArrayList<HashMap<String, Object>> list_map_channel_tv = new ArrayList<>();
	
	private Intent Intent_go_play1 = new Intent();
	
	private DatabaseReference fdb_live_update2 = _firebase.getReference("fdb_live_update2");
	private ChildEventListener _fdb_live_update2_child_listener;
	private RequestNetwork.RequestListener _getdata_request_listener;
	private RequestNetwork.RequestListener _getsource_request_listener;
	private TimerTask t;
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.channel_tv);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		MobileAds.initialize(ChannelTvActivity.this);
		List<String> testDeviceIds = Arrays.asList(new String[0]);
		RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
		MobileAds.setRequestConfiguration(configuration);
		
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		linear_up = findViewById(R.id.linear_up);
		listview_channel_tv = findViewById(R.id.listview_channel_tv);
		imageview1 = findViewById(R.id.imageview1);
		textview1 = findViewById(R.id.textview1);
		dialog_play = new AlertDialog.Builder(this);
		LiveTv = getSharedPreferences("LiveTv", Activity.MODE_PRIVATE);
		language = getSharedPreferences("language", Activity.MODE_PRIVATE);
		getdata = new RequestNetwork(this);
		data = getSharedPreferences("data", Activity.MODE_PRIVATE);
		getsource = new RequestNetwork(this);
		F = getSharedPreferences("F", Activity.MODE_PRIVATE);
		
		listview_channel_tv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _parent, View _view, int _position, long _id) {
				if (SketchwareUtil.isConnected(getApplicationContext())) {
					if (!list_map_channel_tv.get(_position).get("hls").toString().equals("html")) {
						try {
							Intent i = getPackageManager().getLaunchIntentForPackage("com.Api.player");
							i.setComponent(
							new ComponentName("com.Api.player",  (("com.Api.player") + "." + ("PlayActivity"))));{

							i.putExtra("url", EcryptingTheTextMethod(list_map_channel_tv.get(_position).get("url_channel").toString(), key, iv));

							}{

							i.putExtra("uid_channel", list_map_channel_tv.get(_position).get("uid_channel").toString());

							}{

							i.putExtra("hls", list_map_channel_tv.get(_position).get("hls").toString());

							}{

							i.putExtra("Origin", list_map_channel_tv.get(_position).get("Origin").toString());

							}{

							i.putExtra("userAgent", EcryptingTheTextMethod(list_map_channel_tv.get(_position).get("userAgent").toString(), key, iv));

							}{

							i.putExtra("referer", EcryptingTheTextMethod(list_map_channel_tv.get(_position).get("referer").toString(), key, iv));

							}{

							i.putExtra("type_player", list_map_channel_tv.get(_position).get("mediaUrl").toString());

							}{

							i.putExtra("DRM", EcryptingTheTextMethod(list_map_channel_tv.get(_position).get("ClearKey_Key").toString(), key, iv));

							}{

							i.putExtra("popi", iv);

							}{

							i.putExtra("mimo", key);

							}{

							i.putExtra("type", "channel");

							}{

							i.putExtra("type1", "channel");

							}{

							i.putExtra("Cookie", EcryptingTheTextMethod(list_map_channel_tv.get(_position).get("proum").toString(), key, iv));

							}{

							i.putExtra("link2", "");

							}{

							i.putExtra("Widevine", "");

							}{

							i.putExtra("X-sampledev-token", list_map_channel_tv.get(_position).get("ClearKey_Key_ID").toString());

							}

							startActivity(i);
							}catch (Exception e) {
							dialog_play.setTitle("تنبيه");
							dialog_play.setMessage("يرجى تحميل مشغل الخاص بالتطبيق للمشاهدة");
							dialog_play.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface _dialog, int _which) {
									Intent_go_play1.setAction(Intent.ACTION_VIEW);{

										Intent_go_play1.setData(Uri.parse(data.getString("apk player", "")));

										}

										startActivity(Intent_go_play1);
									}



								});
								dialog_play.create().show();
							}

							}else {
								map_source = new HashMap<>();
								getsource = new RequestNetwork(ChannelTvActivity.this);
								if (!list_map_channel_tv.get(_position).get("kwik_key").toString().equals("")) {
									map_source.put("kwik_key", list_map_channel_tv.get(_position).get("kwik_key").toString());
									map_source.put("mediaUrl", list_map_channel_tv.get(_position).get("mediaUrl").toString());
									getsource.setParams(map_source, RequestNetworkController.REQUEST_PARAM);
									getsource.startRequestNetwork(RequestNetworkController.POST, list_map_channel_tv.get(_position).get("url_channel").toString(), "", _getsource_request_listener);
									uid = list_map_channel_tv.get(_position).get("uid_channel").toString();
									link2 = list_map_channel_tv.get(_position).get("url_channel").toString();
									useragent = list_map_channel_tv.get(_position).get("userAgent").toString();
									referer = list_map_channel_tv.get(_position).get("referer").toString();
									Origin = list_map_channel_tv.get(_position).get("Origin").toString();
									proum = list_map_channel_tv.get(_position).get("proum").toString();
									fin = list_map_channel_tv.get(_position).get("fin").toString();
									url2 = list_map_channel_tv.get(_position).get("url2").toString();
									}else {
										if (!list_map_channel_tv.get(_position).get("ClearKey_Key").toString().equals("")) {
											map_source.put("Accept", list_map_channel_tv.get(_position).get("ClearKey_Key").toString());
										}
										map_source.put("user_agent", list_map_channel_tv.get(_position).get("userAgent").toString());
										map_source.put("referer", list_map_channel_tv.get(_position).get("referer").toString());
										getsource.setHeaders(map_source);
										getsource.startRequestNetwork(RequestNetworkController.GET, list_map_channel_tv.get(_position).get("url_channel").toString(), "", _getsource_request_listener);
										uid = list_map_channel_tv.get(_position).get("uid_channel").toString();
										useragent = list_map_channel_tv.get(_position).get("userAgent").toString();
										referer = list_map_channel_tv.get(_position).get("referer").toString();
										link2 = list_map_channel_tv.get(_position).get("url_channel").toString();
										proum = list_map_channel_tv.get(_position).get("proum").toString();
										fin = list_map_channel_tv.get(_position).get("fin").toString();
										url2 = list_map_channel_tv.get(_position).get("url2").toString();
										ClearKey_Key_ID = list_map_channel_tv.get(_position).get("ClearKey_Key_ID").toString();
									}
								}
							}
						}
					});
					
					_getdata_request_listener = new RequestNetwork.RequestListener() {
						@Override
						public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
							final String _response = _param2;
							try {
								if (_response.contains("has exceeded the 'max_connections_per_hour' resource (current value: 1500) ")) {
									if (!LiveTv.getString("channel", "").equals("")) {
										list_map_channel_tv = new Gson().fromJson(LiveTv.getString("channel", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
										listview_channel_tv.setAdapter(new Listview_channel_tvAdapter(list_map_channel_tv));
										((BaseAdapter)listview_channel_tv.getAdapter()).notifyDataSetChanged();
									}
									}else if (!DecryptingTheTextMethod(_response, key, iv).equals("")) {
										list_map_channel_tv = new Gson().fromJson(DecryptingTheTextMethod(_response, key, iv), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
										LiveTv.edit().putString("channel", new Gson().toJson(list_map_channel_tv)).commit();
										listview_channel_tv.setAdapter(new Listview_channel_tvAdapter(list_map_channel_tv));
										((BaseAdapter)listview_channel_tv.getAdapter()).notifyDataSetChanged();
									}
								}catch (Exception e) {
								}
							}
							
							@Override
							public void onErrorResponse(String _param1, String _param2) {
								
							}
						};
						
						_fdb_live_update2_child_listener = new ChildEventListener() {
							@Override
							public void onChildAdded(DataSnapshot _param1, String _param2) {
								GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
								final String _childKey = _param1.getKey();
								final HashMap<String, Object> _childValue = _param1.getValue(_ind);
								
								
							}
							
							@Override
							public void onChildChanged(DataSnapshot _param1, String _param2) {
								GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
								final String _childKey = _param1.getKey();
								final HashMap<String, Object> _childValue = _param1.getValue(_ind);
								
								
							}
							
							@Override
							public void onChildMoved(DataSnapshot _param1, String _param2) {
								
								
							}
							
							@Override
							public void onChildRemoved(DataSnapshot _param1) {
								GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
								final String _childKey = _param1.getKey();
								final HashMap<String, Object> _childValue = _param1.getValue(_ind);
								
								
							}
							
							@Override
							public void onCancelled(DatabaseError _param1) {
								final int _errorCode = _param1.getCode();
								final String _errorMessage = _param1.getMessage();
								
							}
						};
						fdb_live_update2.addChildEventListener(_fdb_live_update2_child_listener);
						
						_getsource_request_listener = new RequestNetwork.RequestListener() {
							@Override
							public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
								final String _response1 = _param2;
								final HashMap<String, Object> _responseHeaders1 = _param3;
								if (_response1.contains(proum)) {
									_GetSource(_response1, 0, proum, fin);
									}else {
										try {
											timestamp = 
											_responseHeaders1.get("t").toString();
										}catch (Exception e) {
											timestamp = "";
										}
										enc = _response1;
										try {
											String decrypted = decrypt(enc,timestamp);
											JSONObject json = new JSONObject(decrypted.replace("\\/", "/"));
											if (json.has("data")) {
												JSONArray dataArray = json .getJSONArray("data");
												if (dataArray.length() > 0) {
													JSONObject dataObj = dataArray .getJSONObject(0);
													String name = dataObj .getString("name");
													String url = dataObj.getString("url");
													int urlType = dataObj .getInt("url_type");
													String userAgent = dataObj .getString("user_agent");
													try {
														Intent i = getPackageManager().getLaunchIntentForPackage("com.Api.player");
														i.setComponent(
														new ComponentName("com.Api.player",  (("com.Api.player") + "." + ("PlayActivity"))));{

														i.putExtra("url", url);

														}{

														i.putExtra("uid_channel", uid);

														}{

														i.putExtra("hls", "");

														}{

														i.putExtra("Origin", Origin);

														}{

														i.putExtra("userAgent", userAgent);

														}{

														i.putExtra("DRM", "");

														}{

														i.putExtra("link2", link2);

														}{

														i.putExtra("mimo", key);

														}{

														i.putExtra("popi", iv);

														}{

														i.putExtra("referer", "");

														}{

														i.putExtra("type", "");

														}{

														i.putExtra("type1", "channel");

														}{

														i.putExtra("type_player", "");

														}

														startActivity(i);
														}catch (Exception e) {
														dialog_play.setTitle("تنبيه");
														dialog_play.setMessage("يرجى تحميل مشغل الخاص بالتطبيق للمشاهدة");
														dialog_play.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface _dialog, int _which) {
																Intent_go_play1.setAction(Intent.ACTION_VIEW);{

																	Intent_go_play1.setData(Uri.parse(data.getString("apk player", "")));

																	}

																	startActivity(Intent_go_play1);
																}



															});
															dialog_play.create().show();
														}
													}
												}
											}catch (Exception e) {
											}
										}
									}
									
									@Override
									public void onErrorResponse(String _param1, String _param2) {
										
									}
								};
								
								
							}
							
							private void initializeLogic() {
								datanow = new HashMap<>();
								datanow.put("uid_group", getIntent().getStringExtra("uid_group"));
								getdata.setParams(datanow, RequestNetworkController.REQUEST_PARAM);
								getdata.startRequestNetwork(RequestNetworkController.POST, "http://backend.example/master/GROUP/getdata1.php", "", _getdata_request_listener);
								textview1.setText(getIntent().getStringExtra("name_group"));
								Glide.with(getApplicationContext()).load(Uri.parse(getIntent().getStringExtra("image_group"))).into(imageview1);
								linear_up.setBackground(new GradientDrawable() {
									public GradientDrawable getIns(int a, int b, int c, int d) {
										setCornerRadius(a);
										setStroke(b, c);
										setColor(d);
										return this;
									}
									}.getIns(15, 1, 0xffffeb3b, 0xff1a237e));
									if (!data.getString("key", "").equals("")) {
										key = data.getString("key", "");
										iv = data.getString("iv", "");
										}else {
											key = data.getString("f", "");
											iv = data.getString("v", "");
										}
										keyyasin = getIntent().getStringExtra("channel");
										data.edit().putString("keymimo", getIntent().getStringExtra("channel")).commit();
										if (!LiveTv.getString("background", "").equals("")) {
											_Update_BackGround(linear1, LiveTv.getString("background", ""));
										}
										// Closes the app when the package name or signing certificate does not match
										p = getApplicationContext().getPackageName();
										if (p.equals("com.Prireren.tio")) {
											try {
												PackageInfo info = getApplicationContext().getPackageManager().getPackageInfo(p, PackageManager.GET_SIGNATURES);
												for (Signature signature : info.signatures) {
													MessageDigest md = MessageDigest.getInstance("SHA");
													md.update(signature.toByteArray());
													byte[] sha1 = md.digest();
													StringBuilder sb = new StringBuilder();
													for (int i = 0; i < sha1.length; i++) {
														if (i != 0) {
															sb.append(":");
														}
														String hex = Integer.toHexString(0xFF & sha1[i]);
														if (hex.length() == 1) {
															sb.append("0");
														}
														sb.append(hex);
													}
													l = sb.toString();
												}
												}catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
												
												l = "error";
												}catch (Exception e) {
												
												l = "error";
											}
											if (!l.equals("03:df:9f:52:50:26:09:92:c5:2a:b0:f0:18:0d:fd:76:c7:07:3d:f3")) {
												finishAffinity();
											}
											}else {
												finishAffinity();
											}
										}
										
										
										public void _Encrypt_And_Decrypt() {
										}
										
										public String DecryptingTheTextMethod (String encryptedText, String cryptingKey, String iv) {
											try {
												SecretKey key = generateKey(cryptingKey);
												Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
												byte[] iv1 = iv.getBytes("UTF-8");
												cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv1));
												byte[] decodedValue = Base64.decode(encryptedText, Base64.DEFAULT);
												byte[] decryptValue = cipher.doFinal(decodedValue);
												return new String(decryptValue);
												}catch (Exception e) {
												showMessage(String.valueOf(e));
												return "";
											}
										}
										
										public String EcryptingTheTextMethod (String plainText, String cryptingKey, String iv) {
											try {
												SecretKey key = generateKey(cryptingKey);
												byte[] iv1 = iv.getBytes("UTF-8");
												IvParameterSpec ivps = new IvParameterSpec(iv1);
												
												Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
												cipher.init(Cipher.ENCRYPT_MODE, key, ivps);
												byte[] encryptedTextBytes = cipher.doFinal(plainText.getBytes("UTF-8"));
												return Base64.encodeToString(encryptedTextBytes, Base64.DEFAULT);
												}catch (Exception e) {
												showMessage(String.valueOf(e));
												return "";
											}
										}
										
										public void _GetSource (final String _data, final double _state , final String _key1, final String _key2) {
											NewSource = _data;
											pos2 = NewSource.indexOf(_key1);
											pos1 = pos2 + _key1.length();
											pos = pos1;
											for(int _repeat96 = 0; _repeat96 < (int)(_data.length() - pos1); _repeat96++) {
												if (NewSource.substring((int)(pos1), (int)(pos +1)).contains(_key2)) {
													NewSource = NewSource.substring(0, (int)(pos)).replace(NewSource.substring((int)(pos2), (int)(pos)), "").concat(NewSource.substring((int)(pos), NewSource.length()));
													if (NewSource.contains(_key1)) {
														_GetSource(NewSource, _state,_key1,_key2);
														}else {
															if (_state == 0) {
																try {
																	Intent i = getPackageManager().getLaunchIntentForPackage("com.Api.player");
																	i.setComponent(
																	new ComponentName("com.Api.player",  (("com.Api.player") + "." + ("PlayActivity"))));{
																		path = _data.substring((int)(pos1), (int)(pos)).replace("\\u0026", "&");
																		i.putExtra("url", url2.concat(path.replace("\\/", "/")));
																	}
																	
																	i.putExtra("uid_channel", uid);
																	i.putExtra("hls", "");
																	i.putExtra("Origin", Origin);
																	i.putExtra("userAgent", useragent);
																	i.putExtra("link2", link2);
																	i.putExtra("mimo", key);
																	i.putExtra("popi", iv);
																	i.putExtra("referer", referer);
																	i.putExtra("type", "");
																	i.putExtra("type1", "channel");
																	i.putExtra("type_player", "");
																	i.putExtra("DRM", ClearKey_Key_ID);
																	
																	startActivity(i);
																	}catch (Exception e) {
																	dialog_play.setTitle("تنبيه");
																	dialog_play.setMessage("يرجى تحميل مشغل الخاص بالتطبيق للمشاهدة");
																	dialog_play.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
																		@Override
																		public void onClick(DialogInterface _dialog, int _which) {
																			Intent_go_play1.setAction(Intent.ACTION_VIEW);{

																				Intent_go_play1.setData(Uri.parse(data.getString("apk player", "")));

																				}

																				startActivity(Intent_go_play1);
																			}



																		});
																		dialog_play.create().show();
																	}
																	
																}
																
															}
													break;
													}else {
														pos++;
													}
												}
											}
													
													public void _MarqueTextView(TextView _view, String str) {
														_view.setText(str);
														_view.setSingleLine(true);
														_view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
														_view.setSelected(true);
													}
													
													public void _SortMap(final ArrayList<HashMap<String, Object>> _list, final String _key, final boolean _isNumber, final boolean _Ascending) {
														Collections.sort(_list, new Comparator<HashMap<String, Object>>() {
															@Override
															public int compare(HashMap<String, Object> _lhs, HashMap<String, Object> _rhs) {
																int _comparResult;
																if (_isNumber) {
																	int _1 = Integer.valueOf(_lhs.get(_key).toString());
																	int _2 = Integer.valueOf(_rhs.get(_key).toString());
																	
																	if(_Ascending) {
																		_comparResult = _1 < _2 ? -1 : _1 > _2 ?  1 : 0;
																		}else {
																			_comparResult = _1 > _2 ? -1 : _1 < _2 ?  1 : 0;
																		}
																		}else {
																			if(_Ascending) {
																				_comparResult = _lhs.get(_key).toString().compareTo(_rhs.get(_key).toString());
																				}else {
																					_comparResult = _rhs.get(_key).toString().compareTo(_lhs.get(_key).toString());
																				}
																			}
																			return _comparResult;
																		}
																		});
																	}
																		
																		public void _Update_BackGround(View _view, String _IntValue) {
																			_view.setBackgroundColor(Color.parseColor(_IntValue));
																			if (Build.VERSION.SDK_INT > 19) {
																				Window w = getWindow();
																				w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
																				w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
																				w.setStatusBarColor(Color.parseColor(_IntValue));
																				w.setNavigationBarColor(Color.parseColor(_IntValue));
																			}
																		}
																		
																		public void _decrpti() {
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
																				if (_view == null) {
																					_view = _inflater.inflate(R.layout.list_channel_tv, null);
																				}
																				
																				final LinearLayout linear2 = _view.findViewById(R.id.linear2);
																				final ImageView imageview2 = _view.findViewById(R.id.imageview2);
																				final TextView textview2 = _view.findViewById(R.id.textview2);
																				
																				try {
																					textview2.setText(_data.get(_position).get("name_channel").toString());
																					_SortMap(_data, "name_channel", false, true);
																					_MarqueTextView(textview2, _data.get(_position).get("name_channel").toString());
																				}catch (Exception e) {
																					
																				}
																				try {
																					if (!_data.get(_position).get("image_channel").toString().equals("")) {
																						Glide.with(getApplicationContext()).load(Uri.parse(_data.get(_position).get("image_channel").toString())).into(imageview2);
																						}else {
																							imageview2.setImageResource(R.drawable.jdwel);
																						}
																						}catch (Exception e) {
																							
																						}
																						
																						linear2.setBackground(new GradientDrawable() {
																							public GradientDrawable getIns(int a, int b, int c, int d) {
																								setCornerRadius(a);
																								setStroke(b, c);
																								setColor(d);
																								return this;
																							}
																							}.getIns(20, 2, 0xff000000, 0xffffffff));
																							
																							return _view;
																						}
																					}

																					@Override
																					public void onDestroy() {
																						super.onDestroy();
																						_timer.cancel();
																						fdb_live_update2.removeEventListener(_fdb_live_update2_child_listener);
																					}
																				}
