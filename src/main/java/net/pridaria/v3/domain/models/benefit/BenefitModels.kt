/*
 * Models benefits in two sealed families, tariffs and partner connections, each split into an
 * available form that can be bought or connected and an active form carrying its state. The sealed
 * bases hold the shared fields, so code can treat any tariff or partner through one type and
 * branch over the subclasses with an exhaustive when. ActiveBenefitsModel and
 * AvailableBenefitsModel each pair a tariff list with a partner list.
 */
package net.pridaria.v3.domain.models.benefit

import java.util.Date

import net.pridaria.model.id.PartnerId
import net.pridaria.model.id.TariffId

data class ActiveBenefitsModel(val tariffs: List<ActiveTariffModel>, val partners: List<ActivePartnerConnectionModel>)

data class AvailableBenefitsModel(val tariffs: List<AvailableTariffModel>, val partners: List<AvailablePartnerConnectionModel>)

sealed class TariffModel {
    abstract val id: TariffId
    abstract val name: String
    abstract val description: String
    abstract val price: Int
    abstract val currency: String
}

data class AvailableTariffModel(
    override val id: TariffId, override val name: String, override val description: String,
    override val price: Int, override val currency: String, val isAutoRenew: Boolean
) : TariffModel()

/**
 * redeemId, not id, names the redemption that BenefitsApi.cancelTariff takes; the three dates are
 * nullable and may be absent.
 */
data class ActiveTariffModel(
    override val id: TariffId, override val name: String, override val description: String,
    override val price: Int, override val currency: String, val isAutoRenew: Boolean,
    val redeemId: Long, val isCancelled: Boolean,
    val earliestTerminationDate: Date?, val expirationNoticePeriod: Date?, val endDate: Date?
) : TariffModel()

sealed class PartnerConnectionModel {
    abstract val id: PartnerId
    abstract val name: String
    abstract val description: String
}

data class AvailablePartnerConnectionModel(
    override val id: PartnerId, override val name: String, override val description: String,
    val connectionType: ConnectionType, val link: String?
) : PartnerConnectionModel() {
    /**
     * UNKNOWN stands for any connection type the other three values do not cover.
     */
    enum class ConnectionType { LINK, NUMBER, EMAIL_VERIFICATION, UNKNOWN }
}

data class ActivePartnerConnectionModel(
    override val id: PartnerId, override val name: String, override val description: String, val connectedDate: Date
) : PartnerConnectionModel()
