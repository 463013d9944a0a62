/*
 * Serializable holder for one operation record: an int id marked as primary key and four free-form
 * strings (status, action, value and attr), each with a plain getter and setter that read or write
 * the field directly.
 */
package ru.yandex.metrica.model.operation;

import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class Operation implements Serializable {

    /**
     * As an int, the id reads 0 until setId is called.
     */
    @PrimaryKey
    private int id;
    private String status;
    private String action;
    private String value;
    private String attr;

    public String getAction() {
        return action;
    }

    public String getAttr() {
        return attr;
    }

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
