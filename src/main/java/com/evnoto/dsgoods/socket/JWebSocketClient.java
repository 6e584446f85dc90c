package com.evnoto.dsgoods.socket;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * The chat connection: hands every text frame and every change of state to its NettyImpl.
 */
public class JWebSocketClient extends WebSocketClient {
    private final NettyImpl impl;

    public JWebSocketClient(URI serverUri, NettyImpl impl) {
        super(serverUri);
        this.impl = impl;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        impl.onServiceStatusConnectChanged(0);
    }

    @Override
    public void onMessage(String message) {
        impl.onMessageResponse(message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        impl.onServiceStatusConnectChanged(code);
    }

    @Override
    public void onError(Exception ex) {
        impl.onServiceStatusConnectChanged(-1);
    }
}
