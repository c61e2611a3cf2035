// Stand-in for the ORMAN ORM (not served by any registry): builds a SELECT on one entity's table; each call
// changes this query and returns it.
package org.orman.mapper;

import org.orman.sql.Criterion;
import org.orman.sql.Query;

public class ModelQuery {

    private Class<?> type;
    private Criterion where;
    private String orderBy;
    private int limit = -1;

    public static ModelQuery select() {
        return new ModelQuery();
    }

    public ModelQuery from(Class<?> type) {
        this.type = type;
        return this;
    }

    public ModelQuery where(Criterion criterion) {
        where = criterion;
        return this;
    }

    // "[-]SimpleClassName.javaField": ascending, or descending with the leading '-'.
    public ModelQuery orderBy(String field) {
        orderBy = field;
        return this;
    }

    public ModelQuery limit(int count) {
        limit = count;
        return this;
    }

    public Query getQuery() {
        String table = Model.table(type);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(table);
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null) {
            boolean descending = orderBy.startsWith("-");
            String[] parts = orderBy.substring(descending ? 1 : 0).split("\\.");
            if (parts.length != 2 || !parts[0].equals(type.getSimpleName())) {
                throw new IllegalArgumentException("orderBy " + orderBy + " does not name a field of " + type.getSimpleName());
            }
            sql.append(" ORDER BY ").append(table).append('.').append(Model.column(parts[1]));
            sql.append(descending ? " DESC" : "");
        }
        if (limit >= 0) {
            sql.append(" LIMIT ").append(limit);
        }
        return new Query(sql.toString());
    }
}
