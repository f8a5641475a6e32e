package city.village.admin.cityvillage.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Entry point of the app's local SQLite database: opens it through {@link DevOpenHelper}, which
 * creates the tables, and hands out {@link DaoSession}s over it.
 */
public class DaoMaster {
    /** Version of the table layout; a different stored version drops and recreates all tables. */
    public static final int SCHEMA_VERSION = 1;

    private final SQLiteDatabase db;

    public DaoMaster(SQLiteDatabase db) {
        this.db = db;
    }

    public DaoSession newSession() {
        return new DaoSession(db);
    }

    /** Creates all tables. */
    public static void createAllTables(SQLiteDatabase db) {
        LocationEntutyDao.createTable(db);
    }

    /** Drops all tables. */
    public static void dropAllTables(SQLiteDatabase db) {
        LocationEntutyDao.dropTable(db);
    }

    /**
     * Opens the database file, creating the tables on first use. On a schema version change it
     * drops and recreates all tables, so stored rows are lost.
     */
    public static class DevOpenHelper extends SQLiteOpenHelper {

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            dropAllTables(db);
            onCreate(db);
        }
    }
}
