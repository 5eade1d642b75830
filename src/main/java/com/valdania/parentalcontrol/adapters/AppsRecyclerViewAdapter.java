/*
 * Shows each InstalledApps record from the supplied list as one apps_list_item row with its name,
 * limit values, a switch and an expand checkbox. Row state lives on the list items, so the switch
 * and checkbox write into the shared list and recycled rows redraw from it. Switch changes and
 * settings taps go to the hosting InstalledAppsActivity, which the context must be, because it is
 * cast to that type.
 */
package com.valdania.parentalcontrol.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdania.parentalcontrol.InstalledAppsActivity;
import com.valdania.parentalcontrol.R;
import com.valdania.parentalcontrol.models.InstalledApps;
import com.valdania.parentalcontrol.utils.Utils;

import java.util.List;

public class AppsRecyclerViewAdapter extends RecyclerView.Adapter <AppsRecyclerViewAdapter.AppsViewHolder>{

   /**
    * Cast to InstalledAppsActivity when a row reports a switch change or a settings tap, so any
    * other Context fails at that moment.
    */
   private final Context _context;
    /**
     * Held by reference: listeners change these items in place, and the caller's list sees those
     * changes.
     */
    private List<InstalledApps> _appsArrayList;

    public AppsRecyclerViewAdapter(Context context, List<InstalledApps> appsArrayList) {
        this._context = context;
        this._appsArrayList = appsArrayList;
    }



    @NonNull
    @Override
    public AppsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.apps_list_item, parent, false);

        return new AppsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AppsViewHolder holder, int position) {

        InstalledApps installedApps = _appsArrayList.get(position);

        setUpBlockSwitch(holder,installedApps,position);

        setUpOptionSwitch(holder,installedApps,position);

        holder.appName.setText(installedApps.getName());

        // Any value other than "n" takes the else branch and reads the usage limit, so such
        // records need a non-null usage limit; for "y" the row shows the formatted total and
        // consumed amounts.
        if(installedApps.getLimitapplied().equals("n")){
            holder.allowedLimitValue.setText(R.string.no_limit);
            holder.consumedLimitValue.setText(R.string.not_applicable);
        }else{
            holder.allowedLimitValue.setText(Utils.formatTime(installedApps.getUsagelimit().getTotallimit()));
            holder.consumedLimitValue.setText(Utils.formatTime(installedApps.getUsagelimit().getConsumedlimit()));
        }

    }

    private void setUpOptionSwitch(final AppsViewHolder holder, final InstalledApps installedApps, final int position) {

        // A recycled holder still carries the previous row's listener; clearing it first stops the
        // setChecked below from firing that listener and writing to the wrong item.
        holder.viewMoreCB.setOnCheckedChangeListener(null);

        // The expand state is kept on the model, so a row scrolled back into view is open or
        // collapsed as the user left it.
        holder.viewMoreCB.setChecked(installedApps.isViewMoreOption());

        if(installedApps.isViewMoreOption()){
            holder.moreOptionsLayout.setVisibility(View.VISIBLE);
        }else{
            holder.moreOptionsLayout.setVisibility(View.GONE);
        }

        holder.viewMoreCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    holder.moreOptionsLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.moreOptionsLayout.setVisibility(View.GONE);
                }

                // Stored back on the item so the next bind for this position restores the same
                // panel state.
                _appsArrayList.get(position).setViewMoreOption(b);
            }
        });


    }

    private void setUpBlockSwitch(AppsViewHolder holder, InstalledApps installedApps, final int position) {

        // Detached for the same reason as in setUpOptionSwitch: otherwise setChecked would call
        // updateApp for the row this holder showed last.
        holder.blockSwitch.setOnCheckedChangeListener(null);


        // Only status "a" leaves the switch off; any other status, including "b", shows it on.
        if(installedApps.getStatus().equals("a")){
            holder.blockSwitch.setChecked(false);
        }else{
            holder.blockSwitch.setChecked(true);
        }


        holder.blockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
               // Checked writes "b" and unchecked writes "a", then the changed item goes to the
               // activity's updateApp.
               if(b){
                    _appsArrayList.get(position).setStatus("b");
                }else{
                    _appsArrayList.get(position).setStatus("a");
                }
                ((InstalledAppsActivity)_context).updateApp(_appsArrayList.get(position));
            }

        });

    }

    @Override
    public int getItemCount() {
        return _appsArrayList.size();
    }

    public class AppsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView appName, allowedLimitValue, consumedLimitValue;
        public CheckBox viewMoreCB;
        public ImageView setting;
        public SwitchCompat blockSwitch;
        public RelativeLayout moreOptionsLayout;

        public AppsViewHolder(View itemView) {
            super(itemView);

            appName = itemView.findViewById(R.id.appName);
            allowedLimitValue = itemView.findViewById(R.id.allowedLimitValue);
            consumedLimitValue = itemView.findViewById(R.id.consumedLimitValue);
            viewMoreCB = itemView.findViewById(R.id.viewMoreCB);
            setting = itemView.findViewById(R.id.setting);
            blockSwitch = itemView.findViewById(R.id.blockSwitch);
            moreOptionsLayout = itemView.findViewById(R.id.moreOptionsLayout);

            setting.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            switch(view.getId()){
 				// getAdapterPosition is read at click time, so the dialog gets the item the row
 				// shows now rather than one captured at bind.
 				case R.id.setting:
                    ((InstalledAppsActivity)_context).showChangeLimitDialog(_appsArrayList.get(getAdapterPosition()));
                break;


            }

        }
    }

}
