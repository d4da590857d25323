package app.invalidation;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import com.brabetra.pixels.data.room.ResoRoomDatabase_Impl;
import com.brabetra.pixels.ui.ToastActivity;

import java.io.File;
import java.util.List;

import app.request.RequestFlag;
import app.request.RequestHolder;
import app.resolution2.AppBarStateListener;
import app.resolution2.ToolbarHolder;
import app.resolution3.ResolutionDao;
import cache.CacheOwner;
import components.PreferenceCache;
import core.UnitValue;
import dbapi.HelperCallback;
import dbhelper.DatabaseConfig;
import dbhelper.DatabaseOpenHelper;
import driver.ConnectionDriver;
import functions.Supplier;
import hostui.Callback;
import hostui.HostHolder;
import intrinsics.KotlinIntrinsics;
import refs.ReferenceHolder;
import requestdata.RequestData;
import scope.CoroutineScopes;
import scope.ScopeBlock;
import services.ServiceClient;
import services.ServiceConnector;
import sources.ContextSource;
import sources.FlagSource;
import storage.StoreFactory;

/**
 * Runs one of several unrelated factories, chosen by kind. The payload's runtime type must match
 * the kind's cast, or get() throws ClassCastException.
 */
public final class FactoryProvider implements Supplier {
    public final int kind;
    public final Object payload;

    public FactoryProvider(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        Object obj = null;
        UnitValue unit = UnitValue.INSTANCE;
        Object obj2 = this.payload;
        switch (i) {
            case 0:
                QueryHolder queryHolder = (QueryHolder) obj2;
                String query = queryHolder.query();
                DatabaseCore database = (DatabaseCore) queryHolder.database;
                database.getClass();
                // The query runs synchronously on the writable database, so it is refused on the
                // main thread and inside a suspending transaction.
                database.assertNotMainThread();
                database.assertNotSuspendingTransaction();
                return database.getOpenHelper().getWritableDatabase().query(query);
            case 1:
                // ":memory:" opens a private in-memory SQLite database instead of a file.
                return ((ConnectionDriver) obj2).open(":memory:");
            case 2:
                ToastActivity toastActivity = (ToastActivity) obj2;
                int i2 = ToastActivity.STABILITY;
                toastActivity.finish();
                return unit;
            case 3:
                ToolbarHolder toolbarHolder = (ToolbarHolder) obj2;
                return new AppBarStateListener(toolbarHolder);
            case 4:
                HostHolder hostHolder = (HostHolder) obj2;
                hostHolder.getRegistry().register(new Callback(0, hostHolder));
                return unit;
            case 5:
                DatabaseConfig databaseConfig = (DatabaseConfig) obj2;
                HelperCallback helperCallback = databaseConfig.factory;
                Context context = databaseConfig.context;
                String str = databaseConfig.name;
                SQLiteOpenHelper databaseOpenHelper;
                // A null name or useNoBackup off keeps the name as given. Otherwise the file goes
                // under the no-backup directory, e.g. "x.db" becomes <noBackupFilesDir>/x.db.
                if (str == null || !databaseConfig.useNoBackup) {
                    ReferenceHolder referenceHolder = new ReferenceHolder(15);
                    databaseOpenHelper = new DatabaseOpenHelper(context, str, referenceHolder, helperCallback);
                } else {
                    KotlinIntrinsics.checkNotNullParameter(context, "context");
                    File noBackupFilesDir = context.getNoBackupFilesDir();
                    KotlinIntrinsics.checkNotNullExpressionValue(noBackupFilesDir, "getNoBackupFilesDir(...)");
                    String absolutePath = new File(noBackupFilesDir, str).getAbsolutePath();
                    ReferenceHolder referenceHolder2 = new ReferenceHolder(15);
                    DatabaseOpenHelper databaseOpenHelper2 = new DatabaseOpenHelper(context, absolutePath, referenceHolder2, helperCallback);
                    databaseOpenHelper = databaseOpenHelper2;
                }
                // Set before the helper is returned, so the journal mode is in place before the
                // database is first opened.
                databaseOpenHelper.setWriteAheadLoggingEnabled(databaseConfig.writeAhead);
                return databaseOpenHelper;
            case 6:
                FlagSource flagSource = (FlagSource) obj2;
                RequestData requestData = new RequestData(13);
                requestData.flag = (RequestFlag) flagSource.flag.getValue();
                return new RequestHolder(requestData);
            case 7:
                ContextSource contextSource = (ContextSource) obj2;
                Context context2 = contextSource.context;
                Context context3 = context2;
                // The application context is preferred so the connector does not hold an activity.
                // It falls back to the given context when that returns null.
                Context applicationContext = context2.getApplicationContext();
                if (applicationContext != null) {
                    context3 = applicationContext;
                }
                ServiceConnector serviceConnector = new ServiceConnector(context3);
                return new ServiceClient(serviceConnector);
            case 8:
                CacheOwner cacheOwner = (CacheOwner) obj2;
                // Dropping the reference lets the next access rebuild the cache.
                cacheOwner.cache = null;
                return unit;
            case 9:
                return CoroutineScopes.runIn((ScopeBlock) obj2);
            case 10:
                SensorManager sensorManager = (SensorManager) ((PreferenceCache) obj2).service;
                // From API 30 the sensor is found by type. Earlier levels scan every sensor by
                // name.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (sensorManager != null) {
                        // 36 is the hinge angle sensor type
                        List sensorList = sensorManager.getSensorList(36);
                        if (sensorList != null) {
                            // An empty list yields null, not an exception. If several match, the
                            // first wins.
                            if (!sensorList.isEmpty()) {
                                obj = sensorList.get(0);
                            }
                            return (Sensor) obj;
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                }
                if (sensorManager != null) {
                    // -1 is Sensor.TYPE_ALL. The first sensor whose name matches exactly is
                    // chosen, and none gives null.
                    List allSensors = sensorManager.getSensorList(-1);
                    if (allSensors != null) {
                        for (Object next : allSensors) {
                            if (KotlinIntrinsics.areEqual(((Sensor) next).getName(), "Hinge Angle") || KotlinIntrinsics.areEqual(((Sensor) next).getName(), "Goldfish hinge sensor")) {
                                obj = next;
                                break;
                            }
                        }
                        return (Sensor) obj;
                    }
                }
                return null;
            case 11:
                return StoreFactory.create((Context) obj2, "pixel_ds");
            default:
                // Any kind above 11 lands here, so its payload must be the Room database.
                ResoRoomDatabase_Impl resoRoomDatabase_Impl = (ResoRoomDatabase_Impl) obj2;
                return new ResolutionDao(resoRoomDatabase_Impl);
        }
    }
}
