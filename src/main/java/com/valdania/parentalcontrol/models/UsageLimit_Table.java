/*
 * Maps UsageLimit objects to and from the `UsageLimit` SQLite table for DBFlow. Static Property
 * fields name the seven columns for query building, and the adapter methods bind a model's fields
 * into ContentValues or prepared statements and read them back from a cursor. Both Date columns go
 * through one DateConverter taken from the DatabaseHolder at construction and are stored as
 * INTEGER. The id column is autoincremented, so the insert paths leave it out, while the full-row,
 * update and delete paths bind it first. The column order in the SQL strings must match the bind
 * indexes used below.
 */
package com.valdania.parentalcontrol.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

/**
 * This is generated code. Please do not modify and instead set up Proguard correctly.
 */
public final class UsageLimit_Table extends ModelAdapter<UsageLimit> {
  /**
   * Primary Key.
   */
  public static final Property<Integer> id = new Property<>(UsageLimit.class, "id");

  public static final Property<Integer> totallimit = new Property<>(UsageLimit.class, "totallimit");

  public static final Property<Integer> consumedlimit = new Property<>(UsageLimit.class, "consumedlimit");

  public static final Property<Integer> availablelimit = new Property<>(UsageLimit.class, "availablelimit");

  public static final Property<String> limitexpired = new Property<>(UsageLimit.class, "limitexpired");

  /**
   * The converter is fetched through FlowManager's registered adapter each time it is needed, so
   * it only works once the UsageLimit adapter is registered; the static field itself holds no
   * converter.
   */
  public static final TypeConvertedProperty<Long, Date> timestamp = new TypeConvertedProperty<>(UsageLimit.class, "timestamp", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((UsageLimit_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
      }
    });

  public static final TypeConvertedProperty<Long, Date> updateddate = new TypeConvertedProperty<>(UsageLimit.class, "updateddate", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((UsageLimit_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
      }
    });

  /**
   * The order matches the column order of the creation query and the full insert query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,totallimit,consumedlimit,availablelimit,limitexpired,timestamp,updateddate};

  /**
   * One instance serves both timestamp and updateddate, for every read and write in this adapter.
   */
  private final DateConverter global_typeConverterDateConverter;

