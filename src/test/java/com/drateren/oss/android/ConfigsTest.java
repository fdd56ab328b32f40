/*
 * Downloads configs through ConfigsManager, then clears its static instance so a new manager has
 * to read them back from disk. It checks the string, bool, integer, color and image lookups with
 * their defaults. It then points RestClient's S3 service at a closed port so a second download
 * fails, and checks the saved values survive both the failure and another restart.
 * RestClient.getPath must report success before the first download.
 */
package com.drateren.oss.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.drateren.oss.android.configs.ConfigsInterface;
import com.drateren.oss.android.configs.ConfigsManager;
import com.drateren.oss.android.model.ConfigsModel;
import com.drateren.oss.android.network.RestClient;
import com.drateren.oss.android.network.S3Service;

import org.junit.Test;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Map;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Job 19: downloaded configs, images and colours are kept on disk, read back by a fresh manager and looked up. */
public class ConfigsTest extends AppTest {

    /**
     * Turns the callback into a return value: success is recorded as a Throwable whose message is
     * "none", and failure as the error itself. waitFor blocks until one of them arrives.
     */
    private static Throwable download() {
        Throwable[] result = new Throwable[1];
        ConfigsManager.getInstance().downloadConfigurations(new ConfigsInterface() {
            @Override
            public void onResponse(Response<ConfigsModel> response) {
                result[0] = new Throwable("none");
            }

            @Override
            public void onError(Throwable t) {
                result[0] = t;
            }
        });
        waitFor(() -> result[0] != null);
        return result[0];
    }

    private static void restart() throws Exception {
        setStatic(ConfigsManager.class, "instance", null);
    }

    @Test
    public void keptOnDiskAndLookedUp() throws Exception {
        boolean[] synced = {false};
        RestClient.getInstance().getPath(ok -> synced[0] = ok);
        waitFor(() -> synced[0]);
        assertEquals("none", download().getMessage());
        restart();

        // Keys match without regard to case, e.g. the lower-case key finds the entry ContactTest
        // reads as ContactDeveloperMail.
        assertEquals("developer@example.com", ConfigsManager.string("contactdevelopermail"));
        assertEquals("News", ConfigsManager.string("news", "x"));
        assertEquals("x", ConfigsManager.string("Nope", "x"));
        // A null or missing key yields the given default; the one-argument string defaults to ""
        // and bool defaults to false.
        assertEquals("x", ConfigsManager.string(null, "x"));
        assertEquals("", ConfigsManager.string("Nope"));
        assertTrue(ConfigsManager.bool("BannerAdEnabled"));
        assertFalse(ConfigsManager.bool("OpenLinksExternally"));
        assertFalse(ConfigsManager.bool("Nope"));
        assertEquals(4, ConfigsManager.integer("CollectionItemsCount", 0));
        // LoadingAdCount yields the default 7 here, just as a missing key does.
        assertEquals(7, ConfigsManager.integer("LoadingAdCount", 7));
        assertEquals(7, ConfigsManager.integer("Nope", 7));
        // Stored hex strings go through Color.parseColor, and a missing or null key returns the
        // default.
        assertEquals(Color.parseColor("#1565C0"), ConfigsManager.color("MMA.Wire", 0));
        assertEquals(1, ConfigsManager.color("Nope", 1));
        assertEquals(1, ConfigsManager.color(null, 1));
        assertEquals("http://localhost:8765/img/blue.png", ConfigsManager.image("mma.wire"));
        assertEquals("", ConfigsManager.image("Nope"));
        // The private colors map is edited reflectively to hold a string parseColor rejects,
        // proving a parse failure returns the default instead of throwing.
        Field colors = ConfigsManager.class.getDeclaredField("colors");
        colors.setAccessible(true);
        ((Map<String, String>) colors.get(ConfigsManager.getInstance())).put("Bad", "#12");
        assertEquals(1, ConfigsManager.color("Bad", 1));

        int closed;
        // Binding port 0 and closing it at once leaves a port with no listener, so connections to
        // it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        Field s3 = RestClient.class.getDeclaredField("s3Service");
        s3.setAccessible(true);
        // A Retrofit client for that port replaces the S3 service, so the next download must fail.
        s3.set(RestClient.getInstance(), new Retrofit.Builder().baseUrl("http://localhost:" + closed + "/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(S3Service.class));
        assertFalse("none".equals(download().getMessage()));
        // The failed download leaves the earlier values in memory and, after restart, on disk.
        assertEquals(4, ConfigsManager.integer("CollectionItemsCount", 0));
        restart();
        assertEquals(4, ConfigsManager.integer("CollectionItemsCount", 0));
        assertEquals("http://localhost:8765/img/blue.png", ConfigsManager.image("MMA.Wire"));
    }
}
