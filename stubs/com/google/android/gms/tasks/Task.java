/* Stand-in for the Play services Task: a result that arrives once, for listeners to read. */
package com.google.android.gms.tasks;

public abstract class Task {
    /** Adds a listener told on completion, success or not. */
    public abstract Task a(C0.c listener);

    /** The result; read it only after f() says the task succeeded. */
    public abstract Object e();

    /** True once the task has completed with a result. */
    public abstract boolean f();
}
