/*
 * RecyclerView adapter that shows any list by putting each item's toString into a bare TextView,
 * so the item types control their own text.
 */
package lib.weather.app.index.adapter;

import android.support.v7.widget.*;
import android.view.*;
import android.widget.*;

import java.util.*;

public class HourlyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<?> data;

    public HourlyAdapter(List<?> data) {
        this.data = data;
    }

    public void setData(List<?> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(this.data.get(position).toString());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows; setData refreshes all rows at once.
        return this.data == null ? 0 : this.data.size();
    }
}
