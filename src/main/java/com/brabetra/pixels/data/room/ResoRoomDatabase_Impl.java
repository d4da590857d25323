package com.brabetra.pixels.data.room;

import A0.W_2;

import B0.E_2;

import g1.h_2;

import j5.i;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.resolution3.ResolutionDao;
import app.resolution3.ResolutionOpenDelegate;

import y5.q_2;

public final class ResoRoomDatabase_Impl extends ResoRoomDatabase {
    /**
     * The DAO is built on first access and the same one is returned after that.
     */
    public final i lazyResoDao = new i(new E_2(12, this));

    @Override
    public final ResolutionDao getResoDao() {
        return (ResolutionDao) this.lazyResoDao.getValue();
    }

    @Override
    public final List d(LinkedHashMap linkedHashMap) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new h_2(1, 2, 7));
        arrayList.add(new h_2(1, 3, 8));
        arrayList.add(new h_2(2, 3, 10));
        arrayList.add(new h_2(1, 4, 9));
        arrayList.add(new h_2(2, 4, 11));
        arrayList.add(new h_2(3, 4, 12));
        return arrayList;
    }

    @Override
    public final B0.i e() {
        // Tracks the single table "reso_table", with no extra mappings.
        return new B0.i(this, new LinkedHashMap(), new LinkedHashMap(), "reso_table");
    }

    @Override
    public final W_2 f() {
        return new ResolutionOpenDelegate(this);
    }

    @Override
    public final Set j() {
        return new LinkedHashSet();
    }

    @Override
    public final LinkedHashMap k() {
        // ResolutionDao is the only DAO class registered.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put(q_2.a(ResolutionDao.class), k5.q_2.y);
        return linkedHashMap;
    }
}
