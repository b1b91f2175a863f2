package garuda.photoeditor.scooty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import garuda.photoeditor.scooty.R;

import java.util.ArrayList;

/**
 * Grid of the saved pictures; each item's picture, share and delete controls call back into the
 * ActionListener with the item's position.
 */
public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CreationHolder> {
    Context context;
    ActionListener listener;
    ArrayList<String> paths;

    public CreationAdapter(Context context, ActionListener listener, ArrayList<String> paths) {
        this.context = context;
        this.listener = listener;
        this.paths = paths;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no item is ever bound from it.
        return paths != null ? paths.size() : 0;
    }

    @Override
    public void onBindViewHolder(CreationHolder holder, int position) {
        // Glide loads in the background; a new load into a recycled view replaces the one it had
        // pending.
        Glide.with(this.context).load(paths.get(position)).into(holder.imageView);
        // The listener captures the position at bind time; a deletion rebinds every item.
        CreationClickListener clickListener = new CreationClickListener(this.listener, position);
        // One listener serves all three controls and tells them apart by view id.
        holder.imageView.setOnClickListener(clickListener);
        holder.shareView.setOnClickListener(clickListener);
        holder.deleteView.setOnClickListener(clickListener);
    }

    @Override
    public CreationHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The second argument is the view type, not a position; every item uses the same layout.
        return new CreationHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_creation, viewGroup, false));
    }

    public class CreationHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        ImageView shareView;
        ImageView deleteView;

        public CreationHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.iv_creation);
            this.shareView = view.findViewById(R.id.iv_creation_share);
            this.deleteView = view.findViewById(R.id.iv_creation_delete);
        }
    }

    /**
     * Actions on one saved picture, by its position in the list.
     */
    public interface ActionListener {
        void shareImage(int position);

        void showDeleteDialog(int position);

        void showZoomDialog(int position);
    }
}
