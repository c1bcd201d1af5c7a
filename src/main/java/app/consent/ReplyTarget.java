/*
 * Pairs a bridge with the request id that replies to it carry.
 */
package app.consent;

public final class ReplyTarget {
    public final GameBridge bridge;
    public final int requestId;

    public ReplyTarget(GameBridge gameBridge, int requestId) {
        this.bridge = gameBridge;
        this.requestId = requestId;
    }
}
