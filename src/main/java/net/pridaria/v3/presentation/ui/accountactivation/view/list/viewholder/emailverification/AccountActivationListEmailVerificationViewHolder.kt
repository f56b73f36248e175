/*
 * Shows the email-verification step of the account-activation list and keeps its resend link
 * counting down. bind sets the status image, subtitle, link tinting and which groups are visible
 * from the bound model. A Timer started in onAttached and stopped in onDetached refreshes the
 * resend text once per second on the UI thread. Because each tick reads boundValue afresh,
 * rebinding while attached needs no restart. Taps on the header and on the resend link are
 * forwarded to the EmailVerificationClickListener.
 */
package net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.emailverification

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import butterknife.BindView
import butterknife.OnClick

import com.squareup.phrase.Phrase

import java.util.Date
import java.util.Timer
import java.util.TimerTask

import net.pridaria.v3.R
import net.pridaria.v3.domain.models.accountcompletion.EmailVerificationStatusModel
import net.pridaria.v3.extensions.minus
import net.pridaria.v3.extensions.tintLinkText
import net.pridaria.v3.extensions.tintLink
import net.pridaria.v3.presentation.base.helper.ViewHelper
import net.pridaria.v3.presentation.models.accountstatus.AccountActivationListEmailVerificationViewModel
import net.pridaria.v3.presentation.ui.accountactivation.view.list.viewholder.AccountActivationViewUtil
import net.pridaria.v3.presentation.ui.base.view.AbstractViewHolder

class AccountActivationListEmailVerificationViewHolder(parent: View, private val clickListener: EmailVerificationClickListener)
  : AbstractViewHolder<AccountActivationListEmailVerificationViewModel>(parent) {

  companion object {
    @LayoutRes
    const val LAYOUT = R.layout.list_item_accountstatus_emailverification
  }

  @BindView(R.id.constraintLayout)
  lateinit var constraintLayout: ConstraintLayout

  @BindView(R.id.bottom_part)
  lateinit var bottomPart: Group

  @BindView(R.id.accountstatus_emailverification_resendbutton_image)
  lateinit var icon: ImageView

  @BindView(R.id.accountstatus_emailverification_resendbutton)
  lateinit var resendTextView: TextView

  @BindView(R.id.accountstatus_emailverification_subtitle)
  lateinit var subTitleTextView: TextView

  @BindView(R.id.activation_status)
  lateinit var activationStatusImageView: ImageView

  @BindView(R.id.bottom_link)
  lateinit var linkGroup: Group

  /**
   * Both are replaced together by startTimerTask and cancelled together by cancelTimerTask; they
   * stay null until the first attach.
   */
  private var timerTask: TimerTask? = null
  private var timer: Timer? = null

  // Refreshes the resend button every second until the bound item is gone or completed
  fun startTimerTask() {
    // Cancelling first keeps a repeated call from leaving an earlier timer and its thread still
    // ticking.
    cancelTimerTask()
    timerTask = object : TimerTask() {
      override fun run() {
        // run executes on the Timer's own thread, so the view update is posted to the UI thread
        // through the view.
        resendTextView.post { updateButton() }
        // Stops future runs when nothing is bound (null) or the item is completed (true); the
        // update posted just above still runs one last time.
        if (boundValue?.isCompleted != false) {
          cancel()
        }
      }
    }
    // The first run has no delay, and later runs follow every 1000 ms.
    timer = Timer().apply { schedule(timerTask, 0, 1000) }
  }

  /**
   * Does nothing when no timer was ever started, since both fields are still null.
   */
  fun cancelTimerTask() {
    timerTask?.cancel()
    timer?.cancel()
  }

  override fun bind(elementToBind: AccountActivationListEmailVerificationViewModel) {
    super.bind(elementToBind)

    val emailVerificationStatusModel: EmailVerificationStatusModel = elementToBind.emailVerificationStatusModel
    val expanded = elementToBind.isExpanded
    val emailVerificationValid = emailVerificationStatusModel.isValid

    AccountActivationViewUtil.setActivationStatusImage(activationStatusImageView, emailVerificationValid)

    subTitleTextView.setText(when (emailVerificationValid) {
      true -> R.string.accountActivation_emailVerification_subtitle_verificationSuccessul
      else -> R.string.accountActivation_emailVerification_subtitle_verificationNeeded
    })

    icon.tintLinkText(elementToBind.brandingModel)
    resendTextView.tintLink(elementToBind.brandingModel)

    // Collapsed items hide the bottom group. The resend link group shows only while expanded and
    // the email is not yet valid, so an expanded item with isValid true still hides it.
    ViewHelper.showIf(expanded, bottomPart)
    ViewHelper.showIf(expanded && !emailVerificationValid, linkGroup)
  }

  override fun onAttached() {
    super.onAttached()
    startTimerTask()
  }

  /**
   * Stops the per-second refresh while the item is off screen; onAttached starts it again.
   */
  override fun onDetached() {
    cancelTimerTask()
    super.onDetached()
  }

  private fun updateButton() {
    // Without an earliest next send time, the text and enabled state are left as they were.
    boundValue?.emailVerificationStatusModel?.earliestNextPossibleSendTime?.let { waitTillDate ->
      val currentDate = Date()
      when (currentDate.before(waitTillDate)) {
        true -> {
          // The remaining wait is the Date difference from the minus extension divided by 1000,
          // inserted as time_till_resend. putOptional leaves the string unchanged if that key is
          // absent. While waiting the link group is disabled; once now reaches the date, the plain
          // resend text returns and the group is enabled.
          val waitingTime = (waitTillDate - currentDate) / 1000
          resendTextView.text = Phrase.from(context, R.string.accountActivation_emailVerification_resendLink_waitingForResend)
            .putOptional("time_till_resend", waitingTime.toString()).format()
          linkGroup.isEnabled = false
        }
        else -> {
          resendTextView.setText(R.string.accountActivation_emailVerification_resendLink)
          linkGroup.isEnabled = true
        }
      }
    }
  }

  /**
   * The text and its icon both forward a resend request; the holder itself does not check the
   * waiting time before forwarding.
   */
  @OnClick(R.id.accountstatus_emailverification_resendbutton, R.id.accountstatus_emailverification_resendbutton_image)
  internal fun onResendMailClicked() {
    clickListener.onResendVerificationMailClicked()
  }

  @OnClick(R.id.accountactivation_list_item_header, R.id.accountstatus_emailverification_header)
  internal fun onHeaderClicked() {
    clickListener.onEmailVerificationHeaderClicked()
  }

  interface EmailVerificationClickListener {
    fun onEmailVerificationHeaderClicked()
    fun onResendVerificationMailClicked()
  }
}
