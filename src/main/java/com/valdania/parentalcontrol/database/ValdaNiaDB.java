/*
 * Declares the DBFlow database that model tables attach to, named ValdaNiaDB at version 1.
 */
package com.valdania.parentalcontrol.database;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = ValdaNiaDB.NAME, version = ValdaNiaDB.VERSION)
public class ValdaNiaDB {
    public static final String NAME = "ValdaNiaDB";
    public static final int VERSION = 1;
}
