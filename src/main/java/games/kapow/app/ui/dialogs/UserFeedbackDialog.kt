/*
 * Shows a bottom-anchored feedback form bound to a UserFeedbackViewModel and keeps one timed
 * screen session running that matches the current rating: FEEDBACK_MAIN while the rating is 0,
 * FEEDBACK_NEG for 1 to 3, FEEDBACK_POS otherwise. newInstance supplies the view model, source and
 * primary screen, and the caller must assign userFeedbackHandler before the dialog is built.
 * Property callbacks on rating and isSubmitted switch sessions as the user rates and, on
 * submission, post the answers and send an event. onPause stops every session, onResume restarts
 * the one for the current rating, and onDestroy detaches the callbacks.
 */
package games.kapow.app.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.databinding.Observable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import games.kapow.app.KapowApplication
import games.kapow.app.R
import games.kapow.app.databinding.DialogUserFeedbackBinding
import games.kapow.app.ui.handlers.UserFeedbackHandler
import games.kapow.app.ui.view_models.UserFeedbackViewModel
import games.kapow.feedback.FeedbackService
import games.kapow.medusa.EventConstants
import games.kapow.medusa.EventUtils
import games.kapow.medusa.TimedEventDoorUtils
import javax.inject.Inject

class UserFeedbackDialog : DialogFragment() {
    @Inject internal lateinit var eventUtils: EventUtils
    @Inject internal lateinit var feedbackService: FeedbackService
    @Inject internal lateinit var timedEventDoorUtils: TimedEventDoorUtils

    /**
     * Not set in this class: onCreateDialog binds it and onCancel calls it, so it must be assigned
     * first, and it is not written to the saved bundle.
     */
    lateinit var userFeedbackHandler: UserFeedbackHandler

    private lateinit var userFeedbackViewModel: UserFeedbackViewModel
    private lateinit var source: EventConstants.Source
    private lateinit var primaryScreen: EventConstants.PrimaryScreen

    /**
     * Rating last seen by ratingChangeCallback, where 0 means nothing chosen yet; it lets the
     * callback tell which session to stop.
     */
    private var previousRating: Int = 0

    /**
     * Injecting at construction sets the injected fields before any lifecycle method can read
     * them.
     */
    init {
        KapowApplication.getUserComponent().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back can cancel the dialog at any time, but a touch outside cannot until the feedback is
        // submitted.
        isCancelable = true
        val dialog = Dialog(activity, R.style.Kapow_Dialog_Style)
        dialog.setCanceledOnTouchOutside(false)

        val binding =
            DataBindingUtil.inflate<DialogUserFeedbackBinding>(
                LayoutInflater.from(activity),
                R.layout.dialog_user_feedback,
                null,
                false
            )

        // After recreation these fields come from the keys written in onSaveInstanceState; on
        // first creation newInstance has already set them.
        if (savedInstanceState != null) {
            userFeedbackViewModel = savedInstanceState.getSerializable("viewModel") as UserFeedbackViewModel
            source = savedInstanceState.getSerializable("source") as EventConstants.Source
            primaryScreen = savedInstanceState.getSerializable("primaryScreen") as EventConstants.PrimaryScreen
        }

        // A submitted form needs no more session switching, so the callbacks are attached only
        // while it is still open.
        if (userFeedbackViewModel.isSubmitted.get()) {
            dialog.setCanceledOnTouchOutside(true)
        } else {
            // Seeding from the view model means a restored rating of 2 changed to 5 is seen as
            // negative to positive, not as a first choice.
            previousRating = userFeedbackViewModel.rating.get()
            userFeedbackViewModel.rating.addOnPropertyChangedCallback(ratingChangeCallback)
            userFeedbackViewModel.isSubmitted.addOnPropertyChangedCallback(isSubmittedChangeCallback)
        }

        binding.userFeedback = userFeedbackViewModel
        binding.userFeedbackHandler = userFeedbackHandler
        binding.dialogFragment = this
        dialog.setContentView(binding.root)

        val window = dialog.window
        window?.let {
            window.setGravity(Gravity.BOTTOM)
            val layoutParams = window.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams

            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        // Sent on every build of the dialog, so also after recreation.
        eventUtils.sendFeedbackTriggeredEvent(source)
        return dialog
    }

    override fun onResume() {
        super.onResume()

        // For example, rating 0 resumes FEEDBACK_MAIN, 2 resumes FEEDBACK_NEG and 4 resumes
        // FEEDBACK_POS.
        when {
            userFeedbackViewModel.rating.get() == 0 ->
                timedEventDoorUtils.startScreenSession(
                    EventConstants.Source.FEEDBACK_MAIN,
                    primaryScreen.toString()
                )
            userFeedbackViewModel.rating.get() in BAD_RATINGS ->
                timedEventDoorUtils.startScreenSession(
                    EventConstants.Source.FEEDBACK_NEG,
                    primaryScreen.toString()
                )
            else ->
                timedEventDoorUtils.startScreenSession(
                    EventConstants.Source.FEEDBACK_POS,
                    primaryScreen.toString()
                )
        }
    }

    /**
     * Before submission, closing is handed to the handler; after it, only a rating outside 1 to 3
     * sends a "close" event and a negative one sends nothing.
     */
    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        if (userFeedbackViewModel.isSubmitted.get()) {
            if (userFeedbackViewModel.rating.get() !in BAD_RATINGS) {
                eventUtils.sendPositiveFeedbackActionedEvent("close")
            }
        } else {
            userFeedbackHandler.onClickClose(this)
        }
    }

