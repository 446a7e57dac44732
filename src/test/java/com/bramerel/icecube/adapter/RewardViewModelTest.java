/*
 * Plain JUnit tests of RewardViewModel's click counting: subtractClicks lowers remain and moves
 * toward maxCtr, and checkRest begins a five-minute rest once maxCtr clicks are reached.
 */
package com.bramerel.icecube.adapter;

import org.junit.Test;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RewardViewModelTest {

    @Test
    public void goingBelowZeroClampsAndStartsANewLimit() {
        RewardViewModel model = new RewardViewModel(50, 10);
        // 15 clicks against 10 left would give -5. Instead remain stops at 0, a break is reported,
        // cCtr resets and maxCtr is set again between 40 and 60.
        model.subtractClicks(15);
        assertEquals(0, model.getRemain());
        assertTrue(model.isBreak());
        assertEquals(0, model.cCtr);
        assertTrue(model.maxCtr >= 40 && model.maxCtr <= 60);
    }

    @Test
    public void theRestWindowLastsFiveMinutesFromTheFirstCheck() {
        RewardViewModel model = new RewardViewModel(50, 499000);
        model.setMaxCtr();
        // An end time long past means no rest is running, so the check that reaches maxCtr sets a
        // new end, and later checks keep it.
        model.setEndTime(new Date(0));
        model.subtractClicks(model.maxCtr - 1);
        assertFalse(model.checkRest());

        model.subtractClicks(1);
        long before = System.currentTimeMillis();
        assertTrue(model.checkRest());
        Date end = model.getEndTime();
        assertTrue(end.getTime() >= before + 5 * 60000 && end.getTime() <= System.currentTimeMillis() + 5 * 60000);
        assertTrue(model.checkRest());
        assertEquals(end, model.getEndTime());
    }
}
