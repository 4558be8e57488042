package app.effect.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galterio.videomaker.model.EffectClass;

import f.j.a.a.f.b_2;
import f.j.a.b.f_2;
import f.j.a.b.g_2;
import f.j.a.h.c_2;
import f.j.a.i.d_2;

import java.sql.SQLException;

/**
 * SQLite helper for the "effectdir.db" file at schema version 1, holding EffectClass rows.
 */
public class EffectDbHelper extends b_2 {

    public f_2<EffectClass, Integer> effectDao = null;

    public EffectDbHelper(Context context){
        super(context, "effectdir.db", null, 1);
    }

    /**
     * Built on first call and cached, so every caller shares one instance until close() clears it.
     */
    public f_2<EffectClass, Integer> getEffectDao() throws SQLException {
        if(effectDao == null){
            effectDao = g_2.a(a(), EffectClass.class);
        }
        return effectDao;
    }

    @Override
    public void a(SQLiteDatabase database, c_2 connectionSource) {
        try {
            d_2.a(connectionSource, EffectClass.class);
        } catch (android.database.SQLException e) {
            throw new RuntimeException(e);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void close() {
        // Drop the cached DAO so the next getEffectDao() after reopening builds a fresh one.
        effectDao = null;
        super.close();
    }
}
