/*
 * Lists comments in a RecyclerView with speaker, time, message and an image, using a decoder
 * shared by all rows. setComments swaps in the caller's list and redraws it. A tap on the image
 * passes the image view and the bitmap stored on the model at its last bind to
 * onImageClickListener. A tap elsewhere on the row passes the Comment to onItemClickListener.
 */
package com.example.sale.adapters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sale.R;
import com.example.sale.helpers.BitmapToByte;
import com.example.sale.helpers.Constants;
import com.example.sale.models.Comment;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ClientView> {

    /**
     * Empty until setComments, so no rows show before then.
     */
    private List<Comment> comments = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * One decoder for every row, created with the adapter.
     */
    private BitmapToByte bitmapToByte = new BitmapToByte();

    @NonNull
    @Override
    public ClientView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClientView(LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ClientView holder, int position) {
       Comment model = comments.get(position);
        holder.speaker.setText(model.getSpeaker());

        // A comment without a time shows "not defined". Otherwise the time goes through the shared
        // date format.
        if(model.getTime() == null){
            holder.time.setText("not defined");
        }else {
            String time = Constants.simpleDateFormat.format(model.getTime());
            holder.time.setText(time);
        }

        holder.message.setText(String.valueOf(model.getComment()));

        // Decoded on every bind and stored on the model. A null result shows the placeholder, so
        // a reused row drops the previous comment's image.
        model.setImageBitmap(bitmapToByte.getImage(model.getImage()));

        if(model.getImageBitmap() != null){
            holder.commentImage.setImageBitmap(model.getImageBitmap());
        }else{
            holder.commentImage.setImageResource(R.drawable.user);
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Keeps the caller's list rather than a copy; every row is redrawn.
     */
    public void setComments(List<Comment> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    /**
     * Holds a comment row's views. Its image view gets a click listener separate from the row's.
     */
    class ClientView extends RecyclerView.ViewHolder{
        TextView speaker, message;
        TextView time;
        CircularImageView commentImage;
        ClientView(@NonNull View itemView) {
            super(itemView);
            speaker = itemView.findViewById(R.id.comment_speaker);
            message = itemView.findViewById(R.id.comment_message);
            time = itemView.findViewById(R.id.comment_time);
            commentImage = itemView.findViewById(R.id.comment_image);

            commentImage.setOnClickListener(v->{
                int position = getAdapterPosition();
                if(listener != null && position != RecyclerView.NO_POSITION){
                    // Sends the bitmap stored on the model during binding. When decoding gave
                    // null, null is sent, not the placeholder drawable shown in the row.
                    listener.onImageClickListener(commentImage, comments.get(position).getImageBitmap());
                }
            });
            //on click on item
            itemView.setOnClickListener(v->{
                // Position is taken at tap time. Taps during removal (NO_POSITION) or before a
                // listener is set are ignored.
                int position = getAdapterPosition();
                if(listener != null && position != RecyclerView.NO_POSITION){
                    listener.onItemClickListener(comments.get(position));
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClickListener(Comment comment);
        void onImageClickListener(CircularImageView image, Bitmap bitmap);
    }
}
