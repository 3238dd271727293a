/*
 * A one-argument callback whose kind field picks the action. For kind 2, invoke checks that the
 * value is non-null and hands it to the receiver as a Sink. For every other kind it casts the
 * value to Throwable and passes it to onCancel, which undoes a pending step: it removes a posted
 * Runnable from a HandlerDispatcher's handler, or it unlocks a Mutex. invoke returns
 * UnitValue.INSTANCE once its branch finishes.
 */
package app.task;

import core.Checks;
import core.UnitValue;

import fn.Func1;

import handler.HandlerDispatcher;

import java.util.Objects;

import kotlinx.coroutines.sync.LockWaiter;
import kotlinx.coroutines.sync.Mutex;

import lambda.LambdaBase;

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

    private final void failNull() {
        ((TaskBase) this.receiver).getClass();
        throw null;
    }

    public final void onCancel(Throwable cause) {
        // Kinds not listed here, 2 among them, unlock the receiver Mutex with the argument as
        // owner; invoke never sends kind 2 to this method.
        switch (this.kind) {
            case 0:
                failNull();
                return;
            case 1:
                Objects.requireNonNull(this.receiver);
                throw null;
            case 3:
                ((HandlerDispatcher) this.receiver).handler.removeCallbacks((Runnable) this.argument);
                return;
            // The waiter's owner is the unlock token, and Mutex.unlock fails if the mutex is not
            // locked or that owner does not match.
            case 4:
                ((Mutex) this.receiver).unlock(((LockWaiter) this.argument).owner);
                return;
            default:
                ((Mutex) this.receiver).unlock(this.argument);
                return;
        }
    }

    @Override
    public final Object invoke(Object value) {
        // Every kind except 2 needs the value to be a Throwable or null, or the cast throws
        // ClassCastException.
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
