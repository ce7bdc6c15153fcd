/*
 * Loads channel records and their two rule sets from the local spatial database in the background.
 * Channels are read first and indexed by guid, then each rule row is attached to its channel. The
 * finished list replaces the shared MapSource.HDEntitys on the UI thread.
 */
package com.garnevio.ses.module.sql;

import android.os.AsyncTask;

import com.garnevio.ses.domain.HDEntity;
import com.garnevio.ses.module.arcgis.MapSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jsqlite.TableResult;

/**
 * 离线航道查询：读出航道（HD）及其通航限制（HD_TGXZ）、控制高度（HD_KZGD）规则，
 * 完成后替换 MapSource.HDEntitys，供航道告警使用。
 */
public class HDQueryTask extends AsyncTask<Void, Void, List<HDEntity>> {

    @Override
    protected List<HDEntity> doInBackground(Void... voids) {
        SqlHelper helper = SqlHelper.GetDBIstance();
        if (helper == null) {
            // null means there is no database, and onPostExecute then keeps the current shared
            // list.
            return null;
        }
        SqlHelper.DataModel database = helper.getDb();
        if (database == null) {
            return null;
        }
        List<HDEntity> result = new ArrayList<>();
        try {
            // Maps guid to channel so rule rows attach by lookup; with a repeated guid the later
            // channel is kept and receives the rules.
            Map<String, HDEntity> byGuid = new HashMap<>();
            // The column order is fixed by this select and read by index below; the geometry is
            // flattened to XY and returned as WKT text.
            TableResult table = database.getDatabase().get_table("select guid, hdmc, type, bz, astext(CastToXY(geometry)) as wkt from HD where Valid=1", 10000);
            Iterator it = table.rows.iterator();
            while (it.hasNext()) {
                String[] row = (String[]) it.next();
                HDEntity entity = new HDEntity();
                entity.setGuid(row[0]);
                entity.setHdmc(row[1]);
                entity.setType(row[2]);
                entity.setBz(row[3]);
                entity.setWkt(row[4]);
                // Empty lists are set up front, so the rule loops can add without null checks and
                // a channel with no rules has empty lists.
                entity.setTgxz_entities(new ArrayList<HDEntity.HD_TGXZ_Entity>());
                entity.setKzgd_entities(new ArrayList<HDEntity.HD_KZGD_Entity>());
                byGuid.put(entity.getGuid(), entity);
                result.add(entity);
            }
            table = database.getDatabase().get_table("select hd_guid, gz, bz from HD_TGXZ where Valid=1", 10000);
            it = table.rows.iterator();
            while (it.hasNext()) {
                String[] row = (String[]) it.next();
                HDEntity entity = byGuid.get(row[0]);
                // Rules whose hd_guid matches no valid channel are dropped.
                if (entity != null) {
                    HDEntity.HD_TGXZ_Entity rule = new HDEntity.HD_TGXZ_Entity();
                    rule.setGz(row[1]);
                    rule.setBz(row[2]);
                    entity.getTgxz_entities().add(rule);
                }
            }
            table = database.getDatabase().get_table("select hd_guid, gz, bz from HD_KZGD where Valid=1", 10000);
            it = table.rows.iterator();
            while (it.hasNext()) {
                String[] row = (String[]) it.next();
                HDEntity entity = byGuid.get(row[0]);
                if (entity != null) {
                    HDEntity.HD_KZGD_Entity rule = new HDEntity.HD_KZGD_Entity();
                    rule.setGz(row[1]);
                    rule.setBz(row[2]);
                    entity.getKzgd_entities().add(rule);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether the queries succeed or throw.
            database.close();
        }
        return result;
    }

    @Override
    protected void onPostExecute(List<HDEntity> result) {
        if (result != null) {
            MapSource.HDEntitys.clear();
            MapSource.HDEntitys.addAll(result);
        }
    }
}
