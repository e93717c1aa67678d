/*
 * RecyclerView adapter with two view types: type 0 holders keep an ImageView, and every other type
 * keeps a TextView. getItemCount reports zero, so RecyclerView never creates or binds items
 * through it.
 */
package com.taltarex.lifeCircle.life.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltarex.lifeCircle.R;

class RecyAd extends RecyclerView.Adapter<RecyAd.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int LayoutItem = 0;
        switch (viewType) {
            case 0:

                break;
            default:
                // The value inflated as the layout id is 0 for type 0 and 1 otherwise. viewType is
                // also passed on, so the holder knows which child to look up.
                LayoutItem = 1;
                break;
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutItem, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // GetImg is set only for type 0 holders; holders of other types leave img null.
        holder.GetImg().setImageResource(1);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView tv;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);

            // Only the child for the holder's own type is looked up; the other field stays null.
            switch (viewType) {

                case 0:
                    img = (ImageView) itemView.findViewById(R.id.img);
                    break;
                default:
                    tv = (TextView) itemView.findViewById(R.id.UrlText);
                    break;
            }
        }


        public ImageView GetImg() {
            return img;
        }

        public TextView GetText() {
            return tv;
        }
    }
}
