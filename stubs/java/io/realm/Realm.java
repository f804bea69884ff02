// Stand-in for Realm's Java API (Realm's native core loads on Android only): an in-process store.
// Rows are kept by reference, one list per configuration file path, so each app install (and each
// Robolectric test, with its own files dir) has its own store. A thread holds at most one open write
// transaction per store: beginning a second one, or committing none, throws as Realm does.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class Realm {
    private static final Map<String, List<RealmObject>> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Set<String>> OPEN_TRANSACTIONS = ThreadLocal.withInitial(HashSet::new);

    final List<RealmObject> rows;
    private final String path;

    private Realm(List<RealmObject> rows, String path) {
        this.rows = rows;
        this.path = path;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("No default RealmConfiguration was set");
        }
        return getInstance(defaultConfiguration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (STORES) {
            List<RealmObject> rows = STORES.get(configuration.path);
            if (rows == null) {
                rows = new ArrayList<>();
                STORES.put(configuration.path, rows);
            }
            return new Realm(rows, configuration.path);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        if (!OPEN_TRANSACTIONS.get().add(path)) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
    }

    public void commitTransaction() {
        if (!OPEN_TRANSACTIONS.get().remove(path)) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
        }
    }

    /** Commits after the transaction runs; if it throws, its transaction is cancelled instead. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            OPEN_TRANSACTIONS.get().remove(path);
            throw e;
        }
        commitTransaction();
    }

    /** Stores the object itself, replacing the row of its class with the same primary key. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        Field key = null;
        for (Class<?> c = object.getClass(); c != null && key == null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    key = f;
                }
            }
        }
        synchronized (rows) {
            for (int i = 0; i < rows.size(); i++) {
                RealmObject row = rows.get(i);
                if (row == object || (key != null && row.getClass() == object.getClass()
                        && Objects.equals(value(key, row), value(key, object)))) {
                    row.store = null;
                    rows.set(i, object);
                    object.store = rows;
                    return object;
                }
            }
            rows.add(object);
            object.store = rows;
        }
        return object;
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyToRealmOrUpdate(object));
        }
        return stored;
    }

    static Object value(Field field, Object row) {
        try {
            field.setAccessible(true);
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
