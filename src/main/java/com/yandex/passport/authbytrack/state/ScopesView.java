/*
 * Binds the permission-consent screen to its layout and drives what it shows. The constructor
 * looks up every widget once, picks an inline progress view or a progress dialog, and attaches one
 * of two list adapters chosen by the redesign flag. Callers switch between loading, content and
 * error states with showProgress and hideContent plus the exposed views. Callers feed scopes
 * through submitItems, and load the app icon and avatar through the shared BitmapLoader. Each
 * image request is registered with the AuthFlowViewModel so it can be cancelled with the flow.
 */
package com.yandex.passport.authbytrack.state;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.passport.R;
import com.yandex.passport.asynctask.CancelableRequest;
import com.yandex.passport.internal.network.requests.BitmapLoader;
import com.yandex.passport.internal.parcelable.PermissionsResult;
import com.yandex.passport.internal.ui.ProgressDialogFactory;
import android.text.style.ImageSpan;
import com.yandex.passport.support.misc.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class ScopesView {
    /**
     * Fixed at construction; chooses both the adapter and the row layout, so it cannot be switched
     * later.
     */
    public final boolean redesign;
    public final BitmapLoader imageLoader;
    public final Toolbar toolbar;
    public final View contentLayout;
    public final View errorLayout;
    public final TextView errorText;
    public final TextView appNameText;
    public final ImageView appIcon;
    public final ImageView avatarView;
    public final RecyclerView permissionsList;
    public final Button acceptButton;
    public final View declineButton;
    public final View retryButton;
    public final Button otherAccountButton;
    public final View progress;
    /**
     * Non-null exactly when progress is null, so showProgress and hideProgress act on whichever of
     * the two exists.
     */
    public final Dialog progressDialog;
    /**
     * Typed by its base class so callers can reach either adapter only through submitItems.
     */
    public final BaseScopeAdapter<? extends RecyclerView.ViewHolder> adapter;

    public ScopesView(View view, boolean redesign, BitmapLoader imageLoader) {
        this.redesign = redesign;
        this.imageLoader = imageLoader;
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        contentLayout = view.findViewById(R.id.layout_content);
        errorLayout = view.findViewById(R.id.layout_error);
        errorText = (TextView) view.findViewById(R.id.text_error);
        appNameText = (TextView) view.findViewById(R.id.text_app_name);
        appIcon = (ImageView) view.findViewById(R.id.image_app_icon);
        avatarView = (ImageView) view.findViewById(R.id.image_avatar);

        permissionsList = (RecyclerView) view.findViewById(R.id.recycler_permissions);
        acceptButton = (Button) view.findViewById(R.id.button_accept);
        declineButton = view.findViewById(R.id.button_decline);
        retryButton = view.findViewById(R.id.button_retry);
        otherAccountButton = (Button) view.findViewById(R.id.button_other_account);

        progress = view.findViewById(R.id.progress);
        // Layouts without an inline progress view show a dialog instead
        progressDialog = progress == null ? ProgressDialogFactory.create(view.getContext()) : null;

        // permissionsList is dereferenced unconditionally, so every layout used here must contain
        // it, unlike the optional avatar and progress views.
        permissionsList.setLayoutManager(new LinearLayoutManager(permissionsList.getContext()));
        if (redesign) {
            // With nested scrolling off, the list does not pass scroll deltas to an enclosing
            // scrolling parent.
            permissionsList.setNestedScrollingEnabled(false);
            adapter = new PermissionListAdapter();
        } else {
            adapter = new ScopeListAdapter();
        }
        permissionsList.setAdapter(adapter);
    }

    public final Button getAcceptButton() {
        return acceptButton;
    }

    public final View getDeclineButton() {
        return declineButton;
    }

    public final Button getOtherAccountButton() {
        return otherAccountButton;
    }

    public final View getRetryButton() {
        return retryButton;
    }

    public final ImageView getAppIcon() {
        return appIcon;
    }

    public final ImageView getAvatarView() {
        return avatarView;
    }

    public final View getContentLayout() {
        return contentLayout;
    }

    public final View getErrorLayout() {
        return errorLayout;
    }

    public final TextView getAppNameText() {
        return appNameText;
    }

    public final TextView getErrorText() {
        return errorText;
    }

    public final Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Leaves nothing visible; callers then show the content or error layout themselves through the
     * getters.
     */
    public final void hideContent() {
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        hideProgress();
    }

    /**
     * hideContent runs first so only the progress indicator is left showing; it also dismisses the
     * dialog before it is shown again.
     */
    public final void showProgress() {
        hideContent();
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    private void hideProgress() {
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Each adapter replaces its whole content rather than appending, so passing an empty list
     * clears the screen.
     */
    public final void submitItems(List<PermissionsResult.Scope> items) {
        adapter.submitItems(items);
    }

    /**
     * avatarView is optional in the layout; if it is absent the call does nothing. A null or empty
     * URL hides the avatar instead of loading it.
     */
    public final void loadAvatar(String avatarUrl, AuthFlowViewModel viewModel) {
        ImageView imageView = avatarView;
        if (imageView == null) {
            return;
        }
        if (!TextUtils.isEmpty(avatarUrl)) {
            // The view is tagged with the URL it is expected to display.
            imageView.setTag(avatarUrl);
            // Success goes to SecondaryAvatarCallback with this view and the URL, and failure goes
            // to AvatarErrorHandler, which only logs. Registering the request lets the view model
            // cancel it.
            CancelableRequest iconRequest = imageLoader.fetchBitmap(avatarUrl).asTask()
                    .subscribe(new SecondaryAvatarCallback(this, avatarUrl), AvatarErrorHandler.INSTANCE);
            viewModel.addCanceller(iconRequest);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Besides loading the icon, this sets the avatar's left margin, since the avatar sits beside
     * the icon. With an icon the margin is the dimension resource; without one it is 0.
     */
    public final void loadAppIcon(String url, AuthFlowViewModel viewModel) {
        ImageView avatar = avatarView;
        // The cast throws ClassCastException if the avatar's parent supplies layout params that
        // are not MarginLayoutParams.
        ViewGroup.MarginLayoutParams avatarLP =
                (ViewGroup.MarginLayoutParams) (avatar != null ? avatar.getLayoutParams() : null);
        if (!TextUtils.isEmpty(url)) {
            appIcon.setTag(url);
            CancelableRequest iconRequest = imageLoader.fetchBitmap(url).asTask()
                    .subscribe(new PrimaryAvatarCallback(this, url), AppIconErrorHandler2.INSTANCE);
            viewModel.addCanceller(iconRequest);
            if (avatarLP != null) {
                Context context = appIcon.getContext();
                // getDimension returns pixels as a float, and the cast truncates, so 12.75 becomes
                // 12.
                avatarLP.leftMargin = (int) context.getResources()
                        .getDimension(R.dimen.passport_authsdk_avatar_margin_left);
            }
        } else {
            if (avatarLP != null) {
                avatarLP.leftMargin = 0;
            }
            appIcon.setVisibility(View.GONE);
        }
        if (avatarView != null) {
            // The margin was changed in place; setLayoutParams requests a new layout so the change
            // takes effect.
            avatarView.setLayoutParams(avatarLP);
        }
    }

    public abstract static class BaseScopeAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
        public abstract void submitItems(List<PermissionsResult.Scope> items);
    }

    public static final class ScopeListAdapter extends BaseScopeAdapter<ScopeViewHolder> {

        public final List<PermissionsResult.Scope> scopes = new ArrayList<>();

        @Override
        public void submitItems(List<PermissionsResult.Scope> items) {
            // The list is cleared before addAll, so a null argument leaves it empty and then
            // throws. notifyDataSetChanged rebinds every row.
            scopes.clear();
            scopes.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public ScopeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // while leaving attachment to RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.passport_item_scope,
                    parent,
                    false
            );
            return new ScopeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ScopeViewHolder holder, int position) {
            holder.bind(scopes.get(position));
        }

        @Override
        public int getItemCount() {
            return scopes.size();
        }
    }

    public static final class PermissionListAdapter extends BaseScopeAdapter<PermissionViewHolder> {

        public final List<PermissionsResult.Permission> permissions = new ArrayList<>();

        @Override
        public void submitItems(List<PermissionsResult.Scope> items) {
            permissions.clear();
            // Scopes are flattened and their titles are dropped. Scope A with permissions x and y
            // and scope B with z give three rows x, y and z; duplicates are kept.
            for (PermissionsResult.Scope scope : items) {
                permissions.addAll(scope.getPermissions());
            }
            notifyDataSetChanged();
        }

        @Override
        public PermissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.passport_item_scope_redesign, parent, false);
            return new PermissionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PermissionViewHolder holder, int position) {
            holder.bind(permissions.get(position));
        }

        @Override
        public int getItemCount() {
            return permissions.size();
        }
    }

    public static final class ScopeViewHolder extends RecyclerView.ViewHolder {
        public final TextView scopeText;
        public final TextView permissionsText;

        public ScopeViewHolder(View itemView) {
            super(itemView);
            scopeText = (TextView) itemView.findViewById(R.id.text_scope);
            permissionsText = (TextView) itemView.findViewById(R.id.text_permissions);
        }

        /**
         * Each label is followed by a newline, so labels Read and Write give "Read\nWrite\n", with
         * a trailing newline after the last.
         */
        public final void bind(PermissionsResult.Scope scope) {
            scopeText.setText(scope.getTitle());
            SpannableStringBuilder acc = new SpannableStringBuilder();
            for (PermissionsResult.Permission p : scope.getPermissions()) {
                acc.append(p.getLabel()).append("\n");
            }
            permissionsText.setText(acc);
        }
    }

    public static final class PermissionViewHolder extends RecyclerView.ViewHolder {
        public final TextView permissionText;

        public PermissionViewHolder(View itemView) {
            super(itemView);
            permissionText = (TextView) itemView.findViewById(R.id.text_permission);
        }

        public final void bind(PermissionsResult.Permission permission) {
            permissionText.setText(buildPermissionText(permission.getLabel()));
        }

        private Spannable buildPermissionText(String text) {
            // The first space is covered by the dot image span over index 0 to 1, and the second
            // separates the dot from the label, so "Email" becomes "  Email".
            SpannableString content = new SpannableString("  " + text);
            // Uses the theme's passportScopesDot drawable, falling back to the light dot when the
            // theme does not define it.
            Drawable drawable = ViewUtils.getDrawableThemeAttribute(permissionText.getContext(),
                    permissionText.getContext().getTheme(),
                    R.attr.passportScopesDot,
                    R.drawable.passport_scopes_dot_light);
            // ImageSpan draws with the drawable's bounds, so they are set to its intrinsic size;
            // unset bounds would draw nothing.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            content.setSpan(new ImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return content;
        }
    }

}
