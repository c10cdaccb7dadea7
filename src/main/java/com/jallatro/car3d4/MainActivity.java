/*
 * Runs the game as an Android activity. onCreate sets up messaging, login and data requests,
 * builds the GL surface view with its renderer, scene and state, reads telephony identifiers into
 * shared static fields, and loads stored settings. onResume and onPause then start and stop music
 * and the accelerometer feed to that view. Static helpers show upgrade, service and payment
 * dialogs on appContext, and exit_All logs out and then schedules exitRunnable. Much of this state
 * is static and shared with tools.GameState, so onCreate must have set currentActivity and
 * appContext before any static dialog helper runs.
 */
package com.jallatro.car3d4;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.game.net.GameManager;
import com.threed.jpct.Config;
import com.threed.jpct.Logger;
import com.threed.jpct.Virtualizer;
import com.jallatro.client.MessageManager;
import com.jallatro.data.ActivityStorage;
import com.jallatro.app.AppInfo;
import com.jallatro.font.GameFont;
import com.jallatro.log.Logger2;
import com.jallatro.payment.PayOutcomeListener;
import com.jallatro.payment.ProductTable;
import com.jallatro.promo.PromoManager;
import com.jallatro.race.GameRenderer;
import com.jallatro.race.GameScene;
import com.jallatro.race.GameState;
import com.jallatro.race.GameSurfaceView;
import com.jallatro.race.MainRenderer;
import com.jallatro.singlegamepay.PaySdk;
import com.jallatro.sound.SoundManager;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.AssetLoader;
import com.jallatro.tools.TextRenderer;
import com.jallatro.ui.DiamondPayDialog;
import com.jallatro.ui.LoadingDialog;
import com.jallatro.ui.PayCarPopDialog;
import com.jallatro.ui.PayDiamondDialog;
import com.jallatro.ui.ServiceDialog;
import com.jallatro.ui.VersionUpgradeDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;

public class MainActivity extends Activity {
    /**
     * Read only in onCreate, where true selects a GLES 2 context with the stock config chooser and
     * false selects EglConfigChooser. It is private and never reassigned in this class, so the
     * GLES 2 branch is the one taken.
     */
    private static boolean useGles2 = true;
    /**
     * When this is non-null at onCreate, copyStateFrom copies its declared fields into the new
     * activity.
     */
    public static MainActivity masterActivity = null;
    /**
     * Set to the activity in onCreate and returned by getInstance; it is null before the first
     * onCreate.
     */
    public static MainActivity currentActivity = null;
    public static boolean windowFocused;
    /**
     * Holds the activity itself once onCreate runs; every static dialog helper below builds its
     * dialog on it, so they fail if called earlier.
     */
    public static Context appContext;
    public static DisplayMetrics displayMetrics;
    public static boolean tutorialShown = false;
    public static boolean paused = false;
    /**
     * When false, onCreate sends System.out and System.err to a silent stream and sets the jPCT
     * logger level to 0.
     */
    public static boolean debugLogging = false;
    public static boolean silentMode = false;
    /**
     * Must be set before extractAsset is called, because that method opens assets through this
     * context's resources.
     */
    public static Context assetContext = null;

    /**
     * exit_All posts exitRunnable on exitHandler with a 350 ms delay.
     */
    public static Runnable exitRunnable = new LogoutExitRunnable();
    public static Handler exitHandler = new MessageHandler();
    final String saveFileName = "/car3d.txt";
    private SensorManager sensorManager;
    private GameRenderer gameState = null;
    protected static String logTag = "JallaTroMain_Activity";
    public static PayCarPopDialog carPopDialog;
    private GameSurfaceView glView;
    private Sensor accelerometer;
    public static ServiceDialog serviceDialog;
    static VersionUpgradeDialog upgradeDialog;
    /**
     * Recomputed on every versionUpgrade call; it is true only when the flag string is "0".
     */
    static boolean forceUpgrade = false;
    static PayDiamondDialog payDialog;
    static DiamondPayDialog payAdDialog;
    double lastAngle = 0.0D;

    /**
     * forceFlag "0" means a forced upgrade, and any other value means optional; a null forceFlag
     * throws NullPointerException at equals. The dialog is kept in upgradeDialog and built on
     * appContext.
     */
    public static void versionUpgrade(String versionName, String upgradeInfo, String forceFlag) {
        // Reset first so that a forced flag from an earlier call cannot carry over into an
        // optional upgrade.
        forceUpgrade = false;
        if (forceFlag.equals("0")) {
            forceUpgrade = true;
        }

        DismissUpgradeDialogListener cancelListener = new DismissUpgradeDialogListener();
        UpdateDownloadListener confirmListener = new UpdateDownloadListener();
        upgradeDialog = new VersionUpgradeDialog(appContext, R.style.l_alert_dialog_DialogAlert, cancelListener, confirmListener, forceUpgrade, versionName, upgradeInfo);
        upgradeDialog.show();
    }

