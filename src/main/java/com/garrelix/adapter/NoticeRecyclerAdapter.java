/*
 * Displays NoticeModel entries as read-only rows of image, subject, date and message, with no
 * click handling. Each bind takes one model by position and copies its fields into views that the
 * holder looked up once when it was created. The image is loaded by the Fresco view from the
 * model's image string.
 */
package com.garrelix.adapter;

import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrelix.AWS.R;
import com.garrelix.model.NoticeModel;

import java.util.ArrayList;

public class NoticeRecyclerAdapter extends RecyclerView.Adapter<NoticeRecyclerAdapter.MyViewHolder> {

    private final ArrayList<NoticeModel> list;

    @Override
    public NoticeRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notice_new, parent, false);

        return new NoticeRecyclerAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NoticeRecyclerAdapter.MyViewHolder holder, int position) {

        holder.tvDate.setTag(position);
        NoticeModel model = list.get(position);

        // The image string is parsed into a Uri and handed to the Fresco view, which fetches and
        // displays it.
        holder.sdvImage.setImageURI(Uri.parse(model.getImage()));
        Log.d("Imogi12",model.getSubject());
        holder.tvTitle.setText(model.getSubject());
        holder.tvDate.setText(model.getDate());
        holder.tvMessage.setText(model.getMessage());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public NoticeRecyclerAdapter(ArrayList<NoticeModel> list) {
        this.list = list;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvDate;
        private SimpleDraweeView sdvImage;
        private TextView tvMessage;


        /**
         * Views are looked up once per holder, so each bind only sets text and the image.
         */
        private MyViewHolder(View view) {
            super(view);
            sdvImage = view.findViewById(R.id.sdvImage);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvDate = view.findViewById(R.id.tvDate);
            tvMessage = view.findViewById(R.id.tvMessage);
        }
    }
}
