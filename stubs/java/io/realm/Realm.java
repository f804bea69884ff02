// Stand-in for Realm's Java API (Realm's native core loads on Android only): an in-process store.
// Rows are kept by reference, one list per configuration file path, so each app install (and each
// Robolectric test, with its own files dir) has its own store. Transactions are brackets only.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {
    private static final Map<String, List<RealmObject>> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    final List<RealmObject> rows;

    private Realm(List<RealmObject> rows) {
        this.rows = rows;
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
            return new Realm(rows);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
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
