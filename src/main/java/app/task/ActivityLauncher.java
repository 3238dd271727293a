/*
 * Holds one launch request and runs it as a no-argument function: invoke calls launch and returns
 * UnitValue.INSTANCE. launch turns the action string into a number through LaunchKind, then starts
 * an activity, sends a broadcast or starts a service with the intent. The context must be an
 * Activity, or the casts fail.
 */
package app.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import core.UnitValue;

import fn.Func0;

import lambda.LambdaBase;

import services.ForegroundServices;

public final class ActivityLauncher extends LambdaBase implements Func0 {
    public final Object action;
    public final Object context;
    public final Object intent;
    public final Object extras;

    public ActivityLauncher(String action, Object context, Intent intent, Bundle extras) {
        super(0);
        this.action = action;
        this.context = context;
        this.intent = intent;
        this.extras = extras;
    }

    public final void launch() {
        int launchKind = LaunchKind.ordinal(LaunchKind.forAction((String) this.action));
        // Result 0 starts an activity, the only path that passes the extras bundle.
        if (launchKind != 0) {
            if (launchKind == 1 || launchKind == 4) {
                ((Activity) this.context).sendBroadcast((Intent) this.intent);
                return;
            }
            if (launchKind == 2) {
                ((Activity) this.context).startService((Intent) this.intent);
                return;
            }
            if (launchKind == 3) {
                // From Android O the platform limits starting services from the background, so
                // kind 3 goes through ForegroundServices there and uses a plain startService on
                // older releases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ForegroundServices.INSTANCE.start((Activity) this.context, (Intent) this.intent);
                    return;
                } else {
                    ((Activity) this.context).startService((Intent) this.intent);
                    return;
                }
            }
            // Any other result sends nothing.
            return;
        }
        ((Activity) this.context).startActivity((Intent) this.intent, (Bundle) this.extras);
    }

    @Override
    public final Object invoke() {
        launch();
        return UnitValue.INSTANCE;
    }
}
