/*
 * Holds the dimension identifiers for visit data as string constants. The ones prefixed "ym:pv:"
 * are page-view dimensions and the ones prefixed "ym:s:" are session dimensions. Callers pass
 * these strings as dimension keys. Only the private constructor is declared, so the class acts as
 * a namespace and is never instantiated.
 */
package ru.yandex.metrica.model.visit;

public class VisitDimensionsConstants {

    /**
     * These are compile-time constants, so Java inlines their values into the classes that use
     * them. If a value changes, every user must be recompiled to see it.
     */
    public final static String YM_PV_DAY_NUMBER = "ym:pv:dayNumber";
    public final static String YM_PV_TITLE = "ym:pv:title";
    public final static String YM_PV_WATCH_ID = "ym:pv:watchID";
    public final static String YM_PV_WWWURL = "ym:pv:WWWURL";
    /**
     * The constant names do not always match their values exactly. This one maps to
     * "ym:s:WVAdvEngine", and YM_S_SEARCH_ENGINE_ROOT and YM_S_SOCIAL_NETWORK end in "Simple". Use
     * the string value, not the name, when matching dimensions.
     */
    public final static String YM_S_ADV_ENGINE = "ym:s:WVAdvEngine";
    public final static String YM_S_BOUNCE = "ym:s:bounce";
    public final static String YM_S_BROWSER = "ym:s:browser";
    public final static String YM_S_DATE_TIME = "ym:s:dateTime";
    public final static String YM_S_DEVICE_CATEGORY = "ym:s:deviceCategory";
    public final static String YM_S_GRID_EVENTS = "ym:s:gridEvents";
    public final static String YM_S_LABELS_AGGREGATED = "ym:s:labelsAggregated";
    public final static String YM_S_NETWORK = "ym:s:network";
    public final static String YM_S_OPERATING_SYSTEM = "ym:s:operatingSystem";
    public final static String YM_S_PAGE_VIEWS = "ym:s:pageViews";
    public final static String YM_S_PAGE_VIEWS_SHORT = "ym:s:pageViewsShort";
    public final static String YM_S_PARSED_PARAMS_RAW = "ym:s:parsedParamsRaw";
    public final static String YM_S_REFERER_DOMAIN_SHORT = "ym:s:refererDomainShort";
    public final static String YM_S_REGION_AGGREGATED = "ym:s:regionAggregated";
    public final static String YM_S_SCREEN_RESOLUTION = "ym:s:screenResolution";
    public final static String YM_S_SCREEN_RESOLUTION_WV = "ym:s:screenResolutionWV";
    public final static String YM_S_SEARCH_ENGINE_ROOT = "ym:s:searchEngineRootSimple";
    public final static String YM_S_SEARCH_PHRASE_WITH_LINK = "ym:s:searchPhraseWithLink";
    public final static String YM_S_SOCIAL_NETWORK = "ym:s:socialNetworkSimple";
    public final static String YM_S_START_URL = "ym:s:startURL";
    public final static String YM_S_TRAFFIC_SOURCE = "ym:s:trafficSource";
    public final static String YM_S_USER_IDHASH = "ym:s:userIDHash";
    public final static String YM_S_USER_VISITS_SHORT = "ym:s:userVisitsShort";
    public final static String YM_S_VISIT_DURATION = "ym:s:visitDuration";
    public final static String YM_S_VISIT_DURATION_SHORT = "ym:s:visitDurationShort";
    public final static String YM_S_VISIT_ID = "ym:s:visitID";
    public final static String YM_S_VISIT_SERIAL_NUMBER = "ym:s:visitSerialNumber";
    public final static String YM_S_WEB_VISOR_ACTIVITY = "ym:s:webVisorActivity";
    public final static String YM_S_WEB_VISOR_GOALS = "ym:s:webVisorGoals";
    public final static String YM_S_WEB_VISOR_SELECTED = "ym:s:webVisorSelected";
    public final static String YM_S_WEB_VISOR_SELECTED_TEXT = "ym:s:webVisorSelectedText";
    public final static String YM_S_WEB_VISOR_VIEWED = "ym:s:webVisorViewed";

    /**
     * The private, empty constructor blocks instantiation from outside the class.
     */
    private VisitDimensionsConstants() {

    }
}
