/*
 * Lists time slots from Dates entries as "start - end" labels and keeps one selected index.
 * selectedItem is the shared state: a click, setSelectedItem or updateSelection changes it and
 * triggers a rebind. The bind paints the row at that index green and reports it to the
 * RecycleListener, while all other rows get the unavailable color. Labels come from addTime, which
 * adds two hours to each slot's start time.
 */
package com.garrelix.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garrelix.AWS.R;
import com.garrelix.listeners.RecycleListener;
import com.garrelix.model.vonego.Dates;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateSlotesAdapter extends RecyclerView.Adapter<DateSlotesAdapter.MyViewHolder> {

    private ArrayList<Dates> list;

    private RecycleListener listener;
    Date preselected_item;
    /**
     * Index into list of the chosen slot; -1 means nothing is chosen.
     */
    private int selectedItem=-1;


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_slote, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        String time = list.get(position).getTime();

        holder.tvDate.setText(addTime(time));
        // Binding the selected row also calls the listener, so setSelectedItem, which rebinds
        // every row, reports the chosen slot without any click.
        if(selectedItem==position){
            holder.tvDate.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.colorButtonGreenCornerOvalDefault));
            listener.onItemClick(position, list.get(position));

        }
        else holder.tvDate.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.calender_text_unavailable));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at this bind; every row is rebound so the old
                // selection loses its green background.
                selectedItem=position;
                notifyDataSetChanged();
                listener.onItemClick(position, list.get(position));

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public DateSlotesAdapter(ArrayList<Dates> list, RecycleListener listener) {
        this.list = list;
        this.listener = listener;
    }

    /**
     * Only the previously selected row and selectedPos are rebound here. setSelectedItem rebinds
     * every row instead.
     */
    public void updateSelection(int selectedPos) {
        Log.d("CCC","update position "+selectedPos);
        int previousItem = this.selectedItem;
        this.selectedItem=selectedPos;
        // A value of -1 means nothing was selected before, so there is no old row to redraw.
        if (previousItem != -1) {
            notifyItemChanged(previousItem);
        }
        notifyItemChanged(selectedPos);
    }

    public void updateList(ArrayList<Dates> updatedlist) {
        // The list reference is swapped but selectedItem is kept, so it now points at the same
        // index in the new list.
        this.list=updatedlist;
        notifyDataSetChanged();

        Log.d("Filter"," adapterlist size "+list.size());

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDate;
        private CardView card_view;

        private MyViewHolder(View view) {
            super(view);

            tvDate = view.findViewById(R.id.tv_date);
            card_view = view.findViewById(R.id.card_view);
        }
    }

    // Turns a slot start time into a "start - end" range two hours long
    private String addTime(String dateTime) {

            try {
                // The pattern is twelve-hour time with a dot and an AM/PM marker in the default
                // locale; "10.30 AM" becomes "10.30 AM - 12.30 PM", and "11.00 PM" wraps to "11.00
                // PM - 01.00 AM".
                SimpleDateFormat sdf = new SimpleDateFormat("hh.mm a");
                Date currentDate = sdf.parse(dateTime);
                Calendar cal = Calendar.getInstance();
                cal.setTime(currentDate);
                cal.add(Calendar.HOUR_OF_DAY, 2);
                dateTime = dateTime+" - "+sdf.format(cal.getTime());
            } catch (ParseException e) {
            }


        // On a ParseException the input comes back unchanged, with no end time added.
        return dateTime;
    }

    public void setSelectedItem(int pos_selected_item){
        this.selectedItem=pos_selected_item;
        notifyDataSetChanged();
    }
}
