// Stand-in for Realm's RealmQuery: equalTo conditions on fields (found by reflection, superclasses
// included) over the rows of exactly the queried class. Conditions AND together; or() starts an
// alternative within the current group (AND binds tighter); beginGroup/endGroup nest.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    // Each group is a list of alternatives; each alternative is a list of AND-ed conditions.
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.push(newGroup());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, value);
    }

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> endGroup() {
        final List<List<Predicate<Object>>> group = groups.pop();
        last().add(row -> matches(group, row));
        return this;
    }

    /**
     * Fills the results once, here, and they never change afterwards, unlike Realm, whose
     * RealmResults are live and update as the data changes; this stub also never checks that the
     * Realm is open or used on its own thread, which Realm enforces by throwing
     * IllegalStateException.
     */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        synchronized (realm.rows) {
            for (RealmObject row : realm.rows) {
                if (row.getClass() == clazz && matches(groups.peekLast(), row)) {
                    results.add(clazz.cast(row));
                }
            }
        }
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    private RealmQuery<E> add(String fieldName, final Object value) {
        Field found = null;
        for (Class<?> c = clazz; c != null && found == null; c = c.getSuperclass()) {
            try {
                found = c.getDeclaredField(fieldName);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        if (found == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' not found in " + clazz.getSimpleName());
        }
        final Field field = found;
        last().add(row -> {
            Object actual = Realm.value(field, row);
            if (actual instanceof Number && value instanceof Number) {
                return ((Number) actual).longValue() == ((Number) value).longValue();
            }
            return Objects.equals(actual, value);
        });
        return this;
    }

    private List<Predicate<Object>> last() {
        List<List<Predicate<Object>>> group = groups.peek();
        return group.get(group.size() - 1);
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    private static boolean matches(List<List<Predicate<Object>>> group, Object row) {
        for (List<Predicate<Object>> alternative : group) {
            boolean all = true;
            for (Predicate<Object> condition : alternative) {
                all &= condition.test(row);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }
}
