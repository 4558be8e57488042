/*
 * Opens the ORMLite-backed SQLite file that stores EffectClass rows and hands out one cached DAO
 * for it. The table is made in onCreate the first time the database file is opened. Close drops
 * the cached DAO, so the next getEffectDao call builds a new one on a fresh connection source.
 */
package app.effect.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galterio.videomaker.model.EffectClass;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class EffectDbHelper extends OrmLiteSqliteOpenHelper {

    public Dao<EffectClass, Integer> effectDao = null;

    public EffectDbHelper(Context context){
        super(context, "effectdir.db", null, 1);
    }

    /**
     * Lazily creates the DAO on the first call and returns that same instance on every later call
     * until close resets it.
     */
    public Dao<EffectClass, Integer> getEffectDao() throws SQLException {
        if(effectDao == null){
            effectDao = DaoManager.createDao(getConnectionSource(), EffectClass.class);
        }
        return effectDao;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, EffectClass.class);
        } catch (android.database.SQLException e) {
            throw new RuntimeException(e);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The schema is still at its first version, so there is nothing to upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    @Override
    public void close() {
        effectDao = null;
        super.close();
    }
}
