/*
 * Maps LocationEntuty objects to and from the LOCATION_ENTUTY table by hand. createTable and
 * dropTable are called by DaoMaster's open helper. Instances work on the database handed in:
 * insert and delete write single rows, and queryBuilder gives a builder that gathers an ORDER BY
 * clause and reads the whole table into entities.
 */
package city.village.admin.cityvillage.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import city.village.admin.cityvillage.bean.LocationEntuty;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores {@link LocationEntuty} rows (the recently used locations) in the LOCATION_ENTUTY table,
 * one column per field, with the id as the row key.
 */
public class LocationEntutyDao {
    public static final String TABLENAME = "LOCATION_ENTUTY";

    /**
     * The order here is the cursor index order that list() reads by; a column added to the table
     * must be added to both places at the same position.
     */
    private static final String[] COLUMNS = {"_id", "TIMESTAMP", "COUNTRY", "PROVINCE", "CITY",
            "LOCATION_NAME", "DISTRICT", "ADDRESS", "STREET", "STREET_NUM", "LATITUDE", "LONGITUDE",
            "LOCATION_DETAIL"};

    /**
     * A column that a query can order by.
     */
    public static class Property {
        public final String columnName;

        Property(String columnName) {
            this.columnName = columnName;
        }
    }

    /**
     * The columns of the table, for queries.
     */
    public static class Properties {
        public static final Property Timestamp = new Property("TIMESTAMP");
    }

    private final SQLiteDatabase db;

    public LocationEntutyDao(SQLiteDatabase db) {
        this.db = db;
    }

    static void createTable(SQLiteDatabase db) {
        // IF NOT EXISTS makes a second call leave an existing table and its rows alone.
        // AUTOINCREMENT keeps SQLite from reusing the keys of deleted rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "\"TIMESTAMP\" INTEGER NOT NULL,"
                + "\"COUNTRY\" TEXT,"
                + "\"PROVINCE\" TEXT,"
                + "\"CITY\" TEXT,"
                + "\"LOCATION_NAME\" TEXT,"
                + "\"DISTRICT\" TEXT,"
                + "\"ADDRESS\" TEXT,"
                + "\"STREET\" TEXT,"
                + "\"STREET_NUM\" TEXT,"
                + "\"LATITUDE\" TEXT,"
                + "\"LONGITUDE\" TEXT,"
                + "\"LOCATION_DETAIL\" TEXT)");
    }

    static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS \"" + TABLENAME + "\"");
    }

    /**
     * Inserts the entity as a new row and sets its id to the new row's key. Returns the key.
     */
    public long insert(LocationEntuty entity) {
        ContentValues values = new ContentValues();
        // Without an id SQLite picks the key. A given id is inserted as it is, and insertOrThrow
        // throws if that key is already taken.
        if (entity.getId() != null) {
            values.put("_id", entity.getId());
        }
        values.put("TIMESTAMP", entity.getTimestamp());
        values.put("COUNTRY", entity.getCountry());
        values.put("PROVINCE", entity.getProvince());
        values.put("CITY", entity.getCity());
        values.put("LOCATION_NAME", entity.getLocationName());
        values.put("DISTRICT", entity.getDistrict());
        values.put("ADDRESS", entity.getAddress());
        values.put("STREET", entity.getStreet());
        values.put("STREET_NUM", entity.getStreetNum());
        values.put("LATITUDE", entity.getLatitude());
        values.put("LONGITUDE", entity.getLongitude());
        values.put("LOCATION_DETAIL", entity.getLocationDetail());
        long rowId = db.insertOrThrow(TABLENAME, null, values);
        // Writes the new key back so the same object can later be passed to delete.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Deletes the entity's row, found by its id.
     */
    public void delete(LocationEntuty entity) {
        // Only a row found by key can be deleted, so an entity that was never inserted or read
        // back is rejected. A key with no row deletes nothing and does not throw.
        if (entity.getId() == null) {
            throw new IllegalArgumentException("Entity has no key");
        }
        db.delete(TABLENAME, "_id = ?", new String[]{String.valueOf(entity.getId())});
    }

    public QueryBuilder queryBuilder() {
        return new QueryBuilder();
    }

    /**
     * Reads all rows of the table in a chosen order.
     */
    public class QueryBuilder {
        /**
         * Each orderDesc call adds to this builder, so a fresh builder from queryBuilder() is
         * needed for each different ordering.
         */
        private final StringBuilder orderBy = new StringBuilder();

        /**
         * Orders by the property, largest first, after any earlier ordering.
         */
        public QueryBuilder orderDesc(Property property) {
            // Joins orderings with commas. Calling orderDesc(Properties.Timestamp) once gives
            // "TIMESTAMP" DESC, which puts the latest timestamp first.
            if (orderBy.length() > 0) {
                orderBy.append(',');
            }
            orderBy.append('"').append(property.columnName).append("\" DESC");
            return this;
        }

        public List<LocationEntuty> list() {
            List<LocationEntuty> result = new ArrayList<>();
            // No selection is passed, so every row is returned. With no ordering the argument is
            // null and the row order is left to SQLite.
            Cursor cursor = db.query(TABLENAME, COLUMNS, null, null, null, null,
                    orderBy.length() == 0 ? null : orderBy.toString());
            try {
                while (cursor.moveToNext()) {
                    // A NULL key column becomes a null id; the other fields are read by the
                    // indexes of COLUMNS.
                    result.add(new LocationEntuty(
                            cursor.isNull(0) ? null : cursor.getLong(0),
                            cursor.getLong(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(4),
                            cursor.getString(5),
                            cursor.getString(6),
                            cursor.getString(7),
                            cursor.getString(8),
                            cursor.getString(9),
                            cursor.getString(10),
                            cursor.getString(11),
                            cursor.getString(12)));
                }
            } finally {
                // Runs even when building an entity throws, so the cursor is not left open.
                cursor.close();
            }
            return result;
        }
    }
}
