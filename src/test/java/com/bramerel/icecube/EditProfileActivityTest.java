/*
 * Checks the profile screen against its stored record. A full save writes all four fields and
 * reopening the screen shows them again, while an empty mobile number blocks saving.
 */
package com.bramerel.icecube;

import android.content.Intent;

import com.bramerel.icecube.adapter.MyRewards;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditProfileActivityTest extends AppTestSupport {

    @Test
    public void theProfileIsSavedIntoTheRecordAndShownAgain() {
        MainActivity main = launch();
        click(main, R.id.imageViewUser);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The activity is built from the intent the main screen fired, so the screen runs as if
        // opened from the user icon.
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        activity.etName.setText("Ann");
        activity.etEmail.setText("ann@example.com");
        activity.etMobNo.setText("555");
        activity.etPaymentMethod.setText("Wallet");
        click(activity, R.id.btnSave);
        // Finishing shows the save went through; the stored record then holds the trimmed field
        // texts.
        assertTrue(activity.isFinishing());
        MyRewards record = stored("MyRewards", MyRewards.class);
        assertEquals("Ann", record.getName());
        assertEquals("ann@example.com", record.getEmail());
        assertEquals("555", record.getMobNo());
        assertEquals("Wallet", record.getPayment_method());

        // A new instance has to read the values back from storage, not from the old views.
        activity = open(EditProfileActivity.class);
        assertEquals("555", activity.etMobNo.getText().toString());
        assertEquals("Wallet", activity.etPaymentMethod.getText().toString());
    }

    @Test
    public void anEmptyMobileNumberIsRefused() {
        EditProfileActivity activity = open(EditProfileActivity.class);
        activity.etName.setText("Ann");
        click(activity, R.id.btnSave);
        assertNotNull(activity.etMobNo.getError());
        assertFalse(activity.isFinishing());
        // Null means no record was written at all.
        assertNull(stored("MyRewards", MyRewards.class));
    }
}
