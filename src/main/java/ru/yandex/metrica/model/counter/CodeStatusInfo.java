/*
 * Carries the result details of a tracking-code check, as Gson reads them from the
 * code_status_info object inside a Counter. Annotated fields map snake_case keys such as
 * http_code, and the others use their own names. The accessors only store and return values.
 */
package ru.yandex.metrica.model.counter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CodeStatusInfo implements Serializable {

    /**
     * Kept as raw text, unlike the structured CodeOptions type, and nothing here parses it.
     */
    @SerializedName("code_options")
    private String codeOptions;

    /**
     * The only fractional value here; a missing key leaves it at 0.0.
     */
    private double duration;

    private int found;

    @SerializedName("http_code")
    private int httpCode;

    @SerializedName("http_msg")
    private String httpMsg;

    private String infected;

    private int length;

    private int match;

    public String getCodeOptions() {
        return codeOptions;
    }

    public double getDuration() {
        return duration;
    }

    public int getFound() {
        return found;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getHttpMsg() {
        return httpMsg;
    }

    public String getInfected() {
        return infected;
    }

    public int getLength() {
        return length;
    }

    public int getMatch() {
        return match;
    }

    public void setCodeOptions(String codeOptions) {
        this.codeOptions = codeOptions;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setFound(int found) {
        this.found = found;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public void setHttpMsg(String httpMsg) {
        this.httpMsg = httpMsg;
    }

    public void setInfected(String infected) {
        this.infected = infected;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setMatch(int match) {
        this.match = match;
    }
}
