/*
 * Lists the reward options a user can choose, one row per RewardViewModel, each showing its amount
 * and the clicks it needs. Rows are inflated from view_ad_reward_list and bound through
 * ButterKnife. The adapter copies the given list in its constructor and again in setItems. A tap
 * first goes through FbAd's interstitial, and only its callback reaches Callbacklisten, with the
 * position and the item at that position.
 */
package com.bramerel.icecube.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdView;
import com.bramerel.icecube.FbAd;
import com.bramerel.icecube.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class RewardListAdapter extends RecyclerView.Adapter<RewardListAdapter.MyViewHolder> {
    private ArrayList<RewardViewModel> items = new ArrayList();
    private Context context;
    boolean isLoadAd = false;
    AdView rectangleAdView;
    Callbacklisten callbacklisten;

    /**
     * Replaces the contents with a shallow copy of items and redraws every row. items must not
     * be null.
     */
    public void setItems(ArrayList<RewardViewModel> items) {
        this.items = new ArrayList<>();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public interface Callbacklisten {
        void clickitem(int pos, RewardViewModel val);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvValue)
        TextView tvValue;
        @BindView(R.id.tvTotalClick)
        TextView tvTotalClick;
        @BindView(R.id.llSelect)
        LinearLayout llSelect;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public RewardListAdapter(ArrayList<RewardViewModel> items, Context context, Callbacklisten callbacklisten) {
        this.items.addAll(items);
        this.context = context;
        this.callbacklisten = callbacklisten;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_ad_reward_list, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int pos) {
        try {
            final RewardViewModel val = items.get(pos);

            // Currency and value are joined with no space, e.g. currency "$" and value 10 give
            // "$10".
            holder.tvValue.setText(val.getCurrency() + val.getValue());
            // Locale.US grouping formats the count the same on every device, e.g. 12500 becomes
            // "12,500", then a line break and "Clicks".
            holder.tvTotalClick.setText(NumberFormat.getNumberInstance(Locale.US).format(val.getClk()) + "\nClicks");

            holder.llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item callback fires once the interstitial has been handled
                    FbAd.getInstance().displayInterstitial(context, new FbAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            // Runs from the ad callback, so the item is looked up when the
                            // callback fires, not when the row was bound.
                            callbacklisten.clickitem(pos, items.get(pos));
                        }
                    });
                }
            });
        } catch (Exception e) {
            // A failing bind is only logged, and the row keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
