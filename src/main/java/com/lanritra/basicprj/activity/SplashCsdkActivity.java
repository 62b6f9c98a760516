/*
 * Shows a full-screen splash screen whose layout comes from a resource package and whose images
 * and settings come from asset files. It animates a row of four dots, runs the user through the
 * overlay and runtime permission requests, and then starts the app's main screen. onCreate may
 * first hand control to a configured StartLifeInf hook; startSplashFlow then reads the asset
 * configuration, the permission list and the guide settings before it builds the views. A Timer
 * fires every 250 ms into a Handler. Its fourth tick starts the permission chain, and from the
 * twelfth tick on it starts the target activity once the static permissionReady flag is true. The
 * permission steps pass control on through dialog callbacks, onActivityResult and
 * onRequestPermissionsResult, and those paths set that flag or leave the activity.
 */
package com.lanritra.basicprj.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanritra.basicprj.exception.ResourceException;
import com.lanritra.basicprj.bean.PermissionBean;
import com.lanritra.basicprj.dialog.PermissionDialogHelper;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.common.CsdkContants;
import com.lanritra.basicprj.common.LogConfig;
import com.lanritra.basicprj.resource.ResourceFinder;
import com.lanritra.basicprj.inf.StartLifeActionListener;
import com.lanritra.basicprj.inf.StartLifeInf;
import com.lanritra.basicprj.utils.DensityUtil;
import com.lanritra.basicprj.utils.FileUtil;
import com.lanritra.basicprj.utils.JsonUtil;
import com.lanritra.basicprj.utils.LogUtil;
import com.lanritra.basicprj.utils.PrefsHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

/**
 * Implements the ActivityCompat callback so the results of the runtime permission request made in
 * requestRuntimePermissions arrive in onRequestPermissionsResult below.
 */
public class SplashCsdkActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback{

    static {
        String[] defaultPermissions = {Manifest.permission.READ_PHONE_STATE
                ,Manifest.permission.WRITE_EXTERNAL_STORAGE
                ,Manifest.permission.READ_EXTERNAL_STORAGE
                ,Manifest.permission.READ_SMS
                ,Manifest.permission.RECORD_AUDIO
                ,Manifest.permission.CAMERA
                ,Manifest.permission.ACCESS_FINE_LOCATION
                ,Manifest.permission.ACCESS_COARSE_LOCATION
                ,Manifest.permission.CALL_PHONE};	//权限列表
    }
    /**
     * Gate for starting the main screen, read on every tick from the twelfth on. It is set by the
     * permission paths and cleared at launch. Being static, it outlives any one instance of this
     * activity.
     */
    private static boolean permissionReady = false;
    private View authLayout;
    private RelativeLayout rootLayout;
    private ImageView logoView;
    private LinearLayout tipLayout;
    private ImageView tip1;
    private ImageView tip2;
    private ImageView tip3;
    private ImageView tip4;
    private LinearLayout bottomTipLayout;
    private ImageView bottomTip1;
    private ImageView bottomTip2;
    private ImageView bottomTip3;
    private ImageView bottomTip4;
    private LinearLayout logoLayout;
    /**
     * Created in startTipAnimation and cancelled either at launch or in onDestroy.
     */
    private Timer tipTimer;
    /**
     * Index of the highlighted dot. It cycles 0, 1, 2, 3, 0 and is shared by the top and bottom
     * dot rows.
     */
    private int tipIndex = 0;
    /**
     * Number of handler ticks so far. Tick 4 starts the permission check, and from tick 12 on a
     * launch is tried.
     */
    private int tickCount = 0;
    /**
     * Set at launch so that messages already queued after the timer is cancelled cannot start the
     * main screen a second time.
     */
    private boolean launched = false;
    /**
     * These defaults are replaced by asset config values in startSplashFlow. Those values may be
     * null, which the launch code checks.
     */
    private String startAction = "quick_action_default";
    private String startCategory = "quick_category_default";
    private String mainActivityName;
    private TextView versionText;
    private String backgroundFileName;
    /**
     * Holds the result of getScreenType as text: "1" landscape, "2" portrait, "0" when orientation
     * and display shape disagree.
     */
    private String screenTypeText;
    private boolean showLogoLayout;
    private boolean showLogoView;
    private boolean showTipLayout;
    private String tipLayoutGravity;
    private int logoWidth;
    private int logoHeight;
    /**
     * Stays true unless the asset config holds exactly "true" or "false".
     */
    private boolean floatPermissionEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //全屏处理
        try {
            // On failure a flag is cleared, a toast is shown and finish is requested. finish only
            // schedules the close, so the rest of onCreate still runs.
            FileUtil.initResourceApk(SplashCsdkActivity.this);
        } catch (ResourceException e) {
            LogConfig.resourceInitialized =false;
            Toast.makeText(SplashCsdkActivity.this, "资源初始化失败！", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            finish();
        }

        // Every later view lookup searches this inflated tree, so it is kept in a field.
        authLayout = ResourceFinder.getInstance(SplashCsdkActivity.this)
                .inflateLayout("ylcsdk_auth_layout");
        setContentView(authLayout);

        // Name of an optional hook class read from the asset config. If it is absent or does not
        // start with the required prefix, the splash flow starts at once.
        String startClassName = FileUtil.getStrConfigFassets(SplashCsdkActivity.this,"CLASS_STARTAPP");
        if(startClassName != null && startClassName.startsWith("com.lanritra")){
            // Only class names starting with "com.lanritra" are loaded. The class needs a public
            // no-argument constructor and must implement StartLifeInf, or this cast throws. Its
            // callback decides whether the splash goes on (true) or the activity finishes (false).
            startLifeInf = (StartLifeInf) loadStartLifeClass(startClassName);
            // If the class cannot be loaded or created, the splash flow starts as without one.
            if(startLifeInf != null){
                startLifeInf.activityCreate(SplashCsdkActivity.this, new StartLifeActionListener() {
                    @Override
                    public void actionResult(boolean allow) {
                        if(allow){
                            startSplashFlow();
                        }else{
                            finish();
                        }
                    }
                });
            }else{
                startSplashFlow();
            }
        }else{
            startSplashFlow();
        }
    }