    /**
     * All three are stopped because this class does not record which one is running; onResume
     * starts the right one again.
     */
    override fun onPause() {
        timedEventDoorUtils.stopScreenSession(EventConstants.Source.FEEDBACK_NEG)
        timedEventDoorUtils.stopScreenSession(EventConstants.Source.FEEDBACK_POS)
        timedEventDoorUtils.stopScreenSession(EventConstants.Source.FEEDBACK_MAIN)
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("viewModel", userFeedbackViewModel)
        outState.putSerializable("source", source)
        outState.putSerializable("primaryScreen", primaryScreen)
        super.onSaveInstanceState(outState)
    }

    /**
     * The callbacks are inner objects that reference this fragment, so they are detached before it
     * is destroyed.
     */
    override fun onDestroy() {
        userFeedbackViewModel.isSubmitted.removeOnPropertyChangedCallback(isSubmittedChangeCallback)
        userFeedbackViewModel.rating.removeOnPropertyChangedCallback(ratingChangeCallback)
        super.onDestroy()
    }

    /**
     * For example, 0 to 4 stops FEEDBACK_MAIN and starts FEEDBACK_POS, 2 to 5 stops FEEDBACK_NEG
     * and starts FEEDBACK_POS, and 4 to 5 or 1 to 2 matches no branch and leaves the session
     * running.
     */
    private val ratingChangeCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable, i: Int) {
            val rating = userFeedbackViewModel.rating.get()
            when {
                previousRating == 0 -> {
                    timedEventDoorUtils.stopScreenSession(EventConstants.Source.FEEDBACK_MAIN)
                    if (rating in BAD_RATINGS) {
                        timedEventDoorUtils.startScreenSession(
                            EventConstants.Source.FEEDBACK_NEG,
                            primaryScreen.toString()
                        )
                    } else {
                        timedEventDoorUtils.startScreenSession(
                            EventConstants.Source.FEEDBACK_POS,
                            primaryScreen.toString()
                        )
                    }
                }
                previousRating in BAD_RATINGS && rating !in BAD_RATINGS -> {
                    timedEventDoorUtils.stopScreenSession(EventConstants.Source.FEEDBACK_NEG)
                    timedEventDoorUtils.startScreenSession(
                        EventConstants.Source.FEEDBACK_POS,
                        primaryScreen.toString()
                    )
                }
                previousRating !in BAD_RATINGS && rating in BAD_RATINGS -> {
                    timedEventDoorUtils.stopScreenSession(EventConstants.Source.FEEDBACK_POS)
                    timedEventDoorUtils.startScreenSession(
                        EventConstants.Source.FEEDBACK_NEG,
                        primaryScreen.toString()
                    )
                }
            }
            // Updated on every change, including ones that matched no branch.
            previousRating = rating
        }
    }

    /**
     * On submission both rating sessions are stopped; FEEDBACK_MAIN is already stopped once a
     * rating was chosen.
     */
    private val isSubmittedChangeCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable, i: Int) {
            // A submitted dialog can always be closed.
            isCancelable = true
            timedEventDoorUtils.stopScreenSession(EventConstants.Source.FEEDBACK_NEG)
            timedEventDoorUtils.stopScreenSession(EventConstants.Source.FEEDBACK_POS)
            val rating = userFeedbackViewModel.rating.get()

            var questionMap: MutableMap<Int, Boolean>? = null // is null if good feedback took place
            if (rating in BAD_RATINGS) {
                val selections = mutableMapOf<Int, Boolean>()
                // Checkbox positions become 1-based keys, so the first item is stored under key 1.
                userFeedbackViewModel.isChecked.forEachIndexed { index, isChecked ->
                    selections[index + 1] = isChecked.get()
                }
                questionMap = selections
            }
            // The answers are posted for every rating, whereas the checkbox map goes only into the
            // event and only for a negative rating.
            feedbackService.postFeedback(rating, userFeedbackViewModel.feedbackAnswers)
            eventUtils.sendFeedbackSubmittedEvent("submit", rating, userFeedbackViewModel.feedback.get(), questionMap)
        }
    }

    companion object {
        /**
         * Ratings 1 to 3 count as negative; any other non-zero rating counts as positive.
         */
        private val BAD_RATINGS = arrayOf(1, 2, 3)
        /**
         * The required way to create the dialog, because the view model, source and primaryScreen
         * are lateinit and onCreateDialog reads all of them.
         */
        fun newInstance(feedbackSource: EventConstants.Source, primaryScreen: EventConstants.PrimaryScreen): UserFeedbackDialog {
            val dialog = UserFeedbackDialog()

            dialog.userFeedbackViewModel = UserFeedbackViewModel()
            dialog.source = feedbackSource
            dialog.primaryScreen = primaryScreen
            return dialog
        }
    }
}
