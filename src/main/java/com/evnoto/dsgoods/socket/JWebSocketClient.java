package com.evnoto.dsgoods.socket;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The chat connection: hands every text frame and every change of state to its NettyImpl.
 */
public class JWebSocketClient extends WebSocketClient {
    private final NettyImpl impl;
    /** Connect and sends run here in order, off the main thread: a send waits for the connect queued before it. */
    private final ExecutorService queue = Executors.newSingleThreadExecutor();
    private volatile boolean released;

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

    /** Connects on the queue. An interrupt is only logged, and the client is kept anyway. */
    public void connectQueued() {
        queue.execute(() -> {
            try {
                connectBlocking();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // close() does nothing while the connect is under way, so a client released
            // meanwhile closes here.
            if (released) {
                close();
            }
        });
    }

    /** Sends after any connect queued before it; a socket that is not open then runs notOpen. */
    public void sendQueued(String text, Runnable notOpen) {
        queue.execute(() -> {
            if (isOpen()) {
                send(text);
            } else {
                notOpen.run();
            }
        });
    }

    /** Closes the socket now, or when a connect under way ends, and queues nothing more. */
    public void release() {
        released = true;
        close();
        queue.shutdown();
    }
}
