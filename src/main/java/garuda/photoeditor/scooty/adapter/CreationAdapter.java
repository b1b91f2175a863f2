// SKELETON
package garuda.photoeditor.scooty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.Holder> {
    public CreationAdapter(Context context, ActionListener listener, ArrayList<String> paths) {
    }

    public Holder onCreateViewHolder(ViewGroup parent, int type) {
        return new Holder(new View(parent.getContext()));
    }

    public void onBindViewHolder(Holder holder, int position) {
    }

    public int getItemCount() {
        return 0;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    public interface ActionListener {
        void shareImage(int position);

        void showDeleteDialog(int position);

        void showZoomDialog(int position);
    }
}
