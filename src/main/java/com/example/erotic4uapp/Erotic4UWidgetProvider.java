/*
 * A widget provider that routes every refresh to WidgetUpdater.updateWidget, one call per widget
 * id. System update broadcasts reach onUpdate through the superclass. A custom manual-update
 * broadcast carrying a single widget id is handled in onReceive.
 */
package com.example.erotic4uapp;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import updater.WidgetUpdater;

import util.Checks;

public final class Erotic4UWidgetProvider extends AppWidgetProvider {
    public static final int defaultAppWidgetId = 0;

    @Override // android.appwidget.AppWidgetProvider, android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Checks.checkParameterIsNotNull(context, "context");
        Checks.checkParameterIsNotNull(intent, "intent");
        // super.onReceive runs first so standard widget broadcasts still dispatch to onUpdate; the
        // manual-update action is then checked on its own.
        super.onReceive(context, intent);
        if (Checks.equal(intent.getAction(), "com.example.erotic4uapp.ACTION_MANUAL_UPDATE")) {
            int appWidgetId = intent.getIntExtra("appWidgetId", defaultAppWidgetId);
            // An absent extra yields 0, which is treated as no widget and ignored.
            if (appWidgetId != defaultAppWidgetId) {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                Checks.checkExpressionValueIsNotNull(appWidgetManager, "getInstance(context)");
                WidgetUpdater.updateWidget(context, appWidgetManager, appWidgetId);
            }
        }
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Checks.checkParameterIsNotNull(context, "context");
        Checks.checkParameterIsNotNull(appWidgetManager, "appWidgetManager");
        Checks.checkParameterIsNotNull(appWidgetIds, "appWidgetIds");
        // An empty id array performs no updates.
        for (int appWidgetId : appWidgetIds) {
            WidgetUpdater.updateWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
