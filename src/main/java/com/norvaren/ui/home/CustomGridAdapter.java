package com.norvaren.ui.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kv.ledgeraccountbook.R;
import com.norvaren.db.user.UserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Client grid of the home screen. Position 0 is the "add client" tile; the clients follow from
 * position 1. The search filter matches first name, last name or mobile, ignoring case.
 */
public class CustomGridAdapter extends RecyclerView.Adapter<CustomGridAdapter.ViewHolder> implements Filterable {

    private final LayoutInflater inflater;
    private final HomeFragment fragment;
    /**
     * Every client, as last given to setData. It is replaced, never changed in place, because the
     * filter reads it on a background thread.
     */
    private List<UserEntity> allUsers;
    /** The clients shown, after the search text. */
    private List<UserEntity> shownUsers;
    private CharSequence query = "";
    private Filter filter;

    public CustomGridAdapter(AppCompatActivity activity, ArrayList<UserEntity> list, HomeFragment fragment) {
        this.inflater = LayoutInflater.from(activity);
        this.fragment = fragment;
        this.allUsers = new ArrayList<>(list);
        this.shownUsers = allUsers;
    }

    /**
     * Takes a copy of the list (the caller refills its own list in place) and applies the current
     * search text to it.
     */
    public void setData(ArrayList<UserEntity> list) {
        allUsers = new ArrayList<>(list);
        shownUsers = filterUsers(allUsers, query);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_client_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position == 0) {
            holder.tvInitial.setText("+");
            holder.tvName.setText(R.string.add_customer);
            holder.tvMobile.setVisibility(View.GONE);
        } else {
            UserEntity user = shownUsers.get(position - 1);
            String fname = user.getFname();
            holder.tvInitial.setText(TextUtils.isEmpty(fname) ? "" : fname.substring(0, 1).toUpperCase());
            holder.tvName.setText(fname + " " + user.getLname());
            holder.tvMobile.setText(user.getMobile());
            holder.tvMobile.setVisibility(View.VISIBLE);
        }
        // The position is read at click time, because the one given at bind time can be out of date.
        holder.itemView.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            int customerId = pos == 0 ? 0 : shownUsers.get(pos - 1).getId();
            fragment.onItemClick(pos, customerId);
        });
    }

    @Override
    public int getItemCount() {
        return shownUsers.size() + 1;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<UserEntity> filtered = filterUsers(allUsers, constraint);
                    FilterResults results = new FilterResults();
                    results.values = filtered;
                    results.count = filtered.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    query = constraint == null ? "" : constraint;
                    shownUsers = (List<UserEntity>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }

    /**
     * The users whose first name, last name or mobile contains the text, ignoring case. Empty
     * text keeps them all.
     */
    private static List<UserEntity> filterUsers(List<UserEntity> users, CharSequence constraint) {
        String text = constraint == null ? "" : constraint.toString().trim().toLowerCase();
        if (text.isEmpty()) return users;
        List<UserEntity> filtered = new ArrayList<>();
        for (UserEntity user : users) {
            if (contains(user.getFname(), text) || contains(user.getLname(), text) || contains(user.getMobile(), text)) {
                filtered.add(user);
            }
        }
        return filtered;
    }

    private static boolean contains(String value, String text) {
        return value != null && value.toLowerCase().contains(text);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvInitial, tvName, tvMobile;

        ViewHolder(View itemView) {
            super(itemView);
            tvInitial = itemView.findViewById(R.id.tv_client_initial);
            tvName = itemView.findViewById(R.id.tv_client_name);
            tvMobile = itemView.findViewById(R.id.tv_client_mobile);
        }
    }
}
