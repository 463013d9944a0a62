/*
 * Lists accounts in a RecyclerView, one row per account, and hands taps and long presses back to
 * the caller through two function callbacks. setItems replaces the adapter's own list and redraws
 * everything; onBindViewHolder passes each account to its holder's bind, which fills avatar, names
 * and social icon. Each holder keeps the account it currently shows, and its listeners read that
 * account when the row is pressed, so a reused row reports its latest account. Holders also keep
 * their pending avatar request so that a rebind can cancel it.
 */
package com.yandex.passport.accountselector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.passport.R;
import com.yandex.passport.api.PassportSocialConfiguration;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.internal.network.requests.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AccountsAdapter extends RecyclerView.Adapter<AccountsAdapter.AccountViewHolder> {
    public static final Companion Companion = new Companion();
    /**
     * Given to every holder's avatar binder for fetching avatar images.
     */
    public final BitmapLoader imageLoadingClient;
    /**
     * Called with the row's account on a tap, through AccountRowClickListener.
     */
    public final Function1<MasterAccount, Unit> onAccountClick;
    /**
     * Called with the row's account on a long press, through AvatarLoader.
     */
    public final Function1<MasterAccount, Unit> onAccountLongClick;
    /**
     * Adapter-owned list: setItems clears and refills it, so later changes to the caller's list do
     * not appear here.
     */
    public final List<MasterAccount> accounts = new ArrayList<>();

    public final class AccountViewHolder extends RecyclerView.ViewHolder {
        // The owning adapter, used by the click listeners.
        final AccountsAdapter adapter = AccountsAdapter.this;
        /**
         * Set by bind and read by both row listeners at press time.
         */
        public MasterAccount displayedAccount;
        /**
         * Avatar request started by the last bind, kept so that the next bind can cancel it.
         */
        public CancelableRequest avatarRequest;
        public final AccountAvatarBinder avatarBinder;
        public final TextView primaryName;
        public final TextView secondaryName;
        public final ImageView socialIcon;

        public AccountViewHolder(View view) {
            super(view);
            Object companion = AccountAvatarBinder.Companion;
            View findViewById = view.findViewById(R.id.image_avatar);
            ImageView imageView = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.image_avatar_background);
            // The binder gets the avatar image view, its background view and the adapter's image
            // loader.
            this.avatarBinder = new AccountAvatarBinder(imageView, findViewById2, AccountsAdapter.this.imageLoadingClient);
            findViewById = view.findViewById(R.id.text_primary_display_name);
            this.primaryName = (TextView) findViewById;
            findViewById = view.findViewById(R.id.text_secondary_display_name);
            this.secondaryName = (TextView) findViewById;
            findViewById = view.findViewById(R.id.image_social);
            this.socialIcon = (ImageView) findViewById;
            // Listeners hold this holder rather than an account, because the holder's account
            // changes each time the row is rebound.
            view.setOnClickListener(new AccountRowClickListener(this));
            view.setOnLongClickListener(new AvatarLoader(this));
        }

        public final MasterAccount getDisplayedAccount() {
            return this.displayedAccount;
        }

        public final void bind(MasterAccount masterAccount) {
            this.displayedAccount = masterAccount;
            // Holders are reused for different rows, so an unfinished avatar load for the previous
            // account is cancelled before the new one starts; otherwise a late image could land on
            // the wrong row.
            CancelableRequest cancelableRequest = this.avatarRequest;
            if (cancelableRequest != null) {
                cancelableRequest.cancel();
            }
            this.avatarRequest = this.avatarBinder.loadAvatar(masterAccount);
            this.avatarBinder.setPlusBackground(masterAccount.hasPlus());
            this.primaryName.setText(masterAccount.getPrimaryDisplayName());
            // Label resource for the account's social configuration, used only when there is no
            // secondary display name.
            Integer num = (Integer) SocialConfiguration.Companion.getAccountManagerLabels().get(masterAccount.getSocialConfiguration());
            // Secondary line: a secondary display name wins; else a positive label id is shown;
            // else the view is hidden (8 is GONE, 0 is VISIBLE). For example, no secondary name
            // and a label of 0 hides the line.
            if (masterAccount.getSecondaryDisplayName() != null) {
                this.secondaryName.setText(masterAccount.getSecondaryDisplayName());
                this.secondaryName.setVisibility(0);
            } else if (num == null || num.intValue() <= 0) {
                this.secondaryName.setVisibility(8);
            } else {
                this.secondaryName.setText(num.intValue());
                this.secondaryName.setVisibility(0);
            }
            // A positive id sets the social icon; otherwise the bitmap is cleared so a reused row
            // does not keep the last account's icon.
            int socialIconRes = AccountsAdapter.Companion.getSocialIconRes(masterAccount);
            if (socialIconRes > 0) {
                this.socialIcon.setImageResource(socialIconRes);
            } else {
                this.socialIcon.setImageBitmap(null);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns 0 unless the account type is 6 and its social configuration has an entry in the
         * mini-icon map; bind treats 0 as no icon.
         */
        private int getSocialIconRes(MasterAccount masterAccount) {
            if (masterAccount.getAccountType() != 6) {
                return 0;
            }
            PassportSocialConfiguration configuration = masterAccount.getSocialConfiguration();
            if (configuration != null) {
                Integer num = (Integer) SocialConfiguration.Companion.getMiniIcons().get(configuration);
                if (num != null) {
                    return num.intValue();
                }
            }
            return 0;
        }
    }

    public AccountsAdapter(BitmapLoader imageLoadingClient, Function1<? super MasterAccount, Unit> onAccountClick, Function1<? super MasterAccount, Unit> onAccountLongClick) {
        super();
        this.imageLoadingClient = imageLoadingClient;
        this.onAccountClick = (Function1<MasterAccount, Unit>) onAccountClick;
        this.onAccountLongClick = (Function1<MasterAccount, Unit>) onAccountLongClick;
    }

    @Override
    public int getItemCount() {
        return this.accounts.size();
    }

    @Override
    public void onBindViewHolder(AccountViewHolder accountViewHolder, int i) {
        accountViewHolder.bind(this.accounts.get(i));
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.passport_item_account, viewGroup, false);
        return new AccountViewHolder(view);
    }

    /**
     * Accepts a list of any MasterAccount subtype; notifyDataSetChanged rebinds every visible row,
     * since no difference is computed.
     */
    public final void setItems(List<? extends MasterAccount> list) {
        this.accounts.clear();
        this.accounts.addAll(list);
        notifyDataSetChanged();
    }
}
