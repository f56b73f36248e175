/*
 * Benefit screen modules. Each screen module includes BenefitsApiModule for the BenefitsApi and
 * builds its presenter from the view passed to its constructor. The partner and tariff modules
 * also carry the id of the item to show.
 */
package net.pridaria.v3.presentation.internal.di.modules.activity

import dagger.Module
import dagger.Provides

import net.pridaria.model.id.PartnerId
import net.pridaria.model.id.TariffId
import net.pridaria.v3.data.net.BenefitsApi
import net.pridaria.v3.data.net.PridariaApi
import net.pridaria.v3.presentation.ui.benefits.active.presenter.ActiveBenefitsPresenter
import net.pridaria.v3.presentation.ui.benefits.active.presenter.IActiveBenefitsPresenter
import net.pridaria.v3.presentation.ui.benefits.active.view.IActiveBenefitsActivity
import net.pridaria.v3.presentation.ui.benefits.available.presenter.AvailableBenefitPresenter
import net.pridaria.v3.presentation.ui.benefits.available.presenter.IAvailableBenefitPresenter
import net.pridaria.v3.presentation.ui.benefits.available.view.IAvailableBenefitsView
import net.pridaria.v3.presentation.ui.benefits.partner.detail.presenter.IPartnerDetailPresenter
import net.pridaria.v3.presentation.ui.benefits.partner.detail.presenter.PartnerDetailPresenter
import net.pridaria.v3.presentation.ui.benefits.partner.detail.view.IPartnerDetailsView
import net.pridaria.v3.presentation.ui.benefits.tariff.detail.presenter.ITariffDetailPresenter
import net.pridaria.v3.presentation.ui.benefits.tariff.detail.presenter.TariffDetailPresenter
import net.pridaria.v3.presentation.ui.benefits.tariff.detail.view.TariffDetailActivity

import retrofit2.Retrofit

/**
 * Shared by the four screen modules below through includes, so each component gets a BenefitsApi
 * binding without declaring one.
 */
@Module
class BenefitsApiModule {
    /**
     * Unscoped: every request calls retrofit.create again instead of reusing one instance.
     */
    @Provides
    fun api(retrofit: Retrofit): BenefitsApi = retrofit.create(BenefitsApi::class.java)
}

/**
 * The view is fixed at construction, so one module instance serves one activity.
 */
@Module(includes = [BenefitsApiModule::class])
class ActiveBenefitsListActivityModule(private val view: IActiveBenefitsActivity) {
    @Provides
    fun presenter(api: BenefitsApi): IActiveBenefitsPresenter = ActiveBenefitsPresenter(view, api)
}

@Module(includes = [BenefitsApiModule::class])
class AvailableBenefitsListActivityModule(private val view: IAvailableBenefitsView) {
    @Provides
    fun presenter(api: BenefitsApi): IAvailableBenefitPresenter = AvailableBenefitPresenter(view, api)
}

/**
 * Combines the benefits API with the shared PridariaApi; partnerId tells the presenter which
 * partner to load.
 */
@Module(includes = [BenefitsApiModule::class])
class PartnerDetailActivityModule(private val view: IPartnerDetailsView, private val partnerId: PartnerId) {
    @Provides
    fun presenter(api: BenefitsApi, pridariaApi: PridariaApi): IPartnerDetailPresenter =
        PartnerDetailPresenter(view, api, pridariaApi, partnerId)
}

/**
 * The only benefits module that holds the concrete activity rather than a view interface, and it
 * exposes that activity to the graph.
 */
@Module(includes = [BenefitsApiModule::class])
class TariffDetailActivityModule(private val activity: TariffDetailActivity, private val tariffId: TariffId) {
    /**
     * Makes TariffDetailActivity injectable for anything else in this component that asks for it.
     */
    @Provides
    fun activity() = activity

    @Provides
    fun presenter(api: BenefitsApi, pridariaApi: PridariaApi): ITariffDetailPresenter =
        TariffDetailPresenter(activity, api, pridariaApi, tariffId)
}
