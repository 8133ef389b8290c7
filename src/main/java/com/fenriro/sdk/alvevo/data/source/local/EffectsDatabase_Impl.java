package com.fenriro.sdk.alvevo.data.source.local;

import android.content.Context;

import androidx.appcompat.widget.v_2;

import d3.b0_2;
import d3.f_2;
import d3.q_2;

import alvevo.schema.EffectsDbHelper;

import h3.e_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.ArEffectDao;

import app.base2.a_2;

import i3.g_2;

/**
 * Local AR effects database
 */
public final class EffectsDatabase_Impl extends EffectsDatabase {
    /**
     * Volatile so the unlocked read in effectDao sees a fully built instance.
     */
    public volatile v_2 arEffectDao;

    @Override
    public final q_2 c() {
        final HashMap<String, String> shadowsMap = new HashMap<>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new q_2(this, shadowsMap, viewTables, "ArEffect");
    }

    @Override
    public final e_2 d(f_2 config) {
        final b0_2 traverser = new b0_2(config, new EffectsDbHelper(this));
        final Context context = config.a;
        final String name = config.b;
        return new g_2(context, name, traverser, false, false);
    }

    /**
     * Ignores autoMigrationSpecs and always returns an empty list.
     */
    @Override
    public final List e(LinkedHashMap autoMigrationSpecs) {
        return Arrays.asList(new a_2[0]);
    }

    @Override
    public final Set g() {
        // A new empty set on every call.
        final Set autoMigrationSpecsSet = new HashSet<>();
        return autoMigrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        final HashMap<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<>();
        // ArEffectDao is the only key and is paired with an empty list.
        typeConvertersMap.put(ArEffectDao.class, Collections.<Class<?>>emptyList());
        return typeConvertersMap;
    }

    @Override
    public final ArEffectDao effectDao() {
        if (arEffectDao != null) {
            return arEffectDao;
        } else {
            synchronized(this) {
                if(arEffectDao == null) {
                    arEffectDao = new v_2(this);
                }
                return arEffectDao;
            }
        }
    }
}
