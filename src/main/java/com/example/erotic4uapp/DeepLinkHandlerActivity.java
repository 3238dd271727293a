/*
 * A trampoline activity with no layout that reads the intent extras, launches one target and
 * always finishes. An open_app action starts the main app's activity by explicit class name,
 * falling back to a browser view of a download page if that launch throws. Otherwise a video id
 * plus a nonzero widget id opens the stream page in a browser, and anything else shows an error
 * toast.
 */
package com.example.erotic4uapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import util.Checks;

public final class DeepLinkHandlerActivity extends Activity {
    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int appWidgetId = getIntent().getIntExtra("appWidgetId", 0);
        String videoId = getIntent().getStringExtra("video_id");
        String action = getIntent().getStringExtra("action");
        if (Checks.equal(action, "open_app")) {
            Intent intent = new Intent();
            intent.setClassName("com.example.erotic4uApp", "com.example.erotic4uApp.MainActivity");
            try {
                startActivity(intent);
                Log.d("DeepLinkHandler", "Successfully opened main app");
            } catch (Exception e) {
                Log.e("DeepLinkHandler", "Failed to open app. Opening app download page instead.", e);
                Intent downloadIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.clipsite.example/mobile.html"));
                downloadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(downloadIntent);
            }
        } else if (videoId != null && appWidgetId != 0) {
            // Uri.encode escapes the id before it is appended as a query value, so an id of a b is
            // sent as a%20b.
            Intent streamIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://mobile.clipsite.example/stream.php?id=" + Uri.encode(videoId)));
            streamIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(streamIntent);
        } else {
            Toast.makeText(this, "Error: Missing data", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
