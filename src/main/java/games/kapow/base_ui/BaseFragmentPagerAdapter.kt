/*
 * Pager adapter over a subclass-supplied list of BaseFragment pages, where the list size is the
 * page count. Each time the pager instantiates a page, the fragment the superclass returns
 * replaces that slot. This keeps the list pointing at the live instances, which lookups by
 * position or class rely on.
 */
package games.kapow.base_ui

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.ViewGroup
import java.util.ArrayList

abstract class BaseFragmentPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): BaseFragment {
        return fragments[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass may return an existing fragment from the FragmentManager rather than the
        // one in the list, such as after the activity is recreated.
        val newFragment = super.instantiateItem(container, position)
        fragments[position] = newFragment as BaseFragment
        return newFragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The page's fragment is only detached, so it keeps its slot and comes back there.
        super.destroyItem(container, position, `object`)
    }

    abstract val fragments: ArrayList<BaseFragment>

    /**
     * Matches the exact runtime class, so subclasses of fClass do not match. Returns -1 if no page
     * matches.
     */
    fun getFirstFragmentIndex(fClass: Class<out BaseFragment>): Int {
        return fragments.indexOfFirst {
            it.javaClass == fClass
        }
    }
}
