package com.brabetra.pixels.data.room;

import B0.A_2;

import app.resolution3.ResolutionDao;

/**
 * Database type that exposes only the resolution DAO.
 */
public abstract class ResoRoomDatabase extends A_2 {
    public abstract ResolutionDao getResoDao();
}
