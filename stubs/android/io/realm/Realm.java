package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for Realm Java's {@code io.realm.Realm}: an in-memory object store, one per
 * configuration name, read through thread-confined instances. A write transaction works on a copy
 * that a commit publishes; then every open instance moves to the new version on its own looper
 * and calls the change listeners of its live results, as Realm does.
 */
public class Realm {

    /** Runs inside {@link #executeTransaction(Transaction)}. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> stores = new HashMap<>();
    private static final ThreadLocal<Map<String, Realm>> threadInstances = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };

    private final RealmConfiguration configuration;
    private final Thread thread = Thread.currentThread();
    /** The thread's looper handler, null on a thread without a looper (no automatic refresh). */
    private final Handler handler;
    private Store store;
    /** The committed version this instance reads. */
    private Map<Class<?>, List<RealmObject>> state;
    /** The copy a running write transaction changes, else null. */
    private Map<Class<?>, List<RealmObject>> pending;
    private Set<Class<?>> written;
    /** Changes whenever what this instance reads changes, so live results know to query again. */
    private long stamp;
    private int references;
    private final Set<RealmResults<?>> watched = Collections.newSetFromMap(new IdentityHashMap<RealmResults<?>, Boolean>());

    /**
     * The data kept for one configuration name: the last committed version, the write lock and the
     * instances open on it.
     */
    static final class Store {
        long schemaVersion;
        volatile Map<Class<?>, List<RealmObject>> head = new HashMap<>();
        volatile boolean dropped;
        final ReentrantLock writeLock = new ReentrantLock();
        final List<Realm> instances = new CopyOnWriteArrayList<>();
        final Map<String, Map<String, Class<?>>> addedFields = new HashMap<>();
    }

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        Looper looper = Looper.myLooper();
        this.handler = looper != null ? new Handler(looper) : null;
        attach(store);
    }

    /**
     * Binds the store to the application. The data lives as long as the application does: a new
     * application (a new process) starts with empty stores.
     */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (applicationContext != app) {
            for (Store store : stores.values()) {
                store.dropped = true;
            }
            stores.clear();
            // Realm's init also sets a default configuration; here none is set, so
            // getDefaultInstance throws until setDefaultConfiguration is called.
            defaultConfiguration = null;
        }
        applicationContext = app;
    }

    static synchronized boolean isInitialized() {
        return applicationContext != null;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` and `Realm.setDefaultConfiguration()` before calling this method.");
        }
        return getInstance(configuration);
    }

    /** Returns this thread's instance for the configuration, opening it on first use. */
    public static Realm getInstance(RealmConfiguration configuration) {
        Map<String, Realm> open = threadInstances.get();
        Realm realm = open.get(configuration.getRealmFileName());
        if (realm == null || realm.store.dropped) {
            realm = new Realm(configuration, openStore(configuration));
            open.put(configuration.getRealmFileName(), realm);
        }
        realm.references++;
        return realm;
    }

    /** Finds or creates the store of a configuration, running its migration if its version rose. */
    private static synchronized Store openStore(RealmConfiguration configuration) {
        Store store = stores.get(configuration.getRealmFileName());
        if (store == null) {
            store = new Store();
            store.schemaVersion = configuration.getSchemaVersion();
            stores.put(configuration.getRealmFileName(), store);
        } else if (store.schemaVersion != configuration.getSchemaVersion()) {
            if (store.schemaVersion > configuration.getSchemaVersion()) {
                throw new IllegalArgumentException("Provided schema version " + configuration.getSchemaVersion()
                        + " is less than last set version " + store.schemaVersion + ".");
            }
            if (configuration.getMigration() == null) {
                // Realm throws RealmMigrationNeededException here; this stub throws
                // IllegalStateException.
                throw new IllegalStateException("Migration is required due to a schema version change, but no migration is set");
            }
            configuration.getMigration().migrate(new DynamicRealm(store), store.schemaVersion, configuration.getSchemaVersion());
            store.schemaVersion = configuration.getSchemaVersion();
        }
        return store;
    }

    private void attach(Store store) {
        this.store = store;
        this.state = store.head;
        this.watched.clear();
        this.stamp++;
        store.instances.add(this);
    }

    /** Checks thread and state as Realm does; an instance of an earlier application moves to the current store. */
    void checkThread() {
        if (references <= 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
        if (store.dropped && pending == null) {
            attach(openStore(configuration));
        }
    }

    private void checkInTransaction() {
        checkThread();
        if (pending == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public boolean isInTransaction() {
        return pending != null;
    }

    /** Waits for any other writer, then starts writing on the latest version. */
    public void beginTransaction() {
        checkThread();
        if (pending != null) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.writeLock.lock();
        state = store.head;
        pending = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> table : state.entrySet()) {
            pending.put(table.getKey(), new ArrayList<>(table.getValue()));
        }
        written = new HashSet<>();
        stamp++;
    }

    /**
     * Publishes the transaction, then has every open instance of the store refresh and notify its
     * listeners on its own looper.
     */
    public void commitTransaction() {
        checkInTransaction();
        final Store target = store;
        final Set<Class<?>> changed = written;
        target.head = pending;
        state = pending;
        pending = null;
        written = null;
        stamp++;
        target.writeLock.unlock();
        for (Realm realm : target.instances) {
            realm.postRefresh(target, changed);
        }
    }

    public void cancelTransaction() {
        checkInTransaction();
        pending = null;
        written = null;
        stamp++;
        store.writeLock.unlock();
    }

    /** Runs the transaction and commits it, or cancels it when it throws. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /** Makes a new object of the class (with its no-argument constructor) and adds it to the Realm. */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkInTransaction();
        E object;
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an object of " + clazz.getName(), e);
        }
        return copyToRealm(object);
    }

    /** Adds the object to the Realm and returns it. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Class<?> clazz = object.getClass();
        List<RealmObject> table = pending.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            pending.put(clazz, table);
        }
        // The object itself is stored, not a managed copy as Realm makes, so later changes to its
        // fields show in every version that holds it.
        table.add(object);
        written.add(clazz);
        stamp++;
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkThread();
        return new RealmQuery<>(this, clazz);
    }

    /** Closes one reference; the last one ends this thread's instance (and its transaction). */
    public void close() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm instance can only be closed on the thread it was created.");
        }
        if (references <= 0) {
            return;
        }
        references--;
        if (references == 0) {
            if (pending != null) {
                pending = null;
                store.writeLock.unlock();
            }
            if (threadInstances.get().get(configuration.getRealmFileName()) == this) {
                threadInstances.get().remove(configuration.getRealmFileName());
            }
            store.instances.remove(this);
            watched.clear();
        }
    }

    /** The rows of one class in the version this instance reads (its own transaction included). */
    List<RealmObject> rows(Class<?> clazz) {
        Map<Class<?>, List<RealmObject>> visible = pending != null ? pending : state;
        List<RealmObject> table = visible.get(clazz);
        return table != null ? table : Collections.<RealmObject>emptyList();
    }

    /** Removes these very objects (by identity) inside the running transaction. */
    void delete(Class<?> clazz, Collection<?> objects) {
        checkInTransaction();
        List<RealmObject> table = pending.get(clazz);
        if (table != null && !objects.isEmpty()) {
            Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
            gone.addAll(objects);
            for (Iterator<RealmObject> it = table.iterator(); it.hasNext(); ) {
                if (gone.contains(it.next())) {
                    it.remove();
                }
            }
        }
        written.add(clazz);
        stamp++;
    }

    long stamp() {
        return stamp;
    }

    boolean hasLooper() {
        return handler != null;
    }

    void watch(RealmResults<?> results) {
        watched.add(results);
    }

    private void postRefresh(final Store from, final Set<Class<?>> changed) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                refresh(from, changed);
            }
        });
    }

    /**
     * Moves to the latest version and calls the listeners of the results whose class the commit
     * wrote (all of them when it only changed fields of objects already stored).
     */
    private void refresh(Store from, Set<Class<?>> changed) {
        if (references <= 0 || store != from || from.dropped) {
            return;
        }
        if (pending == null) {
            state = from.head;
            stamp++;
        }
        for (RealmResults<?> results : new ArrayList<>(watched)) {
            if (changed.isEmpty() || changed.contains(results.type())) {
                results.notifyListeners();
            }
        }
    }
}
