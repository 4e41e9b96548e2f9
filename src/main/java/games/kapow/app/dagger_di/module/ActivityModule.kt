/*
 * A Dagger module that lends one BaseActivity to the activity-scoped graph. It supplies the
 * activity as both Activity and Context, its support FragmentManager, and an RxPermissions bound
 * to it.
 */
package games.kapow.app.dagger_di.module

import android.app.Activity
import android.content.Context
import android.support.v4.app.FragmentManager

import com.tbruyelle.rxpermissions2.RxPermissions

import dagger.Module
import dagger.Provides

import games.kapow.base_ui.BaseActivity

@Module
class ActivityModule(private val activity: BaseActivity) {

    @Provides
    internal fun provideActivity(): Activity {
        return activity
    }

    @Provides
    internal fun provideActivityContext(): Context {
        return activity
    }

    @Provides
    internal fun provideFragmentManager(): FragmentManager {
        return activity.supportFragmentManager
    }

    @Provides
    internal fun provideRxPermissions(): RxPermissions {
        // Unscoped, so Dagger builds a new RxPermissions for each injection point.
        return RxPermissions(activity)
    }

}
