/*
 * Shows a full-screen celebration dialog that binds a view model for one tournament and fires
 * confetti over it. getInstance stores the tournament id in the arguments. onCreate injects the
 * view-model factory, and onCreateDialog then builds the view model lazily from that id. Because
 * of this, injection must happen before the dialog is built.
 */
package games.kapow.app.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.DialogFragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.WindowManager
import games.kapow.app.KapowApplication
import games.kapow.app.R
import games.kapow.app.databinding.FragmentWinningPopupBinding
import games.kapow.app.ui.view_models.WinningPopupViewModel
import games.kapow.app.ui.view_models.WinningPopupViewModelFactory
import javax.inject.Inject
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class WinningPopupDialog : DialogFragment() {

  /**
   * Read lazily from the arguments that getInstance writes; arguments!! throws if the fragment was
   * created without them.
   */
  private val tournamentId: String? by lazy {
    arguments!!.getString("tournamentId")
  }

  @Inject
  internal lateinit var winningPopupViewModelFactory: WinningPopupViewModelFactory

  /**
   * Lazy so the lateinit factory is only touched after inject in onCreate; reading it earlier
   * throws UninitializedPropertyAccessException.
   */
  private val winningPopupViewModel: WinningPopupViewModel by lazy {
    winningPopupViewModelFactory.create(tournamentId)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run before onCreateDialog, whose binding is the first reader of winningPopupViewModel.
    KapowApplication.getUserComponent().inject(this)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val binding = DataBindingUtil.inflate<FragmentWinningPopupBinding>(LayoutInflater.from(context), R.layout.fragment_winning_popup, null, false)
    binding.viewModel = winningPopupViewModel

    // The konfetti view needs its measured width, so start the stream after layout.
    Handler().post {
      binding.konfetti.build()
              .addColors(ContextCompat.getColor(context!!, R.color.colorPrimary),
                      ContextCompat.getColor(context!!, R.color.colorAccent),
                      ContextCompat.getColor(context!!, R.color.yellow),
                      ContextCompat.getColor(context!!, R.color.green))
              .setDirection(0.0, 359.0)
              .setSpeed(4f, 7f)
              .setFadeOutEnabled(true)
              .setTimeToLive(2000L)
              .addShapes(Shape.RECT, Shape.CIRCLE)
              .addSizes(Size(12))
              .setPosition(-50f, binding.konfetti.width + 50f, -50f, -50f)
              .streamFor(150, 5000L)
    }

    // The full-screen style alone does not size the window, so width and height are forced to
    // MATCH_PARENT after the content is set; if there is no window the default size is kept.
    return Dialog(activity as Context, R.style.KapowTheme_Dialog_FullScreen).apply {
      setContentView(binding.root)
      val window = this.window
      if (window != null) {
        val metrics = window.attributes
        metrics.width = WindowManager.LayoutParams.MATCH_PARENT
        metrics.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = metrics
      }
    }
  }

  companion object {
    fun getInstance(tournamentId: String): WinningPopupDialog = WinningPopupDialog().apply { arguments = Bundle().apply { putString("tournamentId", tournamentId) } }
  }

}
