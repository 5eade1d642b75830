/*
 * Model for one app entry in the ValdaNiaDB database. DBFlow persists each field marked as a
 * column, and the primary key id is filled in by the database when a row is inserted. AppsSyncer
 * matches entries to installed packages by packagename. usagelimit and viewMoreOption carry no
 * column annotation, so they are held on the object only.
 */
package com.valdania.parentalcontrol.models;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.valdania.parentalcontrol.database.ValdaNiaDB;

import java.util.Date;

@Table(database = ValdaNiaDB.class)
public class InstalledApps extends BaseModel {

    /**
     * Assigned by the database on insert, so a new object keeps 0 until it is saved.
     */
    @PrimaryKey (autoincrement = true)
    public int id;

    @Column
    private String name;

    /**
     * The key that AppsSyncer compares with installed package names to decide whether an entry was
     * deleted or is new.
     */
    @Column
    private String packagename;

    @Column
    private String status;

    @Column
    private String versionname;

    @Column
    private String limitapplied;

    /**
     * Not a column, so it is not written with the row and is not restored when rows are loaded.
     */
    private UsageLimit usagelimit;

    @Column
    private int versioncode;

    /**
     * Date columns are stored through DBFlow's registered Date converter.
     */
    @Column
    private Date timestamp;

    @Column
    private Date updateddate;

    /**
     * Not persisted. It starts as false on every object, including every object loaded from the
     * table.
     */
    private boolean viewMoreOption = false;


    public UsageLimit getUsagelimit() {
        return usagelimit;
    }

    public void setUsagelimit(UsageLimit usagelimit) {
        this.usagelimit = usagelimit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVersionname() {
        return versionname;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    public String getLimitapplied() {
        return limitapplied;
    }

    public void setLimitapplied(String limitapplied) {
        this.limitapplied = limitapplied;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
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

    public boolean isViewMoreOption() {
        return viewMoreOption;
    }

    public void setViewMoreOption(boolean viewMoreOption) {
        this.viewMoreOption = viewMoreOption;
    }
}
