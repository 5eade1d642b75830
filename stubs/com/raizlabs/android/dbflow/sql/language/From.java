/* Stand-in for DBFlow 4, which no reachable registry serves: only what this project calls. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A query on one table, with its optional WHERE and ORDER BY; values are bound as ? parameters.
 */
public class From<T> {
    private final String columns;
    private final Class<T> table;
    private final OperatorGroup conditions = OperatorGroup.clause();
    private String orderBy = "";

    From(String columns, Class<T> table) {
        this.columns = columns;
        this.table = table;
    }

    /**
     * In this stub, where adds to the same From and returns it; DBFlow's From.where returns a
     * separate Where.
     */
    public From<T> where(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            and(condition);
        }
        return this;
    }

    public From<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public From<T> orderBy(IProperty property, boolean ascending) {
        // Each call here replaces the earlier ordering; DBFlow's Where adds every orderBy to its
        // list.
        orderBy = " ORDER BY " + property.getQuery() + (ascending ? " ASC" : " DESC");
        return this;
    }

    /**
     * The first row, or null when none matches.
     */
    public T querySingle() {
        List<T> rows = query(" LIMIT 1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    public List<T> queryList() {
        return query("");
    }

    /**
     * For selectCountOf(): whether the count is above 0.
     */
    public boolean hasData(DatabaseWrapper database) {
        List<String> args = new ArrayList<>();
        return database.longForQuery(toSql(args), args.toArray(new String[0])) > 0;
    }

    private List<T> query(String limit) {
        List<String> args = new ArrayList<>();
        String sql = toSql(args) + limit;
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        DatabaseWrapper database = FlowManager.getDatabaseForTable(table).getWritableDatabase();
        List<T> rows = new ArrayList<>();
        try (FlowCursor cursor = database.rawQuery(sql, args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                rows.add(model);
            }
        }
        return rows;
    }

    private String toSql(List<String> args) {
        StringBuilder sql = new StringBuilder("SELECT ").append(columns).append(" FROM ")
                .append(FlowManager.getTableName(table));
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            conditions.appendConditionToQuery(sql, args);
        }
        return sql.append(orderBy).toString();
    }
}
