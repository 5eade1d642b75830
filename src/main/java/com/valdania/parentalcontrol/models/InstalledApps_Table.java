/*
 * Maps InstalledApps objects to and from the `InstalledApps` SQLite table for DBFlow, and exposes
 * each column as a static Property for building queries. Writes go through the bind methods, which
 * fill either ContentValues or the numbered placeholders of the matching SQL string; reads go
 * through loadFromCursor. The one piece of shared state is the Date converter captured in the
 * constructor. The two date properties reach it back through FlowManager, and every bind and load
 * method uses it to store dates as long values. Reading a row also runs a second query to fetch
 * the linked UsageLimit when usagelimit_id is set.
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
 * Every column list here must keep the same order: id, usagelimit_id, name, packagename, status,
 * versionname, limitapplied, versioncode, timestamp, updateddate. That covers
 * ALL_COLUMN_PROPERTIES, the SQL strings and the bind methods, so adding a column means changing
 * all of them together.
 */
public final class InstalledApps_Table extends ModelAdapter<InstalledApps> {
    public static final Property<Integer> id = new Property<>(InstalledApps.class, "id");

    /**
     * Holds the id of a UsageLimit row; the model keeps the whole UsageLimit object, and only its
     * id is written to this column.
     */
    public static final Property<Integer> usagelimit_id = new Property<>(InstalledApps.class, "usagelimit_id");

    public static final Property<String> name = new Property<>(InstalledApps.class, "name");

    public static final Property<String> packagename = new Property<>(InstalledApps.class, "packagename");

    public static final Property<String> status = new Property<>(InstalledApps.class, "status");

    public static final Property<String> versionname = new Property<>(InstalledApps.class, "versionname");

    public static final Property<String> limitapplied = new Property<>(InstalledApps.class, "limitapplied");

    public static final Property<Integer> versioncode = new Property<>(InstalledApps.class, "versioncode");

    /**
     * The converter is not passed in directly: the getter asks FlowManager for the registered
     * InstalledApps_Table and reads its converter field, so this property can only convert values
     * once that adapter has been constructed.
     */
    public static final TypeConvertedProperty<Long, Date> timestamp = new TypeConvertedProperty<Long, Date>(
            InstalledApps.class,
            "timestamp",
            true,
                    new TypeConvertedProperty.TypeConverterGetter() {
                        @Override
                        public TypeConverter getTypeConverter(Class<?> table) {
                            return ((InstalledApps_Table) FlowManager.getInstanceAdapter(table)).global_typeConverterDateConverter;
                        }
                    });

    public static final TypeConvertedProperty<Long, Date> updateddate = new TypeConvertedProperty<Long, Date>(
            InstalledApps.class,
            "updateddate",
            true,
                    new TypeConvertedProperty.TypeConverterGetter() {
                        @Override
                        public TypeConverter getTypeConverter(Class<?> table) {
                            return ((InstalledApps_Table) FlowManager.getInstanceAdapter(table)).global_typeConverterDateConverter;
                        }
                    });

    /**
     * Same order as the columns of getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,usagelimit_id,name,packagename,status,versionname,limitapplied,versioncode,timestamp,updateddate};

    /**
     * Set once in the constructor and used to turn Date fields into long column values and back;
     * DateConverter stores milliseconds since the epoch, so a Date one second after the epoch
     * becomes 1000.
     */
    private final DateConverter global_typeConverterDateConverter;

    public InstalledApps_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The holder hands out the converter registered for Date; the cast assumes it is a
        // DateConverter and throws ClassCastException otherwise.
        global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<InstalledApps> getModelClass() {
        return InstalledApps.class;
    }

