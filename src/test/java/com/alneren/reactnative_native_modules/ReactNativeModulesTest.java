/*
 * Exercises the React Native native modules through a real ActivityOne host under Robolectric.
 * openingHost clears the static sReactInstanceManager and starts the host on the WITHDRAWL_FUNDS
 * screen. module then takes StartActivityModule from the instance that host built, so module works
 * only after openingHost. The tests check the Intents the module starts, how activity results
 * reach JS promises and callbacks, and that a transaction-status map posts a DepositEvent on the
 * default EventBus.
 */
package com.alneren.reactnative_native_modules;

import static com.alneren.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alneren.activities.ActivityOne;
import com.alneren.activities.BaseReactActivity;
import com.alneren.activities.NavigationPortraitActivity;
import com.alneren.eventbus.DepositEvent;
import com.alneren.reactnative_native_modules.native_navigation.StartActivityModule;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReactNativeModulesTest {

    /**
     * The RN host builds its instance once per process; each test starts from none, as the app does.
     */
    private static ActivityOne openingHost() throws Exception {
        Field manager = BaseReactActivity.class.getDeclaredField("sReactInstanceManager");
        manager.setAccessible(true);
        // The field is static, so a null receiver addresses it.
        manager.set(null, null);
        return Robolectric.buildActivity(ActivityOne.class, ActivityOne.createIntent(ApplicationProvider.getApplicationContext())
                .putExtra("screen", "WITHDRAWL_FUNDS")).setup().get();
    }

    private static StartActivityModule module() throws Exception {
        Field manager = BaseReactActivity.class.getDeclaredField("sReactInstanceManager");
        manager.setAccessible(true);
        // getCurrentReactContext is dereferenced at once, so the host's setup must already have
        // created its React context.
        return ((ReactInstanceManager) manager.get(null)).getCurrentReactContext().getNativeModule(StartActivityModule.class);
    }

    @Test
    public void jsNavigationOpensTheNativeScreens() throws Exception {
        ActivityOne host = openingHost();
        module().navigateToTandC();
        // Each navigate call is checked before the next one is made, which pairs every call with
        // the next Intent started from the host.
        Intent tandc = nextStarted(host);
        assertEquals(NavigationPortraitActivity.class.getName(), tandc.getComponent().getClassName());
        assertEquals("tandc", tandc.getStringExtra("from"));
        module().navigateToReports();
        // The reports navigation is told apart here only by its from extra, Withdrawal History.
        assertEquals("Withdrawal History", nextStarted(host).getStringExtra("from"));
    }

    @Test
    public void resultOfAScreenJsStartedResolvesItsPromise() throws Exception {
        ActivityOne host = openingHost();
        WritableMap params = Arguments.createMap();
        params.putString("amount", "100");
        // Uses a one-element array because the lambda can capture only an effectively final
        // variable, and it still needs to hand the resolved map out.
        ReadableMap[] resolved = new ReadableMap[1];
        // The params map travels with the started Intent, checked through its amount extra. The
        // promise is resolved from the activity's result, not when the activity starts.
        module().startActivityForResult(300, Intent.ACTION_VIEW, params, value -> resolved[0] = (ReadableMap) value);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals("100", started.intent.getStringExtra("amount"));
        // receiveResult delivers RESULT_OK and the status extra to the host for that started
        // intent, which is what resolves the promise.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("status", "done"));
        // The result code comes back as a number in the React map, so it is read as a double and
        // cast. data holds the result Intent's extras as a nested map.
        assertEquals(Activity.RESULT_OK, (int) resolved[0].getDouble("resultCode"));
        assertEquals("done", resolved[0].getMap("data").getString("status"));
    }

    @Test
    public void cancelledResultStillAnswersTheJsCallback() throws Exception {
        ActivityOne host = openingHost();
        List<Object> answers = new ArrayList<>();
        // Registers a JS callback for request code 0 on the host, then starts an activity with the
        // same code so that the cancelled result can be matched to that callback.
        host.startActivityForResult2(0, args -> answers.add(args[0]));
        host.startActivityForResult(new Intent(Intent.ACTION_VIEW), 0);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // A cancelled result with null data must still call the callback exactly once, with null
        // as its first argument.
        assertEquals(Collections.singletonList(null), answers);
    }

    /**
     * EventBus finds onDeposit through the Subscribe annotation and calls it reflectively, which
     * requires the method to be public.
     */
    public static class DepositListener {
        final List<DepositEvent> deposits = new ArrayList<>();

        @Subscribe
        public void onDeposit(DepositEvent event) {
            deposits.add(event);
        }
    }

    @Test
    public void paymentResultMissingItsDetailsStillRecordsTheDeposit() throws Exception {
        openingHost();
        DepositListener subscriber = new DepositListener();
        EventBus.getDefault().register(subscriber);
        try {
            WritableMap result = Arguments.createMap();
            result.putString("transaction_status", "success");
            result.putString("amount", "100");
            // The map carries only a status and an amount. The assertions straight after the call
            // expect the event to be posted synchronously and the is_depositor flag to be saved.
            module().sendingTransactionStatus(result);
            assertEquals(1, subscriber.deposits.size());
            assertTrue(ApplicationProvider.getApplicationContext().getSharedPreferences("Classic_Rummy_Pref", 0).getBoolean("is_depositor", false));
        } finally {
            // Unregistering in finally stops the process-wide default bus from keeping this
            // subscriber into later tests.
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
