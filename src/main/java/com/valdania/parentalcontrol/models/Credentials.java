/*
 * Maps one row of the DBFlow table that holds the PIN, with the time the row was first stored and
 * the time it last changed. DataManagersTest shows that a second save keeps a single row with the
 * new PIN.
 */
package com.valdania.parentalcontrol.models;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.valdania.parentalcontrol.database.ValdaNiaDB;

import java.util.Date;

@Table(database = ValdaNiaDB.class)
public class Credentials extends BaseModel {

    @PrimaryKey(autoincrement = true)
    public int id;
    @Column
    private String pin;
    @Column
    private Date timestamp;
    /**
     * Changes on every save of a new PIN, while timestamp keeps the first save's time; the manager
     * test checks 1000 and 2000 after two saves.
     */
    @Column
    private Date updateddate;

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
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
