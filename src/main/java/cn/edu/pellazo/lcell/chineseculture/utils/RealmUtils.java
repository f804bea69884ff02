/*
 * Builds a per-user Realm configuration and opens a Realm with it. The file name is the given
 * string followed by "gx.realm", at schema version 1, and a schema change deletes the file instead
 * of migrating it.
 */
package cn.edu.pellazo.lcell.chineseculture.utils;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmUtils {
    public static Realm getRealm(Context context, String userId) {
        return Realm.getInstance(getConfiguration(context, userId));
    }

    public static RealmConfiguration getConfiguration(Context context, String realmName) {
        RealmConfiguration config = new RealmConfiguration
                .Builder(context)
                .name(realmName + "gx.realm")
                .schemaVersion(1)
                .deleteRealmIfMigrationNeeded()
                .build();
        return config;
    }
}
