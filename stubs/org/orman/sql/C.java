// Stand-in for the ORMAN ORM (not served by any registry): builds WHERE conditions on physical column names.
package org.orman.sql;

import android.database.DatabaseUtils;

public final class C {

    private C() {
    }

    public static Criterion eq(String column, Object value) {
        return compare(column, "=", value);
    }

    public static Criterion notEq(String column, Object value) {
        return compare(column, "<>", value);
    }

    public static Criterion lt(String column, Object value) {
        return compare(column, "<", value);
    }

    public static Criterion leq(String column, Object value) {
        return compare(column, "<=", value);
    }

    public static Criterion geq(String column, Object value) {
        return compare(column, ">=", value);
    }

    public static Criterion and(Criterion... criteria) {
        return join(" AND ", criteria);
    }

    public static Criterion or(Criterion... criteria) {
        return join(" OR ", criteria);
    }

    private static Criterion compare(String column, String operator, Object value) {
        return new Criterion(column + " " + operator + " " + literal(value));
    }

    private static Criterion join(String operator, Criterion[] criteria) {
        StringBuilder sql = new StringBuilder("(");
        for (int i = 0; i < criteria.length; i++) {
            sql.append(i == 0 ? "" : operator).append(criteria[i]);
        }
        return new Criterion(sql.append(')').toString());
    }

    // Numbers as they are; anything else (String, char) as an escaped string literal. A char such as '0'
    // compared with an INTEGER column is converted by the column's affinity, so deleted = '0' matches 0.
    private static String literal(Object value) {
        if (value == null) {
            return "NULL";
        }
        if (value instanceof Number) {
            return value.toString();
        }
        return DatabaseUtils.sqlEscapeString(value.toString());
    }
}
