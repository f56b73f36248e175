package net.pridaria.v3.presentation.ui.accountactivation.presenter

import io.reactivex.Completable

import net.pridaria.v3.data.net.AccountApi
import net.pridaria.v3.data.net.PridariaApi
import net.pridaria.v3.domain.models.accountcompletion.AccountCompletionStatusModel
import net.pridaria.v3.domain.models.branding.BrandingModel
import net.pridaria.v3.extensions.onMainThread
import net.pridaria.v3.presentation.models.accountstatus.AccountActivationListEmailVerificationViewModel
import net.pridaria.v3.presentation.models.accountstatus.AccountActivationListMandatoryTrainingViewModel
import net.pridaria.v3.presentation.models.accountstatus.AccountActivationListRequiredFieldsViewModel
import net.pridaria.v3.presentation.ui.accountactivation.view.IAccountActivationView
import net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.unlockoptions.viewmodel.AccountActivationUnlockOptionViewModel
import net.pridaria.v3.presentation.ui.form.FormDataStorage

/** Loads the completion status when created; each action runs on the server and the status is reloaded. Open sections are those not yet completed. */
class AccountActivationPresenter(private val view: IAccountActivationView, private val api: AccountApi, pridariaApi: PridariaApi) :
    IAccountActivationPresenter {

    private lateinit var branding: BrandingModel
    private var status: AccountCompletionStatusModel? = null
    private var emailExpanded = false
    private var fieldsExpanded = false
    private var trainingExpanded = false
    private var loading = false

    init {
        pridariaApi.getBranding().flatMap { branding -> api.getStatus().map { branding to it } }
            .onMainThread()
            .compose(view.bindToLifecycle())
            .subscribe({ (branding, status) ->
                this.branding = branding
                emailExpanded = !status.emailVerification.isValid
                fieldsExpanded = !status.isPersonalDetailsCompleted
                trainingExpanded = !status.mandatoryTraining.isValid
                show(status)
            }, view::showError)
    }

    private fun update(action: Completable) {
        action.andThen(api.getStatus())
            .onMainThread()
            .compose(view.bindToLifecycle())
            .subscribe({ loading = false; show(it) }, { loading = false; show(status); view.showError(it) })
    }

    private fun show(status: AccountCompletionStatusModel?) {
        this.status = status ?: return
        view.showItems(listOf(
            AccountActivationListEmailVerificationViewModel(status.emailVerification, branding, emailExpanded),
            AccountActivationListRequiredFieldsViewModel(status.personalDetails, branding, fieldsExpanded, status.isPersonalDetailsCompleted, loading),
            AccountActivationListMandatoryTrainingViewModel(status.mandatoryTraining, trainingExpanded)
        ) + status.unlockOptions.map { AccountActivationUnlockOptionViewModel(it, branding) })
    }

    override fun onEmailVerificationHeaderClicked() {
        emailExpanded = !emailExpanded
        show(status)
    }

    override fun onResendVerificationMailClicked() = update(api.resendVerificationMail())

    override fun onProfileFieldsSectionHeaderClicked() {
        fieldsExpanded = !fieldsExpanded
        show(status)
    }

    override fun onSubmitClicked(form: FormDataStorage) {
        loading = true
        show(status)
        update(api.updatePersonalDetails(form.data))
    }

    override fun onOpenTrainingClicked(link: String) = view.openLink(link)

    override fun onMandatoryTrainingHeaderClicked() {
        trainingExpanded = !trainingExpanded
        show(status)
    }

    override fun onUnlockOptionClicked(optionModel: AccountCompletionStatusModel.UnlockOptionModel) =
        update(api.startUnlockOption(optionModel.optionName))
}
