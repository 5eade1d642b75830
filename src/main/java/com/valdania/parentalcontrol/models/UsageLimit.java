/*
 * Holds one usage limit record for DBFlow's `UsageLimit` table in the ValdaNiaDB database, with
 * three integer counters, a text expiry flag and two dates behind plain getters and setters.
 * InstalledApps rows refer to a record through its id.
 */
package com.valdania.parentalcontrol.models;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.valdania.parentalcontrol.database.ValdaNiaDB;

import java.util.Date;

@Table(database = ValdaNiaDB.class)
public class UsageLimit extends BaseModel {

    /**
     * Public because InstalledApps_Table reads it directly to fill usagelimit_id and to look up
     * the linked record when loading.
     */
    @PrimaryKey(autoincrement = true)
    public int id;
    /**
     * The setters store values as given; this class does not keep totallimit, consumedlimit and
     * availablelimit consistent with one another.
     */
    @Column
    private int totallimit;
    @Column
    private int consumedlimit;
    @Column
    private int availablelimit;
    @Column
    private String limitexpired;
    @Column
    private Date timestamp;
    @Column
    private Date updateddate;

    public int getTotallimit() {
        return totallimit;
    }

    public void setTotallimit(int totallimit) {
        this.totallimit = totallimit;
    }

    public int getConsumedlimit() {
        return consumedlimit;
    }

    public void setConsumedlimit(int consumedlimit) {
        this.consumedlimit = consumedlimit;
    }

    public int getAvailablelimit() {
        return availablelimit;
    }

    public void setAvailablelimit(int availablelimit) {
        this.availablelimit = availablelimit;
    }

    public String getLimitexpired() {
        return limitexpired;
    }

    public void setLimitexpired(String limitexpired) {
        this.limitexpired = limitexpired;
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
