/* Stand-in for DBFlow 4, which no reachable registry serves: only what this project calls. */
package com.raizlabs.android.dbflow.annotation;

/**
 * Marks the primary key field of a model.
 */
public @interface PrimaryKey {
    boolean autoincrement() default false;
}