    /**
     * The ServiceDialog is created and shown only while serviceDialog is null; after that, calls
     * show nothing until serviceDialog has been set back to null.
     */
    public static void servicePop() {
        // When tools.GameState.tryCooldown(400) returns false, the call shows nothing.
        if (com.jallatro.tools.GameState.tryCooldown(400)) {
            new DismissPrimaryDialogListener();
            new DismissSecondaryDialogListener();
            if (serviceDialog == null) {
                serviceDialog = new ServiceDialog(appContext, R.style.l_alert_dialog_DialogAlert);
                serviceDialog.show();
            }

        }
    }

    /**
     * Rate-limited through tryCooldown(400) in the same way as servicePop; the car pop dialog gets
     * its own cancel and confirm listeners.
     */
    public static void payCarPop() {
        if (com.jallatro.tools.GameState.tryCooldown(400)) {
            DismissCarPopDialogListener cancelListener = new DismissCarPopDialogListener();
            SendStatThenDismissListener confirmListener = new SendStatThenDismissListener();
            if (serviceDialog == null) {
                carPopDialog = new PayCarPopDialog(appContext, R.style.l_alert_dialog_DialogAlert, cancelListener, confirmListener);
                carPopDialog.show();
            }

        }
    }

    /**
     * Ads are switched off before the dialog appears. Products 6, 7 and 11 to 15 get a
     * PayDiamondDialog with a final argument of true, and every other id gets a DiamondPayDialog
     * with false; for example, id 12 opens PayDiamondDialog and id 8 opens DiamondPayDialog.
     */
    public static void pay_pop(String title, int productId, String extra) {
        com.jallatro.tools.GameState.adsEnabled = false;
        ResumeDialogListener cancelListener = new ResumeDialogListener();
        ShowPayListener payListener = new ShowPayListener(productId, extra);
        if (productId != 6 && productId != 7 && productId != 11 && productId != 12 && productId != 13 && productId != 14 && productId != 15) {
            payAdDialog = new DiamondPayDialog(appContext, R.style.l_alert_dialog_DialogAlert, productId, cancelListener, payListener, false);
            payAdDialog.show();
        } else {
            payDialog = new PayDiamondDialog(appContext, R.style.l_alert_dialog_DialogAlert, productId, cancelListener, payListener, true);
            payDialog.show();
        }
    }

    /**
     * Same dialog choice as the three-argument pay_pop, but the pay listener also carries
     * outcomeListener and requestCode, and cancel goes through ClearDialogsListener.
     */
    public static void pay_pop(String title, int productId, String extra, PayOutcomeListener outcomeListener, int requestCode) {
        com.jallatro.tools.GameState.adsEnabled = false;
        ClearDialogsListener cancelListener = new ClearDialogsListener();
        ShowPayWithInfoListener payListener = new ShowPayWithInfoListener(productId, extra, outcomeListener, requestCode);
        // productId indexes ProductTable.rewardAmounts directly, so an id outside that array
        // throws before any dialog is shown.
        float price = ProductTable.rewardAmounts[productId] / 100.0F;
        String priceText;
        if (price < 1.0F) {
            priceText = "" + price;
        } else {
            priceText = "" + ProductTable.rewardAmounts[productId] / 100;
        }

        if (productId != 6 && productId != 7 && productId != 11 && productId != 12 && productId != 13 && productId != 14 && productId != 15) {
            payAdDialog = new DiamondPayDialog(appContext, R.style.l_alert_dialog_DialogAlert, productId, cancelListener, payListener, false);
            payAdDialog.show();
        } else {
            payDialog = new PayDiamondDialog(appContext, R.style.l_alert_dialog_DialogAlert, productId, cancelListener, payListener, true);
            payDialog.show();
        }
    }

    public static boolean isChristmas() {
        return false;
    }

