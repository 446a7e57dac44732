// Stand-in for the Firebase Realtime Database client: a node of the in-memory tree. Like the real
// client, it is used from the main thread, and listeners are called there.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static long lastPushTime;
    private static int pushSequence;

    private final DatabaseReference parent;
    private final String key;
    private final TreeMap<String, DatabaseReference> children = new TreeMap<>();
    private final List<ChildEventListener> listeners = new ArrayList<>();
    private Object value;

    DatabaseReference(DatabaseReference parent, String key) {
        this.parent = parent;
        this.key = key;
    }

    /** Walks a path of one or more keys separated by '/'. */
    public DatabaseReference child(String path) {
        DatabaseReference node = this;
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            DatabaseReference next = node.children.get(part);
            if (next == null) node.children.put(part, next = new DatabaseReference(node, part));
            node = next;
        }
        return node;
    }

    public DatabaseReference getRef() {
        return this;
    }

    /** A new child whose key is unique and sorts after every key pushed before it. */
    public DatabaseReference push() {
        long now = System.currentTimeMillis();
        pushSequence = now == lastPushTime ? pushSequence + 1 : 0;
        lastPushTime = now;
        return child(String.format(Locale.ROOT, "-%013d%04d", now, pushSequence));
    }

    /** Stores the value and tells the parent's listeners that a child was added or changed. */
    public void setValue(Object newValue) {
        boolean existed = exists();
        // The object is kept as given, while the real client converts it to maps and primitive
        // types. Setting null on an existing child reports a change here, where the real client
        // reports the child removed.
        value = newValue;
        if (parent == null) return;
        final DataSnapshot snapshot = snapshot();
        final String previous = parent.children.lowerKey(key);
        // Only listeners on the direct parent hear of it. The real client also tells listeners on
        // higher ancestors that their child changed.
        for (final ChildEventListener listener : new ArrayList<>(parent.listeners)) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (existed) listener.onChildChanged(snapshot, previous);
                    else listener.onChildAdded(snapshot, previous);
                }
            });
        }
    }

    /** Reports every child already there, then each one added or changed later. */
    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        listeners.add(listener);
        final List<DataSnapshot> present = new ArrayList<>();
        for (DatabaseReference child : children.values()) {
            if (child.exists()) present.add(child.snapshot());
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                String previous = null;
                for (DataSnapshot snapshot : present) {
                    listener.onChildAdded(snapshot, previous);
                    previous = snapshot.key;
                }
            }
        });
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        listeners.remove(listener);
    }

    private boolean exists() {
        if (value != null) return true;
        for (DatabaseReference child : children.values()) {
            if (child.exists()) return true;
        }
        return false;
    }

    /** A leaf's own value, or a map of the children's values. */
    private DataSnapshot snapshot() {
        if (value != null) return new DataSnapshot(key, value);
        Map<String, Object> map = new LinkedHashMap<>();
        for (DatabaseReference child : children.values()) {
            if (child.exists()) map.put(child.key, child.snapshot().getValue());
        }
        return new DataSnapshot(key, map);
    }
}