    @Override
    public final InstalledApps newInstance() {
        return new InstalledApps();
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded adds backticks only when they are missing, so "name" and "`name`" both
        // resolve to the name property; a name outside the ten columns, such as "limit", reaches
        // the default branch and throws.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`": {
                return id;
            }
            case "`usagelimit_id`": {
                return usagelimit_id;
            }
            case "`name`": {
                return name;
            }
            case "`packagename`": {
                return packagename;
            }
            case "`status`": {
                return status;
            }
            case "`versionname`": {
                return versionname;
            }
            case "`limitapplied`": {
                return limitapplied;
            }
            case "`versioncode`": {
                return versioncode;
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
    public final void updateAutoIncrement(InstalledApps model, Number id) {
        // Called after an insert with the new row id; intValue narrows it, so an id above
        // Integer.MAX_VALUE would wrap to a negative value.
        model.id = id.intValue();
    }

    @Override
    public final Number getAutoIncrementingId(InstalledApps model) {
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

    /**
     * Fills every column except id, so an insert through ContentValues lets SQLite assign the
     * AUTOINCREMENT key; a null UsageLimit is written as SQL NULL rather than left out.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, InstalledApps model) {
        if (model.getUsagelimit() != null) {
            values.put("`usagelimit_id`", model.getUsagelimit().id);
        } else {
            values.putNull("`usagelimit_id`");
        }

        values.put("`name`", model.getName() != null ? model.getName() : null);
        values.put("`packagename`", model.getPackagename() != null ? model.getPackagename() : null);
        values.put("`status`", model.getStatus() != null ? model.getStatus() : null);
        values.put("`versionname`", model.getVersionname() != null ? model.getVersionname() : null);
        values.put("`limitapplied`", model.getLimitapplied() != null ? model.getLimitapplied() : null);
        values.put("`versioncode`", model.getVersioncode());
        // A Date left null on the model stays NULL in the column and is never passed to the
        // converter.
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
    public final void bindToContentValues(ContentValues values, InstalledApps model) {
        // Adds id first and then reuses the insert binding, producing all ten columns.
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    /**
     * Placeholder positions are offset by start: with start 0 the nine values fill placeholders 1
     * to 9 of getInsertStatementQuery, and bindToStatement passes 1 so they shift to 2 to 10 after
     * id.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, InstalledApps model, int start) {
        if (model.getUsagelimit() != null) {
            statement.bindLong((1 + start), model.getUsagelimit().id);
        } else {
            statement.bindNull(1 + start);
        }

        statement.bindStringOrNull((2 + start), model.getName());
        statement.bindStringOrNull((3 + start), model.getPackagename());
        statement.bindStringOrNull((4 + start), model.getStatus());
        statement.bindStringOrNull((5 + start), model.getVersionname());
        statement.bindStringOrNull((6 + start), model.getLimitapplied());
        statement.bindLong((7 + start), model.getVersioncode());
        statement.bindNumberOrNull((8 + start), model.getTimestamp() != null ? global_typeConverterDateConverter.getDBValue(model.getTimestamp()) : null);
        statement.bindNumberOrNull((9 + start), model.getUpdateddate() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdateddate()) : null);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, InstalledApps model) {
        // Binding id at position 1 before delegating matches getCompiledStatementQuery, whose
        // first column is id.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, InstalledApps model) {
        // Position 1 sets id in the SET list and position 11 fills the WHERE clause; both take
        // model.id, so an update rewrites the key with the same value and targets the row with
        // that id.
        statement.bindLong(1, model.id);
        if (model.getUsagelimit() != null) {
            statement.bindLong(2, model.getUsagelimit().id);
        } else {
            statement.bindNull(2);
        }

        statement.bindStringOrNull(3, model.getName());
        statement.bindStringOrNull(4, model.getPackagename());
        statement.bindStringOrNull(5, model.getStatus());
        statement.bindStringOrNull(6, model.getVersionname());
        statement.bindStringOrNull(7, model.getLimitapplied());
        statement.bindLong(8, model.getVersioncode());
        statement.bindNumberOrNull(9, model.getTimestamp() != null ? global_typeConverterDateConverter.getDBValue(model.getTimestamp()) : null);
        statement.bindNumberOrNull(10, model.getUpdateddate() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdateddate()) : null);
        statement.bindLong(11, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, InstalledApps model) {
        statement.bindLong(1, model.id);
    }

    @Override
    public final boolean exists(InstalledApps model, DatabaseWrapper wrapper) {
        // An id of 0 or less, as on an object never saved, returns false without querying;
        // otherwise a count query filtered by getPrimaryConditionClause decides.
        return model.id > 0 && SQLite.selectCountOf()
        .from(InstalledApps.class).where(getPrimaryConditionClause(model))
        .hasData(wrapper);     }

    @Override
    public final OperatorGroup getPrimaryConditionClause(InstalledApps model) {
        // The key is id alone, so the clause is a single equality, such as id = 7.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // The foreign key on usagelimit_id points at UsageLimit's id with NO ACTION on update and
        // delete, so changes to a UsageLimit row are not cascaded to the apps that reference it.
        return "CREATE TABLE IF NOT EXISTS `InstalledApps`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `usagelimit_id` INTEGER, `name` TEXT, `packagename` TEXT, `status` TEXT, `versionname` TEXT, `limitapplied` TEXT, `versioncode` INTEGER, `timestamp` INTEGER, `updateddate` INTEGER, FOREIGN KEY(`usagelimit_id`) REFERENCES " + FlowManager.getTableName(UsageLimit.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out id so SQLite generates it; paired with bindToInsertStatement at start 0.
        return "INSERT INTO `InstalledApps`(`usagelimit_id`,`name`,`packagename`,`status`,`versionname`,`limitapplied`,`versioncode`,`timestamp`,`updateddate`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `InstalledApps`(`id`,`usagelimit_id`,`name`,`packagename`,`status`,`versionname`,`limitapplied`,`versioncode`,`timestamp`,`updateddate`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Eleven placeholders: ten for the SET list and one for the WHERE id, all filled by
        // bindToUpdateStatement.
        return "UPDATE `InstalledApps` SET `id`=?,`usagelimit_id`=?,`name`=?,`packagename`=?,`status`=?,`versionname`=?,`limitapplied`=?,`versioncode`=?,`timestamp`=?,`updateddate`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `InstalledApps` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`InstalledApps`";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, InstalledApps model) {
        // getIntOrDefault falls back to 0 when the column is absent or NULL, and exists then
        // treats such a model as unsaved.
        model.id = cursor.getIntOrDefault("id");
        // A non-null usagelimit_id triggers a separate select on the UsageLimit table for each
        // loaded row; querySingle yields null when no UsageLimit has that id, so the model then
        // also ends up with a null reference.
        int index_usagelimit_id = cursor.getColumnIndex("usagelimit_id");
        if (index_usagelimit_id != -1 && !cursor.isNull(index_usagelimit_id)) {
            model.setUsagelimit((UsageLimit)SQLite.select()
            .from(UsageLimit.class).where()
                .and(UsageLimit_Table.id.eq(cursor.getInt(index_usagelimit_id)))
            .querySingle());
        } else {
            model.setUsagelimit(null);
        }

        // String columns that are missing or NULL come back as null through getStringOrDefault.
        model.setName(cursor.getStringOrDefault("name"));
        model.setPackagename(cursor.getStringOrDefault("packagename"));
        model.setStatus(cursor.getStringOrDefault("status"));
        model.setVersionname(cursor.getStringOrDefault("versionname"));
        model.setLimitapplied(cursor.getStringOrDefault("limitapplied"));
        model.setVersioncode(cursor.getIntOrDefault("versioncode"));
        // A missing or NULL column still calls the converter, with a null Long, so a reused model
        // has its earlier date replaced with null rather than kept.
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
