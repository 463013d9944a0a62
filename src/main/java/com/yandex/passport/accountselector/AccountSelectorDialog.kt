/*
 * Shows a dialog sheet that lists the user's accounts and lets them pick one, remove one or add
 * another. newInstance packs the login properties, the accounts and the experiments into the
 * fragment arguments. onCreate reads the accounts and track back from those arguments and builds
 * the view model. onCreateView and onViewCreated then bind views, draw the initial list and attach
 * observers. onStart reports the screen and asks the view model to load accounts. Listener and
 * observer classes of this package reach the private members only through the companion accessors,
 * and they share the mutable masterAccounts list with updateButtons.
 */
package com.yandex.passport.accountselector

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.passport.R
import com.yandex.passport.account.LoginProperties
import com.yandex.passport.account.MasterAccount
import com.yandex.passport.account.PassportViewModelFactory
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.DaggerWrapper
import com.yandex.passport.experiments.FrozenExperiments
import com.yandex.passport.internal.ui.AuthError
import com.yandex.passport.ui.sheet.BaseDialogFragment
import com.yandex.passport.flow.AuthTrack
import com.yandex.passport.support.misc.Preconditions
import com.yandex.passport.support.misc.ViewUtils
import java.util.Collections

/**
 * Account selector, painted as a dialog.
 *
 * It allows user to choose from a list of own accounts or choose other than already logged-in account.
 */
class AccountSelectorDialog : BaseDialogFragment() {

    /**
     * Built in init rather than onCreate, so the adapter already exists when onViewCreated
     * attaches it; its selection and deletion callbacks are wrapped around this dialog.
     */
    private val accountsAdapter: AccountsAdapter
    private lateinit var viewModel: AccountSelectorViewModel
    /**
     * Filled from the arguments in onCreate, sorted in place by updateButtons and replaced
     * wholesale through setMasterAccounts.
     */
    private lateinit var masterAccounts: MutableList<MasterAccount>
    private lateinit var currentTrack: AuthTrack

    private lateinit var progressBar: ProgressBar
    private lateinit var recyclerView: RecyclerView
    private lateinit var textMessage: View
    private lateinit var buttonAddAccountSingleMode: Button
    private lateinit var buttonAddAccountMultipleMode: View
    private lateinit var buttonNext: Button

    private lateinit var statefulReporter: DomikStatefulReporter

