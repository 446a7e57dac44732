/*
 * Shows the reward orders saved on the device and keeps their status in step with the Firebase
 * Realtime Database. On every resume, setList reloads the saved MyRewards record and shows its
 * list. If there are orders but no mobile number, it asks for details; otherwise it starts setDb
 * at index 0. setDb handles one entry per database callback: processing entries are pushed under a
 * date, mobile and transaction node and marked pending, and pending entries are read back after a
 * wait. After the last entry the list is saved and the adapter refreshed. The listeners map is
 * shared with onPause, which detaches every listener and so halts the walk.
 */
package com.bramerel.icecube;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bramerel.icecube.adapter.MyRewardListAdapter;
import com.bramerel.icecube.adapter.MyRewards;
import com.bramerel.icecube.data.SharedPref;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ProfileActivity extends BaseActivity {
    Context context;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvVertcalList)
    RecyclerView rvVertcalList;
    /**
     * Node keys of the entry being handled, set in setDb and read by its callback; the walk
     * handles one entry at a time, so one pair suffices.
     */
    String pendingDateStrNode = "";
    String mobNoNode = "";
    /**
     * Replaced in setList by the saved list and handed to the adapter as the same object, so
     * status changes made in setDb are visible to the adapter.
     */
    ArrayList<MyRewards> alList = new ArrayList<MyRewards>();
    MyRewardListAdapter myRewardListAdapter;
    /**
     * Root saved record: contact and payment details, the shared refresh date and the order list.
     */
    MyRewards myRewards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My rewards");
        // Assigned after binding; onResume always follows onCreate, so setList sees it set.
        context = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate picks up orders and details written by other
        // screens each time this screen returns.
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
        // Key shared with RewardActivity, which appends new orders under it; a missing entry gives
        // the empty default, so Gson yields null and the checks below fall back to an empty record
        // and list.
        String json = SharedPref.getString(context, "MyRewards", "");
        myRewards = new Gson().fromJson(json, MyRewards.class);
        if (myRewards == null) {
            myRewards = new MyRewards();
        }
        ArrayList<MyRewards> arrayList = myRewards.getArrayList();
        if (arrayList == null) {
            arrayList = new ArrayList<MyRewards>();
        }
        alList = arrayList;
        // Hidden first, then shown again only for an empty list, so a reload after orders appear
        // hides it.
        findViewById(R.id.tvNoData).setVisibility(View.GONE);
        if (alList.size() == 0) {
            findViewById(R.id.tvNoData).setVisibility(View.VISIBLE);
        }

        rvVertcalList.setHasFixedSize(true);
        // A span count of 1 gives a single column.
        rvVertcalList.setLayoutManager(new GridLayoutManager(context, 1));
        myRewardListAdapter = new MyRewardListAdapter(alList, context, new MyRewardListAdapter.Callbacklisten() {
            @Override
            public void clickitem(int pos, MyRewards rm) {

            }
        });
        rvVertcalList.setAdapter(myRewardListAdapter);
        rvVertcalList.setNestedScrollingEnabled(false);
        // With no orders nothing is synced and nothing is written back.
        if (alList.size() > 0 && myRewards.getMobNo().isEmpty()) {
            enterInfo();
        } else if (alList.size() > 0) {
            setDb(0);
        }
    }

    /**
     * Asks for the payment details that the orders are sent with; onResume sends them on return.
     */
    void enterInfo() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.enter_info)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(context, EditProfileActivity.class));
                    }
                })
                .setNegativeButton("Cancel", null)
                .setIcon(R.drawable.ic_information)
                .show();
    }

    private FirebaseDatabase mDatabase;
    private DatabaseReference mDataBaseRef;
    // Each database listener with its node, until its first child arrives or the screen pauses.
    private final HashMap<ChildEventListener, DatabaseReference> listeners = new HashMap<>();

    @Override
    protected void onPause() {
        super.onPause();
        // Iterates over a copy because removeListener deletes from the map being looped over. A
        // detached listener never advances the walk, so the remaining entries and the final save
        // wait for the next resume, which restarts at index 0.
        for (ChildEventListener listener : new ArrayList<>(listeners.keySet())) removeListener(listener);
    }

    /**
     * Stops the listener; false when it was stopped already, so each one advances the walk once.
     */
    boolean removeListener(ChildEventListener listener) {
        // Removing from the map first makes a second call for the same listener find null and
        // return false.
        DatabaseReference ref = listeners.remove(listener);
        if (ref != null) ref.removeEventListener(listener);
        return ref != null;
    }

    // Walks the reward list one entry at a time; the next entry is handled from the database
    // callback, which takes only the node's first child.
    void setDb(final int index) {
        // Any exception in the walk shows a toast and ends it without saving the list.
        try {
            if (alList != null && index < alList.size()) {
                MyRewards order = alList.get(index);
                Date currentDate = new Date();
                // Measured from the record's single refresh date, not from the order's own date.
                long diffInMillies = currentDate.getTime() - this.myRewards.getRefreshDate().getTime();
                long minutes = TimeUnit.MILLISECONDS.toMinutes(diffInMillies);
                if (order.getStatus().equalsIgnoreCase(getString(R.string.processing))) {
                    mDatabase = FirebaseDatabase.getInstance();
                    Date pendingDate = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy");
                    // Day-level key: every order pushed on the same day shares one date node.
                    pendingDateStrNode = sdf.format(pendingDate);
                    mobNoNode = this.myRewards.getMobNo();
                    // Path is date, then mobile number, then the order's transaction id; the
                    // pending branch rebuilds the same path from the values stored on the entry.
                    mDataBaseRef = mDatabase.getReference().child(pendingDateStrNode).child(mobNoNode).child(alList.get(index).getTransactionId());
                    JsonObject object = new JsonObject();
                    try {
                        object.addProperty("status", getString(R.string.pending));
                        object.addProperty("value", order.getValue());
                        object.addProperty("payment_method", this.myRewards.getPayment_method());
                        object.addProperty("mobile", this.myRewards.getMobNo());
                        object.addProperty("email", this.myRewards.getEmail());
                        object.addProperty("name", this.myRewards.getName());
                        object.addProperty("transactionId", order.getTransactionId());
                        SimpleDateFormat orderDateFormat = new SimpleDateFormat("MMM dd yyyy hh:mm a");
                        // 12-hour clock with an AM/PM marker.
                        object.addProperty("orderDate", orderDateFormat.format(order.getOrderDate()));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Stores the payload as one JSON string under a generated child key; the
                    // pending branch parses that string back.
                    mDataBaseRef.getRef().push().setValue(object.toString());
                    // The listener is stored with its own node because mDataBaseRef is overwritten
                    // by the next entry before removal.
                    listeners.put(mDataBaseRef.addChildEventListener(new ChildEventListener() {
                        @Override
                        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                            // Only the first child advances the walk; later children under the
                            // same node, or callbacks after onPause, return here.
                            if (!removeListener(this)) return;
                            // Records the nodes used for the push so the later status read finds
                            // the same path.
                            if (dataSnapshot != null) {
                                alList.get(index).setStatus(getString(R.string.pending));
                                alList.get(index).setMobNo(mobNoNode);
                                alList.get(index).setPendingDateStrNode(pendingDateStrNode);
                                // Resets the 360-minute timer for the whole list, not just this
                                // entry.
                                ProfileActivity.this.myRewards.setRefreshDate(new Date());
                            }
                            setDb(index + 1);
                        }

                        @Override
                        public void onChildChanged(DataSnapshot dataSnapshot, String s) {

                        }

                        @Override
                        public void onChildRemoved(DataSnapshot dataSnapshot) {

                        }

                        @Override
                        public void onChildMoved(DataSnapshot dataSnapshot, String s) {

                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // The listener stays in the map and the walk stops here, so nothing is
                            // saved until the next resume.
                            Toast.makeText(context, databaseError.getCode() + "", Toast.LENGTH_LONG).show();
                        }
                    }), mDataBaseRef);
                } else if (minutes > 360 && order.getStatus().equalsIgnoreCase(getString(R.string.pending))) {
                    mDatabase = FirebaseDatabase.getInstance();
                    // Uses the date node and number stored when the entry was pushed, not today's.
                    pendingDateStrNode = alList.get(index).getPendingDateStrNode();
                    mobNoNode = alList.get(index).getMobNo();
                    mDataBaseRef = mDatabase.getReference().child(pendingDateStrNode).child(mobNoNode).child(alList.get(index).getTransactionId());
                    // Push keys sort in creation order, so the first child reported is the
                    // earliest push under that transaction.
                    listeners.put(mDataBaseRef.addChildEventListener(new ChildEventListener() {
                        @Override
                        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                            if (!removeListener(this)) return;
                            try {
                                // Cast to String because the value was stored as a JSON string. A
                                // non-string value, bad JSON or a missing status is swallowed, and
                                // the old status is kept.
                                String jsonInputString = (String) dataSnapshot.getValue();
                                JSONObject jsonObject = new JSONObject(jsonInputString);
                                String status = jsonObject.getString("status");
                                alList.get(index).setStatus(status);
                            } catch (Exception e) {
                            }
                            // Runs even when parsing failed, so a failed read still restarts the
                            // wait.
                            ProfileActivity.this.myRewards.setRefreshDate(new Date());
                            setDb(index + 1);
                        }

                        @Override
                        public void onChildChanged(DataSnapshot dataSnapshot, String s) {

                        }

                        @Override
                        public void onChildRemoved(DataSnapshot dataSnapshot) {

                        }

                        @Override
                        public void onChildMoved(DataSnapshot dataSnapshot, String s) {

                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            Toast.makeText(context, databaseError.getCode() + "", Toast.LENGTH_LONG).show();
                        }
                    }), mDataBaseRef);
                } else {
                    // Other statuses, and pending entries inside the wait, move on at once in the
                    // same call.
                    setDb(index + 1);
                }
            } else {
                // Past the last entry: statuses and the refresh date are written back under the
                // shared key, then the list is redrawn.
                myRewards.setArrayList(alList);
                SharedPref.setString(context, "MyRewards", new Gson().toJson(myRewards));
                myRewardListAdapter.setItems(alList);
            }
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
