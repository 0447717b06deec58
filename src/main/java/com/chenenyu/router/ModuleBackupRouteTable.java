/*
 * Puts four backup-module activity classes into a map supplied by the caller, each under a string
 * that spells out its package and class name, so a later lookup by that exact string returns the
 * Class object.
 */
package com.chenenyu.router;

import com.bravora.moduilebackup.activity.VideoBackupConfigActivity;
import com.bravora.moduilebackup.activity.VideoBackupExploreActivity;
import com.bravora.moduilebackup.activity.VideoBackupExploreByDeviceActivity;
import com.bravora.moduilebackup.activity.VideoRecordSearchActivity;

import java.util.Map;

public class ModuleBackupRouteTable implements RouteTable {

    /**
     * Holds no state, so a second call only puts the same Class objects again; a key already in
     * the map is overwritten by Map.put.
     */
    @Override
    public void handle(Map<String, Class<?>> routeTable) {
        routeTable.put("com.bravora.moduilebackup.activity.VideoRecordSearchActivity", VideoRecordSearchActivity.class);
        routeTable.put("com.bravora.moduilebackup.activity.VideoBackupExploreByDeviceActivity", VideoBackupExploreByDeviceActivity.class);
        routeTable.put("com.bravora.moduilebackup.activity.VideoBackupConfigActivity", VideoBackupConfigActivity.class);
        routeTable.put("com.bravora.moduilebackup.activity.VideoBackupExploreActivity", VideoBackupExploreActivity.class);
    }
}
