/*
 * An entry activity that looks up placed instances of the widget provider. It opens the
 * configuration screen for the first one, or asks the user to add the widget if none exist, and
 * finishes in both cases.
 */
package com.example.erotic4uapp;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import util.Checks;

public final class LauncherActivity extends Activity {
    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        ComponentName componentName = new ComponentName(this, Erotic4UWidgetProvider.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
        Checks.checkExpressionValueIsNotNull(appWidgetIds, "appWidgetIds");
        if (appWidgetIds.length == 0) {
            Toast.makeText(this, "Please add the ClipSite Widget to your home screen.", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(this, WidgetConfigActivity.class);
            // Only the first id is configured when several widgets are placed; the extra key
            // matches the one WidgetConfigActivity reads.
            intent.putExtra("appWidgetId", appWidgetIds[0]);
            startActivity(intent);
        }
        finish();
    }
}
