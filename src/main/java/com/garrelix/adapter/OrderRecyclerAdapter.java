/*
 * Shows OrderModel entries as rows of an image and a date, and reports row taps to a
 * RecycleListener. onBindViewHolder fills the views and stores the row's position as a tag on the
 * date text. The click handler, attached once when the holder is built, reads that tag back, takes
 * the model from the same list and passes both to the listener.
 */
package com.garrelix.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrelix.AWS.R;
import com.garrelix.listeners.RecycleListener;
import com.garrelix.model.OrderModel;

import java.util.ArrayList;

public class OrderRecyclerAdapter extends RecyclerView.Adapter<OrderRecyclerAdapter.MyViewHolder> {

    private final ArrayList<OrderModel> list;

    private RecycleListener listener;

    @Override
    public OrderRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order, parent, false);

        return new OrderRecyclerAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OrderRecyclerAdapter.MyViewHolder holder, int position) {

        OrderModel model = list.get(position);

        holder.sdvImage.setImageURI(Uri.parse(model.getImage()));

        holder.tvDate.setText(model.getDate());
        // The click handler reads this tag to find which model the row currently shows.
        holder.tvDate.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public OrderRecyclerAdapter(ArrayList<OrderModel> list, RecycleListener listener) {
        this.list = list;
        this.listener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDate;
        private SimpleDraweeView sdvImage;


        private MyViewHolder(View view) {
            super(view);
            tvDate = view.findViewById(R.id.tvDate);
            sdvImage = view.findViewById(R.id.sdvImage);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag comes from the latest bind, so a recycled holder reports its current
                    // item rather than the one it was created for.
                    int position = (int) tvDate.getTag();

                    OrderModel model = list.get(position);
                    listener.onItemClick(position, model);
                }
            });

        }
    }
}
