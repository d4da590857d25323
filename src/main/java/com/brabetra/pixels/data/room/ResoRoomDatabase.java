/*
 * Room database exposing its single DAO, ResolutionDao, through getResoDao.
 */
package com.brabetra.pixels.data.room;

import androidx.room.RoomDatabase;

import app.resolution3.ResolutionDao;

public abstract class ResoRoomDatabase extends RoomDatabase {
    public abstract ResolutionDao getResoDao();
}
