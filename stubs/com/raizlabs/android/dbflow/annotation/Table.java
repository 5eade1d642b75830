/* Stand-in for DBFlow 4, which no reachable registry serves: only what this project calls. */
package com.raizlabs.android.dbflow.annotation;

/**
 * Marks a model class as a table of the given database.
 */
public @interface Table {
    Class<?> database();
}
