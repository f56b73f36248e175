/*
 * Drives the account-activation screen. Branding is fetched first, then the completion status, and
 * each user action sends one request and then fetches the status again. The result is rebuilt into
 * a list of row models and passed to the activity. Shared state is the loaded status and branding,
 * a set of toggled sections and a loading flag. show() needs both status and branding to be set.
 */
package net.pridaria.v3.presentation.ui.accountactivation.presenter

import io.reactivex.Single

import net.pridaria.v3.data.net.AccountApi
import net.pridaria.v3.data.net.PridariaApi
import net.pridaria.v3.domain.models.accountcompletion.AccountCompletionStatusModel
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.extensions.onMainThread
import net.pridaria.v3.presentation.models.accountstatus.*
import net.pridaria.v3.presentation.ui.accountactivation.view.AccountActivationActivity
import net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.emailverification.AccountActivationListEmailVerificationViewHolder.EmailVerificationClickListener
import net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.requiredfields.AccountActivationListRequiredFieldsViewHolder.OnUpdateProfileFieldsClicked
import net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.requiredfields.submit.RequiredFieldSubmitButtonViewHolder.OnSubmitClickedListener
import net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.training.MandatoryTrainingViewHolder.MandatoryTrainingClickListener
import net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.unlockoptions.viewholder.AccountStatusUnlockOptionViewHolder.OnUnlockOptionClickedListener
import net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.unlockoptions.viewmodel.AccountActivationUnlockOptionViewModel
import net.pridaria.v3.presentation.ui.form.FormDataStorage

/** Loads the status when created and after each action; unfinished sections start open, a header click flips its section. */
class AccountActivationPresenter(private val view: AccountActivationActivity, private val api: AccountApi, pridariaApi: PridariaApi) :
    EmailVerificationClickListener, OnUpdateProfileFieldsClicked, OnSubmitClickedListener, MandatoryTrainingClickListener, OnUnlockOptionClickedListener {

    /**
     * Set once, inside the first request chain, before the status is requested; later loads reuse
     * it.
     */
    private lateinit var branding: BrandingModel
    /**
     * Assigned only on a successful load; until then show() cannot run.
     */
    private lateinit var status: AccountCompletionStatusModel
    /**
     * Sections the user has flipped away from their default; the keys are "mail", "fields" and
     * "training".
     */
    private val toggled = mutableSetOf<String>()
    /**
     * True only between a submit and the end of its request; it drives the loading state of the
     * required-fields row.
     */
    private var loading = false

    init {
        // flatMap sets branding and then requests the status, so branding is always set whenever a
        // status arrives.
        load(pridariaApi.getBranding().flatMap { branding = it; api.getStatus() })
    }

    /**
     * Shared by every request. Success stores the new status and redraws; failure ends loading and
     * shows the error.
     */
    private fun load(request: Single<AccountCompletionStatusModel>) {
        // The request is passed through the view's bindToLifecycle transformer before subscribing.
        request.onMainThread().compose(view.bindToLifecycle()).subscribe({ loading = false; status = it; show() }, {
            loading = false
            // The previous list is redrawn only if a status was ever loaded, which clears the
            // loading state. When the very first load fails there is nothing to draw, so only the
            // error appears.
            if (::status.isInitialized) show()
            view.showError(it)
        })
    }

    /**
     * Open when the toggle state differs from completion. For example, with no toggle and an
     * incomplete section, false == false gives open; with no toggle and a complete section, false
     * == true gives closed; a toggle flips either case.
     */
    private fun open(section: String, completed: Boolean) = (section in toggled) == completed

    private fun toggle(section: String) {
        // add returns false when the key is already present, so a second click removes it again.
        if (!toggled.add(section)) toggled.remove(section)
        show()
    }

    /**
     * The three fixed rows must stay first and in this order, because the adapter chooses view
     * types by position 0, 1 and 2. For example, two unlock options give five rows.
     */
    private fun show() = with(status) {
        view.showItems(listOf(
            AccountActivationListEmailVerificationViewModel(emailVerification, branding, open("mail", emailVerification.isValid)),
            AccountActivationListRequiredFieldsViewModel(personalDetails, branding, open("fields", isPersonalDetailsCompleted), isPersonalDetailsCompleted, loading),
            AccountActivationListMandatoryTrainingViewModel(mandatoryTraining, open("training", mandatoryTraining.isValid))
        ) + unlockOptions.map { AccountActivationUnlockOptionViewModel(it, branding) })
    }

    override fun onEmailVerificationHeaderClicked() = toggle("mail")

    /**
     * andThen requests the status only after the resend completes; if the resend fails, no status
     * request is made and the error path runs.
     */
    override fun onResendVerificationMailClicked() = load(api.resendVerificationMail().andThen(api.getStatus()))

    override fun onProfileFieldsSectionHeaderClicked() = toggle("fields")

    override fun onSubmitClicked(form: FormDataStorage) {
        // The redraw happens before the request starts, so the row shows the loading state at
        // once; it relies on status having been loaded already.
        loading = true
        show()
        load(api.updatePersonalDetails(form.data).andThen(api.getStatus()))
    }

    override fun onOpenTrainingClicked(link: String) = view.openLink(link)

    override fun onMandatoryTrainingHeaderClicked() = toggle("training")

    override fun onUnlockOptionClicked(optionModel: AccountCompletionStatusModel.UnlockOptionModel) =
        load(api.startUnlockOption(optionModel.optionName).andThen(api.getStatus()))
}
