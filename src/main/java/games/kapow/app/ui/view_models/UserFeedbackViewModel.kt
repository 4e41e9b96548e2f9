/*
 * Holds the state of a feedback form: a rating, four toggleable answers, free text and a submitted
 * flag, each observable for data binding. The chosen answers and any free text collect in
 * feedbackAnswers.
 */
package games.kapow.app.ui.view_models

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt

import java.io.Serializable

class UserFeedbackViewModel : Serializable {
    fun onClickRating(rating: Int) {
        this.rating.set(rating)
    }

    fun onClickAnswer(index: Int, feedbackAnswer: String) {

        // index selects one of the four isChecked flags, so it must be 0 to 3. Checking adds the
        // answer text, and unchecking removes its first match.
        val newCheckValue = !isChecked[index].get()
        isChecked[index].set(newCheckValue)

        if (newCheckValue) {
            feedbackAnswers.add(feedbackAnswer)

            // Any answer whose text contains buggy sets or clears isBuggyExperience to match its
            // own check state.
            if (feedbackAnswer.contains("buggy")) {
                isBuggyExperience.set(true)
            }

        } else {
            feedbackAnswers.remove(feedbackAnswer)

            if (feedbackAnswer.contains("buggy")) {
                isBuggyExperience.set(false)
            }
        }
    }

    fun onClickSubmit() {
        // Non-blank free text is added to the chosen answers before the form is marked submitted.
        if (!feedback.get().isNullOrBlank()) {

            feedbackAnswers.add(feedback.get()!!)
        }

        isSubmitted.set(true)
    }

    val rating = ObservableInt(0)
    val isChecked = listOf(ObservableBoolean(false), ObservableBoolean(false), ObservableBoolean(false), ObservableBoolean(false))
    val feedback = ObservableField<String>("")
    val isSubmitted = ObservableBoolean(false)
    val isBuggyExperience = ObservableBoolean(false)
    val feedbackAnswers: MutableList<String> = mutableListOf()

    companion object
}
