/*
 * Maps one DBFlow row per permission type, such as "ADMIN_PERMISSION", with its granted status and
 * its creation and update times. The manager keys rows by type, so storing a type again changes
 * that row instead of adding one, as DataManagersTest shows.
 */
package com.valdania.parentalcontrol.models;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.valdania.parentalcontrol.database.ValdaNiaDB;

import java.util.Date;

@Table(database = ValdaNiaDB.class)
public class Permissions extends BaseModel {

    @PrimaryKey(autoincrement = true)
    public int id;
    /**
     * 1 when the permission is granted, 0 otherwise.
     */
    @Column
    private int status;
    /**
     * This is the key the manager upserts by, so there is at most one row for each distinct
     * string; storing "ADMIN_PERMISSION" twice leaves one admin row.
     */
    @Column
    private String type;
    @Column
    private Date timestamp;
    @Column
    private Date updateddate;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public Date getUpdateddate() {
        return updateddate;
    }

    public void setUpdateddate(Date updateddate) {
        this.updateddate = updateddate;
    }
}
