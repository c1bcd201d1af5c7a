/*
 * Holds one engine message in six final fields and, when run, passes it to the module registered
 * under moduleId on the live ANative instance.
 */
package app.support;

import com.dorbebex.anative.ANative;

import org.json.JSONObject;

/**
 * Hands one message from the engine to its module on the UI thread.
 */
public final class MessageTask implements Runnable {
    public final int moduleId;
    public final int requestId;
    public final int command;
    public final int arg1;
    public final int arg2;
    public final JSONObject json;

    public MessageTask(int moduleId, int requestId, int command, int arg1, int arg2, JSONObject json) {
        this.moduleId = moduleId;
        this.requestId = requestId;
        this.command = command;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.json = json;
    }

    @Override
    public void run() {
        ANative host = ANative.instance;
        // With no ANative instance the message is dropped and no reply goes back.
        if (host == null) {
            return;
        }
        app.consent.BridgeHandler module = host.getModule(moduleId);
        // An unknown module id also drops the message silently.
        if (module != null) {
            // The constructor takes requestId before command, but handleMessage takes command
            // first, so the order is swapped here.
            module.handleMessage(command, requestId, arg1, arg2, json);
        }
    }
}
