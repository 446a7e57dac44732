/*
 * Offers six fixed rewards in a grid and handles a tap against the reward saved under
 * "RewardViewModel". If nothing is saved, or the chosen getClk exceeds the saved getClk minus
 * getRemain, the user is asked to switch rewards. The chosen model then goes back to the caller as
 * result JSON. Otherwise the user may save an order: a processing MyRewards entry is appended, the
 * saved model's remain grows and both are stored. The updated model is returned, and
 * ProfileActivity opens to sync the order.
 */
package com.bramerel.icecube;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.bramerel.icecube.adapter.MyRewards;
import com.bramerel.icecube.adapter.RewardListAdapter;
import com.bramerel.icecube.adapter.RewardViewModel;
import com.bramerel.icecube.data.SharedPref;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

public class RewardActivity extends BaseActivity {
    Context context;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvVertcalList)
    RecyclerView rvVertcalList;
    ArrayList<RewardViewModel> alList = new ArrayList<RewardViewModel>();
    RewardListAdapter rewardListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Select rewards");
        context = this;
        // Called once here, so the fixed entries are added only once.
        setList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void setList() {
        // Fixed entries of two numbers each; their order is the grid order.
        alList.add(new RewardViewModel(1, 21000));
        alList.add(new RewardViewModel(3, 40000));
        alList.add(new RewardViewModel(5, 71000));
        alList.add(new RewardViewModel(10, 99000));
        alList.add(new RewardViewModel(25, 310000));
        alList.add(new RewardViewModel(50, 499000));

        rvVertcalList.setHasFixedSize(true);
        // A span count of 2 gives two columns.
        rvVertcalList.setLayoutManager(new GridLayoutManager(context, 2));
        rewardListAdapter = new RewardListAdapter(alList, context, new RewardListAdapter.Callbacklisten() {
            @Override
            public void clickitem(int pos, RewardViewModel rm) {
                // Null when no reward has been saved, which always leads to the switch dialog.
                String json = SharedPref.getString(context, "RewardViewModel", "");
                RewardViewModel rewardViewModel = new Gson().fromJson(json, RewardViewModel.class);
                // Offer a switch of reward unless the collected amount already covers the chosen one.
                if (rewardViewModel == null || rm.getClk() > rewardViewModel.getClk() - rewardViewModel.getRemain()) {
                    // Example: saved getClk 100 with getRemain 30 leaves 70; a chosen getClk of 80
                    // reaches this dialog, one of 50 reaches the save dialog.
                    new AlertDialog.Builder(context).setTitle("Change Reward?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    changeRew(rewardViewModel, rm);
                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setIcon(R.drawable.ic_information).show();
                } else {
                    // Not cancelable, so the dialog closes only through Yes or No.
                    new AlertDialog.Builder(context).setTitle("Save rewards about " + rm.getCurrency() + rm.getValue() + " in your reward list?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    String json = SharedPref.getString(context, "MyRewards", "");
                                    MyRewards myRewards = new Gson().fromJson(json, MyRewards.class);
                                    if (myRewards == null) {
                                        myRewards = new MyRewards();
                                    }
                                    ArrayList<MyRewards> arrayList = myRewards.getArrayList();
                                    if (arrayList == null) {
                                        arrayList = new ArrayList<MyRewards>();
                                    }
                                    // Saved as processing, which makes ProfileActivity push it on
                                    // its next walk.
                                    arrayList.add(new MyRewards(rm.getValue(), getString(R.string.processing), "", "", "", "", new Date(), rewardViewModel));
                                    myRewards.setArrayList(arrayList);
                                    // A device id is made on the first save and kept afterwards.
                                    if (myRewards.getDeviceId().isEmpty()) {
                                        myRewards.setDeviceId(UUID.randomUUID().toString());
                                    }
                                    SharedPref.setString(context, "MyRewards", new Gson().toJson(myRewards));
                                    // Continuing the example, saving getClk 50 raises remain from
                                    // 30 to 80, leaving 20 for later saves.
                                    rewardViewModel.remain = rewardViewModel.remain + rm.getClk();
                                    rewardViewModel.setMaxCtr();
                                    SharedPref.setString(context, "RewardViewModel", new Gson().toJson(rewardViewModel));
                                    Intent intent = new Intent();
                                    intent.putExtra("result", new Gson().toJson(rewardViewModel));
                                    // The result is set before saveRewards finishes this screen,
                                    // so the caller receives the updated model.
                                    setResult(Activity.RESULT_OK, intent);
                                    saveRewards();
                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setIcon(R.drawable.ic_information).show();
                }
            }
        });
        rvVertcalList.setAdapter(rewardListAdapter);
        rvVertcalList.setNestedScrollingEnabled(false);
    }

    void changeRew(RewardViewModel rewardViewModel, RewardViewModel rm) {
        // Counters and times are copied from the saved reward only when its getMaxCtr is above 0.
        if (rewardViewModel != null && rewardViewModel.getMaxCtr() > 0) {
            rm.maxCtr = rewardViewModel.maxCtr;
            rm.cCtr = rewardViewModel.cCtr;
            rm.setEndTime(rewardViewModel.getEndTime());
            rm.setStartTime(rewardViewModel.getStartTime());
        }
        if (rewardViewModel != null)
            rm.remain = rm.getClk() - (rewardViewModel.getClk() - rewardViewModel.getRemain());
        String json = new Gson().toJson(rm);
        Intent intent = new Intent();
        intent.putExtra("result", json);
        setResult(Activity.RESULT_OK, intent);
        // Finishes here, so the result set above reaches the caller.
        finish();
    }

    /**
     * Ends this screen, so that the tap screen takes the result, and opens My rewards.
     */
    void saveRewards() {
        startActivity(new Intent(context, ProfileActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        // Only the inherited behaviour runs; the list is built once in onCreate.
        super.onResume();
    }
}
