// Stand-in for the ORMAN ORM (not served by any registry): the session of one registered database, its
// entities, and start(), which creates their tables when they are missing.
package org.orman.mapper;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import org.orman.dbms.sqliteandroid.SQLiteAndroid;
import org.orman.mapper.annotation.PrimaryKey;
import org.orman.mapper.exception.MappingSessionAlreadyStartedException;
import org.orman.sql.Query;

public final class MappingSession {

    // The session: registering a database begins a new one (closing the previous connection), so each
    // start of the app, for instance with a fresh Context in each test of one JVM, gets its own.
    private static volatile SQLiteAndroid database;
    private static final List<Class<?>> entities = new ArrayList<>();
    private static boolean started;

    private MappingSession() {
    }

    public static synchronized void registerDatabase(SQLiteAndroid db) {
        if (database != null && database != db && database.getDatabase().isOpen()) {
            database.getDatabase().close();
        }
        database = db;
        entities.clear();
        started = false;
    }

    public static synchronized void registerEntity(Class<?> entity) {
        if (started) {
            throw new MappingSessionAlreadyStartedException();
        }
        if (!entities.contains(entity)) {
            entities.add(entity);
        }
    }

    public static synchronized void start() {
        if (started) {
            throw new MappingSessionAlreadyStartedException();
        }
        for (Class<?> entity : entities) {
            Model.execute(new Query(createTable(entity)));
        }
        started = true;
    }

    static SQLiteDatabase database() {
        SQLiteAndroid db = database;
        if (db == null) {
            throw new IllegalStateException("no database registered");
        }
        return db.getDatabase();
    }

    private static String createTable(Class<?> entity) {
        StringJoiner columns = new StringJoiner(", ", "CREATE TABLE IF NOT EXISTS " + Model.table(entity) + " (", ")");
        for (Field field : Model.fields(entity)) {
            PrimaryKey key = field.getAnnotation(PrimaryKey.class);
            String type = Model.sqlType(field.getType());
            if (key != null) {
                type += key.autoIncrement() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY";
            }
            columns.add(Model.column(field.getName()) + " " + type);
        }
        return columns.toString();
    }
}
