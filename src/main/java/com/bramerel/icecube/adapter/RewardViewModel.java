/*
 * Holds one reward option's amount and click target, and tracks progress toward it under a rate
 * limit. subtractClicks moves clicks from remain into the counter cCtr. When remain would go below
 * zero, it calls setMaxCtr, which resets cCtr and picks a new random cap maxCtr. checkRest
 * compares cCtr with maxCtr. Once the cap is reached, it reports a rest and keeps a five-minute
 * window in startTime and endTime.
 */
package com.bramerel.icecube.adapter;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class RewardViewModel {
    int value = 0;
    public int remain = 0;
    boolean isSelected = false;
    boolean isBreak = false;

    static final long ONE_MINUTE_IN_MILLIS = 60000;//millisecs
    public int maxCtr = 0;
    public int cCtr = 0;
    boolean isRest = false;
    Date startTime = new Date();
    Date endTime = new Date();
    Calendar date = Calendar.getInstance();

    int clk = 0;
    String currency = "$";
    public RewardViewModel() {
    }
    /**
     * remain starts equal to clk, so a new option still needs all of its clicks.
     */
    public RewardViewModel(int val, int clk) {
       value=val;
       this.clk=clk;
       this.remain=clk;
    }


    public boolean isBreak() {
        return isBreak;
    }

    public void setBreak(boolean aBreak) {
        isBreak = aBreak;
    }

    public int getRemain() {
        return remain;
    }

    /**
     * Subtracts the clicks from remain and adds them to cCtr. E.g. remain 10 and subtractClicks(3)
     * gives remain 7. Going below zero clamps remain to 0, sets isBreak, and resets cCtr through
     * setMaxCtr.
     */
    public void subtractClicks(int clicks) {
        this.remain = this.remain - clicks;
        this.cCtr = this.cCtr + clicks;
        isBreak = false;
        if (this.remain < 0) {
            isBreak = true;
            this.remain = 0;
            setMaxCtr();
        }
    }
    /**
     * Returns true exactly when cCtr has reached maxCtr. isRest is reset on entry, so the inner
     * branch always runs once the cap is reached. If now is past endTime, a new window ending five
     * minutes from now is opened; otherwise endTime stays and only startTime moves. While maxCtr
     * is still 0 from construction, a check with cCtr 0 already reports a rest.
     */
    public boolean checkRest() {
        isRest = false;
        if (cCtr < maxCtr) {
            isRest = false;
        } else {
            if (!isRest) {
                Date curTime = new Date();
                boolean timeOver = curTime.after(endTime);
                if (timeOver) {
                    // Start a new five-minute rest window
                    isRest = true;
                    startTime = new Date();
                    date = Calendar.getInstance();
                    long t = date.getTimeInMillis();
                    endTime = new Date(t + (ONE_MINUTE_IN_MILLIS * 5));
                } else {
                    isRest = true;
                    startTime = new Date();
                }
            }
        }
        return isRest;
    }
    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }
    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }


    public int getMaxCtr() {
        return maxCtr;
    }

    public void setMaxCtr() {
        this.cCtr = 0;
        // Setting endTime to now means the next checkRest that reaches the cap after this instant
        // opens a fresh window.
        startTime = new Date();
        endTime = new Date();
        // nextInt(21) yields 0 to 20, so maxCtr falls between 40 and 60 inclusive.
        this.maxCtr = new Random().nextInt((60 - 40) + 1) + 40;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getClk() {
        return clk;
    }

    public void setClk(int clk) {
        this.clk = clk;
    }
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
