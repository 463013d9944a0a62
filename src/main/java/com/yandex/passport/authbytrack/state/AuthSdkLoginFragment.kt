package com.yandex.passport.authbytrack.state

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.yandex.passport.R
import com.yandex.passport.account.Logger
import com.yandex.passport.account.MasterAccount
import com.yandex.passport.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.di.DaggerWrapper
import com.yandex.passport.support.misc.ViewUtils
import com.yandex.passport.internal.network.exceptions.MessageException
import com.yandex.passport.internal.parcelable.PermissionsResult
import com.yandex.passport.internal.network.requests.BitmapLoader
import com.yandex.passport.internal.ui.AuthError
import com.yandex.passport.core.ui.BaseActivity
import com.yandex.passport.internal.ui.sheet.BaseFragment
import java.io.IOException

internal class AuthSdkLoginFragment : BaseFragment<AuthFlowViewModel>(), LoginView {

    private val styleLazy = lazy { DaggerWrapper.getPassportProcessGlobalComponent().bitmapLoader }
    private val style by styleLazy
    private val liveDataLazy = lazy(AuthViewModelGetter(this))
    private val redesignLazy = lazy(NewDesignFlagProvider(this))
    private val isRedesignEnabled: Boolean
        get() = redesignLazy.value as Boolean
    private val liveData by liveDataLazy
    private var viewHolder: ScopesView? = null
    /**
     * Valid only after onCreateView has assigned viewHolder. Any earlier access throws rather than
     * returning null.
     */
    private val holder: ScopesView
        get() {
            return viewHolder ?: throw IllegalStateException("Illegal access to viewHolder")
        }
    private var disallowAccountChange = false

