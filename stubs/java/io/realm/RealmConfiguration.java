// Stand-in for Realm's RealmConfiguration: names the store file (the context's files dir + name)
// that Realm keys its in-process rows by.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    final String path;

    private RealmConfiguration(String path) {
        this.path = path;
    }

    public static class Builder {
        private final File dir;
        private String name = "default.realm";

        public Builder(Context context) {
            dir = context.getFilesDir();
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long version) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(dir, name).getAbsolutePath());
        }
    }
}
