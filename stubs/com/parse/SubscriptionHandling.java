// Stand-in for the Parse LiveQuery Android client (not served by any registry): one subscription
// of a ParseLiveQueryClient and the callbacks that receive its events.
package com.parse;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SubscriptionHandling<T extends ParseObject> {

    /** The LiveQuery server's event ops: create, enter, update, leave, delete. */
    public enum Event { CREATE, ENTER, UPDATE, LEAVE, DELETE }

    public interface HandleEventCallback<T extends ParseObject> {
        void onEvent(ParseQuery<T> query, T object);
    }

    final ParseQuery<T> query;
    final int requestId;
    private final Map<Event, List<HandleEventCallback<T>>> callbacks = new ConcurrentHashMap<>();

    SubscriptionHandling(ParseQuery<T> query, int requestId) {
        this.query = query;
        this.requestId = requestId;
    }

    public SubscriptionHandling<T> handleEvent(Event event, HandleEventCallback<T> callback) {
        List<HandleEventCallback<T>> list = callbacks.get(event);
        if (list == null) {
            callbacks.putIfAbsent(event, new CopyOnWriteArrayList<HandleEventCallback<T>>());
            list = callbacks.get(event);
        }
        list.add(callback);
        return this;
    }

    @SuppressWarnings("unchecked")
    void dispatch(Event event, ParseObject object) {
        List<HandleEventCallback<T>> list = callbacks.get(event);
        if (list == null) return;
        for (HandleEventCallback<T> callback : list) callback.onEvent(query, (T) object);
    }
}