    /**
     * Appends text to car3d.txt in the external storage root and returns true only after the bytes
     * are written. If storage is not mounted, a short toast ("Failed to read SD card!") is shown
     * and false is returned; any exception is printed and also yields false.
     */
    private boolean writeSdCardText(String text) {
        boolean written = false;

        try {
            if (Environment.getExternalStorageState().equals("mounted")) {
                File storageDir = Environment.getExternalStorageDirectory();
                File file = new File(storageDir.getCanonicalPath() + "/car3d.txt");
                // Mode "rw" creates the file if it does not exist yet.
                RandomAccessFile output = new RandomAccessFile(file, "rw");
                try {
                    // Seeking to the current length makes each write add to the file instead of
                    // overwriting what is already there.
                    output.seek(file.length());
                    // getBytes uses the platform default charset.
                    output.write(text.getBytes());
                } finally {
                    output.close();
                }
                written = true;
            } else {
                Toast.makeText(this, "读取SD卡失败！", 0).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return written;
    }

    /**
     * Returns the whole of car3d.txt with the line breaks removed: a file holding "ab", a newline
     * and "cd" gives "abcd". It returns null when storage is unmounted, the file is missing or any
     * read fails, and "" for an empty file.
     */
    private static String readSdCardText() {
        try {
            if (Environment.getExternalStorageState().equals("mounted")) {
                File storageDir = Environment.getExternalStorageDirectory();
                FileInputStream stream = new FileInputStream(storageDir.getCanonicalPath() + "/car3d.txt");
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                try {
                    StringBuilder builder = new StringBuilder("");

                    String line;
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }

                    return builder.toString();
                } finally {
                    reader.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Errors from logout or postMsg are swallowed so the delayed exit is still posted;
     * exitRunnable runs 350 ms later on exitHandler's thread.
     */
    public static void exit_All() {
        try {
            GameManager.getInstance().logout();
            MessageManager.getInstance().postMsg("tuichu", "");
        } catch (Exception e) {
        }

        exitHandler.postDelayed(exitRunnable, 350L);
    }

    public static MainActivity getInstance() {
        return currentActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE and flag 1024 is FLAG_FULLSCREEN; the window
        // feature has to be requested before setContentView below.
        this.requestWindowFeature(1);
        this.getWindow().setFlags(1024, 1024);
        // Both statics are set first because the calls that follow, and the static dialog helpers,
        // read appContext.
        currentActivity = this;
        appContext = this;
        // Device type 3 turns off music, vibration and effects before any sound setup happens.
        if (AppInfo.getDeviceType(this) == 3) {
            com.jallatro.tools.GameState.musicEnabled = false;
            com.jallatro.tools.GameState.vibrationEnabled = false;
            com.jallatro.tools.GameState.effectsEnabled = false;
        }

        MessageManager.getInstance().init(this, 1028, PaySdk.getAppid(appContext), "");
        MessageManager.getInstance().postMsg("login_1", "");
        GameManager.getInstance().refreshData();
        GameManager.getInstance().requestData(AppInfo.getMacAddress(appContext));
        Logger2.log("mac", "" + AppInfo.getMacAddress(appContext));
        LoadingDialog.showLoading(appContext, "加载中！");
        if (!debugLogging) {
            // Route console output through a silent stream in release builds
            SilentPrintStream silentStream = new SilentPrintStream(System.out);
            System.setOut(silentStream);
            System.setErr(silentStream);
        }

        Logger2.log("activity", "oncreate::" + PaySdk.getAppid(appContext));
        GameManager.getInstance().sendRank(AppInfo.getDeviceType(appContext));
        TextRenderer.initPaint(currentActivity);
        payHelper = new PromoManager(this, new Handler());
        // A new instance inherits the master activity's field values before its own setup
        // continues.
        if (masterActivity != null) {
            this.copyStateFrom(masterActivity);
        }

        // A single Virtualizer is created per process and kept in tools.GameState, so later
        // onCreate calls reuse it.
        if (com.jallatro.tools.GameState.virtualizer == null) {
            com.jallatro.tools.GameState.virtualizer = new Virtualizer();
            com.jallatro.tools.GameState.virtualizer.setContext(this);
        }

        this.glView = new GameSurfaceView(appContext, 0, 0);
        new AssetLoader(this.getResources());
        if (useGles2) {
            this.glView.setEGLContextClientVersion(2);
            this.glView.setEGLConfigChooser(true);
        } else {
            this.glView.setEGLConfigChooser(new EglConfigChooser(this));
        }

        // These jPCT Config values are static and global, and they are set before the renderer is
        // attached to the view.
        Config.maxPolysVisible = 290;
        Config.glDebugLevel = 0;
        Config.glTransparencyMul = 0.1F;
        Config.glTransparencyOffset = 0.1F;
        Config.glUseIgnorantBlits = true;
        Config.cacheCompressedTextures = true;
        Config.glIgnoreNearPlane = true;
        Config.reuseTextureBuffers = true;
        Config.skipDefaultShaders = true;
        Config.aggressiveStripping = true;
        Config.internalMipmapCreation = true;
        Config.useNormalsFromOBJ = false;
        Config.useVBO = true;
        Config.internalMipmapCreation = false;
        Config.glDither = false;
        if (!debugLogging) {
            Logger.setLogLevel(0);
        }

        // The scene and state objects share this view and are stored in static fields of
        // GameSurfaceView.
        this.glView.setRenderer(new MainRenderer(this.getBaseContext(), this.glView));
        GameSurfaceView.scene = new GameScene(this.getBaseContext(), this.glView);
        GameSurfaceView.gameState = new GameState(this.getBaseContext(), this.glView);
        this.setContentView(this.glView);
        // The device id goes to lastText and the subscriber id to currentText; either one can be
        // null.
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = telephonyManager.getDeviceId();
        String subscriberId = telephonyManager.getSubscriberId();
        com.jallatro.tools.GameState.lastText = deviceId;
        com.jallatro.tools.GameState.currentText = subscriberId;
        // Map the SIM's operator code prefix to an operator index (3 = unknown)
        if (subscriberId != null) {
            // For example, a prefix of 46001 gives index 1, 46003 gives 2, 46000, 46002 or 46007
            // give 0, and any other prefix gives 3.
            if (!subscriberId.startsWith("46000") && !subscriberId.startsWith("46002") && !subscriberId.startsWith("46007")) {
                if (subscriberId.startsWith("46001")) {
                    com.jallatro.tools.GameState.sceneIndex = 1;
                } else if (subscriberId.startsWith("46003")) {
                    com.jallatro.tools.GameState.sceneIndex = 2;
                } else {
                    com.jallatro.tools.GameState.sceneIndex = 3;
                }
            } else {
                com.jallatro.tools.GameState.sceneIndex = 0;
            }
        } else {
            com.jallatro.tools.GameState.sceneIndex = 3;
        }

        // Without a device id, the id comes from the SD-card file. If that file is empty or
        // absent, a new value from createUuid is written and read back, so later launches read the
        // same id; if the write fails, lastText stays null or "".
        if (com.jallatro.tools.GameState.lastText == null) {
            try {
                com.jallatro.tools.GameState.lastText = readSdCardText();
            } catch (Exception e) {
                com.jallatro.tools.GameState.lastText = null;
            }

            if (com.jallatro.tools.GameState.lastText == null || com.jallatro.tools.GameState.lastText.equals("")) {
                if (this.writeSdCardText(GameManager.getInstance().createUuid())) {
                    com.jallatro.tools.GameState.lastText = readSdCardText();
                }
            }
        }

        // The device model is kept in pendingText, and LoginLoadTask passes it to login together
        // with lastText.
        com.jallatro.tools.GameState.pendingText = Build.MODEL;
        this.sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The scale factors are measured against an 800x480 layout; a 1280x720 screen gives scaleX
        // 1.6 and scaleY 1.5.
        com.jallatro.tools.GameState.screenWidth = displayMetrics.widthPixels;
        com.jallatro.tools.GameState.screenHeight = displayMetrics.heightPixels;
        com.jallatro.tools.GameState.scaleX = com.jallatro.tools.GameState.screenWidth / 800.0F;
        com.jallatro.tools.GameState.scaleY = com.jallatro.tools.GameState.screenHeight / 480.0F;
        GameFont.init(this);
        // ActivityStorage has to be initialised before the getBoolean reads below.
        ActivityStorage.init(this);
        // Fonts are set only once per process, guarded by TextRenderer.loaded.
        if (!TextRenderer.loaded) {
            TextRenderer.setFonts(new GameFont("car3d_ziti.ttf"), new GameFont("car3d_ziti.ttf"));
        }

        GameState.logLoadTime("oncrete_start");
        SoundManager.getInstance((Activity) appContext);
        GameState.logLoadTime("oncrete_start1");
        com.jallatro.tools.GameState.initDefaultSave();
        // tools.GameState.soundSwitchOn holds the stored "musicOn" flag, default false. onResume starts music
        // only when it is true.
        com.jallatro.tools.GameState.soundSwitchOn = ActivityStorage.getBoolean("musicOn", false);
        // The stored gravity flag also picks the difficulty: 1 when it is on, 0 when it is off.
        GameState.gravityEnabled = ActivityStorage.getBoolean("Is_ZhongliPre", false);
        com.jallatro.tools.GameState.vibrationEnabled = ActivityStorage.getBoolean("Is_ZhendongPre", false);
        // The vibration setting is copied into three places so every reader sees the same value.
        GameState.vibrationSwitchOn = ActivityStorage.vibrationOn = com.jallatro.tools.GameState.vibrationEnabled;
        if (GameState.gravityEnabled) {
            com.jallatro.tools.GameState.difficulty = 1;
        } else {
            com.jallatro.tools.GameState.difficulty = 0;
        }

        GameState.logLoadTime("oncreate_Over");
        Logger2.log("DriverId", EventReporter.buildDeviceInfo(appContext));
        // The splash's upgrade check (UpgradeDisplayListener) found a newer version.
        if (MyLogo.upgradeVersion != null) {
            // upgradeForced maps to "0", which versionUpgrade treats as a forced upgrade.
            versionUpgrade(MyLogo.upgradeVersion, MyLogo.upgradeContent, MyLogo.upgradeForced ? "0" : "1");
        }
    }

    /**
     * Copies every field declared by the source's own class (superclass fields are not included)
     * into this activity, including private and static ones. Any reflection failure is rethrown as
     * a RuntimeException, which aborts onCreate.
     */
    private void copyStateFrom(Object source) {
        try {
            Logger.log("Copying data from master Activity!");
            Field[] fields = source.getClass().getDeclaredFields();

            for (Field field : fields) {
                field.setAccessible(true);
                field.set(this, field.get(source));
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Created in onCreate with a Handler bound to the UI thread's looper.
     */
    public static PromoManager payHelper;

    @Override
    protected void onPause() {
        com.jallatro.tools.GameState.vipActive = false;
        super.onPause();
        SoundPlayer.pauseMusic();
        paused = true;
        PaySdk.onPause(this);
        MessageManager.getInstance().postMsg("tuichu", "");
        Logger2.log("activity", "onPause");
        // The race timer is updated only in view mode 1, and only when the scene state is neither
        // 2 nor 3.
        if (GameSurfaceView.mode == 1 && GameScene.getGameState() != 3 && GameScene.getGameState() != 2) {
            GameScene.updateTimer();
        }

        // Unregistering here means the accelerometer does not feed the view while the activity is
        // paused; the view is the SensorEventListener.
        this.sensorManager.unregisterListener(this.glView);
    }

    @Override
    protected void onResume() {
        com.jallatro.tools.GameState.vipActive = true;
        super.onResume();
        PaySdk.onResume(this);
        paused = false;
        Logger2.log("activity", "onResume");
        // Music is prepared and started only when the stored music switch is on.
        if (com.jallatro.tools.GameState.soundSwitchOn) {
            SoundPlayer.prepareMusic();
            SoundPlayer.getMusicPlayer().start();
        }

        this.sensorManager.registerListener(this.glView, this.accelerometer, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger2.log("activity", "onStop");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger2.log("activity", "onRestart");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    static {
        // Loads libNative.so when the class is initialised, before any instance exists; if the
        // library is missing, an UnsatisfiedLinkError is thrown.
        System.loadLibrary("Native");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            windowFocused = true;
        } else {
            windowFocused = false;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger2.log("activity", "onDestroy");
    }

    /**
     * Copies one asset into targetDir, named by the last segment of assetPath, in 1024-byte
     * chunks. targetDir is joined by plain concatenation, so it needs a trailing separator.
     */
    public static void extractAsset(String targetDir, String assetPath) {
        // For example, targetDir "/data/x/" with assetPath "models/car.obj" gives
        // "/data/x/car.obj".
        String targetPath = targetDir + assetPath.split("/")[assetPath.split("/").length - 1];

        try {
            File targetFile = new File(targetPath);
            // An existing target is left as it is and is not copied or logged again.
            if (targetFile.exists()) {
                return;
            }

            (new File(targetDir)).mkdirs();
            targetFile.createNewFile();
            RandomAccessFile output = new RandomAccessFile(targetFile, "rw");
            try {
                InputStream input = assetContext.getResources().getAssets().open(assetPath);
                try {
                    byte[] buffer = new byte[1024];
                    int read = input.read(buffer, 0, 1024);

                    // The loop stops when read returns -1 at end of stream, or 0.
                    while (read > 0) {
                        output.write(buffer, 0, read);
                        read = input.read(buffer, 0, 1024);
                    }
                } finally {
                    input.close();
                }
            } finally {
                output.close();
            }
        } catch (Exception e) {
            // Failures are logged, and a file created before the failure is removed, so a later
            // call copies it again.
            Log.e(logTag, "JallaTroActivity.extractAsset(): " + e.toString() + " " + targetPath);
            new File(targetPath).delete();
        }

        // Reached after both a successful copy and a failed one, but not after the early return.
        Log.d(logTag, targetPath);
    }

    public boolean isHavedSDcard() {
        return Environment.getExternalStorageState().equals("mounted");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return this.glView.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return this.glView.onKeyUp(keyCode, event);
    }
}
