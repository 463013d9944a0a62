/*
 * Holds the tracking-code settings of a counter as Gson fills them from JSON. Each field is read
 * under its own name or, where annotated, under the snake_case key, and is exposed through a plain
 * getter and setter pair with no checks. All settings except informer are ints, so a key missing
 * from the JSON leaves its field at 0; a missing informer object leaves it null.
 */
package ru.yandex.metrica.model.counter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CodeOptions implements Serializable {

    private int async;

    private int clickmap;

    private int ecommerce;

    /**
     * Read from and written back to the JSON key in_one_line.
     */
    @SerializedName("in_one_line")
    private int inOneLine;

    /**
     * Nested object; Java serialization of a CodeOptions whose informer is non-null works only if
     * Informer is Serializable too.
     */
    private Informer informer;

    @SerializedName("track_hash")
    private int trackHash;

    private int ut;

    private int visor;

    @SerializedName("xml_site")
    private int xmlSite;

    public int getAsync() {
        return async;
    }

    public int getClickmap() {
        return clickmap;
    }

    public int getEcommerce() {
        return ecommerce;
    }

    public int getInOneLine() {
        return inOneLine;
    }

    public Informer getInformer() {
        return informer;
    }

    public int getTrackHash() {
        return trackHash;
    }

    public int getUt() {
        return ut;
    }

    public int getVisor() {
        return visor;
    }

    public int getXmlSite() {
        return xmlSite;
    }

    public void setAsync(int async) {
        this.async = async;
    }

    public void setClickmap(int clickmap) {
        this.clickmap = clickmap;
    }

    public void setEcommerce(int ecommerce) {
        this.ecommerce = ecommerce;
    }

    public void setInOneLine(int inOneLine) {
        this.inOneLine = inOneLine;
    }

    public void setInformer(Informer informer) {
        this.informer = informer;
    }

    public void setTrackHash(int trackHash) {
        this.trackHash = trackHash;
    }

    public void setUt(int ut) {
        this.ut = ut;
    }

    public void setVisor(int visor) {
        this.visor = visor;
    }

    public void setXmlSite(int xmlSite) {
        this.xmlSite = xmlSite;
    }
}