    init {
        val passportProcessGlobalComponent = DaggerWrapper.getPassportProcessGlobalComponent()
        accountsAdapter = AccountsAdapter(
            passportProcessGlobalComponent.bitmapLoader,
            OnAccountSelectedListener(this) as (MasterAccount) -> Unit,
            OnAccountDeletedListener(this) as (MasterAccount) -> Unit,
        )
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling (back press or a tap outside the sheet) ends the hosting activity too, not
        // just the dialog; nothing happens if the fragment is already detached.
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val globalComponent = DaggerWrapper.getPassportProcessGlobalComponent()
        statefulReporter = globalComponent.domikStatefulReporter
        val arguments: Bundle = Preconditions.checkNotNull(arguments)
        masterAccounts = MasterAccount.MasterAccountBundles.fromBundle(arguments)
        // Kotlin's checkNotNull throws IllegalStateException when the arguments hold no parcelable
        // under "track".
        currentTrack = checkNotNull(arguments.getParcelable<AuthTrack>("track"))
        viewModel = PassportViewModelFactory.from(
            this,
            AccountsViewModelCallable<Any>(this, globalComponent)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Experiments are frozen into the arguments, so a recreated fragment picks the same layout
        // as the first one.
        val frozenExperiments = FrozenExperiments.companion.fromBundle(requireArguments())
        val layout = if (frozenExperiments.isNewDesignEnabled) R.layout.passport_bottom_dialog_account_selector_redesign
                     else R.layout.passport_bottom_dialog_account_selector
        // attachToRoot is false because the fragment attaches the returned view itself.
        val layoutView = LayoutInflater.from(context).inflate(layout, container, false)
        // A tap beside the sheet cancels it like a back press.
        layoutView.setOnClickListener { dialog?.cancel() }

        textMessage = layoutView.findViewById(R.id.text_message)
        recyclerView = layoutView.findViewById(R.id.recycler)
        buttonAddAccountSingleMode = layoutView.findViewById(R.id.button_other_account_single_mode)
        buttonAddAccountMultipleMode = layoutView.findViewById(R.id.button_other_account_multiple_mode)

        buttonAddAccountSingleMode.setOnClickListener(ReloadClickListener(this@AccountSelectorDialog))
        buttonAddAccountMultipleMode.setOnClickListener(RetryClickListener(this@AccountSelectorDialog))

        return layoutView
    }

    override fun onStart() {
        super.onStart()
        // Reported on every start, so returning from the background reports again; for example, 3
        // accounts give the map count to "3".
        statefulReporter.openScreen(
            DomikStatefulReporter.Screen.CAROUSEL,
            Collections.singletonMap("count", masterAccounts.size.toString())
        )
        // Reloads on every start, and results arrive through the accountsLiveData observer rather
        // than a return value.
        viewModel.loadAccounts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        buttonNext = view.findViewById(R.id.button_next)
        buttonNext.setOnClickListener(AccountClickListener(this@AccountSelectorDialog))

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = accountsAdapter
        progressBar = view.findViewById(R.id.progress)
        ViewUtils.setIndeterminateColor(progressBar, R.color.passport_progress_bar)

        // Must run after buttonNext and the views from onCreateView are bound, since updateButtons
        // touches them and lateinit fields throw if read unset; it shows the list from the
        // arguments before any load result arrives.
        updateButtons()

        // Tied to viewLifecycleOwner so the observers detach when the view is destroyed and never
        // touch views from an old view instance.
        viewModel.accountsLiveData.observe(viewLifecycleOwner, MasterAccountsObserver<Any>(this@AccountSelectorDialog))
        viewModel.loginResultLiveData.observe(viewLifecycleOwner, ResultObserver<Any>(this@AccountSelectorDialog))
        viewModel.progress.observe(viewLifecycleOwner, LoadingStateObserver<Boolean>(this@AccountSelectorDialog))
        viewModel.credentialsNotFoundLiveData.observe(viewLifecycleOwner, MasterAccountObserver<Any>(this@AccountSelectorDialog))
        viewModel.errorCodeEvent.observe(viewLifecycleOwner, ErrorCodeObserver<Any>(this@AccountSelectorDialog))
        viewModel.progress.observe(viewLifecycleOwner, ProgressStateObserver<Boolean>(this@AccountSelectorDialog))

    }

    private fun showDeleteDialog(account: MasterAccount) {
        statefulReporter.onRemoveAccount()
        val deleteAccountMessage = currentTrack.properties.visualProperties.deleteAccountMessage
        // A custom message is used as a format string with the display name as its only argument,
        // so "Remove %s?" with name "Work" becomes "Remove Work?".
        val dialogMessage =
            if (deleteAccountMessage == null) getString(
                R.string.passport_delete_account_dialog_text,
                account.primaryDisplayName
            )
            else String.format(deleteAccountMessage, account.primaryDisplayName)
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.passport_delete_account_dialog_title)
            .setMessage(dialogMessage)
            .setPositiveButton(
                R.string.passport_delete_account_dialog_delete_button,
                DeleteAccountDialogListener(this, account)
            )
            .setNegativeButton(R.string.passport_delete_account_dialog_cancel_button, null)
            .create()
        dialog.show()
    }

    /**
     * Throws if the fragment has no activity or the activity does not implement
     * AccountSelectorInteraction.
     */
    private fun getInteraction(): AccountSelectorInteraction = activity as AccountSelectorInteraction

    private fun addAccount() {
        statefulReporter.onAddAccount()
        getInteraction().addAccount(masterAccounts)
    }

    private fun showToast(@StringRes stringRes: Int) {
        Toast.makeText(context, stringRes, Toast.LENGTH_LONG).show()
    }

