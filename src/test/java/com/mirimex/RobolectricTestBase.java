package com.mirimex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.game.sdk.HuosdkManager;
import com.mirimex.framework.CustomData;
import com.mirimex.framework.MiriMex;
import com.mirimex.framework.MiriMexListener;
import com.mirimex.framework.PluginFactory;
import com.mirimex.plugin.DxDefault;
import com.mirimex.plugin.DxPay;
import com.mirimex.plugin.DxPush;
import com.mirimex.plugin.DxShare;
import com.mirimex.plugin.DxUser;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs each test with Robolectric and drops the singletons after it, as a new start would. */
@RunWith(RobolectricTestRunner.class)
public abstract class RobolectricTestBase {

    /** What reached the recorder, as "type code", and the data of the last one. */
    protected final List<String> results = new ArrayList<>();
    protected CustomData lastData;
    protected final MiriMexListener recorder = (type, code, msg, data) -> {
        results.add(type + " " + code);
        lastData = data;
    };

    /** A game activity that starts the framework, as the README's example does. */
    protected static Activity startGame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MiriMex.getInstance().init(activity);
        return activity;
    }

    @After
    public void dropSingletons() throws Exception {
        for (Class<?> c : new Class<?>[] {HuosdkManager.class, MiriMex.class, PluginFactory.class,
                DxDefault.class, DxUser.class, DxPay.class, DxShare.class, DxPush.class}) {
            Field field = c.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        com.game.sdk.http.a.a = "";
    }

    /** Runs what the SDK posted to the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock too, until done, for what arrives from another thread. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
