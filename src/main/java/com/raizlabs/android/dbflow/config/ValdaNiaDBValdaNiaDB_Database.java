/*
 * Registers four table adapters with the framework and supplies fixed settings that the framework
 * reads when it opens the store. The database is named "ValdaNiaDB", is at version 1 and lives on
 * disk. Foreign keys, consistency checks and backup are all switched off. Every getter returns a
 * constant, so changing a value here changes what the framework opens.
 */
package com.raizlabs.android.dbflow.config;

import com.valdania.parentalcontrol.database.ValdaNiaDB;
import com.valdania.parentalcontrol.models.Credentials_Table;
import com.valdania.parentalcontrol.models.InstalledApps_Table;
import com.valdania.parentalcontrol.models.Permissions_Table;
import com.valdania.parentalcontrol.models.UsageLimit_Table;

public final class ValdaNiaDBValdaNiaDB_Database extends DatabaseDefinition {
  public ValdaNiaDBValdaNiaDB_Database(DatabaseHolder holder) {
    // Each adapter gets both the shared holder and this definition, which ties that table to this
    // database. A new table needs its own addModelAdapter line here.
    addModelAdapter(new Credentials_Table(holder, this), holder);
    addModelAdapter(new InstalledApps_Table(holder, this), holder);
    addModelAdapter(new Permissions_Table(holder, this), holder);
    addModelAdapter(new UsageLimit_Table(holder, this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return ValdaNiaDB.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final String getDatabaseName() {
    return "ValdaNiaDB";
  }

  @Override
  public final int getDatabaseVersion() {
    // A schema change would be marked by raising this number above 1.
    return 1;
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }
}