    private fun selectAccount(account: MasterAccount) {
        statefulReporter.onAccountSelected(account)
        viewModel.selectAccount(account)
    }

    private fun handleError(error: AuthError) {
        // The view model's result handler maps the error code to a string resource; the toast is
        // shown before the error is reported.
        showToast(viewModel.resultHandler.getErrorMessage(error.code))
        statefulReporter.onEventError(error)
    }

    private fun setProgressVisible(visible: Boolean) {
        // INVISIBLE keeps the bar's space so the layout does not jump, and disabling Next while
        // loading blocks a second selection during a request.
        progressBar.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        buttonNext.isEnabled = !visible
    }

    private fun updateButtons() {
        // With no accounts the host is told, but the visibility code below still runs; size 0
        // counts as multiple mode, so the message and the multiple-mode add button are shown.
        if (masterAccounts.isEmpty()) {
            getInteraction().onNoAccounts()
        } else {
            // Sorts the shared list in place and hands the same object to the adapter, so
            // getMasterAccounts also sees the sorted order.
            Collections.sort(masterAccounts, MasterAccountComparator())
            accountsAdapter.setItems(masterAccounts)
        }
        // With exactly one account the "next" and single add buttons are shown, otherwise the message and multiple add button
        val singleMode = masterAccounts.size == 1
        buttonNext.visibility = if (singleMode) View.VISIBLE else View.GONE
        textMessage.visibility = if (singleMode) View.GONE else View.VISIBLE
        buttonAddAccountSingleMode.visibility = if (singleMode) View.VISIBLE else View.GONE
        buttonAddAccountMultipleMode.visibility = if (singleMode) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        // Accessors of the listeners and observers of this package.
        @JvmStatic fun onAccountSelected(dialog: AccountSelectorDialog, account: MasterAccount) = dialog.selectAccount(account)
        @JvmStatic fun showRemoveAccountDialog(dialog: AccountSelectorDialog, account: MasterAccount) = dialog.showDeleteDialog(account)
        @JvmStatic fun getProperties(dialog: AccountSelectorDialog): AuthTrack = dialog.currentTrack
        @JvmStatic fun callReportAndFinish(dialog: AccountSelectorDialog) = dialog.addAccount()
        @JvmStatic fun getMasterAccounts(dialog: AccountSelectorDialog): List<MasterAccount> = dialog.masterAccounts
        /**
         * Only swaps the reference; callUpdateViews must follow for the new list to be sorted and
         * reach the adapter and buttons.
         */
        @JvmStatic fun setMasterAccounts(dialog: AccountSelectorDialog, accounts: MutableList<MasterAccount>) { dialog.masterAccounts = accounts }
        @JvmStatic fun callUpdateViews(dialog: AccountSelectorDialog) = dialog.updateButtons()
        @JvmStatic fun getInteraction(dialog: AccountSelectorDialog) = dialog.getInteraction()
        @JvmStatic fun onLoadingChanged(dialog: AccountSelectorDialog, loading: Boolean) = dialog.setProgressVisible(loading)
        @JvmStatic fun onLoginResult(dialog: AccountSelectorDialog, error: AuthError) = dialog.handleError(error)
        @JvmStatic fun getViewModel(dialog: AccountSelectorDialog) = dialog.viewModel

        /**
         * Merges three bundles into one arguments bundle that onCreate and onCreateView read back;
         * with putAll, a later bundle overwrites any key an earlier one already set.
         */
        @JvmStatic
        fun newInstance(
            loginProperties: LoginProperties,
            masterAccounts: List<MasterAccount>,
            frozenExperiments: FrozenExperiments,
        ): AccountSelectorDialog = AccountSelectorDialog().apply {
            arguments = Bundle().apply {
                putAll(AuthTrack.companion.create(loginProperties).toBundle())
                putAll(MasterAccount.MasterAccountBundles.toBundle(masterAccounts))
                putAll(frozenExperiments.toBundle())
            }
        }
    }
}
