package com.drateren.oss.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drateren.oss.android.configs.ConfigsInterface;
import com.drateren.oss.android.configs.ConfigsManager;
import com.drateren.oss.android.model.ConfigsModel;
import com.drateren.oss.android.navigation.NavigationActivity;
import com.drateren.oss.android.network.RestClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import retrofit2.Response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Base of the app's tests: each runs under Robolectric against the backend stand-in of stubs/backend on the port that
 * R.string.locations_url names, with the app's singletons reset as on a fresh start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static Process backend;
    private static boolean edited;

    /**
     * Starts the backend stand-in, or does nothing when one already listens on its port.
     */
    public static synchronized void startBackend() throws Exception {
        try (Socket socket = new Socket("localhost", 8765)) {
            return;
        } catch (IOException notListening) {
            // started below
        }
        start("stubs/backend");
    }

    /**
     * Restarts the stand-in on a copy of its data set that change has edited; the next test gets the given data back.
     */
    protected static void serve(Consumer<JsonObject> change) throws Exception {
        JsonObject data;
        try (Reader in = Files.newBufferedReader(Paths.get("stubs/backend/data.json"))) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        change.accept(data);
        Path dir = Files.createTempDirectory("backend");
        Files.write(dir.resolve("data.json"), data.toString().getBytes(StandardCharsets.UTF_8));
        Files.createSymbolicLink(dir.resolve("img"), Paths.get("stubs/backend/img").toAbsolutePath());
        stopBackend();
        start(dir.toString());
        edited = true;
    }

    private static void start(String data) throws Exception {
        backend = new ProcessBuilder("python3", "stubs/backend/server.py", "--port", "8765", "--data", data)
                .redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(backend.getInputStream())).readLine();
        if (line == null || !line.contains("listening")) {
            fail("backend stand-in did not start: " + line);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(backend::destroy));
    }

    public static synchronized void stopBackend() throws Exception {
        if (backend == null) {
            fail("the backend stand-in was started outside this test run");
        }
        backend.destroy();
        backend.waitFor();
    }

    @Before
    public void resetApp() throws Exception {
        if (edited) {
            edited = false;
            stopBackend();
        }
        startBackend();
        for (String name : new String[]{"network.RestClient", "configs.ConfigsManager", "navigation.home.HomeManager",
                "navigation.bookmarks.BookmarksManager", "CredentialsHandler", "firebase.FirebaseClient"}) {
            setStatic(Class.forName("com.drateren.oss.android." + name), "instance", null);
        }
        setStatic(EventBus.class, "defaultInstance", null);
        // The host's part: Android grants the merged manifest's normal permissions at install time and creates its
        // providers before the app starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.drateren.oss.android.firebaseinitprovider");
    }

    @After
    public void clearFirebase() {
        FirebaseApp.clearInstancesForTest();
    }

    protected static void setStatic(Class<?> type, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Lets the app's HTTP client run one request at a time, so that replies come back in the order of the requests.
     */
    protected static void oneRequestAtATime() throws Exception {
        dispatcher().setMaxRequestsPerHost(1);
    }

    /**
     * Waits until the app's HTTP client has no request running or queued, then runs the main looper so that their
     * replies land.
     */
    protected static void repliesDone() throws Exception {
        Dispatcher calls = dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dispatcher dispatcher() throws Exception {
        Field client = RestClient.class.getDeclaredField("client");
        client.setAccessible(true);
        return ((OkHttpClient) client.get(RestClient.getInstance())).dispatcher();
    }

    /**
     * Builds the services and downloads the configs, as the splash's sync does.
     */
    protected static void sync() {
        boolean[] done = new boolean[2];
        RestClient.getInstance().getPath(ok -> done[0] = ok);
        waitFor(() -> done[0]);
        ConfigsManager.getInstance().downloadConfigurations(new ConfigsInterface() {
            public void onResponse(Response<ConfigsModel> response) {
                done[1] = true;
            }

            public void onError(Throwable t) {
                fail(t.toString());
            }
        });
        waitFor(() -> done[1]);
    }

    /**
     * Launches the splash and builds the home screen it starts once its sync is done.
     */
    protected static ActivityController<NavigationActivity> launchHome() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(NavigationActivity.class, shadowOf(first).getNextStartedActivity()).setup();
    }

    /**
     * Runs the main looper one task at a time, with the check after each, until the condition holds (30 s at most),
     * so that a test can stop between two tasks that a device runs apart.
     */
    protected static void oneTaskAtATime(BooleanSupplier condition, Runnable check) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() >= end) {
                fail("condition not reached in 30 s");
            }
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(20);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            check.run();
        }
    }

    /**
     * Runs the main looper, as a device would while replies arrive, until the condition holds (30 s at most).
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached in 30 s");
    }
}
