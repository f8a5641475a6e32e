/*
 * Builds its DAO once over the given database, so every caller of one session shares one
 * LocationEntutyDao.
 */
package city.village.admin.cityvillage.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * The DAOs of one open database.
 */
public class DaoSession {
    private final LocationEntutyDao locationEntutyDao;

    public DaoSession(SQLiteDatabase db) {
        locationEntutyDao = new LocationEntutyDao(db);
    }

    public LocationEntutyDao getLocationEntutyDao() {
        return locationEntutyDao;
    }
}
