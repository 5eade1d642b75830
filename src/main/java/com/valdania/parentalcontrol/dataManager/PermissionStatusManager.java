/*
 * Keeps one DBFlow Permissions row per type string: insertPermission updates the row for that type
 * or creates it, retrievePermission looks one up by type, and getAllPermissions returns every
 * stored row unfiltered.
 */
package com.valdania.parentalcontrol.dataManager;

import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.valdania.parentalcontrol.models.Permissions;
import com.valdania.parentalcontrol.models.Permissions_Table;

import java.util.Date;
import java.util.List;

public class PermissionStatusManager {

    private final Context _context;

    public PermissionStatusManager(Context context) {
        this._context = context;
    }

    public void insertPermission(String type, int status,  Date timeStamp, Date updatedDate) {

        // For an existing type the creation timestamp stays and only status and updated date
        // change, so timeStamp matters only on the first call for a type.
        Permissions permissions = retrievePermission(type);

        if(permissions == null){
            permissions = new Permissions();
            permissions.setType(type);
            permissions.setTimestamp(timeStamp);
        }
        permissions.setStatus(status);
        permissions.setUpdateddate(updatedDate);

        ModelAdapter<Permissions> modelAdapter = FlowManager.getModelAdapter(Permissions.class);
        modelAdapter.save(permissions);

    }

    public Permissions retrievePermission(String type) {
        // querySingle gives null when no row has this type, which insertPermission relies on to
        // create one.
        Permissions permissions = SQLite.select().from(Permissions.class).where(Permissions_Table.type.eq(type)).querySingle();
        return permissions;
    }

    public List<Permissions> getAllPermissions(){
        List<Permissions> permissionsList = SQLite.select().from(Permissions.class).queryList();
        return permissionsList;
    }

}