  public UsageLimit_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast needs the holder to have a DateConverter registered for Date; any other converter
    // type throws ClassCastException here.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<UsageLimit> getModelClass() {
    return UsageLimit.class;
  }

  @Override
  public final UsageLimit newInstance() {
    return new UsageLimit();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either id or `id`, and both reach the backticked case
    // labels.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`totallimit`": {
        return totallimit;
      }
      case "`consumedlimit`": {
        return consumedlimit;
      }
      case "`availablelimit`": {
        return availablelimit;
      }
      case "`limitexpired`": {
        return limitexpired;
      }
      case "`timestamp`": {
        return timestamp;
      }
      case "`updateddate`": {
        return updateddate;
      }
      default: {
        // Any name outside these seven columns, including a column from another table, throws here
        // instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(UsageLimit model, Number id) {
    // Receives the row id SQLite assigned on insert and stores it back as an int.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(UsageLimit model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, UsageLimit model) {
    // id is left out so SQLite assigns it, and the three int values are stored as they are.
    contentValues.put("`totallimit`", model.getTotallimit());
    contentValues.put("`consumedlimit`", model.getConsumedlimit());
    contentValues.put("`availablelimit`", model.getAvailablelimit());
    contentValues.put("`limitexpired`", model.getLimitexpired() != null ? model.getLimitexpired() : null);
    // A null Date stays NULL in the column; otherwise the converter turns it into a Long holding
    // epoch milliseconds.
    Long refLimitexpired = null;
    if (model.getTimestamp() != null) {
      refLimitexpired = global_typeConverterDateConverter.getDBValue(model.getTimestamp());
    }
    contentValues.put("`timestamp`", refLimitexpired != null ? refLimitexpired : null);
    Long refUpdateddate = null;
    if (model.getUpdateddate() != null) {
      refUpdateddate = global_typeConverterDateConverter.getDBValue(model.getUpdateddate());
    }
    contentValues.put("`updateddate`", refUpdateddate != null ? refUpdateddate : null);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, UsageLimit model) {
    // Puts the id ahead of the insert columns, which gives the full-row set used when the id is
    // already known.
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UsageLimit model,
      int start) {
    // Indexes are offset by start. With start 0 the six values fill placeholders 1–6 of the insert
    // query; with start 1 they fill 2–7, after the id.
    statement.bindLong(start + 1, model.getTotallimit());
    statement.bindLong(start + 2, model.getConsumedlimit());
    statement.bindLong(start + 3, model.getAvailablelimit());
    // The OrNull binders write SQL NULL for null values, unlike bindLong on the int columns.
    statement.bindStringOrNull(start + 4, model.getLimitexpired());
    Long refLimitexpired = null;
    if (model.getTimestamp() != null) {
      refLimitexpired = global_typeConverterDateConverter.getDBValue(model.getTimestamp());
    }
    statement.bindNumberOrNull(start + 5, refLimitexpired != null ? refLimitexpired : null);
    Long refUpdateddate = null;
    if (model.getUpdateddate() != null) {
      refUpdateddate = global_typeConverterDateConverter.getDBValue(model.getUpdateddate());
    }
    statement.bindNumberOrNull(start + 6, refUpdateddate != null ? refUpdateddate : null);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, UsageLimit model) {
    // The id takes placeholder 1, then bindToInsertStatement with start 1 fills 2–7, covering the
    // seven placeholders of getCompiledStatementQuery.
    int start = 1;
    statement.bindLong(start, model.id);
    bindToInsertStatement(statement, model, start);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, UsageLimit model) {
    int start = 1;
    statement.bindLong(start, model.id);
    bindToInsertStatement(statement, model, 1);
    // Placeholder 8 is the WHERE `id`=? of the update query; positions 1–7 are the SET list, so
    // the id is bound twice.
    statement.bindLong(start + 7, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, UsageLimit model) {
    int start = 1;
    // This is the only placeholder in the delete query.
    statement.bindLong(start, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UsageLimit model) {
    // Columns are read by name, and the OrDefault getters give a default value when a column is
    // absent or NULL instead of failing.
    model.id = cursor.getIntOrDefault("id");
    model.setTotallimit(cursor.getIntOrDefault("totallimit"));
    model.setConsumedlimit(cursor.getIntOrDefault("consumedlimit"));
    model.setAvailablelimit(cursor.getIntOrDefault("availablelimit"));
    model.setLimitexpired(cursor.getStringOrDefault("limitexpired"));
    // getColumnIndex returns -1 for an absent column; both that case and SQL NULL take the else
    // branch.
    int index_timestamp = cursor.getColumnIndex("timestamp");
    if (index_timestamp != -1 && !cursor.isNull(index_timestamp)) {
      model.setTimestamp(global_typeConverterDateConverter.getModelValue((cursor.getLong(index_timestamp))));
    } else {
      // The converter is still called with null, and for a null input DateConverter yields a null
      // Date.
      model.setTimestamp(global_typeConverterDateConverter.getModelValue((null)));
    }
    int index_updateddate = cursor.getColumnIndex("updateddate");
    if (index_updateddate != -1 && !cursor.isNull(index_updateddate)) {
      model.setUpdateddate(global_typeConverterDateConverter.getModelValue((cursor.getLong(index_updateddate))));
    } else {
      model.setUpdateddate(global_typeConverterDateConverter.getModelValue((null)));
    }
  }

  @Override
  public final boolean exists(UsageLimit model, DatabaseWrapper wrapper) {
    // An id of 0 or below counts as never saved, so no count query runs; otherwise a row with this
    // id must be present.
    return model.id > 0 && SQLite.selectCountOf()
    .from(UsageLimit.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UsageLimit model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The primary key is id alone, so the clause matches at most one row.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless, and AUTOINCREMENT stops SQLite from reusing
    // the ids of deleted rows.
    return "CREATE TABLE IF NOT EXISTS `UsageLimit`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `totallimit` INTEGER, `consumedlimit` INTEGER, `availablelimit` INTEGER, `limitexpired` TEXT, `timestamp` INTEGER, `updateddate` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // The six placeholders line up with bindToInsertStatement called with start 0.
    return "INSERT INTO `UsageLimit`(`totallimit`,`consumedlimit`,`availablelimit`,`limitexpired`,`timestamp`,`updateddate`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `UsageLimit`(`id`,`totallimit`,`consumedlimit`,`availablelimit`,`limitexpired`,`timestamp`,`updateddate`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The SET list includes id as well, so the id is bound at position 1 and again at 8.
    return "UPDATE `UsageLimit` SET `id`=?,`totallimit`=?,`consumedlimit`=?,`availablelimit`=?,`limitexpired`=?,`timestamp`=?,`updateddate`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UsageLimit` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // The name keeps the same backtick quoting that the SQL strings use.
    return "`UsageLimit`";
  }
}
