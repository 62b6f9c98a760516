/*
 * Hosts a web game in a WebView and ties it to the OUni game SDK. onCreate sets up the window and
 * orientation and tells the SDK about the activity. It then runs SDK auth; on success it starts
 * login and registers a logout callback that re-runs login through mHandler. A successful login
 * stores the user name and token, loads the game URL with them and hides the login button. The
 * page calls back into Java through JavaScript bridges, notably "android" for payment and role
 * reports. Each lifecycle, result and permission callback is forwarded to the matching OUniApi
 * method.
 */
package com.dranolix.supersdkdemo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.dranolix.gamesdk.api.OUniApi;
import com.dranolix.gamesdk.callback.OUniAuthCallBack;
import com.dranolix.gamesdk.callback.OUniExitCallBack;
import com.dranolix.gamesdk.callback.OUniLoginCallBack;
import com.dranolix.gamesdk.callback.OUniLogoutCallBack;
import com.dranolix.gamesdk.callback.OUniPayCallBack;
import com.dranolix.gamesdk.model.params.OUniPayParams;
import com.dranolix.gamesdk.model.params.OUniRoleInfo;
import com.dranolix.gamesdk.model.params.OUniScreenType;
import com.dranolix.gamesdk.model.params.OUniUserInfo;
import com.dranolix.supersdkdemo.ui.VersionWebClient;
import com.dranolix.supersdkdemo.version.Global;
import com.dranolix.supersdkdemo.version.ResManager;
import com.dranolix.supersdkdemo.version.VersionCompare;
import com.tencent.mm.opensdk.utils.Log;

import java.lang.reflect.Method;

public class MainActivity extends Activity {

	/**
	 * Set on a successful login and set back to null on logout or account switch.
	 */
	private OUniUserInfo userInfo;
	private Handler mHandler;
	/**
	 * Both come from the last successful login; loadGame puts them in the game URL, and the upload
	 * bridge passes username to the SDK.
	 */
	private String token;
	private String username;

	// 设置游戏使用横屏还是竖屏
	public static int screentype = OUniScreenType.SCREEN_LAND;

	/**
	 * true 游戏布局为全屏模式 、 false 游戏布局不为全屏模式
	 */
	public static boolean fullScreen = true;

	/**
	 * Assigned from R.id.but_bl in onCreate and hidden once login succeeds.
	 */
	private Button loginButton;

	private WebView webView;

	private Context mContext;
	private VersionCompare versionCompare;

	public boolean isIntercept = false;

	/**
	 * Shown until the WebView reports a finished page; nothing here makes it visible again.
	 */
	private ImageView gameBgImageView;

	/**
	 * Attaches the listener to the loginButton field, not to the view argument, so the field must
	 * be assigned first, as onCreate does just before calling this. Each click starts a new SDK
	 * login.
	 */
	public void bindLoginButton(View view) {
		this.loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示标题
		mContext = getBaseContext();
		if (fullScreen) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.my_activity_main);

		// Reads the static screentype at creation, so a new value only affects activities created
		// after it is set.
		if (screentype == OUniScreenType.SCREEN_LAND) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏

		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// The SDK learns of the activity before auth and before any other OUniApi call below.
		OUniApi.onCreate(this);

