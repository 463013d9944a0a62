/*
 * Gson-mapped, Serializable holder of six notification settings with plain accessors and no logic.
 * Four fields are read from snake_case keys through SerializedName, while emails and phones use
 * their own names.
 */
package ru.yandex.metrica.model.counter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Monitoring implements Serializable {

    /**
     * The email and phone lists stay null when the JSON omits them, because Gson leaves absent
     * fields at their Java default.
     */
    private List<String> emails;
    /**
     * The switches are ints, not booleans, so the numeric values from the JSON are kept unchanged.
     */
    @SerializedName("enable_monitoring")
    private int enableMonitoring;
    @SerializedName("enable_sms")
    private int enableSms;
    private List<String> phones;
    @SerializedName("sms_allowed")
    private int smsAllowed;
    /**
     * The time arrives as a raw string and is not parsed here.
     */
    @SerializedName("sms_time")
    private String smsTime;

    public List<String> getEmails() {
        return emails;
    }

    public int getEnableMonitoring() {
        return enableMonitoring;
    }

    public int getEnableSms() {
        return enableSms;
    }

    public List<String> getPhones() {
        return phones;
    }

    public int getSmsAllowed() {
        return smsAllowed;
    }

    public String getSmsTime() {
        return smsTime;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public void setEnableMonitoring(int enableMonitoring) {
        this.enableMonitoring = enableMonitoring;
    }

    public void setEnableSms(int enableSms) {
        this.enableSms = enableSms;
    }

    public void setPhones(List<String> phones) {
        this.phones = phones;
    }

    public void setSmsAllowed(int smsAllowed) {
        this.smsAllowed = smsAllowed;
    }

    public void setSmsTime(String smsTime) {
        this.smsTime = smsTime;
    }

}
