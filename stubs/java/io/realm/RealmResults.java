// Stand-in for Realm's RealmResults: here a snapshot list of the rows a query matched.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    RealmResults() {
    }
}
