/*
 * Bean of query parameters: a date range as two strings, dimension and metric names, a filter
 * string, integer ids, a limit and offset, a preset, sort keys and a timezone, with no validation
 * or defaults.
 */
package ru.yandex.metrica.model.data;

import java.util.List;

public class Query {

    /**
     * Kept as plain strings; nothing here checks their format or that date1 comes before date2.
     */
    private String date1;
    private String date2;
    private List<String> dimensions;
    private String filters;
    private List<Integer> ids;
    /**
     * Boxed, so an unset limit or offset is null, and unboxing either to int would throw
     * NullPointerException.
     */
    private Integer limit;
    private List<String> metrics;
    private Integer offset;
    private String preset;
    private List<String> sort;
    private String timezone;

    public String getDate1() {
        return date1;
    }

    public String getDate2() {
        return date2;
    }

    public List<String> getDimensions() {
        return dimensions;
    }

    public String getFilters() {
        return filters;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public Integer getLimit() {
        return limit;
    }

    public List<String> getMetrics() {
        return metrics;
    }

    public Integer getOffset() {
        return offset;
    }

    public String getPreset() {
        return preset;
    }

    public List<String> getSort() {
        return sort;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }

    public void setDate2(String date2) {
        this.date2 = date2;
    }

    /**
     * Lists are stored by reference, not copied, so later changes to the passed list show through
     * the getters.
     */
    public void setDimensions(List<String> dimensions) {
        this.dimensions = dimensions;
    }

    public void setFilters(String filters) {
        this.filters = filters;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setMetrics(List<String> metrics) {
        this.metrics = metrics;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setPreset(String preset) {
        this.preset = preset;
    }

    public void setSort(List<String> sort) {
        this.sort = sort;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
