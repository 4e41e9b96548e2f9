/*
 * Turns Android data-binding observables (a map, a boolean and a typed field) into RxJava
 * Observable streams. Each stream first emits the source's current value on subscription, then
 * adds a change callback that emits again on every change, and removes that callback when the
 * subscription is disposed. Each subscriber registers its own callback on the source.
 */
package games.kapow.utils.rxjava

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableMap
import io.reactivex.Observable

object DataBindingUtils {

  /**
   * Converts ObservableMap into a ReactiveX stream
   */
  fun <U, V> fromObservableMap(observableMap: ObservableMap<U, V>): Observable<Map<U, V>> {
    // The map itself is emitted, not a copy, so an earlier emission also shows later changes.
    return Observable.create { emitter ->
      emitter.onNext(observableMap)

      val callback = object : ObservableMap.OnMapChangedCallback<ObservableMap<U, V>, U, V>() {
        // The changed key is ignored, so every change re-emits the whole map.
        override fun onMapChanged(sender: ObservableMap<U, V>, key: U?) {
          emitter.onNext(sender)
        }
      }
      observableMap.addOnMapChangedCallback(callback)
      emitter.setCancellable {
        observableMap.removeOnMapChangedCallback(callback)
      }
    }
  }

  /**
   * Converts ObservableBoolean into ReactiveX stream
   */
  fun fromObservableBoolean(observableBoolean: ObservableBoolean): Observable<Boolean> {
    return Observable.create { emitter ->
      emitter.onNext(observableBoolean.get())
      val callback = object : android.databinding.Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: android.databinding.Observable?, propertyId: Int) {
          // The cast holds because this callback is only added to observableBoolean.
          emitter.onNext((sender as ObservableBoolean).get())
        }
      }
      observableBoolean.addOnPropertyChangedCallback(callback)
      emitter.setCancellable {
        observableBoolean.removeOnPropertyChangedCallback(callback)
      }
    }
  }

  /**
   * Converts ObservableField of any type into a ReactiveX stream
   */
  fun <T : Any> fromObservableField(observableField: ObservableField<T>): Observable<T> {
    return Observable.create { emitter ->
      emitter.onNext(observableField.get())
      val callback = object : android.databinding.Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: android.databinding.Observable?, propertyId: Int) {
          emitter.onNext((sender as ObservableField<T>).get())
        }
      }
      observableField.addOnPropertyChangedCallback(callback)
      // Runs on dispose, so the source stops calling into a finished emitter.
      emitter.setCancellable {
        observableField.removeOnPropertyChangedCallback(callback)
      }
    }
  }

}
