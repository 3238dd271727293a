/*
 * Reads a widget's saved count, background alpha and font size. On a new thread it then fetches
 * the list and builds the RemoteViews, and only the final updateAppWidget is posted to the main
 * looper. A null list from fetchVideos means the fetch failed, and it becomes a single message
 * row. Click targets get request codes derived from the widget id, which keeps widgets and rows
 * apart.
 */
package updater;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RemoteViews;

import app.widget.VideoItem;

import com.example.erotic4uapp.DeepLinkHandlerActivity;
import com.example.erotic4uapp.Erotic4UWidgetProvider;
import com.example.erotic4uapp.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Draws one widget with its saved settings: the first videos of the server's list, a control that
 * opens the app and one that refreshes. The list is fetched off the main thread; the widget is
 * updated back on it.
 */
public final class WidgetUpdater {
    /**
     * FLAG_UPDATE_CURRENT lets a redrawn widget replace the extras of an existing matching
     * PendingIntent; FLAG_IMMUTABLE stops the receiving side from altering them.
     */
    private static final int PENDING_FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // The same file, keys and defaults as the config screen.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.example.erotic4uapp.WidgetConfigActivity", Context.MODE_PRIVATE);
        // These defaults apply when nothing was saved for this widget: 15 videos, alpha 220 and 13
        // sp.
        int videoCount = sharedPreferences.getInt("video_count_" + appWidgetId, 15);
        int transparency = sharedPreferences.getInt("transparency_" + appWidgetId, 220);
        int fontSize = sharedPreferences.getInt("font_size_" + appWidgetId, 13);
        // The background thread captures the application context rather than the caller's.
        Context appContext = context.getApplicationContext();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Each call starts its own thread; when two calls overlap, whichever posts last decides
        // what the widget shows.
        new Thread(() -> {
            List<VideoItem> videos = fetchVideos(videoCount);
            RemoteViews views = buildViews(appContext, appWidgetId, videos, transparency, fontSize);
            // The RemoteViews are built on the worker thread; only the manager update runs on the
            // main thread.
            mainHandler.post(() -> appWidgetManager.updateAppWidget(appWidgetId, views));
        }).start();
    }

    /**
     * GET <server>videos.php?count=N, the server being the system property clipsite.server. Returns
     * at most count videos in the server's order, or null when the server can't be reached or
     * answers no list.
     */
    static List<VideoItem> fetchVideos(int count) {
        // The server value must end with a slash, since the path is appended to it directly.
        String server = System.getProperty("clipsite.server", "https://mobile.clipsite.example/");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server + "videos.php?count=" + count).openConnection();
            // Ten seconds each for connecting and for reading; a timeout is an IOException and
            // yields null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            StringBuilder body = new StringBuilder();
            // getInputStream throws IOException for an HTTP error status, which also ends in null.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    body.append(line);
                }
            }
            // Anything but a top-level JSON array throws JSONException, so the result is null.
            JSONArray array = new JSONArray(body.toString());
            List<VideoItem> videos = new ArrayList<>();
            // A longer answer is cut to count; a shorter one is kept as it is, possibly empty.
            for (int i = 0; i < array.length() && i < count; i++) {
                JSONObject object = array.getJSONObject(i);
                VideoItem video = new VideoItem();
                // A missing id or title throws and discards the whole list, not just that entry.
                video.id = object.getString("id");
                video.title = object.getString("title");
                videos.add(video);
            }
            return videos;
        } catch (IOException | JSONException e) {
            Log.e("WidgetUpdater", "No video list from " + server, e);
            return null;
        }
    }

    /**
     * Builds the complete widget from the fetched list: one message row with no click for null,
     * otherwise one clickable row per video, then the two controls.
     */
    static RemoteViews buildViews(Context context, int appWidgetId, List<VideoItem> videos, int transparency, int fontSize) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        // transparency is the background's alpha.
        views.setInt(R.id.widgetRoot, "setBackgroundColor", Color.argb(transparency, 0, 0, 0));
        // Removes any rows already in the list before this update's rows are added.
        views.removeAllViews(R.id.videoList);
        if (videos == null) {
            // The message is the only row, so the list is never empty after an update.
            views.addView(R.id.videoList, row(context, "Cannot reach the video server", fontSize));
        } else {
            for (int i = 0; i < videos.size(); i++) {
                VideoItem video = videos.get(i);
                RemoteViews row = row(context, video.title, fontSize);
                Intent intent = new Intent(context, DeepLinkHandlerActivity.class);
                intent.putExtra("appWidgetId", appWidgetId);
                intent.putExtra("video_id", video.id);
                // Extras do not tell PendingIntents apart, so each row has its own request code
                // (the open-app control keeps the widget's own).
                row.setOnClickPendingIntent(R.id.videoTitle, PendingIntent.getActivity(context, appWidgetId * 1000 + i + 1, intent, PENDING_FLAGS));
                views.addView(R.id.videoList, row);
            }
        }
        Intent openApp = new Intent(context, DeepLinkHandlerActivity.class);
        openApp.putExtra("action", "open_app");
        // For widget 7, the open-app code is 7000 and its rows use 7001, 7002 and so on.
        views.setOnClickPendingIntent(R.id.openAppButton, PendingIntent.getActivity(context, appWidgetId * 1000, openApp, PENDING_FLAGS));
        Intent refresh = new Intent(context, Erotic4UWidgetProvider.class);
        // Targets the provider class directly and carries the widget id under the same extra key
        // as the rows.
        refresh.setAction("com.example.erotic4uapp.ACTION_MANUAL_UPDATE");
        refresh.putExtra("appWidgetId", appWidgetId);
        // The refresh reuses the widget id as its code; broadcast and activity PendingIntents are
        // told apart by kind, so it does not clash with the activity codes above.
        views.setOnClickPendingIntent(R.id.refreshButton, PendingIntent.getBroadcast(context, appWidgetId, refresh, PENDING_FLAGS));
        return views;
    }

    private static RemoteViews row(Context context, String text, int fontSize) {
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.widget_row);
        row.setTextViewText(R.id.videoTitle, text);
        row.setTextViewTextSize(R.id.videoTitle, TypedValue.COMPLEX_UNIT_SP, fontSize);
        return row;
    }
}
