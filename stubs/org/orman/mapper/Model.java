// Stand-in for the ORMAN ORM (not served by any registry): the entity base class; maps an @Entity's fields
// (camelCase -> snake_case columns, static and transient ones left out) onto its table in android.database.sqlite.
package org.orman.mapper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.orman.dbms.exception.QueryExecutionException;
import org.orman.mapper.annotation.Entity;
import org.orman.mapper.annotation.PrimaryKey;
import org.orman.sql.Query;

public class Model<E> {

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    // Inserts every column but an autoincrement key, then sets that key from the new row.
    public void insert() {
        Field key = primaryKey(getClass());
        boolean auto = key.getAnnotation(PrimaryKey.class).autoIncrement();
        try {
            long rowId = MappingSession.database().insertOrThrow(table(getClass()), null, values(auto ? key : null));
            if (auto) {
                key.setInt(this, (int) rowId);
            }
        } catch (SQLException e) {
            throw new QueryExecutionException("insert into " + table(getClass()) + " failed", e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // Writes every column but the key to the row with this key.
    public void update() {
        Field key = primaryKey(getClass());
        String[] id = {String.valueOf(get(key, this))};
        try {
            MappingSession.database().update(table(getClass()), values(key), column(key.getName()) + " = ?", id);
        } catch (SQLException e) {
            throw new QueryExecutionException("update of " + table(getClass()) + " failed", e);
        }
    }

    public static <T> T fetchSingle(Query query, Class<T> type) {
        List<T> rows = fetch(query, type, 1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static <T> List<T> fetchQuery(Query query, Class<T> type) {
        return fetch(query, type, Integer.MAX_VALUE);
    }

    public static <T> List<T> fetchAll(Class<T> type) {
        return fetchQuery(ModelQuery.select().from(type).getQuery(), type);
    }

    // Raw SQL; "BEGIN" and "END" begin and commit a transaction of the calling thread (SQLiteDatabase.execSQL).
    public static void execute(Query query) {
        try {
            MappingSession.database().execSQL(query.toString());
        } catch (SQLException e) {
            throw new QueryExecutionException(query + " failed", e);
        }
    }

    // Reads up to max rows; each fills the fields whose column it has, NULL and unknown columns are skipped.
    private static <T> List<T> fetch(Query query, Class<T> type, int max) {
        Map<String, Field> fields = new HashMap<>();
        for (Field field : fields(type)) {
            fields.put(column(field.getName()), field);
        }
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = MappingSession.database().rawQuery(query.toString(), null)) {
            while (rows.size() < max && cursor.moveToNext()) {
                T row = type.getDeclaredConstructor().newInstance();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    Field field = fields.get(cursor.getColumnName(i));
                    if (field != null && !cursor.isNull(i)) {
                        set(row, field, cursor, i);
                    }
                }
                rows.add(row);
            }
        } catch (SQLException e) {
            throw new QueryExecutionException(query + " failed", e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    private ContentValues values(Field skipped) {
        ContentValues values = new ContentValues();
        for (Field field : fields(getClass())) {
            if (field.equals(skipped)) {
                continue;
            }
            Object value = get(field, this);
            String column = column(field.getName());
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Integer) {
                values.put(column, (Integer) value);
            } else if (value instanceof Float) {
                values.put(column, (Float) value);
            } else if (value instanceof Date) {
                values.put(column, new SimpleDateFormat(DATE_FORMAT, Locale.US).format((Date) value));
            } else {
                values.put(column, (String) value);
            }
        }
        return values;
    }

    private static void set(Object row, Field field, Cursor cursor, int i) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == int.class) {
            field.setInt(row, cursor.getInt(i));
        } else if (type == float.class) {
            field.setFloat(row, cursor.getFloat(i));
        } else if (type == Date.class) {
            try {
                field.set(row, new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(cursor.getString(i)));
            } catch (ParseException e) {
                throw new IllegalStateException("not a date: " + cursor.getString(i), e);
            }
        } else {
            field.set(row, cursor.getString(i));
        }
    }

    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(type.getName() + " has no @PrimaryKey field");
    }

    static String table(Class<?> type) {
        Entity entity = type.getAnnotation(Entity.class);
        if (entity == null) {
            throw new IllegalArgumentException(type.getName() + " is not an @Entity");
        }
        return entity.table();
    }

    // The persisted fields of an entity and of its superclasses below Model.
    static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    // inputDate -> input_date
    static String column(String field) {
        return field.replaceAll("([A-Z])", "_$1").toLowerCase(Locale.ROOT);
    }

    static String sqlType(Class<?> type) {
        if (type == int.class) {
            return "INTEGER";
        } else if (type == float.class) {
            return "REAL";
        } else if (type == String.class || type == Date.class) {
            return "TEXT";
        }
        throw new IllegalArgumentException("no column type for " + type.getName());
    }
}
