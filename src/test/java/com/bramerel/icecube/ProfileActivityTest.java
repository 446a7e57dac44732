/*
 * Checks the My rewards screen against the stored record and the orders database. Orders with
 * status processing are pushed once under a node for the current day, the mobile number and the
 * order id, and then turn Pending. Pending orders take their status from the database once the
 * record's refresh time is old enough: five hours keeps them Pending, seven reads the database. An
 * order list with no mobile number asks for the payment details first.
 */
package com.bramerel.icecube;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.bramerel.icecube.adapter.MyRewards;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileActivityTest extends AppTestSupport {

    private static MyRewards order(int value, String status, String mobNo) {
        // Contact details stay empty except the mobile number, which decides whether the row shows
        // its mobile line.
        MyRewards order = new MyRewards(value, status, "", "", "", "", new Date(), null);
        order.setMobNo(mobNo);
        return order;
    }

    private static void storeRecord(String mobNo, Date refreshDate, MyRewards... orders) {
        MyRewards record = new MyRewards();
        record.setMobNo(mobNo);
        record.setRefreshDate(refreshDate);
        // The orders go into a growable ArrayList, the type the record's setter takes.
        record.setArrayList(new ArrayList<>(Arrays.asList(orders)));
        store("MyRewards", record);
    }

    private static String processing() {
        return RuntimeEnvironment.getApplication().getString(R.string.processing);
    }

    /** What is written at a path of the orders database. */
    private static List<Object> written(String path) {
        final List<Object> values = new ArrayList<>();
        // A child listener reports every child already at the path when it is added, and idle lets
        // those callbacks run before the list is returned.
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child(path);
        ref.addChildEventListener(new ChildEventListener() {
            public void onChildAdded(DataSnapshot snapshot, String previous) {
                // The values pushed in these tests are JSON strings, which the tests parse
                // themselves.
                values.add(snapshot.getValue());
            }

            public void onChildChanged(DataSnapshot snapshot, String previous) {
            }

            public void onChildRemoved(DataSnapshot snapshot) {
            }

            public void onChildMoved(DataSnapshot snapshot, String previous) {
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return values;
    }

    private static String row(ProfileActivity activity, int position, int id) {
        // Reads one text view from the row at this position; the rows must already be laid out as
        // children of the list.
        return ((TextView) activity.rvVertcalList.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void myRewardsListsTheOrders() {
        MainActivity main = launch();
        click(main, R.id.ivRew);
        assertEquals(ProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The record is stored after the main screen fires its intent and before My rewards opens,
        // so the screen lists these two orders: a success with a mobile number and a Pending one
        // without.
        storeRecord("555", new Date(), order(5, "success", "555"), order(10, "Pending", ""));
        ProfileActivity activity = open(ProfileActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.tvNoData).getVisibility());
        assertEquals("$5", row(activity, 0, R.id.tvRew));
        assertEquals("success", row(activity, 0, R.id.tvStatus));
        assertEquals("555", row(activity, 0, R.id.tvMobNo));
        assertEquals(View.VISIBLE, activity.rvVertcalList.getChildAt(0).findViewById(R.id.llMob).getVisibility());
        assertEquals(View.GONE, activity.rvVertcalList.getChildAt(1).findViewById(R.id.llMob).getVisibility());
        // Status backgrounds use the succ color for success and pen for Pending.
        int succ = activity.getResources().getColor(R.color.succ), pen = activity.getResources().getColor(R.color.pen);
        assertEquals(succ, ((ColorDrawable) activity.rvVertcalList.getChildAt(0).findViewById(R.id.tvStatus).getBackground()).getColor());
        assertEquals(pen, ((ColorDrawable) activity.rvVertcalList.getChildAt(1).findViewById(R.id.tvStatus).getBackground()).getColor());

        // The toolbar's home item finishes the screen.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noOrdersShowsNoData() {
        assertEquals(View.VISIBLE, open(ProfileActivity.class).findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void ordersWithoutAMobileNumberAskForThePaymentDetails() {
        // With the record's mobile number empty, the screen's dialog leads to the profile editor.
        storeRecord("", new Date(), order(5, processing(), ""));
        ProfileActivity activity = open(ProfileActivity.class);
        pressYes();
        assertEquals(EditProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aProcessingOrderIsWrittenToTheDatabaseAndTurnsPending() throws Exception {
        MyRewards order = order(5, processing(), "");
        storeRecord("555", new Date(), order);
        open(ProfileActivity.class);
        String date = new SimpleDateFormat("MMM dd yyyy").format(new Date());
        // The test expects the order under the current day in MMM dd yyyy form, then the record's
        // mobile number, then the order id.
        List<Object> values = written(date + "/555/" + order.getTransactionId());
        assertEquals(1, values.size());
        // The pushed value is a JSON string holding the order's new status and the mobile number.
        JSONObject json = new JSONObject((String) values.get(0));
        assertEquals("Pending", json.getString("status"));
        assertEquals("555", json.getString("mobile"));
        MyRewards saved = stored("MyRewards", MyRewards.class).getArrayList().get(0);
        assertEquals("Pending", saved.getStatus());
        // The stored order remembers the day node it was written under, for the later status
        // check.
        assertEquals(date, saved.getPendingDateStrNode());
    }

    @Test
    public void aPendingOrderTakesItsStatusFromTheDatabaseAfterSixHours() {
        MyRewards fresh = order(5, "Pending", "777"), old = order(10, "Pending", "777");
        fresh.setPendingDateStrNode("Jan 01 2026");
        old.setPendingDateStrNode("Jan 01 2026");
        for (MyRewards order : Arrays.asList(fresh, old)) {
            // Both orders already have a success entry in the database, so only the age of the
            // refresh time decides whether that entry is read.
            FirebaseDatabase.getInstance().getReference().child("Jan 01 2026/777/" + order.getTransactionId())
                    .push().setValue("{\"status\":\"success\"}");
        }
        // Refreshed five hours ago, which is too recent, so the order stays Pending.
        storeRecord("777", new Date(System.currentTimeMillis() - 5 * 3600_000L), fresh);
        open(ProfileActivity.class);
        assertEquals("Pending", stored("MyRewards", MyRewards.class).getArrayList().get(0).getStatus());

        // Refreshed seven hours ago, so the screen reads the database and the order becomes
        // success.
        storeRecord("777", new Date(System.currentTimeMillis() - 7 * 3600_000L), old);
        open(ProfileActivity.class);
        assertEquals("success", stored("MyRewards", MyRewards.class).getArrayList().get(0).getStatus());
    }

    @Test
    public void eachOrderIsSentOnceWhateverTheDatabaseHoldsAndHoweverOftenTheScreenResumes() {
        String today = new SimpleDateFormat("MMM dd yyyy").format(new Date()) + "/555/";
        MyRewards sentBefore = order(5, processing(), ""), next = order(10, processing(), "");
        // Two entries already sit under the first order's node; the test checks that the second
        // order still gets exactly one.
        DatabaseReference node = FirebaseDatabase.getInstance().getReference().child(today + sentBefore.getTransactionId());
        node.push().setValue("{}");
        node.push().setValue("{}");
        storeRecord("555", new Date(), sentBefore, next);
        open(ProfileActivity.class);
        assertEquals(1, written(today + next.getTransactionId()).size());

        MyRewards waiting = order(5, "Pending", "555"), later = order(10, processing(), "");
        waiting.setPendingDateStrNode("Jan 02 2026");
        // A refresh time long past makes the screen look up the Pending order; pausing and
        // resuming, and the database update for that order, must not send the processing order a
        // second time.
        storeRecord("555", new Date(0), waiting, later);
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        controller.pause().resume();
        idle();
        FirebaseDatabase.getInstance().getReference().child("Jan 02 2026/555/" + waiting.getTransactionId()).push().setValue("{\"status\":\"success\"}");
        idle();
        // Exactly one entry shows the later order was sent once in total.
        assertEquals(1, written(today + later.getTransactionId()).size());
    }
}
