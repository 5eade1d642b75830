/*
 * Maps the Credentials model onto the Credentials SQLite table for DBFlow. It declares one
 * property per column, supplies the fixed create, insert, update and delete SQL, copies model
 * values into statements or ContentValues, and fills models back from cursors. The two Date
 * columns are stored as INTEGER through a single DateConverter, which the constructor takes from
 * the database holder. The column positions used when binding must match the placeholder order in
 * the SQL strings.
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
 * This is generated code. Please do not modify
 */
public final class Credentials_Table extends ModelAdapter<Credentials> {
    /**
     * Primary Key
     */
    public static final Property<Integer> id = new Property<Integer>(Credentials.class, "id");

    /**
     * Stored as a nullable TEXT column.
     */
    public static final Property<String> pin = new Property<String>(Credentials.class, "pin");

    /**
     * The property is static, but the converter is an instance field, so the getter looks up the
     * registered adapter when the converter is needed and casts it to this class to reach the
     * field.
     */
    public static final TypeConvertedProperty<Long, Date> timestamp = new TypeConvertedProperty(Credentials.class, "timestamp", true,
    new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Credentials_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
        }
    });

    public static final TypeConvertedProperty<Long, Date> updateddate = new TypeConvertedProperty(Credentials.class, "updateddate", true,
    new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((Credentials_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
        }
    });

    /**
     * Listed in the same order as the columns in the create and full insert statements.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,pin,timestamp,updateddate};

    /**
     * Shared by timestamp and updateddate, and used for both directions of conversion: Date to
     * Long when binding and Long to Date when loading.
     */
    private final DateConverter global_typeConverterDateConverter;

    public Credentials_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<Credentials> getModelClass() {
        return Credentials.class;
    }

    @Override
    public final Credentials newInstance() {
        return new Credentials();
    }

    @Override
    public final Property getProperty(String name) {
        // Adds backticks when they are missing, so both "pin" and "`pin`" reach the same case.
        name = QueryBuilder.quoteIfNeeded(name);
        switch (name) {
            case "`id`": {
                return id;
            }
            case "`pin`": {
                return pin;
            }
            case "`timestamp`": {
                return timestamp;
            }
            case "`updateddate`": {
                return updateddate;
            }
            default:
                // Any name that is not one of the four columns is rejected rather than returning
                // null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");

        }
    }

    @Override
    public final void updateAutoIncrement(Credentials model, Number id) {
        // Receives the row id that SQLite generated on insert and narrows it to the int field.
        model.id = id.intValue();
    }

    @Override
    public final Number getAutoIncrementingId(Credentials model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // This form includes id, so it has four placeholders, which bindToStatement fills at
        // positions 1 to 4.
        return "INSERT INTO `Credentials`(`id`,`pin`,`timestamp`,`updateddate`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // AUTOINCREMENT on id makes SQLite assign increasing row ids to inserts that leave id out.
        return "CREATE TABLE IF NOT EXISTS `Credentials`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `pin` TEXT, `timestamp` INTEGER, `updateddate` INTEGER)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Credentials` WHERE `id`=?";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves id out so SQLite assigns it. bindToInsertStatement with start 0 fills the three
        // placeholders at 1 to 3.
        return "INSERT INTO `Credentials`(`pin`,`timestamp`,`updateddate`) VALUES (?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`Credentials`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Five placeholders. id is bound once in SET at position 1 and again in WHERE at position
        // 5.
        return "UPDATE `Credentials` SET `id`=?,`pin`=?,`timestamp`=?,`updateddate`=? WHERE `id`=?";
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Credentials model) {
        // A null pin is put as null, which is stored as SQL NULL.
        values.put("`pin`", model.getPin() != null ? model.getPin() : null);
        // A Date is turned into the converter's Long only when present. A missing date stays null
        // instead of being passed to the converter.
        Long refTimestamp = model.getTimestamp() != null ? global_typeConverterDateConverter.getDBValue(model.getTimestamp()) : null;
        values.put("`timestamp`", refTimestamp != null ? refTimestamp : null);
        Long refUpdateddate = model.getUpdateddate() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdateddate()) : null;
        values.put("`updateddate`", refUpdateddate != null ? refUpdateddate : null);
    }

    @Override
    public final void bindToContentValues(ContentValues values, Credentials model) {
        // Adds id on top of the three insert columns, so these values carry all four columns.
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Credentials model, int start) {
        // Positions are offset by start. With start 0 they are 1 to 3 for the short insert. With
        // start 1 they are 2 to 4, after id at 1.
        statement.bindStringOrNull(start + 1, model.getPin());
        Long refTimestamp = model.getTimestamp() != null ? global_typeConverterDateConverter.getDBValue(model.getTimestamp()) : null;
        statement.bindNumberOrNull(start + 2, refTimestamp != null ? refTimestamp : null);
        Long refUpdateddate = model.getUpdateddate() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdateddate()) : null;
        statement.bindNumberOrNull(start + 3, refUpdateddate != null ? refUpdateddate : null);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Credentials model) {
        statement.bindLong(1, model.id);
        // Start 1 places pin, timestamp and updateddate at positions 2 to 4 of the
        // four-placeholder insert.
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Credentials model) {
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.getPin());
        Long refTimestamp = model.getTimestamp() != null ? global_typeConverterDateConverter.getDBValue(model.getTimestamp()) : null;
        statement.bindNumberOrNull(3, refTimestamp != null ? refTimestamp : null);
        Long refUpdateddate = model.getUpdateddate() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdateddate()) : null;
        statement.bindNumberOrNull(4, refUpdateddate != null ? refUpdateddate : null);
        // Binds the WHERE id, which selects the row to update.
        statement.bindLong(5, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Credentials model) {
        statement.bindLong(1, model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Credentials model) {
        // A missing or NULL id or pin column yields the cursor's default instead of throwing.
        model.id = cursor.getIntOrDefault("id");
        model.setPin(cursor.getStringOrDefault("pin"));
        // getColumnIndex returns -1 when the column is not part of the result. Either that or a
        // NULL value takes the else branch.
        int index_timestamp = cursor.getColumnIndex("timestamp");
        if(index_timestamp != -1 && !cursor.isNull(index_timestamp)) {
            model.setTimestamp(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_timestamp)));
        } else {
            // Passes null through the converter rather than leaving the model's earlier value in
            // place.
            model.setTimestamp(global_typeConverterDateConverter.getModelValue(null));
        }
        int index_updateddate = cursor.getColumnIndex("updateddate");
        if(index_updateddate != -1 && !cursor.isNull(index_updateddate)) {
            model.setUpdateddate(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_updateddate)));
        } else {
            model.setUpdateddate(global_typeConverterDateConverter.getModelValue(null));
        }
    }

    @Override
    public final boolean exists(Credentials model, DatabaseWrapper wrapper) {
        // The count query runs only for a positive id. SQLite row ids assigned by AUTOINCREMENT
        // start at 1, so an id of 0 or less is reported as absent without querying.
        return model.id > 0 && SQLite.selectCountOf()
        .from(Credentials.class).where(getPrimaryConditionClause(model))
        .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Credentials model) {
        // Matches exactly one row by primary key. exists uses it as its WHERE condition.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }
}
