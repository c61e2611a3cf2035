// Stand-in for the ORMAN ORM (not served by any registry): one SQL statement, as text.
package org.orman.sql;

public class Query {

    private final String sql;

    public Query(String sql) {
        this.sql = sql;
    }

    @Override
    public String toString() {
        return sql;
    }
}
