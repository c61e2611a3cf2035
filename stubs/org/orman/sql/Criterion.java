// Stand-in for the ORMAN ORM (not served by any registry): a WHERE condition built by C, as SQL text.
package org.orman.sql;

public class Criterion {

    private final String sql;

    Criterion(String sql) {
        this.sql = sql;
    }

    @Override
    public String toString() {
        return sql;
    }
}
