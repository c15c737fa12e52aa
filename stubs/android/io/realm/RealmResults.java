package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm Java's {@code io.realm.RealmResults}: the live answer to a query. It queries
 * again whenever its Realm reads a newer version, and its change listeners are called on the
 * Realm's looper after a commit that wrote its class.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private List<E> rows;
    private long stamp = -1;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    private List<E> rows() {
        if (stamp != realm.stamp()) {
            rows = query.run();
            stamp = realm.stamp();
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Deletes every object in the results from the Realm; needs a running transaction. */
    public boolean deleteAllFromRealm() {
        List<E> gone = new ArrayList<>(rows());
        realm.delete(query.type(), gone);
        return !gone.isEmpty();
    }

    /** Needs a looper thread, as Realm does, since listeners are called on that looper. */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.checkThread();
        if (!realm.hasLooper()) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        realm.watch(this);
    }

    Class<E> type() {
        return query.type();
    }

    void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }
}
