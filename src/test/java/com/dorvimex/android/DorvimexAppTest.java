/*
 * Robolectric tests of the app's config handling. They check that the app starts from the stored
 * config with defaults, and that requestConfig fetches, stores and applies a new config, downloads
 * a splash image and notifies the listener. Other tests cover a config with no splash images and a
 * failed request that keeps the old config. The drawer tests check that the drawer builds the
 * default menu or the one from the config.
 */
package com.dorvimex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvimex.android.drawer.DrawerAdapter;
import com.dorvimex.android.model.Category;
import com.dorvimex.android.model.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class DorvimexAppTest {
    private final DorvimexApp app = (DorvimexApp) RuntimeEnvironment.getApplication();

    /**
     * The listener is registered before the request, so an update that arrives quickly is not
     * missed; the helper then waits until it fires.
     */
    private void requestConfigAndWait() {
        AtomicBoolean updated = new AtomicBoolean();
        DorvimexApp.setOnConfigUpdateListener(() -> updated.set(true));
        app.requestConfig();
        TestApp.waitFor(updated::get);
    }

    @Test
    public void startsWithStoredConfigAndDefaults() {
        Config config = DorvimexApp.getConfig();
        assertEquals(TestApp.base(), config.getApiBaseUrl());
        assertEquals("https://www.portal.example/", config.getShareBaseUrl());
        assertEquals(1, config.getInterstitialShowCount());
        assertNull(config.getMenu());
        // No splash image has been downloaded yet, so there is none to pick.
        assertNull(Config.getRandomImage(app));
    }

    @Test
    public void requestConfigSavesItDownloadsTheSplashImageAndTellsTheListener() {
        requestConfigAndWait();
        assertEquals(7, DorvimexApp.getConfig().getMenu().size());
        // The splash image arrives after the config update, so the test waits separately for the
        // file to be non-empty.
        TestApp.waitFor(() -> app.getFileStreamPath("s1.png").length() > 0);
        assertEquals("s1.png", Config.getRandomImage(app).getName());
        // A new Config built from the app reads back what was stored, which proves the config was
        // saved and not only held in memory.
        Config stored = new Config(app);
        assertEquals(7, stored.getMenu().size());
        assertEquals(3, stored.getCategories().size());
        // The old "search_cid=107,110" parameters are read as "search_cid=92".
        assertEquals("search_cid=92", Category.getById(9).getParams());
    }

    @Test
    public void configWithoutSplashImagesDoesNotCrash() {
        TestApp.restartWithApiPath("nosplash/");
        requestConfigAndWait();
        // A config without splash images leaves getImages null, but the menu is still stored.
        assertNull(DorvimexApp.getConfig().getImages());
        assertEquals(7, new Config(app).getMenu().size());
    }

    @Test
    public void failedRequestKeepsTheOldConfig() {
        TestApp.restartWithApiPath("missing/");
        Config old = DorvimexApp.getConfig();
        app.requestConfig();
        // The test waits for the logged error and then checks that the in-memory config is the
        // same object and that no menu was stored.
        TestApp.waitFor(() -> ShadowLog.getLogsForTag("DORVIMEX_AD").stream().anyMatch(l -> l.msg.equals("config request error")));
        assertSame(old, DorvimexApp.getConfig());
        assertNull(new Config(app).getMenu());
    }

    private String text(DrawerAdapter adapter, int position) {
        // Inflates the row with a fresh parent and reads its text1 label.
        return ((TextView) adapter.getView(position, null, new FrameLayout(app)).findViewById(R.id.text1)).getText().toString();
    }

    @Test
    public void drawerShowsTheDefaultMenuWithoutConfigMenu() {
        DrawerAdapter adapter = new DrawerAdapter(app);
        // The default menu has 37 rows; row 3 is not enabled, and the most-commented category sits
        // at row 4.
        assertEquals(37, adapter.getCount());
        assertEquals(Category.ALL_NEWS.getName(), text(adapter, 0));
        assertEquals("المقالات المفضلة", text(adapter, 2));
        assertFalse(adapter.isEnabled(3));
        assertEquals(4, adapter.getCategoryPosition(Category.MOST_COMMENTED));
    }

    @Test
    public void drawerShowsTheConfigMenuWithoutHiddenCategoriesOrUnknownActions() {
        requestConfigAndWait();
        DrawerAdapter adapter = new DrawerAdapter(app);
        assertEquals(7, adapter.getCount());
        assertEquals("سياسة", text(adapter, 1));
        assertEquals("الخدمات", text(adapter, 2));
        assertEquals("فرص عمل", text(adapter, 3));
        assertTrue(adapter.getItem(4) instanceof DrawerAdapter.DrawerSeparatorItem);
        assertEquals("الموقع", text(adapter, 5));
        // Category 30 is not in the served menu, so it has no position.
        assertEquals(-1, adapter.getCategoryPosition(Category.getById(30)));
    }
}