    private var savedState: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        disallowAccountChange = requireArguments().getBoolean("com.yandex.auth.DISALLOW_ACCOUNT_CHANGE")
        // Stored before super.onCreate so createViewModel already sees it if the base class builds
        // the view model there.
        savedState = savedInstanceState
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.passport_auth_sdk, menu)

        // The caller can lock the account, and then the change-account action is never offered.
        if (disallowAccountChange) {
            menu.findItem(R.id.action_change_account).isVisible = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both layouts must provide the views ScopesView reads. Only toolbar and
        // otherAccountButton may be absent, which is why they are null-checked below.
        val view: View = inflater.inflate(if (isRedesignEnabled) R.layout.passport_fragment_sdk_login_redesign else R.layout.passport_fragment_sdk_login, container, false)
        val style: BitmapLoader = style
        viewHolder = ScopesView(view, isRedesignEnabled, style)

        if (holder.toolbar != null) {
            (requireActivity() as BaseActivity).setSupportActionBar(holder.toolbar)
            (requireActivity() as BaseActivity).displayHomeAsUp()
        }

        holder.declineButton.setOnClickListener(CancelClickListener(this))
        holder.acceptButton.setOnClickListener(ProceedClickListener(this))
        holder.retryButton.setOnClickListener(SkipClickListener(this))
        holder.otherAccountButton?.setOnClickListener(ConfirmClickListener(this))
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_change_account) {
            viewModel.requestAccountSelection(true)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner so updates stop once the view is destroyed and never reach a
        // holder for a dead view.
        viewModel.states.observe(viewLifecycleOwner, StateObserver<Any>(this))
        viewModel.results.observe(viewLifecycleOwner, ActivityResultObserver<Any>(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results go only to the view model, which decides whether the request code belongs to it.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun createViewModel(component: PassportProcessGlobalComponent): AuthFlowViewModel {
        val args = requireArguments()
        val properties = AuthSdkProperties.fromBundle(args)
        return AuthFlowViewModel(
            component.eventReporter,
            component.accountsProvider,
            component.accountStorage,
            component.environmentUrlProviders,
            requireActivity().application,
            properties,
            component.passportAccountActions,
            savedState
        )
    }

    override fun onAccountSelected(masterAccount: MasterAccount?) {
        holder.showProgress()
    }

    override fun showPermissionsRequest(permissionsResult: PermissionsResult, selectedAccount: MasterAccount) {
        // Clears every state layout first, so only the permissions content stays visible.
        holder.hideContent()
        holder.contentLayout.visibility = View.VISIBLE
        holder.loadAppIcon(permissionsResult.clientIcon, viewModel)
        val displayName = selectedAccount.primaryDisplayName
        holder.loadAvatar(selectedAccount.avatarUrl, viewModel)
        val appNameSpanned = if (isRedesignEnabled) {
            this.getString(R.string.passport_sdk_ask_access_text_redesign, permissionsResult.clientName)
        } else {
            val text = this.getString(R.string.passport_sdk_ask_access_text, permissionsResult.clientName, displayName)
            // The span needs the string resource to end with displayName. For a 30-character text
            // ending in an 8-character name it covers 22..30. EXCLUSIVE_INCLUSIVE also bolds text
            // appended after it.
            val spannableStringBuilder = SpannableStringBuilder(text)
            // the account name is expected at the end of the text and is shown in bold
            spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), text.length - displayName.length, text.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            spannableStringBuilder
        }

        holder.appNameText.text = appNameSpanned

        holder.submitItems(permissionsResult.scopes)

        if (isRedesignEnabled) {
            holder.otherAccountButton?.text = selectedAccount.primaryDisplayName
            // Greets by first name only when one is present and not blank; otherwise the generic
            // allow label is used.
            holder.acceptButton.text = if (!selectedAccount.userInfo.firstName.isNullOrBlank()) this.getString(R.string.passport_auth_sdk_accept_button, selectedAccount.userInfo.firstName) else this.getString(R.string.passport_sdk_ask_access_allow_button)
            val arrowDrawable = ViewUtils.getThemeDrawable(requireContext(), requireContext().theme, R.attr.passportIcDownArrow, R.drawable.passport_ic_down_arrow_light)
            holder.otherAccountButton?.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null)
        }

    }

    override fun showError(errorCode: AuthError, masterAccount: MasterAccount) {
        val e = errorCode.throwable

        Logger.error("Auth sdk error", e)

        holder.hideContent()
        holder.errorLayout.visibility = View.VISIBLE

        // Network failures, app registration mismatches and everything else each map to a
        // different message. The error is logged first in all cases.
        if (e is IOException) {
            holder.errorText.setText(R.string.passport_error_network)
        } else if (e is MessageException) {
            // These two server messages mean the calling app's id or signing fingerprint does not
            // match, so a developer-facing text is shown.
            if (e.message == "app_id.not_matched" || e.message == "fingerprint.not_matched") {
                holder.errorText.setText(R.string.passport_error_auth_sdk_developer_error)
            } else {
                holder.errorText.setText(R.string.passport_am_error_try_again)
            }
        } else {
            holder.errorText.setText(R.string.passport_am_error_try_again)
        }
    }

    override fun onStateUpdated(errorCode: AuthError) {
    }

    override fun onResultReceived(resultContainer: AuthResult) {
        liveData.dialogs.value = resultContainer
    }

    override fun onAuthStarted() {
        liveData.loading.value = true
    }

    override fun onLoadingChanged(loading: Boolean) {
    }

    companion object {

        fun newInstance(properties: AuthSdkProperties, newDesign: Boolean): AuthSdkLoginFragment {
            val fragment = AuthSdkLoginFragment()
            fragment.arguments = properties.toBundle()
            // The non-null assertion holds because arguments was assigned just above. The flag is
            // added to the same bundle built from properties.
            fragment.arguments!!.putBoolean("new_design_on", newDesign)
            return fragment
        }

        @JvmStatic fun getViewModel(fragment: AuthSdkLoginFragment): AuthFlowViewModel {
            return fragment.viewModel
        }
    }
}
