package com.brariria.egprontuario;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.backendless.Backendless;
import com.brariria.egprontuario.activities.system.MyMainActivity;
import com.brariria.egprontuario.dao.DaoCore;
import com.brariria.egprontuario.dao.MyProduct;
import com.brariria.egprontuario.dao.core.MyMediaManager;
import com.brariria.egprontuario.mysystem.MyAppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.BackendlessStubServer;

/**
 * Starts the stub server with the sample data before each test and points the SDK at it; resets the
 * app's static state, which outlives one Robolectric application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendlessStubServer server;

    @Before
    public void startServer() throws Exception {
        setStatic(DaoCore.class, "daoSession", null);
        setStatic(MyMediaManager.class, "instance", null);
        setStatic(MyMainActivity.class, "updating", false);
        setStatic(MyMainActivity.class, "alreadyBlockedToDownload", false);
        // FileProvider keeps the folders of the first application it served
        ((Map<?, ?>) getStatic(FileProvider.class, "sCache")).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        server = BackendlessStubServer.start(new File("stubs/data/tables.txt"));
        // the SDK takes its URL setting only once an app is initialised
        Backendless.initApp(RuntimeEnvironment.getApplication(), MyAppConstants.BACKENDLESS_APP_ID, MyAppConstants.BACKENDLESS_SECRET_KEY);
        Backendless.setUrl(server.getUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /** Runs the main looper, where the SDK and the downloads post their results, until done. */
    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** The app's start: the launcher activity, shown once its sync has ended. */
    protected MyMainActivity startMainAndSync() throws Exception {
        MyMainActivity activity = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        waitUntil(() -> {
            try {
                return !(Boolean) getStatic(MyMainActivity.class, "updating");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.my_list_table_container);
    }

    /** Taps the listed product of that name and returns the intent the tap started. */
    protected static Intent tapProduct(Activity activity, String name) {
        ListView list = list(activity);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((MyProduct) list.getAdapter().getItem(i)).getName())) {
                list.getAdapter().getView(i, null, list).performClick();
            }
        }
        return shadowOf(activity).getNextStartedActivity();
    }
}
