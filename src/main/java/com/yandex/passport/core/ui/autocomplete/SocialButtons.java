package com.yandex.passport.core.ui.autocomplete;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.AccountFilter;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.api.PassportSocialConfiguration;

import java.util.Map;

/**
 * The row of sign-in buttons under the identifier: one per social network (when the filter lets
 * social accounts in and social sign-in is on), then the sign-in by phone. Each social button
 * carries its configuration as its tag.
 */
public final class SocialButtons {
    private final ViewGroup container;
    private final View phoneButton;

    public SocialButtons(@NonNull ViewGroup container, @NonNull AccountFilter filter, boolean socialEnabled) {
        this.container = container;
        // Cleared first, so building again on the same container leaves no older buttons behind.
        container.removeAllViews();
        if (socialEnabled && !filter.getExcludeSocial()) {
            // One button per entry of the icon map, in the map's iteration order.
            for (Map.Entry<PassportSocialConfiguration, Integer> icon : SocialConfiguration.miniIcons.entrySet()) {
                ImageButton button = new ImageButton(container.getContext());
                button.setImageResource(icon.getValue());
                button.setTag(SocialConfiguration.create(icon.getKey()));
                container.addView(button);
            }
        }
        ImageButton phone = new ImageButton(container.getContext());
        phone.setImageResource(android.R.drawable.ic_menu_call);
        // Added last, so it always ends the row. setOnSocialClickListener tells it apart by
        // reference, not by position.
        container.addView(phone);
        this.phoneButton = phone;
    }

    public void setOnSocialClickListener(@Nullable View.OnClickListener listener) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child != phoneButton) {
                child.setOnClickListener(listener);
            }
        }
    }

    public void setOnPhoneClickListener(@Nullable View.OnClickListener listener) {
        phoneButton.setOnClickListener(listener);
    }

    /** The configuration of the social button clicked. */
    @NonNull
    public SocialConfiguration getConfiguration(@NonNull View button) {
        // Only social buttons carry a tag. The phone button's tag is null, so pass only views from
        // a social click.
        return (SocialConfiguration) button.getTag();
    }
}
