/*
 * A no-argument task whose kind decides both what the context and input fields hold and what
 * invoke returns. Kinds 2 and 3 build a File under the application's files directory and return
 * it. Kind 1 passes each element of an IndexedSet to a Sink, and any other kind launches an
 * ActionJob in a Scope; both of these return UnitValue.INSTANCE. The constructor does no checks,
 * so a field of the wrong type for its kind fails only at the cast inside invoke.
 */
package app.task;

import android.content.Context;

import collection.IndexedSet;

import core.Checks;
import core.UnitValue;

import coroutine.Launcher;
import coroutine.Scope;

import fn.Func0;
import fn.Func1;

import java.io.File;
import java.util.Iterator;
import java.util.Set;

import job.ActionJob;

import lambda.LambdaBase;

import store.StoreSpec;

public final class DataStoreTask extends LambdaBase implements Func0 {
    public final int kind;
    public final Object context;
    public final Object input;

    public DataStoreTask(Object context, int kind, Object input) {
        super(0);
        this.kind = kind;
        this.context = context;
        this.input = input;
    }

    public final File createFile() {
        // Kind 2 reads the name from a StoreSpec and adds the .preferences_pb suffix through
        // Checks.appendTo. Every other kind takes the file name directly as a String, and invoke
        // sends only kind 3 there.
        switch (this.kind) {
            case 2:
                Context context = (Context) this.context;
                Checks.checkExpression(context, "applicationContext");
                String name = ((StoreSpec) this.input).name;
                Checks.checkParameter(name, "name");
                String concat = Checks.appendTo(".preferences_pb", name);
                Checks.checkParameter(concat, "fileName");
                // getApplicationContext() keeps the directory the same whatever Context was
                // passed, and the relative path comes from Checks.appendTo with datastore/,
                // resolved against getFilesDir().
                return new File(context.getApplicationContext().getFilesDir(), Checks.appendTo(concat, "datastore/"));
            default:
                Context context2 = (Context) this.context;
                String fileName = (String) this.input;
                Checks.checkParameter(context2, "<this>");
                Checks.checkParameter(fileName, "fileName");
                return new File(context2.getApplicationContext().getFilesDir(), Checks.appendTo(fileName, "datastore/"));
        }
    }

    public final void runCollect() {
        switch (this.kind) {
            case 1:
                Set set = (IndexedSet) this.context;
                Sink sink = (Sink) this.input;
                Iterator it = set.iterator();
                // Every element is handed to the sink, in the set's order. An empty set returns
                // quietly.
                while (it.hasNext()) {
                    Object element = it.next();
                    ((Checks) sink).accept(element);
                }
                return;
            default:
                // Here context must be a Scope and input a Func1, and ActionJob gets that function
                // with null as its second argument.
                Launcher.launch((Scope) this.context, new ActionJob((Func1) this.input, null));
                return;
        }
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                runCollect();
                return UnitValue.INSTANCE;
            case 2:
                return createFile();
            case 3:
                return createFile();
            default:
                runCollect();
                return UnitValue.INSTANCE;
        }
    }
}
