package net.pridaria.v3.presentation.ui.dialog.cancel

import net.pridaria.v3.presentation.ui.dialog.base.BaseDialogFragment

abstract class CancelDialogFragment : BaseDialogFragment()
