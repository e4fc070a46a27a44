/*
 * Shows a list of NameIdModel entries as rows with a name and a checkbox, and reports picks to a
 * RecycleListener. onBindViewHolder stores each row's position as a tag on the name text and on
 * the checkbox. The row click handler and the shared checkbox listener read that tag back to find
 * the model. Checking a box writes the flag into the model in the caller's list and reports the
 * item, while a row tap reports it without changing the flag.
 */
package com.garrelix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrelix.AWS.R;
import com.garrelix.listeners.RecycleListener;
import com.garrelix.model.NameIdModel;

import java.util.ArrayList;

public class AdapterCommonListing extends RecyclerView.Adapter<AdapterCommonListing.MyViewHolder> {

    /**
     * The caller's list itself is kept, so selection flags written here show up in the caller's
     * own models.
     */
    private final ArrayList<NameIdModel> list;

    private RecycleListener listener;

    @Override
    public AdapterCommonListing.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_common_selection, parent, false);

        return new AdapterCommonListing.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AdapterCommonListing.MyViewHolder holder, int position) {
        holder.tv_name.setText(list.get(position).getName());

        holder.tv_name.setTag(position);
        holder.cb_selected.setTag(position);

        // Detaching first keeps setChecked from firing the shared listener, which would otherwise
        // rewrite the model flag and call onItemClick for a row that is only being shown.
        holder.cb_selected.setOnCheckedChangeListener(null);
        holder.cb_selected.setChecked(list.get(position).isSelected());
        holder.cb_selected.setOnCheckedChangeListener(checkedChangeListener);


        // The dash view is hidden only on the last row; with 3 items, position 2 hides it while
        // positions 0 and 1 show it.
        if (position == list.size() - 1) {
            holder.v_dash.setVisibility(View.GONE);
        } else {
            holder.v_dash.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public AdapterCommonListing(ArrayList<NameIdModel> list, RecycleListener listener) {
        this.list = list;
        this.listener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private View v_dash;

        private CheckBox cb_selected;

        private MyViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            cb_selected = view.findViewById(R.id.cb_selected);
            v_dash = view.findViewById(R.id.v_dash);
            cb_selected.setOnCheckedChangeListener(checkedChangeListener);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Holds the position set by the latest bind of this holder, so a recycled row
                    // reports the item it now shows.
                    int position = (int) tv_name.getTag();

                    NameIdModel model = list.get(position);
                    listener.onItemClick(position, model);
                }
            });
        }
    }

    /**
     * One listener is shared by every checkbox; the box's tag tells it which model to update.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int position = (int) buttonView.getTag();
            list.get(position).setSelected(isChecked);
            // Only a change to checked is reported; unchecking just clears the model flag.
            if (isChecked) {
                NameIdModel model = list.get(position);
                listener.onItemClick(position, model);
            }
        }
    };
}
