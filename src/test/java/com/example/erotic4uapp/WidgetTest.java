/*
 * Drives the app's Android parts end to end under Robolectric: the launcher activity, the widget
 * config screen, the widget provider and the deep-link handler, fed by one local HTTP server
 * started once for the whole class. setUp points the clipsite.server property at that server
 * before each test. Per-widget settings sit in shared preferences under keys ending in the widget
 * id, written either by the config screen or directly with commit(). The statically imported
 * videoList is given a predicate on the row count and returns the row container, and the tests use
 * it to wait until an update has landed.
 */
package com.example.erotic4uapp;

import static com.example.erotic4uapp.HomeScreen.videoList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.widget.VideoItem;

import stubs.ClipSiteServer;

/**
 * The launcher, the config screen, the widget and the deep links through the real activities,
 * provider and updater, against stubs/ClipSiteServer.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * Action that onReceive answers by refreshing the widget named in the "appWidgetId" extra.
     */
    private static final String MANUAL_UPDATE = "com.example.erotic4uapp.ACTION_MANUAL_UPDATE";
    /**
     * Static because startServer starts it once and every test shares it.
     */
    private static HttpServer server;
    private Application app;
    private AppWidgetManager manager;
    private SharedPreferences prefs;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the OS pick a free port, so setUp reads the real one back from getAddress().
        server = ClipSiteServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void setUp() {
        // Reset before every test because unreachableServerIsSaidOnTheWidget points this property
        // at a closed port, and later tests would otherwise depend on run order.
        System.setProperty("clipsite.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        app = RuntimeEnvironment.getApplication();
        manager = AppWidgetManager.getInstance(app);
        // Values written here under video_count_<id>, transparency_<id> and font_size_<id> act as
        // saved settings for that widget; mode 0 is MODE_PRIVATE.
        prefs = app.getSharedPreferences("com.example.erotic4uapp.WidgetConfigActivity", 0);
    }

    /** Places a widget and waits for its first update: the whole catalogue, under the default 15. */
    private int placeWidget() throws InterruptedException {
        // Robolectric's shadow creates the widget with this layout and runs the provider's
        // onUpdate for the new id.
        int appWidgetId = shadowOf(manager).createWidget(Erotic4UWidgetProvider.class, R.layout.widget_layout);
        // The server's catalogue has six videos, fewer than the default limit of 15, so exactly 6
        // rows means the first update finished.
        videoList(appWidgetId, count -> count == 6);
        return appWidgetId;
    }

    private WidgetConfigActivity configScreen(int appWidgetId) {
        // "appWidgetId" is the value of AppWidgetManager.EXTRA_APPWIDGET_ID, where the screen
        // reads its target widget from.
        Intent intent = new Intent(app, WidgetConfigActivity.class).putExtra("appWidgetId", appWidgetId);
        return Robolectric.buildActivity(WidgetConfigActivity.class, intent).setup().get();
    }

    /** Moves the config screen's bars (transparency to 100) and presses Save. */
    private WidgetConfigActivity save(int appWidgetId, int videoCount, int fontSize) {
        WidgetConfigActivity screen = configScreen(appWidgetId);
        // setProgress fires the screen's change listeners just as a drag would; out-of-range
        // values such as 0 are left for the screen to floor.
        screen.videoCountSeekBar.setProgress(videoCount);
        // A fixed 100 gives one known number to check in preferences and in the widget's
        // background alpha.
        screen.transparencySeekBar.setProgress(100);
        screen.fontSizeSeekBar.setProgress(fontSize);
        screen.findViewById(R.id.saveButton).performClick();
        return screen;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void launcherConfiguresTheFirstPlacedWidget() throws InterruptedException {
        // Two widgets are placed so the test proves the launcher picks the first created id.
        int first = placeWidget();
        placeWidget();
        Activity launcher = Robolectric.setupActivity(LauncherActivity.class);
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WidgetConfigActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(first, opened.getIntExtra("appWidgetId", 0));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void launcherWithoutWidgetOnlyHints() {
        Activity launcher = Robolectric.setupActivity(LauncherActivity.class);
        // With no widget placed the launcher starts nothing and only shows this hint.
        assertEquals("Please add the ClipSite Widget to your home screen.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void configLoadsSavedSettingsOrDefaults() {
        // commit() writes synchronously, so the screen created next already sees widget 5's
        // values.
        prefs.edit().putInt("video_count_5", 7).putInt("transparency_5", 64).putInt("font_size_5", 20).commit();
        WidgetConfigActivity saved = configScreen(5);
        assertEquals(7, saved.videoCountSeekBar.getProgress());
        assertEquals(64, saved.transparencySeekBar.getProgress());
        assertEquals(20, saved.fontSizeSeekBar.getProgress());
        assertEquals("Videos: 7", text(saved.videoCountTextView));
        // Progress is an alpha from 0 to 255; the labels here fit (255 - progress) * 100 / 255
        // with the fraction dropped: (255 - 64) * 100 / 255 = 74.9, shown as 74%.
        assertEquals("Transparency: 74%", text(saved.transparencyTextView));
        assertEquals("Font Size: 20sp", text(saved.fontSizeTextView));
        // Widget 6 has no saved keys, so each bar takes its default: 15 videos, alpha 220, 13sp.
        WidgetConfigActivity fresh = configScreen(6);
        assertEquals(15, fresh.videoCountSeekBar.getProgress());
        assertEquals(220, fresh.transparencySeekBar.getProgress());
        assertEquals(13, fresh.fontSizeSeekBar.getProgress());
        // Same formula: (255 - 220) * 100 / 255 = 13.7, shown as 13%.
        assertEquals("Transparency: 13%", text(fresh.transparencyTextView));
    }

    @Test
    public void configWithoutValidIdClosesCancelled() {
        // No extras gives no widget id, and 0 equals AppWidgetManager.INVALID_APPWIDGET_ID; both
        // must close at once with RESULT_CANCELED.
        Activity noExtras = Robolectric.setupActivity(WidgetConfigActivity.class);
        Activity idZero = configScreen(0);
        for (Activity screen : new Activity[] {noExtras, idZero}) {
            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        }
    }

    @Test
    public void labelsFollowTheBarsWithTheirFloors() {
        WidgetConfigActivity screen = configScreen(5);
        screen.videoCountSeekBar.setProgress(9);
        assertEquals("Videos: 9", text(screen.videoCountTextView));
        screen.videoCountSeekBar.setProgress(0);
        // Progress 0 still reads 1: the video count has a floor of 1.
        assertEquals("Videos: 1", text(screen.videoCountTextView));
        screen.transparencySeekBar.setProgress(255);
        // Full alpha 255 means nothing shows through, so 0%.
        assertEquals("Transparency: 0%", text(screen.transparencyTextView));
        screen.fontSizeSeekBar.setProgress(17);
        assertEquals("Font Size: 17sp", text(screen.fontSizeTextView));
        screen.fontSizeSeekBar.setProgress(3);
        // Progress 3 is raised to the 8sp floor.
        assertEquals("Font Size: 8sp", text(screen.fontSizeTextView));
    }

    @Test
    public void saveStoresSettingsRefreshesTheWidgetAndReturnsOk() throws InterruptedException {
        int appWidgetId = placeWidget();
        WidgetConfigActivity screen = save(appWidgetId, 2, 20);
        // The default 0 makes a missing key fail instead of passing by chance.
        assertEquals(2, prefs.getInt("video_count_" + appWidgetId, 0));
        assertEquals(100, prefs.getInt("transparency_" + appWidgetId, 0));
        assertEquals(20, prefs.getInt("font_size_" + appWidgetId, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(appWidgetId, shadowOf(screen).getResultIntent().getIntExtra("appWidgetId", 0));
        assertTrue(screen.isFinishing());
        // Save also refreshed the widget, which now shows only the 2 videos chosen.
        videoList(appWidgetId, count -> count == 2);
    }

    @Test
    public void saveKeepsTheFloors() throws InterruptedException {
        int appWidgetId = placeWidget();
        save(appWidgetId, 0, 3);
        // Floors apply before storing: 0 videos is saved as 1 and 3sp as 8.
        assertEquals(1, prefs.getInt("video_count_" + appWidgetId, 0));
        assertEquals(8, prefs.getInt("font_size_" + appWidgetId, 0));
        videoList(appWidgetId, count -> count == 1);
    }

    @Test
    public void widgetShowsTheFirstTitlesWithItsSettingsAndControls() throws InterruptedException {
        int appWidgetId = placeWidget();
        // Settings bypass the config screen here, so onUpdate is called by hand to render with
        // them.
        prefs.edit().putInt("video_count_" + appWidgetId, 3).putInt("transparency_" + appWidgetId, 100)
                .putInt("font_size_" + appWidgetId, 20).commit();
        new Erotic4UWidgetProvider().onUpdate(app, manager, new int[] {appWidgetId});
        ViewGroup rows = videoList(appWidgetId, count -> count == 3);
        TextView second = (TextView) rows.getChildAt(1);
        // Rows follow catalogue order, so index 1 holds the second video.
        assertEquals("Morning run by the lake", text(second));
        // The size is stored in sp but TextView reports pixels, so 20sp is scaled by scaledDensity
        // first.
        assertEquals(20f * app.getResources().getDisplayMetrics().scaledDensity, second.getTextSize(), 0.01f);
        View widget = shadowOf(manager).getViewFor(appWidgetId);
        // The stored transparency value is used directly as the background alpha.
        assertEquals(100, ((ColorDrawable) widget.getBackground()).getAlpha());

        // A row click must open DeepLinkHandlerActivity with that row's video id and the widget
        // id.
        second.performClick();
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(DeepLinkHandlerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("v1002", video.getStringExtra("video_id"));
        assertEquals(appWidgetId, video.getIntExtra("appWidgetId", 0));
        // The open-app button reaches the same handler, marked with action "open_app" instead.
        widget.findViewById(R.id.openAppButton).performClick();
        assertEquals("open_app", shadowOf(app).getNextStartedActivity().getStringExtra("action"));
        // Lowering the count to 1 first proves the refresh click rereads preferences and updates
        // again.
        prefs.edit().putInt("video_count_" + appWidgetId, 1).commit();
        widget.findViewById(R.id.refreshButton).performClick();
        videoList(appWidgetId, count -> count == 1);
    }

    @Test
    public void videoItemsWithoutAnIdHashAlike() {
        // Both ids are left unset, so equal titles alone decide the hash here.
        VideoItem first = new VideoItem();
        first.title = "Rain on the window";
        VideoItem second = new VideoItem();
        second.title = "Rain on the window";
        assertEquals(first.hashCode(), second.hashCode());
    }

    @Test
    public void unreachableServerIsSaidOnTheWidget() throws IOException, InterruptedException {
        // Binding port 0 and closing the socket at once leaves a loopback port with nothing
        // listening, so connections are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("clipsite.server", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        // placeWidget is not used because it waits for six rows, which never arrive here.
        int appWidgetId = shadowOf(manager).createWidget(Erotic4UWidgetProvider.class, R.layout.widget_layout);
        // A failed fetch shows one row with the error text in place of videos.
        ViewGroup rows = videoList(appWidgetId, count -> count == 1);
        assertEquals("Cannot reach the video server", text((TextView) rows.getChildAt(0)));
        // The refresh button keeps its click handler after the error, so a retry stays possible.
        assertTrue(shadowOf(manager).getViewFor(appWidgetId).findViewById(R.id.refreshButton).hasOnClickListeners());
    }

    @Test
    public void manualRefreshUpdatesThatWidgetAndIgnoresIdZero() throws InterruptedException {
        int appWidgetId = placeWidget();
        prefs.edit().putInt("video_count_" + appWidgetId, 2).commit();
        Erotic4UWidgetProvider provider = new Erotic4UWidgetProvider();
        // Id 0 is the invalid widget id and must be skipped without error; only the second
        // broadcast brings the widget to 2 rows.
        provider.onReceive(app, new Intent(MANUAL_UPDATE).putExtra("appWidgetId", 0));
        provider.onReceive(app, new Intent(MANUAL_UPDATE).putExtra("appWidgetId", appWidgetId));
        videoList(appWidgetId, count -> count == 2);
    }

    @Test
    public void deepLinkOpensTheStreamPageWithTheIdEncoded() {
        // "a b&c" checks the encoding: the space must become %20, not +, and & must become %26 so
        // it cannot split the query.
        Intent intent = new Intent(app, DeepLinkHandlerActivity.class).putExtra("appWidgetId", 4).putExtra("video_id", "a b&c");
        Activity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, intent).setup().get();
        Intent stream = shadowOf(handler).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, stream.getAction());
        assertEquals("https://mobile.clipsite.example/stream.php?id=a%20b%26c", stream.getDataString());
        assertTrue(handler.isFinishing());
    }

    @Test
    public void deepLinkOpenAppFallsBackToTheDownloadPageAndMissingDataToasts() throws Exception {
        // With activity checking on, startActivity throws ActivityNotFoundException when nothing
        // matches, so the fallbacks below depend on what is registered.
        shadowOf(app).checkActivities(true);
        // A browser for https VIEW intents is registered so the download page resolves.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        // The main app's component is not registered yet, so "open_app" must fall back to the
        // download page.
        Intent openApp = new Intent(app, DeepLinkHandlerActivity.class).putExtra("action", "open_app").putExtra("video_id", "v1");
        Activity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, openApp).setup().get();
        Intent download = shadowOf(handler).getNextStartedActivity();
        assertEquals("https://www.clipsite.example/mobile.html", download.getDataString());
        // NEW_TASK is checked as one bit, since other flags may be set too.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, download.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // Once this component exists, the same intent must launch it instead.
        ComponentName mainApp = new ComponentName("com.example.erotic4uApp", "com.example.erotic4uApp.MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mainApp);
        handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, openApp).setup().get();
        assertEquals(mainApp, shadowOf(handler).getNextStartedActivity().getComponent());

        // A video id without a widget id must end in the "Error: Missing data" toast and close.
        Intent noWidget = new Intent(app, DeepLinkHandlerActivity.class).putExtra("video_id", "v1");
        handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, noWidget).setup().get();
        assertEquals("Error: Missing data", ShadowToast.getTextOfLatestToast());
        assertTrue(handler.isFinishing());
    }
}
