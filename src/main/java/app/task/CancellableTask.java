package app.task;

import androidx.datastore.preferences.protobuf.n0_2;

import core.Checks;
import core.UnitValue;

import fn.Func1;

import handler.HandlerDispatcher;

import kotlinx.coroutines.sync.c_2;
import kotlinx.coroutines.sync.g_2;

import lambda.LambdaBase;

/**
 * Cancellation callback whose kind picks the receiver type and the action. invoke returns the unit
 * value whenever it returns.
 */
public final class CancellableTask extends LambdaBase implements Func1 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public CancellableTask(Object receiver, int kind, Object argument) {
        super(1);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Always ends in an exception, whether or not the receiver is null.
     */
    private final void failNull() {
        ((TaskBase) this.receiver).getClass();
        throw null;
    }

    public final void onCancel(Throwable cause) {
        switch (this.kind) {
            case 0:
                failNull();
                return;
            case 1:
                n0_2.g(this.receiver);
                throw null;
            case 3:
                ((HandlerDispatcher) this.receiver).handler.removeCallbacks((Runnable) this.argument);
                return;
            case 4:
                ((g_2) this.receiver).b(((c_2) this.argument).h);
                return;
            default:
                ((g_2) this.receiver).b(this.argument);
                return;
        }
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                onCancel((Throwable) value);
                break;
            case 1:
                onCancel((Throwable) value);
                break;
            case 2:
                // Kind 2 checks that the value is non-null, then hands it to the sink.
                Checks.checkParameter(value, "value");
                ((Checks) (Sink) this.receiver).accept(value);
                break;
            case 3:
                onCancel((Throwable) value);
                break;
            case 4:
                onCancel((Throwable) value);
                break;
            default:
                onCancel((Throwable) value);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
