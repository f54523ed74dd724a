// Stand-in for the Parse LiveQuery Android client (not served by any registry): a websocket client
// (okhttp3) speaking parse-server's LiveQuery protocol. It connects on the first subscribe
// ({"op":"connect", applicationId, sessionToken of the current user}), subscribes each query once
// connected ({"op":"subscribe", requestId, query: {className, where, keys}}) and hands each event
// (create, enter, update, leave, delete) to its subscription as the registered ParseObject
// subclass, on okhttp's reader thread.
package com.parse;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class ParseLiveQueryClient {

    private static final String TAG = "ParseLiveQueryClient";
    private static final OkHttpClient HTTP = new OkHttpClient();

    public static class Factory {
        /** A client for the LiveQuery server at uri (ws:// or wss://). */
        public static ParseLiveQueryClient getClient(URI uri) {
            return new ParseLiveQueryClient(uri);
        }
    }

    private final URI uri;
    private final Map<Integer, SubscriptionHandling<?>> subscriptions = new ConcurrentHashMap<>();
    private int nextRequestId = 1;
    private volatile WebSocket socket;
    private boolean connected;

    private ParseLiveQueryClient(URI uri) {
        this.uri = uri;
    }

    public synchronized <T extends ParseObject> SubscriptionHandling<T> subscribe(ParseQuery<T> query) {
        SubscriptionHandling<T> handling = new SubscriptionHandling<>(query, nextRequestId++);
        subscriptions.put(handling.requestId, handling);
        if (connected) {
            socket.send(subscribeMessage(handling));
        } else if (socket == null) {
            socket = HTTP.newWebSocket(new Request.Builder().url(uri.toString()).build(), new Listener());
        }
        return handling;
    }

    /** Ends every subscription whose query has the same class and constraints as this one. */
    public synchronized <T extends ParseObject> void unsubscribe(ParseQuery<T> query) {
        String key = queryJson(query).toString();
        for (SubscriptionHandling<?> handling : subscriptions.values()) {
            if (queryJson(handling.query).toString().equals(key)) {
                subscriptions.remove(handling.requestId);
                if (connected) socket.send(message("unsubscribe").put("requestId", handling.requestId).toString());
            }
        }
    }

    public synchronized void disconnect() {
        if (socket != null) socket.close(1000, null);
        socket = null;
        connected = false;
        subscriptions.clear();
    }

    private static JsonBuilder message(String op) {
        return new JsonBuilder().put("op", op);
    }

    private static JSONObject queryJson(ParseQuery<?> query) {
        ParseQuery.State<?> state = query.getBuilder().build();
        JsonBuilder json = new JsonBuilder()
                .put("className", state.className())
                .put("where", state.toJSON(PointerEncoder.get()).opt("where"));
        Set<String> keys = state.selectedKeys();
        if (keys != null && !keys.isEmpty()) json.put("keys", new JSONArray(keys));
        return json.object;
    }

    private static String subscribeMessage(SubscriptionHandling<?> handling) {
        return message("subscribe").put("requestId", handling.requestId)
                .put("query", queryJson(handling.query)).toString();
    }

    private synchronized void onConnected(WebSocket webSocket) {
        if (webSocket != socket) return;
        connected = true;
        for (SubscriptionHandling<?> handling : subscriptions.values()) socket.send(subscribeMessage(handling));
    }

    private synchronized void dropSocket(WebSocket webSocket) {
        if (webSocket != socket) return;
        socket = null;
        connected = false;
    }

    private class Listener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            JsonBuilder connect = message("connect").put("applicationId", ParsePlugins.get().applicationId());
            if (ParsePlugins.get().clientKey() != null) connect.put("clientKey", ParsePlugins.get().clientKey());
            String sessionToken = ParseUser.getCurrentSessionToken();
            if (sessionToken != null) connect.put("sessionToken", sessionToken);
            webSocket.send(connect.toString());
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            try {
                JSONObject json = new JSONObject(text);
                String op = json.getString("op");
                if ("connected".equals(op)) {
                    onConnected(webSocket);
                } else if ("error".equals(op)) {
                    // Server errors are only logged in this stub, whereas the library hands them
                    // to the error callbacks registered on the subscription.
                    Log.w(TAG, "LiveQuery error: " + text);
                } else if (webSocket == socket && json.has("object")) {
                    SubscriptionHandling.Event event = SubscriptionHandling.Event.valueOf(op.toUpperCase(Locale.US));
                    SubscriptionHandling<?> handling = subscriptions.get(json.getInt("requestId"));
                    JSONObject object = json.getJSONObject("object");
                    if (handling != null) {
                        handling.dispatch(event, ParseObject.fromJSON(object,
                                object.optString("className", handling.query.getClassName()), ParseDecoder.get()));
                    }
                }
            } catch (JSONException | IllegalArgumentException e) {
                Log.w(TAG, "Unreadable LiveQuery message: " + text, e);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            dropSocket(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            Log.w(TAG, "LiveQuery connection failed: " + uri, t);
            dropSocket(webSocket);
        }
    }

    /** JSONObject.put without the checked exception (keys here are never null). */
    private static class JsonBuilder {
        final JSONObject object = new JSONObject();

        JsonBuilder put(String key, Object value) {
            try {
                object.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        @Override
        public String toString() {
            return object.toString();
        }
    }
}
