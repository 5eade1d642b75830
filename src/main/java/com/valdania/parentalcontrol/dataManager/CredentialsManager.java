/*
 * Keeps the PIN credentials as a single DBFlow row: retrieveCredentials reads whichever row comes
 * back first, with no filter, and insertCredentials updates that row or creates it when none
 * exists.
 */
package com.valdania.parentalcontrol.dataManager;

import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.valdania.parentalcontrol.models.Credentials;

import java.util.Date;

public class CredentialsManager {

    private final Context _context;

    public CredentialsManager(Context context) {
        this._context = context;
    }

    public void insertCredentials(String pin, Date timeStamp, Date updatedDate) {

        // On an existing row the creation timestamp is kept and only the pin and updated date
        // change; timeStamp is used only when a new row is made.
        Credentials credentials = retrieveCredentials();
        if(credentials == null){
            credentials = new Credentials();
            credentials.setTimestamp(timeStamp);
        }
        credentials.setPin(pin);
        credentials.setUpdateddate(updatedDate);

        ModelAdapter<Credentials> modelAdapter = FlowManager.getModelAdapter(Credentials.class);
        modelAdapter.save(credentials);

    }

    public Credentials retrieveCredentials() {
        Credentials credentials = SQLite.select().from(Credentials.class).querySingle();
        return credentials;
    }


}