    /**
     * Reads the configuration and builds the UI, either straight from onCreate or later from the
     * hook's callback. The order matters: loadGuideConfig sets the flags, sizes and background
     * name that setupLayout uses. loadPermissionList must fill permissions before the timer
     * started in setupLayout reaches tick 4, where checkOverlayPermission reads them.
     */
    private void startSplashFlow() {
        LogUtil.initLog(SplashCsdkActivity.this);
        // Online log switch from preferences, default false, so LOG_I stays silent unless it has
        // been turned on.
        LogConfig.logEnabled = PrefsHelper.getInstance(SplashCsdkActivity.this).getBoolean(CsdkContants.LOG_SWITCH_ONLINE_KEY,false);
        startAction = FileUtil.getStrConfigFassets(SplashCsdkActivity.this,"START_ACTION");
        startCategory = FileUtil.getStrConfigFassets(SplashCsdkActivity.this,"START_CATEGORY");
        mainActivityName = FileUtil.getStrConfigFassets(SplashCsdkActivity.this,"MAIN_ACTIVITY_NAME");
        LOG_I("action:"+ startAction + ";action:"+ startCategory);
        // May call finish when this is a second launcher start. The remaining steps still run.
        checkLaunchFilter();
        loadPermissionList();
        loadGuideConfig();
        setupLayout();
    }

    /**
     * Set once in onCreate. loadStartLifeClass returns it instead of creating a second instance.
     */
    StartLifeInf startLifeInf;
    /**
     * Stays null if loadPermissionList fails, and checkOverlayPermission then ends the activity.
     */
    private String[] permissions;

