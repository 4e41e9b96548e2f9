/*
 * Fragment base that turns external visible() and hidden() calls into onVisible and onHidden
 * callbacks. A visible() call made before the fragment is resumed is queued and runs on the next
 * onResume. The isInteractive flag tracks whether onVisible has run, so hidden() only reaches
 * onHidden after it.
 */
package games.kapow.base_ui

import android.support.v4.app.Fragment
import to.talk.logging.LoggerFactory

open class BaseFragment : Fragment() {

    /**
     * Deferred onVisible calls; they are emptied on resume or by an early hidden().
     */
    private val onVisibleTasks = mutableListOf<() -> Unit>()
    private var isInteractive = false

    override fun onResume() {
        super.onResume()
        // Queued tasks run once and are then cleared, so a later resume does not repeat them.
        onVisibleTasks.forEach {
            it()
        }
        onVisibleTasks.clear()
    }

    fun visible() {
        if (isResumed) {
            onVisible()
        } else {
            onVisibleTasks.add {
                onVisible()
            }
        }
    }

    fun hidden() {
        if (isInteractive) {
            onHidden()
        } else {
            // Dropping queued visible() calls stops onVisible from firing on a later resume after
            // the fragment was already hidden.
            onVisibleTasks.clear()
            logger.info("Cannot call hidden() before onVisible() is called")
        }
    }

    /**
     * Overrides must call super, or isInteractive stays false and hidden() never reaches onHidden.
     */
    protected open fun onVisible() {
        isInteractive = true
    }

    protected open fun onHidden() {
        isInteractive = false
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(BaseFragment::class.java.simpleName)
    }
}
