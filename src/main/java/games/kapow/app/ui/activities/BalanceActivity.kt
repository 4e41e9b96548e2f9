/*
 * Balance screen that binds the user profile, cashout and phone-verification view models into one
 * layout. onCreate injects the fields, attaches the popup manager to the lifecycle, binds all
 * three view models and wires the toolbar back button. The SMS receiver is tied to visibility: it
 * is registered in onStart only if RECEIVE_SMS is already granted, and unregistered in onStop.
 */
package games.kapow.app.ui.activities

import android.Manifest
import com.tbruyelle.rxpermissions2.RxPermissions
import games.kapow.app.KapowApplication
import games.kapow.app.R
import games.kapow.app.dagger_di.module.ActivityModule
import games.kapow.app.databinding.ActivityBalanceBinding
import games.kapow.app.modules.PopupManager
import games.kapow.app.ui.view_models.CashoutViewModel
import games.kapow.app.ui.view_models.UserProfileViewModel
import games.kapow.app.ui.view_models.VerifyPhoneViewModel
import games.kapow.base_ui.BaseActivity
import android.databinding.DataBindingUtil
import android.os.Bundle
import javax.inject.Inject

class BalanceActivity : BaseActivity() {
    @Inject
    lateinit var popupManager: PopupManager

    @Inject
    lateinit var userProfileViewModel: UserProfileViewModel

    @Inject
    lateinit var cashoutViewModel: CashoutViewModel

    @Inject
    lateinit var verifyPhoneViewModel: VerifyPhoneViewModel

    @Inject
    lateinit var rxPermissions: RxPermissions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs before setContentView so the apply block below assigns view models that
        // are already initialized.
        KapowApplication.getUserComponent()
            .plus(ActivityModule(this))
            .inject(this)

        lifecycle.addObserver(popupManager)

        val binding: ActivityBalanceBinding = DataBindingUtil.setContentView<ActivityBalanceBinding>(this, R.layout.activity_balance)
            .apply {
                // The qualified this is needed because inside apply, this is the binding, whose
                // properties share these names.
                this.verifyPhoneViewModel = this@BalanceActivity.verifyPhoneViewModel
                this.userProfileViewModel = this@BalanceActivity.userProfileViewModel
                this.cashoutViewModel = this@BalanceActivity.cashoutViewModel
            }
        binding.toolbar?.apply { backButton.setOnClickListener { onBackPressed() } }
    }

    override fun onStart() {
        super.onStart()
        // isGranted only checks the current grant and never shows a permission request, so without
        // the permission no receiver is registered.
        if(rxPermissions.isGranted(Manifest.permission.RECEIVE_SMS)) verifyPhoneViewModel.registerSmsReceiver()
    }

    override fun onStop() {
        super.onStop()
        // Called on every stop, whether or not onStart registered the receiver.
        verifyPhoneViewModel.unregisterSmsReceiver()
    }
}