    /**
     * Looks up all views by name in authLayout and applies the guide flags. The tip animation is
     * started on the top or the bottom dot row, chosen by tipLayoutGravity.
     */
    private void setupLayout() {
        rootLayout = (RelativeLayout) ResourceFinder.getInstance(SplashCsdkActivity.this)
                .findViewByName(authLayout, "ylcsdk_auth_rootlayout");
        logoLayout = (LinearLayout) ResourceFinder.getInstance(SplashCsdkActivity.this)
                .findViewByName(authLayout, "ylcsdk_auth_logolayout");
        logoView = (ImageView) ResourceFinder.getInstance(SplashCsdkActivity.this)
                .findViewByName(authLayout, "ylcsdk_auth_logo");
        tipLayout = (LinearLayout) ResourceFinder.getInstance(SplashCsdkActivity.this)
                .findViewByName(authLayout, "ylcsdk_auth_tiplayout");
        tip1 = (ImageView) ResourceFinder.getInstance(SplashCsdkActivity.this)
                .findViewByName(authLayout, "ylcsdk_auth_tip1");
        tip2 = (ImageView) ResourceFinder.getInstance(SplashCsdkActivity.this)
                .findViewByName(authLayout, "ylcsdk_auth_tip2");
        tip3 = (ImageView) ResourceFinder.getInstance(SplashCsdkActivity.this)
                .findViewByName(authLayout, "ylcsdk_auth_tip3");
        tip4 = (ImageView) ResourceFinder.getInstance(SplashCsdkActivity.this)
                .findViewByName(authLayout, "ylcsdk_auth_tip4");
        bottomTipLayout = (LinearLayout) ResourceFinder.getInstance(SplashCsdkActivity.this)
                .findViewByName(authLayout, "ylcsdk_auth_tiplayout_bottom");
        bottomTip1 = (ImageView) ResourceFinder.getInstance(SplashCsdkActivity.this)
                .findViewByName(authLayout, "ylcsdk_auth_bottom_tip1");
        bottomTip2 = (ImageView) ResourceFinder.getInstance(SplashCsdkActivity.this)
                .findViewByName(authLayout, "ylcsdk_auth_bottom_tip2");
        bottomTip3 = (ImageView) ResourceFinder.getInstance(SplashCsdkActivity.this)
                .findViewByName(authLayout, "ylcsdk_auth_bottom_tip3");
        bottomTip4 = (ImageView) ResourceFinder.getInstance(SplashCsdkActivity.this)
                .findViewByName(authLayout, "ylcsdk_auth_bottom_tip4");

        versionText = (TextView) ResourceFinder.getInstance(SplashCsdkActivity.this).findViewByName(authLayout, "basic_sdk_version");
        // loadAssetDrawable returns null on any failure, in which case the background is simply
        // left empty.
        rootLayout.setBackgroundDrawable(loadAssetDrawable(backgroundFileName));

        versionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,6f);
        versionText.setText("v3.84.0");
        versionText.setVisibility(View.INVISIBLE);
        if(showLogoLayout){
            logoLayout.setVisibility(View.VISIBLE);
            if(showLogoView){
                logoView.setVisibility(View.VISIBLE);
                // The cast assumes logoView sits in a LinearLayout; otherwise it throws
                // ClassCastException.
                LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) logoView.getLayoutParams();
                // Pixel sizes from loadGuideConfig. If the config failed before those keys were
                // read, both stay 0 and the logo takes no space.
                linearParams.width = logoWidth;
                linearParams.height = logoHeight;
                logoView.setLayoutParams(linearParams);
                logoView.setImageDrawable(loadAssetDrawable("ylcsdk_auth_logo.png"));
            }else{
                logoView.setVisibility(View.INVISIBLE);
            }
            if(showTipLayout){
                // Case-sensitive match: "Bottom", any other value or null all choose the top row.
                if("bottom".equals(tipLayoutGravity)){
                    bottomTipLayout.setVisibility(View.VISIBLE);
                    tipLayout.setVisibility(View.GONE);
                    startTipAnimation(bottomTipLayout);
                }else{
                    tipLayout.setVisibility(View.VISIBLE);
                    bottomTipLayout.setVisibility(View.GONE);
                    startTipAnimation(tipLayout);
                }
            }else{
                tipLayout.setVisibility(View.INVISIBLE);
                bottomTipLayout.setVisibility(View.INVISIBLE);
            }
        }else{
            logoLayout.setVisibility(View.INVISIBLE);
            tipLayout.setVisibility(View.GONE);
            bottomTipLayout.setVisibility(View.GONE);
            // The bottom row is hidden but still animated, so the timer that drives the permission
            // check and the launch keeps running.
            startTipAnimation(bottomTipLayout);
        }
    }

    /**
     * Resets the tick state, then reads the guide ini from assets with Properties. A missing key
     * makes get return null and toString throw. A bad number makes parseInt throw. The catch-all
     * then leaves the remaining fields at their defaults. For example, if TipLayoutGravity is
     * missing, the three booleans are set, the gravity is null and both logo sizes stay 0.
     */
    private void loadGuideConfig() {
        tickCount = 0;
        launched = false;
        InputStream is = null;
        try{
            Properties guideConfig = new Properties();
            is = getResources().getAssets().open("ylcsdk_guide_res/ylcsdk_guide_config.ini");
            guideConfig.load(is);
            showLogoLayout = Boolean.parseBoolean(guideConfig.get("IsShowLogoLayout").toString());
            showLogoView = Boolean.parseBoolean(guideConfig.get("IsShowLogoView").toString());
            showTipLayout = Boolean.parseBoolean(guideConfig.get("IsShowTipLayout").toString());
            tipLayoutGravity = guideConfig.get("TipLayoutGravity").toString();
            logoWidth = DensityUtil.dip2px(SplashCsdkActivity.this, Integer.parseInt(guideConfig.get("LogoViewWidth").toString()));
            logoHeight = DensityUtil.dip2px(SplashCsdkActivity.this,  Integer.parseInt(guideConfig.get("LogoViewHeight").toString()));
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if(is != null){
                    is.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        // Only a result of 1 picks the landscape background; both 0 and 2 fall back to the
        // portrait image.
        screenTypeText = String.valueOf(getScreenType());
        if("1".equals(screenTypeText)){
            backgroundFileName = "ylcsdk_auth_background_land.png";
        }else{
            backgroundFileName = "ylcsdk_auth_background_port.png";
        }
    }

    /**
     * Combines the configured orientation with the display's pixel shape. For example, landscape
     * with 1920x1080 metrics gives height < width, so the shape is 1 and the result is 1. Equal
     * height and width count as shape 1, so a portrait configuration on a square display returns
     * 0.
     */
    private int getScreenType(){
        int orientation = 0;
        int configOrientation = getResources().getConfiguration().orientation;
        if(configOrientation == Configuration.ORIENTATION_LANDSCAPE){
            orientation = 1;
        }else if(configOrientation == Configuration.ORIENTATION_PORTRAIT){
            orientation = 2;
        }

        int displayShape = 0;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels,
                displayWidth = displayMetrics.widthPixels;
        if (displayHeight > displayWidth) {
            displayShape = 2;
        } else {
            displayShape = 1;
        }

        if(orientation == 1){
            if(displayShape == 1){
                return 1;
            }
        }else if(orientation == 2){
            if(displayShape == 2){
                return 2;
            }
        }
        return 0;

    }

    /**
     * When this activity is not the root of its task and was started by a MAIN plus LAUNCHER
     * intent, it finishes, so no second splash is stacked on top of the task that is already
     * running.
     */
    private void checkLaunchFilter() {
        if(!isTaskRoot()){
            Intent intent = getIntent();
            if(intent != null){
                String action = intent.getAction();
                if(intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)){
                    Log.e("csdk_log", "App Start Filter: 启动过滤执行！");
                    finish();
                }
            }
        }
    }

    /**
     * Loads an image from the ylcsdk_guide_res asset folder. It returns null on any failure,
     * including OutOfMemoryError, and callers pass that null straight to view setters.
     */
    private Drawable loadAssetDrawable(String fileName) {
        InputStream is = null;
        Drawable drawable = null;
        try {
            is = getResources().getAssets().open("ylcsdk_guide_res/"+fileName);
            drawable = Drawable.createFromStream(is, null);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if(is != null){
                    is.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return drawable;
    }

    /**
     * v is used only for its id, which selects the dot row to repaint. The Handler binds to the
     * Looper of the calling thread, so the view updates run there rather than on the Timer's own
     * thread.
     */
    private void startTipAnimation(final View v) {
        final int id = v.getId();

        tipTimer = new Timer();
        final Handler tickHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Both dot images are reloaded from assets on every tick, four times a second.
                Drawable darkDrawable = loadAssetDrawable("ylcsdk_auth_tip_dark.png");
                Drawable orangeDrawable = loadAssetDrawable("ylcsdk_auth_tip_orange.png");
                if(id == tipLayout.getId()){
                    if(tipIndex == 0){
                        tip1.setImageDrawable(orangeDrawable);
                        tip2.setImageDrawable(darkDrawable);
                        tip3.setImageDrawable(darkDrawable);
                        tip4.setImageDrawable(darkDrawable);
                    }else if(tipIndex == 1){
                        tip1.setImageDrawable(darkDrawable);
                        tip2.setImageDrawable(orangeDrawable);
                        tip3.setImageDrawable(darkDrawable);
                        tip4.setImageDrawable(darkDrawable);
                    }else if(tipIndex == 2){
                        tip1.setImageDrawable(darkDrawable);
                        tip2.setImageDrawable(darkDrawable);
                        tip3.setImageDrawable(orangeDrawable);
                        tip4.setImageDrawable(darkDrawable);
                    }else if(tipIndex == 3){
                        tip1.setImageDrawable(darkDrawable);
                        tip2.setImageDrawable(darkDrawable);
                        tip3.setImageDrawable(darkDrawable);
                        tip4.setImageDrawable(orangeDrawable);
                    }
                }else if(id == bottomTipLayout.getId()){
                    if(tipIndex == 0){
                        bottomTip1.setImageDrawable(orangeDrawable);
                        bottomTip2.setImageDrawable(darkDrawable);
                        bottomTip3.setImageDrawable(darkDrawable);
                        bottomTip4.setImageDrawable(darkDrawable);
                    }else if(tipIndex == 1){
                        bottomTip1.setImageDrawable(darkDrawable);
                        bottomTip2.setImageDrawable(orangeDrawable);
                        bottomTip3.setImageDrawable(darkDrawable);
                        bottomTip4.setImageDrawable(darkDrawable);
                    }else if(tipIndex == 2){
                        bottomTip1.setImageDrawable(darkDrawable);
                        bottomTip2.setImageDrawable(darkDrawable);
                        bottomTip3.setImageDrawable(orangeDrawable);
                        bottomTip4.setImageDrawable(darkDrawable);
                    }else if(tipIndex == 3){
                        bottomTip1.setImageDrawable(darkDrawable);
                        bottomTip2.setImageDrawable(darkDrawable);
                        bottomTip3.setImageDrawable(darkDrawable);
                        bottomTip4.setImageDrawable(orangeDrawable);
                    }
                }

                // With no initial delay and a 250 ms period, the ticks fall at 0, 250, 500 and 750
                // ms. So the permission check starts at about 750 ms, and runs only once, since
                // the test is for exactly 4.
                tickCount++;
                if(tickCount==4){
                    checkOverlayPermission();
                }


                if(tipIndex >= 3){
                    tipIndex = 0;
                }else{
                    tipIndex++;
                }
                // From tick 12, at about 2750 ms, every tick checks permissionReady. The launch
                // therefore waits as long as the permission dialogs take.
                if(tickCount >= 12 && !launched){
                    if(permissionReady){
                        launched = true;
                        // Clears the static flag so a later instance of this activity starts from
                        // false.
                        permissionReady = false;
                        // cancel stops further TimerTask runs, but messages already queued may
                        // still be handled; launched keeps them from doing anything.
                        tipTimer.cancel();
                        tipTimer.purge();

                        // An explicit activity name in this package comes first. If action and
                        // category are both null, the package name itself is used as the intent
                        // action. Otherwise the configured action and category are used, the package
                        // name standing in for a missing action.
                        if(mainActivityName != null){
                            Intent intent = new Intent();
                            ComponentName componentName = new ComponentName(getPackageName(), mainActivityName);
                            intent.setComponent(componentName);
                            startActivity(intent);
                        }else if(startAction == null && startCategory == null){
                            Intent intent = new Intent(getPackageName());
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent();
                            intent.setAction(startAction != null ? startAction : getPackageName());
                            if(startCategory != null){
                                intent.addCategory(startCategory);
                            }
                            startActivity(intent);
                        }
                        // Closes the splash so that Back from the main screen does not return to
                        // it.
                        finish();
                    }
                }
            }
        };

        // The TimerTask runs on the Timer's background thread, so it only posts a message and
        // leaves all view work to the handler.
        tipTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                tickHandler.sendEmptyMessage(0);
            }
        }, 0, 250);
    }


    /**
     * Entry point of the permission chain. It is called at tick 4 and again 600 ms after the
     * overlay settings screen returns. With no permissions loaded, it shows a toast and finishes.
     * If the overlay step is turned off, it goes straight to the runtime permissions. Below API
     * 23, or when the app targets below 23, it sets permissionReady at once.
     */
    private void checkOverlayPermission() {
        if(permissions == null || permissions.length == 0){
            Toast.makeText(SplashCsdkActivity.this, "获取权限列表失败！", Toast.LENGTH_SHORT).show();
            LOG_I("获取权限列表失败！");
            finish();
            return;
        }
        final String floatPermissionSetting = FileUtil.getStrConfigFassets(SplashCsdkActivity.this,"IS_OPEN_FLOAT_PERMISSION");
        if(!TextUtils.isEmpty(floatPermissionSetting)){
            // Only exact lowercase values are accepted: "TRUE" is ignored here, even though
            // parseBoolean itself ignores case.
            if(floatPermissionSetting.equals("true") || floatPermissionSetting.equals("false")){
                floatPermissionEnabled = Boolean.parseBoolean(floatPermissionSetting);
            }
        }
        if(!floatPermissionEnabled){
            LOG_I("-----[跳过悬浮权限申请，准备检查其他权限]-----");
            checkAndRequestPermissions(SplashCsdkActivity.this);
            return;
        }
        // This version check comes after the overlay switch. When the switch is off,
        // checkAndRequestPermissions makes the same check itself.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M || getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M){
            permissionReady = true;
            return;
        }
        if(!Settings.canDrawOverlays(SplashCsdkActivity.this)){
            LOG_I("-----[无悬浮权限，进行提示]-----");
            // In the dialog callback, result 1 opens the overlay settings screen and result 3
            // skips to the runtime permissions. Other results do nothing here.
            PermissionDialogHelper.getInstance().showDialog(SplashCsdkActivity.this, "为了更好的体验游戏乐趣，我们需要您授权开启悬浮窗权限！", new ActionCallBack() {
                @Override
                public void onActionResult(int result, Object obj) {
                    if(result == 1){
                        PermissionDialogHelper.getInstance().dismiss();
                        // Waits 400 ms after dismissing the dialog before opening settings. The
                        // request code 0x7B is what onActivityResult matches to run this check
                        // again.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LOG_I("-----[无悬浮权限，准备跳转授权页面]-----");
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                                startActivityForResult(intent, 0x7B);
                            }
                        }, 400);

                    }else if(result == 3){
                        PermissionDialogHelper.getInstance().dismiss();
                        LOG_I("-----[拒绝悬浮权限，准备检查其他权限]-----");
                        checkAndRequestPermissions(SplashCsdkActivity.this);
                    }
                }
            });
        }else{
            PermissionDialogHelper.getInstance().dismiss();
            LOG_I("-----[有悬浮权限，准备检查其他权限]-----");
            checkAndRequestPermissions(SplashCsdkActivity.this);
        }
    }

    /**
     * Logs each permission not yet granted. Both branches clear permissionReady and send the
     * request, so onRequestPermissionsResult is what finally sets the flag. For permissions
     * already granted, the system returns the results without showing a prompt.
     */
    private void checkAndRequestPermissions(final Activity activity){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M || getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M){
            permissionReady = true;
            return;
        }
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            if(ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED){
                LOG_I("-----[无权限"+ permissions[i] +"]-----");
                allGranted = false;
            }
        }
        if(allGranted){
            permissionReady = false;
            LOG_I("-----[所有权限均已具备，准备再次确认]-----");
            requestRuntimePermissions(activity);
        }else{
            permissionReady = false;
            LOG_I("-----[权限不全，准备授权]-----");
            requestRuntimePermissions(activity);
        }
    }

    private void requestRuntimePermissions(final Activity activity){
        // Request code 0x141 is the only code onRequestPermissionsResult acts on.
        ActivityCompat.requestPermissions(activity, permissions, 0x141);
    }

    /**
     * The permissions parameter here shadows the field of the same name.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 0x141) return;

        for (int i = 0; i < permissions.length; i++) {
            // Stops logging when the two arrays differ in length, so grantResults[i] cannot go out
            // of range.
            if(permissions.length != grantResults.length) break;
            LOG_I(permissions.length +":-----["+ grantResults[i] +","+ permissions[i] +"]-----");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            boolean allAuthorized = true;
            for(int r : grantResults){
                // An empty grantResults, as when the request is interrupted, counts as fully
                // authorized.
                if(r == PackageManager.PERMISSION_DENIED){
                    allAuthorized = false;
                }
            }
            if(!allAuthorized){
                // Result 1 opens this app's system details page and then ends the process, so the
                // app has to be started again after the user grants permissions there. Result 3
                // accepts the partial grant and lets the launch go ahead.
                PermissionDialogHelper.getInstance().showDialog(SplashCsdkActivity.this, "权限获取失败，你可以到应用详情页中权限相关内容自行授权！", new ActionCallBack() {
                    @Override
                    public void onActionResult(int result, Object obj) {
                        if(result == 1){
                            PermissionDialogHelper.getInstance().dismiss();
                            Intent settingsIntent = new Intent();
                            settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            settingsIntent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(settingsIntent);
                            finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        }else if(result == 3){
                            permissionReady = true;
                        }
                    }
                });
            }else{
                permissionReady = true;
            }
        }
    }

    /**
     * When the overlay settings screen (request 0x7B) returns, the check runs again after 600 ms.
     * If the overlay is still not allowed, the dialog appears again, so the loop repeats until the
     * permission is granted or the dialog returns 3.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 0x7B){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkOverlayPermission();
                }
            }, 600);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the TimerTask so no more ticks are posted after the activity is gone.
        if(tipTimer != null){
            tipTimer.cancel();
            tipTimer.purge();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 点击返回键，没有任何作用
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     *
     * 	加载权限列表文件
     *
     */
    private void loadPermissionList(){
        // Reads the whole permission list asset into one buffer sized by available(), then parses
        // it as a JSON list of PermissionBean. The permission strings are copied in order; for
        // example, three entries give an array of length 3. On any failure, permissions keeps its
        // old value, null on the first run.
        try
        {

            //yl-csdkPermissionList.info 文件必须存放在assets 目录中，不要自己创建目录。
            InputStream inputStream = getAssets().open("yl-csdkPermissionList.info");
            int len = inputStream.available();
            byte buffer[] = new byte[len];
            inputStream.read(buffer);
            inputStream.close();
            String jsonStr = new String(buffer, "UTF-8");
            ArrayList<PermissionBean> permissionInfos = (ArrayList<PermissionBean>)JsonUtil.fromJson(jsonStr, ArrayList.class, PermissionBean.class);
            permissions = new String[permissionInfos.size()];

            for (int i = 0; i < permissionInfos.size(); i++) {
                permissions[i] = permissionInfos.get(i).getPermission();
            }

        }
        catch (JSONException e)
        {
            LOG_I("yl-csdkPermissionList.info 文件内容格式不正确:   " + e.getMessage());
            e.printStackTrace();
        }
        catch (IOException e)
        {
            LOG_I("找不到指定的文件xzgame_permission.info:   " + e.getMessage());
            e.printStackTrace();
        }
        catch (Exception e)
        {
            LOG_I(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Writes to the csdk_log tag only when LogConfig.logEnabled is set; otherwise the message is
     * dropped.
     */
    public void LOG_I(String log){
        if(LogConfig.logEnabled)
            Log.i("csdk_log", log);
    }

    /**
     * Creates the hook class by reflection, or returns the instance already held. It returns null
     * for the three caught exceptions. Anything else thrown by the class's static initializer or
     * constructor is not caught here and propagates to onCreate.
     */
    public Object loadStartLifeClass(String startClassName) {
        if(startLifeInf != null){
            return startLifeInf;
        }
        Class<?> startClass = null;
        try {
            startClass = Class.forName(startClassName);
            return startClass.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

}
