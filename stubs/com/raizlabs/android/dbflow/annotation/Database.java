/* Stand-in for DBFlow 4, which no reachable registry serves: only what this project calls. */
package com.raizlabs.android.dbflow.annotation;

/**
 * Marks the class that names a database and its version.
 */
public @interface Database {
    String name();

    int version();
}