		// A no-argument Handler binds to the looper of the thread running onCreate, the main
		// thread, so re-logins queued from logout callbacks run there.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 1 comes from onLogoutSuccess and 2 from onSwitch; both start a new login and
				// drop the stored user, so the two cases behave the same.
				switch (msg.what) {
				case 1:
					login();
					userInfo = null;
					break;
				case 2:
					login();
					userInfo = null;
					break;
				default:
					break;
				}
			}
		};

		// Login only starts after auth succeeds. On failure only a toast is shown, and no logout
		// callback is registered.
		OUniApi.auth(MainActivity.this, null, new OUniAuthCallBack() {

			@Override
			public void onAuthSuccess() {
				login();

				// 设置SDK注销回调
				OUniApi.registerLogoutCallBack(new OUniLogoutCallBack() {

					@Override
					public void onSwitch() {
						userInfo = null;
						// userInfo is cleared here and again when the message is handled; the 100
						// ms delay runs the re-login on mHandler instead of inside this callback.
						mHandler.sendEmptyMessageDelayed(2, 100);

					}

					@Override
					public void onLogoutSuccess() {
						mHandler.sendEmptyMessageDelayed(1, 100);

					}

					@Override
					public void onLogoutFail() {
					}
				});
			}

			@Override
			public void onAuthFailed() {
				Toast.makeText(MainActivity.this, "初始化失败", Toast.LENGTH_SHORT)
						.show();
			}
		});

		// initView must run first, because it assigns webView and gameBgImageView, which
		// configFullPackage uses.
		initView();
		configFullPackage();
		loginButton = findViewById(R.id.but_bl);
		bindLoginButton(loginButton);
	}

	public void login() {
		OUniApi.login(MainActivity.this, new OUniLoginCallBack() {

			@Override
			public void onLoginSuccess(OUniUserInfo userInfo) {
				// The field is qualified because the callback parameter has the same name.
				MainActivity.this.userInfo = userInfo;
				System.out.println("登录成功");

				MainActivity.this.username = userInfo.getUserName();
				MainActivity.this.token = userInfo.getToken();

				// loadGame reads username and token, so both are set before it runs.
				loadGame();
				
				
				loginButton.setVisibility(View.GONE);

			}

			@Override
			public void onLoginFailed() {
				System.out.println("登录失败");
			}

			@Override
			public void onLoginCanceled() {
				System.out.println("退出登录");
			}
		});
	}

	@SuppressLint("JavascriptInterface")
	private void configFullPackage() {
		// Stores this activity in the static Global.main and the app's external Pictures directory
		// path in the static ResManager.resPath.
		Global.main = this;
		ResManager.resPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
				.toString();
		versionCompare = new VersionCompare();
		// Keeps VersionWebClient's behaviour through super and also hides the background image
		// when any page finishes loading.
		webView.setWebViewClient(new VersionWebClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				gameBgImageView.setVisibility(View.GONE);
			}
		});

		// The cache is cleared and then bypassed with LOAD_NO_CACHE, so each load fetches the game
		// from the network.
		webView.clearCache(true);

		webView.getSettings().setDomStorageEnabled(true);

		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		webView.getSettings().setJavaScriptEnabled(true);
		// Exposes three objects under the JavaScript names injectedObject, AndroidCall and
		// Version. On API 17 and above, the page can call only their @JavascriptInterface methods,
		// and they appear after the next page load.
		webView.addJavascriptInterface(new GJavascriptInterface(this),
				"injectedObject");
		webView.addJavascriptInterface(this, "AndroidCall");
		webView.addJavascriptInterface(versionCompare, "Version");
		
		
		// The setter is looked up by reflection and called with false. Any exception from the
		// lookup or the call is printed, and setup goes on.
		try {
			Method m = webView.getSettings().getClass()
					.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
			if (m != null) {
				m.invoke(webView.getSettings(), false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {

		Log.w("TAG", "进入页面------------");

		gameBgImageView = findViewById(R.id.gameBg);

		webView = findViewById(R.id.root_web_view);

		// These are the general settings; configFullPackage later sets DOM storage and JavaScript
		// again and adds caching and more bridges.
		WebSettings settings = webView.getSettings();

		settings.setJavaScriptEnabled(true);

		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		// 设置存储模式
		settings.setDomStorageEnabled(true);

		// 显示缩放控件
		settings.setDisplayZoomControls(true);
		// 设置默认字符编码
		settings.setDefaultTextEncodingName("UTF-8");

		// 支持平滑过渡
		settings.setEnableSmoothTransition(true);

		// 允许定位
		settings.setGeolocationEnabled(true);

		// 自动加载图片
		settings.setLoadsImagesAutomatically(true);

		// Together with setUseWideViewPort below, pages are laid out at their viewport width and
		// zoomed out to fit the screen.
		settings.setLoadWithOverviewMode(true);
		// 设置初始化焦点
		settings.setNeedInitialFocus(true);
		// 支持多窗口
		settings.setSupportMultipleWindows(true);
		// 支持缩放
		settings.setSupportZoom(true);
		settings.setUseWideViewPort(true);

		// 启用内置缩放装置
		settings.setBuiltInZoomControls(true);

		// Lets media start without a tap; this setter needs API 17.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			settings.setMediaPlaybackRequiresUserGesture(false);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			settings.setSafeBrowsingEnabled(true); // 8.0+
		}

		// 开启硬件加速，谨慎使用
		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		// Bridge named "android" through which the page calls pay and upload. Both run on the
		// WebView's JavaScript bridge thread, not the UI thread, and receive every value as a
		// string.
		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void pay(String productName, String amount,
					String orderNumber, String characterId,
					String characterName, String serverId, String zoneId) {

				OUniPayParams payParams = new OUniPayParams();

				// The payer name comes from the SDK's current user, not from the username field or
				// the page.
				payParams.setUsername(OUniApi.getUserName());

				Log.e("Payou", payParams.getUsername());

				Log.e("Payou2", username);

				// amount is parsed as a decimal: "6" gives 6.0 and "0.99" gives 0.99. A
				// non-numeric value throws NumberFormatException before the pay request is sent.
				payParams.setAmount(Double.parseDouble(amount));
				payParams.setOrderid(orderNumber);
				payParams.setRolename(characterName);
				payParams.setRolenid(characterId);
				payParams.setProductname(productName);
				payParams.setProductDesc(productName);
				// serverId fills both server id and server name, just as productName fills both
				// name and description above.
				payParams.setGameServerId(serverId);
				payParams.setGameServerName(serverId);
				payParams.setExtra("an");

				// Each outcome only shows a toast and prints a line; nothing is reported back to
				// the page.
				OUniApi.pay(MainActivity.this, payParams,
						new OUniPayCallBack() {

							@Override
							public void onPaySuccess() {
								Toast.makeText(MainActivity.this,
										"支付成功", Toast.LENGTH_SHORT).show();
								System.out.println("支付成功");
							}

							@Override
							public void onPayFailed() {
								Toast.makeText(MainActivity.this,
										"支付失败", Toast.LENGTH_SHORT).show();
								System.out.println("支付失败");
							}

							@Override
							public void onPayCancel() {
								Toast.makeText(MainActivity.this,
										"退出支付", Toast.LENGTH_SHORT).show();
								System.out.println("退出支付");
							}

							@Override
							public void onPayChecking() {
								Toast.makeText(MainActivity.this,
										"支付检查中", Toast.LENGTH_SHORT).show();
								System.out.println("支付检查中");
							}
						});
			}

			@JavascriptInterface
			public void upload(String actionType, String level,
					String characterId, String characterName, String serverId) {

				OUniRoleInfo roleInfo = new OUniRoleInfo();
				roleInfo.setRoleId(characterId);
				roleInfo.setRolename(characterName);
				roleInfo.setServiceId(serverId);
				roleInfo.setServiceName(serverId);
				// level must be an integer string: "35" gives 35. Anything else throws
				// NumberFormatException before the role is logged or submitted.
				roleInfo.setRoleLevel(Integer.parseInt(level));

				Log.e("Sp", "角色id- " + roleInfo.getRoleId() + " 角色名称- "
						+ roleInfo.getRolename() + " serverid- "
						+ roleInfo.getServiceId() + " servername- "
						+ roleInfo.getServiceName());
				// actionType "0" maps to submit type 1, "1" to 2 and "2" to 3, each sent with the
				// username from login. Any other value builds the role but submits nothing, and a
				// null actionType throws NullPointerException.
				if (actionType.equals("0")) {
					roleInfo.setSubmitType(1);
					
					OUniApi.setUserGameRole(MainActivity.this, username,
							roleInfo);
					
				} else if (actionType.equals("1")) {
					roleInfo.setSubmitType(2);
					OUniApi.setUserGameRole(MainActivity.this, username,
							roleInfo);

				} else if (actionType.equals("2")) {
					roleInfo.setSubmitType(3);
					OUniApi.setUserGameRole(MainActivity.this, username,
							roleInfo);
				}

			}
		}, "android");
	}

	private void loadGame() {
		// TextUtils.isEmpty treats null and "" alike, so nothing loads until a login has supplied
		// a token.
		if (TextUtils.isEmpty(token)) {
			return;
		}

		// Token and user name are percent-encoded so reserved characters stay inside their query
		// values, e.g. a token "a+b/c" becomes "a%2Bb%2Fc". The pid value is fixed and added last.
		final String mUrl = getString(R.string.zy_app_url) + "?token="
				+ Uri.encode(token) + "&username=" + Uri.encode(username) + "&pid=160119";

		webView.loadUrl(mUrl);
		// 日志中不输出 token
		Log.e("WZWURL", getString(R.string.zy_app_url));
	}

	// 退出游戏时需用如下代码进行退出处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is intercepted only after SDK auth has succeeded. Returning true consumes the key,
		// and the SDK's exit flow decides whether to quit.
		if (keyCode == KeyEvent.KEYCODE_BACK && OUniApi.isAuth()) {
			OUniApi.exit(MainActivity.this, new OUniExitCallBack() {

				@Override
				public void onExit() {
					System.out.println("游戏退出了");
					// The activity finishes and then the process is killed, so onDestroy and its
					// SDK forwarding are not sure to run.
					MainActivity.this.finish();
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}
			});
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Each lifecycle override calls super first and then forwards the same event to the SDK.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		OUniApi.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		OUniApi.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		OUniApi.onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		OUniApi.onRestart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		OUniApi.onStop(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		OUniApi.onNewIntent(this, intent);
	}

	/**
	 * Results are forwarded unchanged, whatever their request code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		OUniApi.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		OUniApi.onRequestPermissionsResult(this, requestCode, permissions,
				grantResults);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		OUniApi.onDestroy(this);
	}

	/**
	 * super finishes the activity before the SDK is told of the back press.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		OUniApi.onBackPressed();
	}

}
