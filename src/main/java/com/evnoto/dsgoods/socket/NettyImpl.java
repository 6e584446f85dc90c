package com.evnoto.dsgoods.socket;

/**
 * What a chat screen hears from its JWebSocketClient. Both calls come on the socket's own thread.
 */
public interface NettyImpl {

    /** A text frame from the chat server. */
    void onMessageResponse(String message);

    /** The connection opened (0), closed (its close code) or failed (-1). */
    void onServiceStatusConnectChanged(int statusCode);
}
