/*
 * Maps Permissions objects to and from the `Permissions` SQLite table for DBFlow, with five
 * columns: an autoincrement id, an integer status, a text type and two dates. The bind methods
 * push model values into ContentValues or into the numbered placeholders of the insert,
 * compiled-insert, update and delete SQL strings. loadFromCursor copies a row back into a model.
 * The Date converter fetched in the constructor is shared by both date properties, which reach it
 * through FlowManager, and by every method that reads or writes a date. This table has no foreign
 * keys, so loading a row needs no further queries.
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
 * The column order id, status, type, timestamp, updateddate is the same in ALL_COLUMN_PROPERTIES,
 * the SQL strings and every bind method, so adding a column means updating all of them together.
 */
public final class Permissions_Table extends ModelAdapter<Permissions> {
    public static final Property<Integer> id = new Property<>(Permissions.class, "id");

    public static final Property<Integer> status = new Property<>(Permissions.class, "status");

    public static final Property<String> type = new Property<>(Permissions.class, "type");

    /**
     * The getter looks up the registered Permissions_Table through FlowManager and returns its
     * converter field, so conversion depends on this adapter having been created.
     */
    public static final TypeConvertedProperty<Long, Date> timestamp = new TypeConvertedProperty<Long, Date>(
            Permissions.class,
            "timestamp",
            true,
                    new TypeConvertedProperty.TypeConverterGetter() {
                        @Override
                        public TypeConverter getTypeConverter(Class<?> table) {
                            return ((Permissions_Table) FlowManager.getInstanceAdapter(table)).global_typeConverterDateConverter;
                        }
                    });

    public static final TypeConvertedProperty<Long, Date> updateddate = new TypeConvertedProperty<Long, Date>(
            Permissions.class,
            "updateddate",
            true,
                    new TypeConvertedProperty.TypeConverterGetter() {
                        @Override
                        public TypeConverter getTypeConverter(Class<?> table) {
                            return ((Permissions_Table) FlowManager.getInstanceAdapter(table)).global_typeConverterDateConverter;
                        }
                    });

    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,status,type,timestamp,updateddate};

    /**
     * Converts a Date to a long millisecond value for storage and back; a null Date is stored as
     * NULL without reaching the converter.
     */
    private final DateConverter global_typeConverterDateConverter;

    public Permissions_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The cast assumes the holder registered a DateConverter for Date.
        global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<Permissions> getModelClass() {
        return Permissions.class;
    }

    @Override
    public final Permissions newInstance() {
        return new Permissions();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Input with or without backticks matches, since quoteIfNeeded only adds them when absent;
        // unknown names such as "name" throw IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`": {
                return id;
            }
            case "`status`": {
                return status;
            }
            case "`type`": {
                return type;
            }
            case "`timestamp`": {
                return timestamp;
            }
            case "`updateddate`": {
                return updateddate;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");        }
    }

    @Override
    public final void updateAutoIncrement(Permissions model, Number id) {
        // The new row id is narrowed to int, so an id above Integer.MAX_VALUE would wrap.
        model.id = id.intValue();
    }

    @Override
    public final Number getAutoIncrementingId(Permissions model) {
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
    public final void bindToInsertValues(ContentValues values, Permissions model) {
        // status is written as a number without a null check, and id is left out so SQLite assigns
        // it.
        values.put("`status`", model.getStatus());
        values.put("`type`", model.getType() != null ? model.getType() : null);
        Long refTimestamp = null;
        if (model.getTimestamp() != null)  {
            refTimestamp = global_typeConverterDateConverter.getDBValue(model.getTimestamp());
        }
        values.put("`timestamp`", refTimestamp == null ? null : refTimestamp);
        Long refUpdateddate = null;
        if (model.getUpdateddate() != null)  {
            refUpdateddate = global_typeConverterDateConverter.getDBValue(model.getUpdateddate());
        }
        values.put("`updateddate`", refUpdateddate == null ? null : refUpdateddate);
    }

    @Override
    public final void bindToContentValues(ContentValues values, Permissions model) {
        // Puts id in front of the insert values when a write must carry the key.
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Permissions model, int start) {
        // With start 0 these fill placeholders 1 to 4 of getInsertStatementQuery; bindToStatement
        // passes start 1, so they land on 2 to 5 after id.
        statement.bindLong(1 + start, model.getStatus());
        statement.bindStringOrNull((2 + start), model.getType());
        statement.bindNumberOrNull((3 + start), model.getTimestamp() != null ? global_typeConverterDateConverter.getDBValue(model.getTimestamp()) : null);
        statement.bindNumberOrNull((4 + start), model.getUpdateddate() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdateddate()) : null);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Permissions model) {
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Permissions model) {
        // Placeholder 1 is the SET id and 6 is the WHERE id; both get model.id, so the key is
        // rewritten unchanged and the matching row is updated.
        statement.bindLong(1, model.id);
        statement.bindLong(2, model.getStatus());
        statement.bindStringOrNull(3, model.getType());
        statement.bindNumberOrNull(4, model.getTimestamp() != null ? global_typeConverterDateConverter.getDBValue(model.getTimestamp()) : null);
        statement.bindNumberOrNull(5, model.getUpdateddate() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdateddate()) : null);
        statement.bindLong(6, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Permissions model) {
        statement.bindLong(1, model.id);
    }

    @Override
    public final boolean exists(Permissions model, DatabaseWrapper wrapper) {
        // A model with id 0 or below returns false without touching the database.
        return model.id > 0 && SQLite.selectCountOf()
        .from(Permissions.class).where(getPrimaryConditionClause(model))
        .hasData(wrapper);     }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Permissions model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // `status` is stored as INTEGER and there is no foreign key clause.
        return "CREATE TABLE IF NOT EXISTS `Permissions`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `status` INTEGER, `type` TEXT, `timestamp` INTEGER, `updateddate` INTEGER)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Four placeholders; id is left for AUTOINCREMENT.
        return "INSERT INTO `Permissions`(`status`,`type`,`timestamp`,`updateddate`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Permissions`(`id`,`status`,`type`,`timestamp`,`updateddate`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Six placeholders: five SET values and the WHERE id.
        return "UPDATE `Permissions` SET `id`=?,`status`=?,`type`=?,`timestamp`=?,`updateddate`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Permissions` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`Permissions`";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Permissions model) {
        // A missing or NULL id or status falls back to 0 through getIntOrDefault, so a row read
        // without the id column yields a model that exists treats as unsaved.
        model.id = cursor.getIntOrDefault("id");
        model.setStatus(cursor.getIntOrDefault("status"));
        model.setType(cursor.getStringOrDefault("type"));
        // A missing or NULL date column still goes through the converter with a null Long, which
        // sets the field to null instead of leaving an earlier value on a reused model.
        int index_timestamp = cursor.getColumnIndex("timestamp");
        if (index_timestamp != -1 && !cursor.isNull(index_timestamp)) {
            model.setTimestamp(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_timestamp)));
        } else {
            model.setTimestamp(global_typeConverterDateConverter.getModelValue((Long) null));
        }
        int index_updateddate = cursor.getColumnIndex("updateddate");
        if (index_updateddate != -1 && !cursor.isNull(index_updateddate)) {
            model.setUpdateddate(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_updateddate)));
        } else {
            model.setUpdateddate(global_typeConverterDateConverter.getModelValue((Long) null));
        }
    }
}
