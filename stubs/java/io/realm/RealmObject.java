// Stand-in for Realm's RealmObject: the base of stored classes. A stored object remembers the
// store that holds it, so deleteFromRealm can remove it there.
package io.realm;

public abstract class RealmObject {
    // transient: Gson skips it when the app serializes its entities.
    transient java.util.List<RealmObject> store;

    public final void deleteFromRealm() {
        java.util.List<RealmObject> rows = store;
        if (rows == null) {
            throw new IllegalStateException("Object is not stored in a Realm");
        }
        synchronized (rows) {
            rows.remove(this);
            store = null;
        }
    }
}
