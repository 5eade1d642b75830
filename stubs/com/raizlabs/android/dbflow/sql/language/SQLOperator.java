/* Stand-in for DBFlow 4, which no reachable registry serves: only what this project calls. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * A condition of a WHERE clause.
 */
public interface SQLOperator {
    /**
     * Appends the condition's SQL to the query, each value as a ? parameter whose text is added to
     * args.
     */
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
