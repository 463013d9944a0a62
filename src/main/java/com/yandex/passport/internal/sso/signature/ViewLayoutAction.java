/*
 * Handles the SetPopupSize web-bridge request by resizing and placing the web content. Layout
 * values are parsed from the arguments into LayoutParams when the action is built, and run applies
 * vertical position, corner radius, margins and height to the WebContentScreen before replying ok.
 * Sizes arrive in dp and are converted to pixels with DimensionConverter.
 */
package com.yandex.passport.internal.sso.signature;

import com.yandex.passport.ui.webbridge.base.BaseJsMethod;
import com.yandex.passport.ui.webbridge.base.ResultHandlerKt;
import com.yandex.passport.authbytrack.observe.DimensionConverter;
import com.yandex.passport.internal.ui.webview.WebContentScreen;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewLayoutAction extends BaseJsMethod {

    public final WebContentScreen viewController;
    public final ViewLayoutAction.LayoutParams params;

    public ViewLayoutAction(JSONObject args, BaseJsMethod.ResultHandler resultHandler, WebContentScreen viewController) throws JSONException {
        super(args, resultHandler);
        this.viewController = viewController;
        // Because parsing happens here, a non-numeric size makes the constructor throw
        // JSONException before run can apply anything.
        this.params = new LayoutParams(args);
    }

    @Override
    public BaseJsMethod.Type getType() {
        return BaseJsMethod.Type.SetPopupSize.INSTANCE;
    }

    @Override
    public void run() {
        String mode = this.params.getMode();
        if (mode != null) {
            // Each case checks again with equals because different strings can share a hash code.
            // A mode other than bottom, center or top leaves the vertical bias unchanged, and the
            // margins and height below are applied either way.
            switch(mode.hashCode()) {
                case -1383228885:
                    if (mode.equals("bottom")) {
                        this.viewController.applyVerticalBias(1.0F);
                    }
                    break;
                case -1364013995:
                    if (mode.equals("center")) {
                        this.viewController.applyVerticalBias(0.5F);
                    }
                    break;
                case 115029:
                    if (mode.equals("top")) {
                        this.viewController.applyVerticalBias(0.0F);
                    }
            }
        }

        Float cornerRadius = this.params.getCornerRadius();
        // Only a present corner_radius is applied. For example, 8 dp is converted by dpToPxFloat
        // and passed to setBias, which keeps any fraction.
        if (cornerRadius != null) {
            float corner = (Float)cornerRadius;
            this.viewController.setBias(DimensionConverter.dpToPxFloat(corner));
        }

        float statusBarHeight;
        int horizontalBorders;
        int verticalBorders;
        Float margin = this.params.getHorizontalMargins();
        if (margin != null) {
            statusBarHeight = (Float)margin;
        } else {
            statusBarHeight = 0.0F;
        }

        // Absent margins count as 0 dp. One value covers both sides of an axis, so
        // horizontal_margins of 16 puts dpToPx(16) in the first and third arguments, and the
        // vertical value fills the second and fourth.
        horizontalBorders = DimensionConverter.dpToPx(statusBarHeight);
        margin = this.params.getVerticalMargins();
        if (margin != null) {
            statusBarHeight = (Float)margin;
        } else {
            statusBarHeight = 0.0F;
        }

        verticalBorders = DimensionConverter.dpToPx(statusBarHeight);
        this.viewController.setWebViewMargins(horizontalBorders, verticalBorders, horizontalBorders, verticalBorders);
        WebContentScreen controller = this.viewController;
        Float height = this.params.getHeight();
        if (height != null) {
            statusBarHeight = (Float)height;
        } else {
            statusBarHeight = 0.0F;
        }

        // A missing height is passed as 0 dp rather than skipped, so every completed run sets a
        // height.
        controller.setWebViewHeight(DimensionConverter.dpToPx(statusBarHeight));
        ResultHandlerKt.ok(this.getResultHandler());
    }

    /**
     * Holds the parsed arguments. Each Float is null when its key is absent, while mode comes from
     * optString.
     */
    private static final class LayoutParams {

        public final String mode;
        public final Float cornerRadius;
        public final Float height;
        public final Float horizontalMargins;
        public final Float verticalMargins;

        public LayoutParams(JSONObject args) throws JSONException {
            this.mode = args.optString("mode");
            this.cornerRadius = JsonFloats.getOptionalFloat(args, "corner_radius");
            this.horizontalMargins = JsonFloats.getOptionalFloat(args, "horizontal_margins");
            this.verticalMargins = JsonFloats.getOptionalFloat(args, "vertical_margins");
            this.height = JsonFloats.getOptionalFloat(args, "height");
        }

        public final String getMode() {
            return this.mode;
        }

        public final Float getCornerRadius() {
            return this.cornerRadius;
        }

        public final Float getHorizontalMargins() {
            return this.horizontalMargins;
        }

        public final Float getVerticalMargins() {
            return this.verticalMargins;
        }

        public final Float getHeight() {
            return this.height;
        }
    }
}
