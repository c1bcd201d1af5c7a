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
    public final int subCommand;
    public final int variant;
    public final JSONObject json;

    public MessageTask(int moduleId, int requestId, int command, int subCommand, int variant, JSONObject json) {
        this.moduleId = moduleId;
        this.requestId = requestId;
        this.command = command;
        this.subCommand = subCommand;
        this.variant = variant;
        this.json = json;
    }

    @Override
    public void run() {
        ANative host = ANative.instance;
        if (host == null) {
            return;
        }
        app.consent.BridgeHandler module = host.getModule(moduleId);
        if (module != null) {
            module.handleMessage(command, requestId, subCommand, variant, json);
        }
    }
}
