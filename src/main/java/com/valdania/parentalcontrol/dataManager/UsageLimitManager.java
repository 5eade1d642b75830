/*
 * Creates, updates and removes UsageLimit rows through the models' own DBFlow methods.
 */
package com.valdania.parentalcontrol.dataManager;

import android.content.Context;

import com.valdania.parentalcontrol.models.UsageLimit;

import java.util.Date;

public class UsageLimitManager {

    private final Context _context;

    public UsageLimitManager(Context context) {
        this._context = context;
    }

    /**
     * Builds and saves a fresh row on every call without looking for an existing one, and returns
     * the saved instance for the caller to link elsewhere.
     */
    public UsageLimit insertUsageLimit(int totalLimit, int consumedLimit, int availableLimit, String limitExpired, Date timeStamp, Date updatedDate) {

        UsageLimit usageLimit = new UsageLimit();
        usageLimit.setTotallimit(totalLimit);
        usageLimit.setConsumedlimit(consumedLimit);
        usageLimit.setAvailablelimit(availableLimit);
        usageLimit.setLimitexpired(limitExpired);
        usageLimit.setTimestamp(timeStamp);
        usageLimit.setUpdateddate(updatedDate);

        usageLimit.save();

        return usageLimit;
    }

    public void deleteUsageLimit(UsageLimit usageLimit){

        // A null limit is ignored.
        if(usageLimit!=null)
            usageLimit.delete();
    }

	public void updateLimit(UsageLimit usageLimit) {

        // update writes to an existing row only, unlike save, which would insert a missing one.
        usageLimit.update();
    }
}
