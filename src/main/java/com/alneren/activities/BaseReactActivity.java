/*
 * Hosts a React Native screen inside an Android activity, with one static ReactInstanceManager
 * shared by every instance of this class and its subclasses. onCreate shows the splash screen,
 * loads native libraries and builds the manager once, with the app's native packages and the
 * bundled index script, developer support off. A subclass then calls startReactView to mount a
 * named JS component. Lifecycle, back and menu key events are forwarded to the shared manager.
 * Activity results are also forwarded, and codes 300 and 0 are answered to JS through a promise or
 * callback stored under that request code.
 */
package com.alneren.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.BV.LinearGradient.LinearGradientPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.faizal.OtpVerify.RNOtpVerifyPackage;
import com.oblador.vectoricons.VectorIconsPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.swmansion.reanimated.ReanimatedPackage;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;
import com.alneren.reactnative_native_modules.native_navigation.StartActivityPackage;
import com.alneren.reactnative_native_modules.soundpool_manager.RNSoundPoolManagerPackage;
import com.alneren.utility.Loggers;

import org.devio.rn.splashscreen.SplashScreen;
import org.devio.rn.splashscreen.SplashScreenReactPackage;

public class BaseReactActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {

    private SharedPreferences crSharedPreferences;
    private ReactRootView mReactRootView;

    /**
     * Static so the JS runtime built by the first activity is reused by later ones instead of
     * being rebuilt.
     */
    protected static ReactInstanceManager sReactInstanceManager= null;

    /**
     * Promises keyed by request code, filled by startActivityForResult1 and read in
     * onActivityResult only when the code is 300.
     */
    final SparseArray<Promise> mPromises = new SparseArray<>();
    /**
     * Callbacks keyed by request code, filled by startActivityForResult2 and read only when a
     * result with code 0 arrives.
     */
    final SparseArray<Callback> mCallbacks = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SplashScreen.show(this);
        super.onCreate(savedInstanceState);
        crSharedPreferences = getSharedPreferences("Classic_Rummy_Pref",Context.MODE_PRIVATE);
        try {
            // Native libraries must be loaded before the React instance is built, and a failure is
            // rethrown unchecked, which aborts onCreate.
            SoLoader.init(getApplication(), 0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Built only on the first onCreate in the process; a later activity reuses it and becomes
        // the current activity through onHostResume.
        if (sReactInstanceManager==null) {
            sReactInstanceManager = ReactInstanceManager.builder()
                    .setApplication(getApplication())

                    .setCurrentActivity(this)
                    .setBundleAssetName("index.bundle")
                    .setJSMainModulePath("index")
                    .addPackage(new MainReactPackage())
                    .addPackage(new StartActivityPackage())
                    .addPackage(new RNGestureHandlerPackage())
                    .addPackage(new SafeAreaContextPackage())
                    .addPackage(new RNSoundPoolManagerPackage())
                    .addPackage(new AsyncStoragePackage())
                    .addPackage(new LinearGradientPackage())
                    .addPackage(new VectorIconsPackage())
                    .addPackage(new RNOtpVerifyPackage())
                    .addPackage(new ReanimatedPackage())
                    .addPackage(new SplashScreenReactPackage())
                    .setUseDeveloperSupport(false)
                    .setInitialLifecycleState(LifecycleState.RESUMED)
                    .build();
        }
    }

    /**
     * Must run after onCreate, which creates the manager; componentName must match a component the
     * JS bundle registers, and bundle becomes its initial props.
     */
    protected void startReactView(String componentName, Bundle bundle) {
        mReactRootView = new ReactRootView(this);
        mReactRootView.startReactApplication(sReactInstanceManager, componentName, bundle);
        setContentView(mReactRootView);
    }

    /**
     * The promise is stored before launching so onActivityResult can find it, and it is resolved
     * only if code is 300.
     */
    public void startActivityForResult1(int code, Intent intent, Promise promise) {
        System.out.println("custom startActivityForResult");
        mPromises.put(code, promise);
        startActivityForResult(intent, code);
    }

    /**
     * Only records the callback under code; nothing here starts an activity, and onActivityResult
     * invokes it only for request code 0.
     */
    public void startActivityForResult2(int code, Callback callback) {
        System.out.println("custom startActivityForResult");
        mCallbacks.put(code, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception in result handling is printed and swallowed, so a bad result does not
        // crash the activity.
        try {
            // Forwarded first so native modules listening on the manager see every result,
            // whatever its code.
            BaseReactActivity.sReactInstanceManager
                    .onActivityResult(this, requestCode, resultCode, data);
            System.out.println("onActivityResult BaseReactActivity" + requestCode);
            if (requestCode == 300) {
                Promise promise = mPromises.get(requestCode);
                if (promise != null) {
                    // JS receives an object such as { resultCode: -1, data: {...} }, where -1 is
                    // the platform's RESULT_OK and data holds the returned intent's extras.
                    WritableMap map = new WritableNativeMap();
                    map.putInt("resultCode", resultCode);
                    map.putMap("data", Arguments.makeNativeMap(data != null ? data.getExtras() : null));
                    promise.resolve(map);
                }
            } else if (requestCode == 0) {

                try {
                    Bundle bundle = data != null ? data.getExtras() : null;
                    Callback callback = mCallbacks.get(requestCode);
                    if (bundle != null) {
                        Loggers.error("paytm", "data is not null");
                        // Reading the size unpacks the extras so toString lists their contents.
                        bundle.size();
                    }
                    // A cancelled result, or one without extras, hands JS null, so it waits no longer.
                    callback.invoke(bundle != null ? bundle.toString() : null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React calls this when JS leaves a back press unhandled; it goes to the superclass
        // directly because the override below would send it back into React.
        super.onBackPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Lets the menu key request the React developer options dialog, and consumes the key so
        // the activity does not also handle it.
        if (keyCode == KeyEvent.KEYCODE_MENU && BaseReactActivity.sReactInstanceManager != null) {
            BaseReactActivity.sReactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back is routed to JS first; the default behaviour arrives only through
        // invokeDefaultOnBackPressed.
        if (BaseReactActivity.sReactInstanceManager != null) {
            BaseReactActivity.sReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the shared manager's host state in step with this activity, so JS sees pause and
        // resume.
        if (BaseReactActivity.sReactInstanceManager != null) {
            BaseReactActivity.sReactInstanceManager.onHostPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
          if (BaseReactActivity.sReactInstanceManager != null) {
              // Also makes this activity the current one and the handler for default back presses.
              BaseReactActivity.sReactInstanceManager.onHostResume(this, this);
          }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (BaseReactActivity.sReactInstanceManager != null) {
            BaseReactActivity.sReactInstanceManager.onHostDestroy(this);
        }
        // Unmounting releases the JS component tree bound to this activity's root view, which
        // stays null if startReactView was never called.
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
        }
    }
}
