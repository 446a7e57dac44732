/*
 * Image button built from layout attributes whose performClick override reports every click as
 * handled.
 */
package com.bramerel.icecube;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class TouchableImageButton extends ImageButton {


    public TouchableImageButton(Context context, AttributeSet att)
    {
        super(context, att);
    }

    @Override
    public boolean performClick() {
        // Reports the click as handled without running the inherited click handling.
        return true;
    }
}
