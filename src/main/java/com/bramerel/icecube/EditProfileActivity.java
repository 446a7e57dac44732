/*
 * Edits the contact and payment fields of the MyRewards record kept as JSON in SharedPref.
 * onCreate reads the record, or starts a blank one, and fills the four fields. btnSave checks the
 * mobile number, copies the trimmed fields back into that same object and writes it whole, so the
 * order list and other record fields loaded here are kept. ButterKnife must bind the views before
 * any of them is used.
 */
package com.bramerel.icecube;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bramerel.icecube.adapter.MyRewards;
import com.bramerel.icecube.data.SharedPref;

/**
 * Name, email, mobile number and payment method, kept in the stored MyRewards record that My
 * rewards sends the orders with.
 */
public class EditProfileActivity extends BaseActivity {
    /**
     * Set to this activity in onCreate and used for every SharedPref read and write here.
     */
    Context context;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etMobNo)
    EditText etMobNo;
    @BindView(R.id.etPaymentMethod)
    EditText etPaymentMethod;
    /**
     * Loaded in onCreate and changed in place by btnSave.
     */
    MyRewards myRewards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.edit_profile);
        context = this;

        // With no stored record the default is an empty string, for which Gson returns null; the
        // next line then starts a blank record.
        myRewards = new Gson().fromJson(SharedPref.getString(context, "MyRewards", ""), MyRewards.class);
        if (myRewards == null) myRewards = new MyRewards();
        etName.setText(myRewards.getName());
        etEmail.setText(myRewards.getEmail());
        etMobNo.setText(myRewards.getMobNo());
        etPaymentMethod.setText(myRewards.getPayment_method());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btnSave)
    public void btnSave(View view) {
        // Only the mobile number is required and the other fields may be saved empty; because of
        // the trim, a value of only spaces counts as empty.
        String mobNo = etMobNo.getText().toString().trim();
        if (mobNo.isEmpty()) {
            etMobNo.setError(getString(R.string.enter_mobile));
            return;
        }
        myRewards.setName(etName.getText().toString().trim());
        myRewards.setEmail(etEmail.getText().toString().trim());
        myRewards.setMobNo(mobNo);
        myRewards.setPayment_method(etPaymentMethod.getText().toString().trim());
        // The whole record is rewritten, so the order list read in onCreate is stored again
        // unchanged next to the new contact fields.
        SharedPref.setString(context, "MyRewards", new Gson().toJson(myRewards));
        finish();
    }
}
