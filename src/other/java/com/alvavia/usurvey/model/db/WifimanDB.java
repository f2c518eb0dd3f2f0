/*
 * Declares the Room database stored under the name usurvey_db, with one abstract DAO getter per
 * table group that Room implements in a generated subclass. The companion builds an instance from
 * a Context and registers thirty-eight migrations. This lets Room upgrade a database stored at an
 * older schema version instead of refusing to open it.
 */
package com.alvavia.usurvey.model.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.alvavia.usurvey.model.db.ap.ApDao;
import com.alvavia.usurvey.model.db.client.ClientDao;
import com.alvavia.usurvey.model.db.client.ClientStatDao;
import com.alvavia.usurvey.model.db.internet.InternetInfoDao;
import com.alvavia.usurvey.model.db.internet.SpeedDao;
import com.alvavia.usurvey.model.db.sensor.SensorDao;
import com.alvavia.usurvey.model.db.settings.SettingsDao;
import com.alvavia.usurvey.model.db.site.dashboard.DashboardDao;
import com.alvavia.usurvey.model.db.site.details.SiteDao;
import com.alvavia.usurvey.model.db.site.summary.SiteSummaryDao;
import com.alvavia.usurvey.model.db.site.tag.TagDao;
import com.alvavia.usurvey.model.db.user.UserDao;
import com.alvavia.usurvey.model.db.wireless.cell.CellDao;
import com.alvavia.usurvey.model.db.wireless.channel.ChannelDao;
import com.alvavia.usurvey.model.db.wireless.radio.RadioDao;
import com.alvavia.usurvey.model.db.wireless.scan.ScanDao;
import com.alvavia.usurvey.model.db.wireless.signal.SignalDao;
import com.alvavia.usurvey.model.db.wireless.topology.TopologyDao;

import l.i0.d.h_2;
import l.i0.d.l_2;

public abstract class WifimanDB extends RoomDatabase {

    /**
     * Callers reach buildDatabase through this shared holder, because WifimanDB itself is abstract
     * and cannot be constructed directly.
     */
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        /**
         * Each call builds a new database object and nothing here caches it, so a caller that
         * wants one shared database must keep the result itself.
         */
        public final WifimanDB buildDatabase(Context context) {
            l_2.f(context, "context");
            RoomDatabase.Builder<WifimanDB> builder = Room.databaseBuilder(context, WifimanDB.class, "usurvey_db");
            // Room chains together the migrations whose start and end versions lead from the
            // stored version to the current one. Every step between consecutive versions that a
            // device might hold must appear in this list.
            builder.a(Migrations.migration01(), Migrations.migration02(), Migrations.migration03(), Migrations.migration04(), Migrations.migration05(), Migrations.migration06(), Migrations.migration07(), Migrations.migration08(), Migrations.migration09(), Migrations.migration10(), Migrations.migration11(), Migrations.migration12(), Migrations.migration13(), Migrations.migration14(), Migrations.migration15(), Migrations.migration16(), Migrations.migration17(), Migrations.migration18(), Migrations.migration19(), Migrations.migration20(), Migrations.migration21(), Migrations.migration22(), Migrations.migration23(), Migrations.migration24(), Migrations.migration25(), Migrations.migration26(), Migrations.migration27(), Migrations.migration28(), Migrations.migration29(), Migrations.migration30(), Migrations.migration31(), Migrations.migration32(), Migrations.migration33(), Migrations.migration34(), Migrations.migration35(), Migrations.migration36(), Migrations.migration37(), Migrations.migration38());
            RoomDatabase database = builder.build();
            l_2.e(database, "Room.databaseBuilder(con\u2026\n                .build()");
            // The builder was created for WifimanDB.class, so what it builds is Room's generated
            // subclass and this cast holds.
            return (WifimanDB) database;
        }

        private Companion() {
        }

        /**
         * The argument is ignored; this just delegates to the private constructor.
         */
        public Companion(h_2 marker) {
            this();
        }
    }

    /**
     * Room generates the body of each of these getters.
     */
    public abstract ApDao getApDao();

    public abstract CellDao getCellDao();

    public abstract ChannelDao getChannelDao();

    public abstract ClientDao getClientDao();

    public abstract ClientStatDao getClientStatDao();

    public abstract DashboardDao getDashboardDao();

    public abstract InternetInfoDao getInternetInfoDao();

    public abstract RadioDao getRadioDao();

    public abstract ScanDao getScanDao();

    public abstract SensorDao getSensorDao();

    public abstract SettingsDao getSettingsDao();

    public abstract SignalDao getSignalDao();

    public abstract SiteDao getSiteDao();

    public abstract SiteSummaryDao getSiteSummaryDao();

    public abstract SpeedDao getSpeedDao();

    public abstract TagDao getTagDao();

    public abstract TopologyDao getTopologyDao();

    public abstract UserDao getUserDao();
}
