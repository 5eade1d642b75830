/* Stand-in for DBFlow 4, which no reachable registry serves: only what this project calls. */
package com.raizlabs.android.dbflow.annotation;

/**
 * Marks a field that is stored in a column of its model's table.
 */
public @interface Column {
}
