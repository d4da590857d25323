/*
 * Produces one value on demand, chosen by the kind number set at construction and acting on the
 * single payload object. The value is an in-memory SQLite connection, the finishing of an
 * activity, an AppBarStateListener for a ToolbarHolder, the device's hinge sensor, a preferences
 * DataStore file, or a ResolutionDao. Nothing is cached, so every invoke() builds or looks up its
 * value anew.
 */
package app.invalidation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import com.brabetra.pixels.data.room.ResoRoomDatabase_Impl;
import com.brabetra.pixels.ui.ToastActivity;

import java.util.List;

import app.resolution2.AppBarStateListener;
import app.resolution2.ToolbarHolder;
import app.resolution3.ResolutionDao;
import prefs.HingeFoldStateTracker;
import kotlin.Unit;
import androidx.sqlite.SQLiteDriver;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.datastore.preferences.PreferenceDataStoreFile;

/**
 * Runs one of several unrelated factories, chosen by kind. The payload's runtime type must match
 * the kind's cast, or invoke() throws ClassCastException.
 */
public final class FactoryProvider implements Function0<Object> {
    public final int kind;
    public final Object payload;

    public FactoryProvider(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        // Stays null unless a sensor is found, so kind 10 returns null for an empty or unmatched
        // list.
        Object obj = null;
        // Returned by kind 2, which yields no value of its own.
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.payload;
        switch (i) {
            case 1:
                // ":memory:" opens a database that lives only as long as this connection.
                return ((SQLiteDriver) obj2).open(":memory:");
            case 2:
                ToastActivity toastActivity = (ToastActivity) obj2;
                int i2 = ToastActivity.DEFAULT_VALUE;
                toastActivity.finish();
                return unit;
            case 3:
                ToolbarHolder toolbarHolder = (ToolbarHolder) obj2;
                return new AppBarStateListener(toolbarHolder);
            case 10:
                SensorManager sensorManager = (SensorManager) ((HingeFoldStateTracker) obj2).service;
                // API 30 and above can query the hinge sensor by type; older releases scan every
                // sensor (type -1) by name.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (sensorManager != null) {
                        // 36 is the hinge angle sensor type
                        List sensorList = sensorManager.getSensorList(36);
                        if (sensorList != null) {
                            if (!sensorList.isEmpty()) {
                                // Only the first listed sensor is used when several are returned.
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
                    List allSensors = sensorManager.getSensorList(-1);
                    if (allSensors != null) {
                        for (Object next : allSensors) {
                            // Matching is exact and case-sensitive, and the first sensor with
                            // either name wins.
                            if (Intrinsics.areEqual(((Sensor) next).getName(), "Hinge Angle") || Intrinsics.areEqual(((Sensor) next).getName(), "Goldfish hinge sensor")) {
                                obj = next;
                                break;
                            }
                        }
                        return (Sensor) obj;
                    }
                }
                return null;
            case 11:
                // Builds the preferences file named pixel_ds for this Context.
                return PreferenceDataStoreFile.preferencesDataStoreFile((Context) obj2, "pixel_ds");
            // Every kind not listed above, such as 0 or 4, falls here and needs a
            // ResoRoomDatabase_Impl payload.
            default:
                ResoRoomDatabase_Impl resoRoomDatabase_Impl = (ResoRoomDatabase_Impl) obj2;
                return new ResolutionDao(resoRoomDatabase_Impl);
        }
    }
}
