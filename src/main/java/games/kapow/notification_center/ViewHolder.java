/*
 * Contract for binding a model of type T to a view, given a Context.
 */
package games.kapow.notification_center;

import android.content.Context;

public interface ViewHolder<T> {

    void bindModel(Context context, T model);
}
