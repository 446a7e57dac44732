/*
 * Shows past reward orders in a RecyclerView, one row per MyRewards entry, and passes row taps to
 * a Callbacklisten. The adapter keeps its own ArrayList, filled by the constructor and replaced by
 * setItems. Every bind and every click reads from that list by position. Each holder inflates
 * view_ad_myreward_list and gets its views through the generated binding class. onBindViewHolder
 * then fills in the date, order id, amount, status colour and an optional mobile number.
 */
package com.bramerel.icecube.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdView;
import com.bramerel.icecube.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MyRewardListAdapter extends RecyclerView.Adapter<MyRewardListAdapter.MyViewHolder> {
    private ArrayList<MyRewards> items = new ArrayList();
    private Context context;
    boolean isLoadAd = false;
    AdView rectangleAdView;
    Callbacklisten callbacklisten;

    /**
     * Replaces the contents with a shallow copy of items. Later changes to the caller's list do
     * not show until setItems is called again. items must not be null.
     */
    public void setItems(ArrayList<MyRewards> items) {
        this.items = new ArrayList<>();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public interface Callbacklisten {
        void clickitem(int pos, MyRewards val);
    }

    /**
     * Row holder whose fields are filled by ButterKnife.bind from the inflated row, so every bound
     * id must exist in that layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvOdrDate)
        TextView tvOdrDate;
        @BindView(R.id.tvodrId)
        TextView tvodrId;
        @BindView(R.id.tvRew)
        TextView tvRew;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvMobNo)
        TextView tvMobNo;
        @BindView(R.id.llMob)
        LinearLayout llMob;
        @BindView(R.id.llSelect)
        LinearLayout llSelect;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Copies items into the adapter's own list. A null items throws here.
     */
    public MyRewardListAdapter(ArrayList<MyRewards> items, Context context, Callbacklisten callbacklisten) {
        this.items.addAll(items);
        this.context = context;
        this.callbacklisten = callbacklisten;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_ad_myreward_list, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int pos) {
        // A null orderDate or status shows as empty text, so the whole row is still bound and a
        // recycled row keeps nothing of the order shown before.
        try {
            final MyRewards val = items.get(pos);
            // The pattern gives an abbreviated month, a two-digit day and a four-digit year, then
            // a 12-hour time with an AM/PM marker. It uses the device's default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy h:mm a");
            holder.tvOdrDate.setText(val.orderDate == null ? "" : sdf.format(val.orderDate));
            holder.tvodrId.setText(val.transactionId);
            // The amount always gets a dollar sign in front, e.g. a value of 5 shows as "$5".
            holder.tvRew.setText("$" + val.value);
            holder.tvStatus.setText(val.status);

            // The comparison ignores case, so "SUCCESS" or "Success" also gets the success colour.
            // Any other status, including null, gets the pending colour.
            if ("success".equalsIgnoreCase(val.status)) {
                holder.tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.succ));
            } else {
                holder.tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.pen));
            }
            holder.llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pos is the position captured at bind time, while the item is read from the
                    // adapter's current list when the tap happens.
                    callbacklisten.clickitem(pos, items.get(pos));
                }
            });
            // Hiding first matters for recycled rows. Without it, a row that showed a number
            // before would keep its mobile section visible for an order that has none.
            holder.llMob.setVisibility(View.GONE);
            if (val.getMobNo() != null && !val.getMobNo().isEmpty()) {
                holder.tvMobNo.setText(val.getMobNo());
                holder.llMob.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // An exception here is only printed. Views set before the failing step keep their new
            // values, and views after it keep what the recycled row showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
