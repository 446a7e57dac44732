/*
 * Gives every screen that extends it one shared way to show the no-connection alert.
 */
package com.bramerel.icecube;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

/**
 * The screens' common base: the alert shown when there is no connection.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Builds and shows the dialog on the given context at once; its only button just closes it,
     * since its listener is null.
     */
    public void alert(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(R.string.no_connection)
                .setPositiveButton("Ok", null)
                .setIcon(R.drawable.ic_information)
                .show();
    }
}
