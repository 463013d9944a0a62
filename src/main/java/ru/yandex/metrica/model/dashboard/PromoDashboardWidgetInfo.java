/*
 * Describes a promotional dashboard entry whose type is always TYPE_PROMO and which carries a
 * drawable and a string resource id. The constructor is private, so instances come only from the
 * static factory.
 */
package ru.yandex.metrica.model.dashboard;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import ru.yandex.metrica.tracking.DefaultIcons;

public class PromoDashboardWidgetInfo implements IDashboardWidgetInfo {

    @DrawableRes
    private int drawableRes;

    @NonNull
    private DashboardWidgetType type = DashboardWidgetType.TYPE_PROMO;

    @StringRes
    private int urlRes;

    private PromoDashboardWidgetInfo() {
    }

    /**
     * Uses the fallback icon from DefaultIcons as the drawable and leaves the URL resource at 0.
     */
    @NonNull
    public static PromoDashboardWidgetInfo createHappyBirthdayWidgetInfo() {
        PromoDashboardWidgetInfo promoDashboardWidgetInfo = new PromoDashboardWidgetInfo();
        promoDashboardWidgetInfo.drawableRes = DefaultIcons.getFallbackIcon();
        promoDashboardWidgetInfo.urlRes = 0;
        return promoDashboardWidgetInfo;
    }

    @DrawableRes
    public int getDrawableRes() {
        return this.drawableRes;
    }

    @Override
    @NonNull
    public DashboardWidgetType getType() {
        return this.type;
    }

    @StringRes
    public int getUrlRes() {
        return this.urlRes;
    }
}
