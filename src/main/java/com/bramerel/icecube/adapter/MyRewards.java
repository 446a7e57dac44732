/*
 * One class serves as both the stored record and each order within it. The record uses the device,
 * contact, refresh date and list fields, and every order in the list is another MyRewards that
 * uses value, status, ids and dates. Gson reads and writes it as the JSON kept under the MyRewards
 * key.
 */
package com.bramerel.icecube.adapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

/**
 * The stored "MyRewards" record (the device, the contact details and the list of orders) and,
 * in that list, each order: its value, status, order id and dates.
 */
public class MyRewards {
    /**
     * Order fields; on the record itself they stay at these defaults.
     */
    int value = 0;
    String status = "";
    String transactionId = "";
    Date orderDate = new Date();
    String pendingDateStrNode = "";
    RewardViewModel rewardViewModel;

    /**
     * Record fields; each order also keeps its own copy of the contact details.
     */
    String deviceId = "";
    String mobNo = "";
    String email = "";
    String name = "";
    String payment_method = "";
    Date refreshDate = new Date();
    /**
     * Null until set, so a blank record has no list at all rather than an empty one.
     */
    ArrayList<MyRewards> arrayList;

    /**
     * Used for a blank record and by Gson when reading stored JSON.
     */
    public MyRewards() {
    }

    /**
     * A new order with its own order id.
     */
    public MyRewards(int value, String status, String mobNo, String email, String name, String payment_method,
                     Date orderDate, RewardViewModel rewardViewModel) {
        this.value = value;
        this.status = status;
        this.mobNo = mobNo;
        this.email = email;
        this.name = name;
        this.payment_method = payment_method;
        this.orderDate = orderDate;
        this.rewardViewModel = rewardViewModel;
        // A random UUID's 32 hex digits lose their hyphens, are cut to the first 12 and
        // upper-cased, so each order gets a fresh 12-character id.
        this.transactionId = UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
    }

    public int getValue() {
        return value;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public Date getOrderDate() {
        return orderDate;
    }

    /**
     * The day node under which the order was written to the database, set when the order turns
     * Pending.
     */
    public String getPendingDateStrNode() {
        return pendingDateStrNode;
    }

    public void setPendingDateStrNode(String pendingDateStrNode) {
        this.pendingDateStrNode = pendingDateStrNode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMobNo() {
        return mobNo;
    }

    public void setMobNo(String mobNo) {
        this.mobNo = mobNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public Date getRefreshDate() {
        return refreshDate;
    }

    public void setRefreshDate(Date refreshDate) {
        this.refreshDate = refreshDate;
    }

    public ArrayList<MyRewards> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<MyRewards> arrayList) {
        this.arrayList = arrayList;
    }
}
