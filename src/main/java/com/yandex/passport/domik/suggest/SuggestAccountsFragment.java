/*
 * Screen that lists the accounts suggested for a registration track and lets the user pick one or
 * go on to create a new account. The suggestion result travels in the fragment arguments under
 * "suggested_accounts": the companion's newInstance writes it and onCreate reads it back. onCreate
 * also takes the bitmap loader, so both must be set before onViewCreated runs and before any row
 * is created. onViewCreated chooses between an empty layout and a list layout, wires both buttons
 * to submitNotMyAccount, and finds the mailing checkbox that getRegTrack reads later. Row clicks
 * reach the view model through the package's listener classes and the static access$ helpers,
 * while each row loads its avatar asynchronously and cancels the earlier request when it is
 * rebound.
 */
package com.yandex.passport.domik.suggest;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import android.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.passport.R;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.analytics.SuggestionStage;
import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.internal.network.requests.BitmapLoader;
import com.yandex.passport.internal.parcelable.AccountSuggestResult;
import com.yandex.passport.internal.parcelable.AccountSuggestResult.SuggestedAccount;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.flow.MailingSubscription;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.flow.RegistrationRouter;
import com.yandex.passport.accountselector.AccountAvatarBinder;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.authbytrack.observe.CheckBoxBinder;
import com.yandex.passport.internal.ui.TextHelper.AccessibilityHelper;
import com.yandex.passport.support.misc.ViewUtils;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter.Screen;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class SuggestAccountsFragment extends BaseAuthFragment<SuggestedAccountViewModel, RegTrack> {
    public static final Companion Companion = new Companion(null);
    public static final String TAG;
    /**
     * Found late in onViewCreated. getRegTrack, and so both submission paths, throw an
     * uninitialized-property exception if they run before then.
     */
    public CheckBox checkBoxUnsubscribeMailing;
    /**
     * clearViewCache empties this map when it is present and does nothing while it is null.
     */
    public HashMap cachedViews;
    /**
     * Assigned in onCreate from the process-global component. Row holders read it through
     * access$getImageLoadingClient, which throws while it is still null.
     */
    public BitmapLoader imageLoadingClient;
    public RecyclerView recycler;
    /**
     * Read from the arguments in onCreate. Each read of it below throws an uninitialized-property
     * exception while it is still null.
     */
    public AccountSuggestResult suggestedAccounts;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final String getTag() {
            return SuggestAccountsFragment.TAG;
        }

        /**
         * Builds the fragment through the base helper, which creates it from the factory and
         * stores the track. It then adds the suggestion result to the same arguments bundle under
         * "suggested_accounts", the key onCreate reads back. A null track or result is rejected
         * with an exception before anything is built.
         */
        public final SuggestAccountsFragment newInstance(RegTrack regTrack, AccountSuggestResult accountSuggestResult) {
            Intrinsics.checkNotNullParameter(regTrack, "regTrack");
            Intrinsics.checkNotNullParameter(accountSuggestResult, "suggestedAccounts");
            BaseAuthFragment newBaseInstance = SuggestAccountsFragment.access$baseNewInstance(regTrack, SuggestAccountsFragmentFactory.instance);
            Intrinsics.checkNotNullExpressionValue(newBaseInstance, "baseNewInstance(regTrack…ntSuggestionsFragment() }");
            SuggestAccountsFragment suggestAccountsFragment = (SuggestAccountsFragment) newBaseInstance;
            Bundle arguments = suggestAccountsFragment.getArguments();
            // Fails fast if the base helper left no arguments bundle, since the suggestions would
            // have nowhere to go.
            Intrinsics.checkNotNull(arguments);
            arguments.putParcelable("suggested_accounts", accountSuggestResult);
            return suggestAccountsFragment;
        }
    }

    static {
        // The canonical name of this named top-level class is never null, so the check only guards
        // the Kotlin non-null contract of TAG.
        String canonicalName = SuggestAccountsFragment.class.getCanonicalName();
        Intrinsics.checkNotNull(canonicalName);
        TAG = canonicalName;
    }

    // Accessors used by the companion and by the listener classes of this package.
    public static final RegTrack access$getRegTrack(SuggestAccountsFragment fragment) {
        return fragment.getRegTrack();
    }

    public static final BaseAuthFragment access$baseNewInstance(BaseAuthTrack track, Callable callable) {
        return BaseAuthFragment.baseNewInstance(track, callable);
    }

    public static final DomikStatefulReporter access$getStatefulReporter(SuggestAccountsFragment fragment) {
        return fragment.statefulReporter;
    }

    public static final SuggestedAccountViewModel access$getViewModel(SuggestAccountsFragment fragment) {
        return fragment.viewModel;
    }

    public static final void access$submitNotMyAccount(SuggestAccountsFragment fragment) {
        fragment.submitNotMyAccount();
    }

    public static final void access$showError(SuggestAccountsFragment fragment, AuthError error) {
        fragment.onStateUpdated(error);
    }

    public static final BitmapLoader access$getImageLoadingClient(SuggestAccountsFragment fragment) {
        BitmapLoader bitmapLoader = fragment.imageLoadingClient;
        // Holders call this from their constructor, so a row created before onCreate ends up here
        // and throws.
        if (bitmapLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoadingClient");
            throw null;
        }
        return bitmapLoader;
    }

    /**
     * Returns the current track passed through withMailingSubscription with the checkbox's state.
     * Callers therefore get the subscription choice as it stands at the moment of the call, not
     * when the view was set up.
     */
    private final RegTrack getRegTrack() {
        RegTrack regTrack = this.currentTrack;
        CheckBox checkBox = this.checkBoxUnsubscribeMailing;
        if (checkBox != null) {
            return regTrack.withMailingSubscription(MailingSubscription.Companion.fromCheckBox(checkBox));
        }
        Intrinsics.throwUninitializedPropertyAccessException("checkBoxUnsubscribeMailing");
        throw null;
    }

    /**
     * Reports the registration choice and the notMyAccount stage before routing. It then hands
     * routeWithoutSuggestions the track with its mailing state, the suggestions, the view model's
     * neo-phonish registration and NoAuthMethodsAction. NoAuthMethodsAction is the callback that
     * shows a "no auth methods" error on this fragment.
     */
    private final void submitNotMyAccount() {
        this.statefulReporter.onSuggestAccountRegistration();
        this.statefulReporter.onScreenSuccess(SuggestionStage.notMyAccount);
        RegistrationRouter regRouter = getDomikComponent().getRegistrationRouter();
        RegTrack regTrack = getRegTrack();
        AccountSuggestResult accountSuggestResult = this.suggestedAccounts;
        if (accountSuggestResult != null) {
            regRouter.routeWithoutSuggestions(regTrack, accountSuggestResult, this.viewModel.getNeoPhonishRegistration(), new NoAuthMethodsAction(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("suggestedAccounts");
            throw null;
        }
    }

    @Override
    public Screen getStatefulScreen() {
        return Screen.SUGGEST_ACCOUNT;
    }

    /**
     * Opens SUGGEST_ACCOUNT in the reporter with a single "count" entry holding the number of
     * suggestions as a string. For example, three suggested accounts give count = "3", and an
     * empty result gives "0".
     */
    @Override
    public void reportScreenShown() {
        Screen screen = Screen.SUGGEST_ACCOUNT;
        AccountSuggestResult accountSuggestResult = this.suggestedAccounts;
        if (accountSuggestResult != null) {
            Map singletonMap = Collections.singletonMap("count", String.valueOf(accountSuggestResult.getAccounts().size()));
            Intrinsics.checkNotNullExpressionValue(singletonMap, "Collections.singletonMap…accounts.size.toString())");
            this.statefulReporter.openScreen(screen, singletonMap);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("suggestedAccounts");
        throw null;
    }

    /**
     * Restores the suggestion result from the arguments and takes the bitmap loader from the
     * process-global component. A fragment created without newInstance has no "suggested_accounts"
     * entry and fails one of the null checks here.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        Intrinsics.checkNotNull(arguments);
        Parcelable parcelable = arguments.getParcelable("suggested_accounts");
        Intrinsics.checkNotNull(parcelable);
        this.suggestedAccounts = (AccountSuggestResult) parcelable;
        PassportProcessGlobalComponent component = DaggerWrapper.getPassportProcessGlobalComponent();
        Intrinsics.checkNotNullExpressionValue(component, "DaggerWrapper.getPassportProcessGlobalComponent()");
        BitmapLoader bitmapLoader = component.getBitmapLoader();
        Intrinsics.checkNotNullExpressionValue(bitmapLoader, "DaggerWrapper.getPasspor…nent().imageLoadingClient");
        this.imageLoadingClient = bitmapLoader;
    }

    /**
     * The layout comes from the domik design provider. onViewCreated tolerates a missing space_top
     * view but expects the other ids it looks up to exist.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(getDomikComponent().getDomikDesignProvider().getLayoutSuggestions(), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(domikCo…stions, container, false)");
        return inflate;
    }

    /**
     * Configures either the empty layout or the list layout, then wires the actions, legal text
     * and mailing checkbox that both cases share. Views are assigned to fields here, so anything
     * reading recycler or the checkbox must run after this method.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View findViewById = view.findViewById(R.id.recycler);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.recycler)");
        this.recycler = (RecyclerView) findViewById;
        TextView textView = (TextView) view.findViewById(R.id.text_message);
        Space space = (Space) view.findViewById(R.id.space_top);
        // In list mode this is the create-account button. Its click, like the next button's, leads
        // to submitNotMyAccount.
        View button = view.findViewById(R.id.button_other_account_multiple_mode);
        ((TextView) view.findViewById(R.id.text_add_account)).setText(R.string.passport_account_suggest_create_account);
        RegistrationRouter regRouter = this.viewModel.getRegRouter();
        AccountSuggestResult accountSuggestResult = this.suggestedAccounts;
        if (accountSuggestResult == null) {
            Intrinsics.throwUninitializedPropertyAccessException("suggestedAccounts");
            throw null;
        }
        // Decides the visibility of whichever button offers account creation: nextButton when the
        // list is empty, the other-account button otherwise.
        boolean showCreateAccount = regRouter.isRegistrationAllowed((RegTrack) this.currentTrack, accountSuggestResult);
        AccountSuggestResult accountSuggestResult2 = this.suggestedAccounts;
        if (accountSuggestResult2 != null) {
            boolean isEmpty = accountSuggestResult2.getAccounts().isEmpty();
            // Stays 0 (View.VISIBLE) and is used below as the shown state of the legal text.
            int i = 0;
            // Empty result: shows the empty text, hides the list and the other-account button, and
            // shows the top space when the layout has one. nextButton is left as the only way
            // forward and is shown only when registration is allowed.
            if (isEmpty) {
                textView.setText(R.string.passport_account_suggest_empty_text);
                RecyclerView recyclerView2 = this.recycler;
                if (recyclerView2 != null) {
                    // In this method, visibility 8 is View.GONE and 0 is View.VISIBLE.
                    recyclerView2.setVisibility(8);
                    Button button2 = this.nextButton;
                    Intrinsics.checkNotNullExpressionValue(button2, "buttonNext");
                    button2.setVisibility(showCreateAccount ? 0 : 8);
                    if (space != null) {
                        space.setVisibility(0);
                    }
                    Intrinsics.checkNotNullExpressionValue(button, "buttonCreateAccount");
                    button.setVisibility(8);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("recycler");
                    throw null;
                }
            } else {
                // Non-empty result: shows the multiple-accounts text and the list, and hides
                // nextButton and the top space. The other-account button then offers creation only
                // when registration is allowed.
                textView.setText(R.string.passport_account_suggest_multiple_text);
                Button button3 = this.nextButton;
                Intrinsics.checkNotNullExpressionValue(button3, "buttonNext");
                button3.setVisibility(8);
                Intrinsics.checkNotNullExpressionValue(textView, "textMessage");
                textView.setVisibility(0);
                RecyclerView recyclerView3 = this.recycler;
                if (recyclerView3 != null) {
                    recyclerView3.setVisibility(0);
                    if (space != null) {
                        space.setVisibility(8);
                    }
                    RecyclerView recyclerView4 = this.recycler;
                    if (recyclerView4 != null) {
                        // A vertical LinearLayoutManager is set before the adapter, which shows
                        // the suggestions in the order the result holds them.
                        recyclerView4.setLayoutManager(new LinearLayoutManager(getContext()));
                        RecyclerView recyclerView5 = this.recycler;
                        if (recyclerView5 != null) {
                            AccountSuggestResult accountSuggestResult3 = this.suggestedAccounts;
                            if (accountSuggestResult3 != null) {
                                recyclerView5.setAdapter(new AccountsAdapter(accountSuggestResult3.getAccounts()));
                                Intrinsics.checkNotNullExpressionValue(button, "buttonCreateAccount");
                                button.setVisibility(showCreateAccount ? 0 : 8);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("suggestedAccounts");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("recycler");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("recycler");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("recycler");
                    throw null;
                }
            }
            // Both branches continue here, so accessibility, the reporter's registration origin
            // and keyboard hiding apply whether or not the list is empty.
            AccessibilityHelper.makeAccessible(textView);
            this.statefulReporter.setRegOrigin(this.currentTrack.getRegOrigin());
            ViewUtils.hideKeyboard(view);
            // Both buttons lead to submitNotMyAccount. Since each branch hides one of them, at
            // most one create-account action is visible at a time.
            button.setOnClickListener(new NotMyAccountClickListener(this));
            this.nextButton.setOnClickListener(new NextClickListener(this));
            TextView textView2 = (TextView) view.findViewById(R.id.text_legal);
            View findViewById2 = view.findViewById(R.id.checkbox_unsubscribe_mailing);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.c…kbox_unsubscribe_mailing)");
            // Once the checkbox is assigned here, getRegTrack can be called. Before this point it
            // throws.
            this.checkBoxUnsubscribeMailing = (CheckBox) findViewById2;
            Intrinsics.checkNotNullExpressionValue(textView2, "textLegal");
            // The legal text is hidden (8) when the track's shouldHideLegal is true and shown (i
            // is 0) otherwise.
            textView2.setVisibility(((RegTrack) this.currentTrack).shouldHideLegal() ? 8 : i);
            ExperimentsSchema experimentsSchema = this.experimentsSchema;
            Intrinsics.checkNotNullExpressionValue(experimentsSchema, "experimentsSchema");
            CheckBox checkBox = this.checkBoxUnsubscribeMailing;
            if (checkBox != null) {
                // The binder receives the experiments schema, the checkbox and the track's current
                // unsubscribe value. It runs in both cases, even when the checkbox is hidden just
                // below.
                CheckBoxBinder.bind(experimentsSchema, checkBox, ((RegTrack) this.currentTrack).getUnsubscribeMailing());
                AccountSuggestResult accountSuggestResult4 = this.suggestedAccounts;
                if (accountSuggestResult4 != null) {
                    // With a non-empty list the checkbox is hidden, yet getRegTrack still reads
                    // its checked state. A row selection therefore carries whatever value the
                    // binder set.
                    if (!accountSuggestResult4.getAccounts().isEmpty()) {
                        CheckBox checkBox2 = this.checkBoxUnsubscribeMailing;
                        if (checkBox2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("checkBoxUnsubscribeMailing");
                            throw null;
                        }
                        checkBox2.setVisibility(8);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("suggestedAccounts");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("checkBoxUnsubscribeMailing");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("suggestedAccounts");
            throw null;
        }
    }

    /**
     * Returns false for every error code, whatever its value.
     */
    @Override
    public boolean shouldHandleError(String str) {
        Intrinsics.checkNotNullParameter(str, "errorCode");
        return false;
    }

    /**
     * The view model comes from the domik component rather than from the argument, which is only
     * checked for null.
     */
    @Override
    public SuggestedAccountViewModel createViewModel(PassportProcessGlobalComponent passportProcessGlobalComponent) {
        Intrinsics.checkNotNullParameter(passportProcessGlobalComponent, "component");
        return getDomikComponent().getSuggestedAccountViewModel();
    }

    /**
     * The base teardown runs first, then the view cache is emptied so no cached view outlives the
     * destroyed hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Row for one suggested account. The constructor finds the row's views, builds an avatar
     * binder over the avatar image and its background using the fragment's bitmap loader, and
     * installs the row's click listener. bind then fills the row and starts loading the avatar.
     */
    final class AccountViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set by bind. The click listener reads it through getCurrentSuggestedAccount, which
         * throws if the row was never bound.
         */
        public SuggestedAccount currentSuggestedAccount;
        /**
         * The avatar load started by the last bind, kept so the next bind can cancel it.
         */
        public CancelableRequest imageRequest;
        public final CircleImageView avatarView;
        public final TextView primaryNameView;
        public final TextView secondaryNameView;
        public final ImageView socialIconView;
        public final AccountAvatarBinder avatarController;

        public AccountViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.image_avatar);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.image_avatar)");
            this.avatarView = (CircleImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.text_primary_display_name);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.…ext_primary_display_name)");
            this.primaryNameView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.text_secondary_display_name);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.…t_secondary_display_name)");
            this.secondaryNameView = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.image_social);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.image_social)");
            this.socialIconView = (ImageView) findViewById4;
            Object companion = AccountAvatarBinder.Companion;
            // image_avatar is looked up again for the binder. It resolves to the same view already
            // stored in avatarView.
            View findViewById5 = view.findViewById(R.id.image_avatar);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.image_avatar)");
            ImageView imageView = (ImageView) findViewById5;
            View findViewById6 = view.findViewById(R.id.image_avatar_background);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.….image_avatar_background)");
            BitmapLoader bitmapLoader = SuggestAccountsFragment.access$getImageLoadingClient(SuggestAccountsFragment.this);
            this.avatarController = new AccountAvatarBinder(imageView, findViewById6, bitmapLoader);
            // One listener per holder. It reads the holder's current account at click time, so it
            // stays correct after the holder is rebound to another account.
            view.setOnClickListener(new AccountViewHolderClickListener(this));
        }

        // Enclosing fragment, for the listener classes of this package.
        final SuggestAccountsFragment getFragment() {
            return SuggestAccountsFragment.this;
        }

        public final SuggestedAccount getCurrentSuggestedAccount() {
            SuggestedAccount suggestedAccount = this.currentSuggestedAccount;
            if (suggestedAccount == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentSuggestedAccount");
                throw null;
            }
            return suggestedAccount;
        }

        public final CircleImageView getAvatarView() {
            return this.avatarView;
        }

        public final void bind(SuggestedAccount suggestedAccount) {
            Intrinsics.checkNotNullParameter(suggestedAccount, "suggestedAccount");
            this.currentSuggestedAccount = suggestedAccount;
            this.primaryNameView.setText(suggestedAccount.getPrimaryDisplayName());
            TextView textView = this.secondaryNameView;
            // The secondary line falls back in order: the explicit secondary name first. For
            // social accounts it then uses the label mapped to their social configuration, left
            // blank when no label is mapped. Other accounts use the login. For example, a social
            // account without a secondary name shows its provider label, while a plain account
            // shows its login.
            String str = null;
            if (suggestedAccount.getSecondaryDisplayName() != null) {
                str = suggestedAccount.getSecondaryDisplayName();
            } else if (suggestedAccount.isSocial()) {
                Integer num = (Integer) SocialConfiguration.Companion.getAccountManagerLabels().get(suggestedAccount.getSocialConfiguration());
                if (num != null) {
                    str = SuggestAccountsFragment.this.getString(num.intValue());
                }
            } else {
                str = suggestedAccount.getLogin();
            }
            textView.setText(str);
            // Cancels the avatar load started for the account this holder showed before. Without
            // it, a late result could put an earlier account's picture into a recycled row.
            CancelableRequest cancelableRequest = this.imageRequest;
            if (cancelableRequest != null) {
                cancelableRequest.cancel();
            }
            // The themed placeholder is shown first. It stays when loading fails, because the
            // error callback only logs.
            CircleImageView circleImageView = this.avatarView;
            Resources resources = SuggestAccountsFragment.this.getResources();
            int i = R.drawable.passport_next_avatar_placeholder;
            Context requireContext = SuggestAccountsFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            circleImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, i, requireContext.getTheme()));
            // The avatar background follows the account's hasPlus flag on every bind, so a
            // recycled row does not keep the previous account's setting.
            this.avatarController.setPlusBackground(suggestedAccount.hasPlus());
            // Success goes to AvatarLoadCallback, which sets the bitmap on avatarView, and failure
            // goes to the shared AvatarLoadErrorCallback. The returned request is kept so the next
            // bind can cancel it.
            this.imageRequest = SuggestAccountsFragment.access$getImageLoadingClient(SuggestAccountsFragment.this).loadBitmap(suggestedAccount.getAvatarUrl()).asTask().subscribe(new AvatarLoadCallback(this), AvatarLoadErrorCallback.instance);
            // Sets the mini icon mapped to the account's social configuration. When none is
            // mapped, the icon is cleared with a null bitmap so a recycled row keeps no stale
            // icon.
            Integer num2 = (Integer) SocialConfiguration.Companion.getMiniIcons().get(suggestedAccount.getSocialConfiguration());
            if (num2 != null) {
                this.socialIconView.setImageResource(num2.intValue());
            } else {
                this.socialIconView.setImageBitmap(null);
            }
        }
    }

    /**
     * Adapter over the suggestion list in its given order. Position i binds the account at index
     * i, and the item count is the list size, so an empty list shows no rows.
     */
    private final class AccountsAdapter extends RecyclerView.Adapter<AccountViewHolder> {
        public final List<SuggestedAccount> items;

        public AccountsAdapter(List<SuggestedAccount> list) {
            Intrinsics.checkNotNullParameter(list, "items");
            this.items = list;
        }

        @Override
        public void onBindViewHolder(AccountViewHolder accountViewHolder, int i) {
            Intrinsics.checkNotNullParameter(accountViewHolder, "holder");
            accountViewHolder.bind(this.items.get(i));
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public AccountViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            // Rows inflate passport_item_account with attachToRoot false, because RecyclerView
            // attaches each row view itself.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.passport_item_account, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(pare…      false\n            )");
            return new AccountViewHolder(inflate);
        }
    }
}
