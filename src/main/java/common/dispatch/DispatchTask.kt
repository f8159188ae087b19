/*
 * Bundles a target, an int and an object into one Runnable so that several unrelated deferred
 * calls can be queued in the same way. When run, kind picks a branch that casts target and payload
 * to the types that branch expects and calls into them. Kinds 0 to 8 each have a fixed pairing,
 * and any other kind forwards number and payload through a ListenerWrapper's EventDispatcher. A
 * kind that does not match the argument types fails with ClassCastException in run, not when the
 * task is built.
 */
package common.dispatch

import activity.LaunchRegistry
import app.core.CameraException
import app.core.ListenerWrapper
import android.content.Intent
import android.content.IntentSender
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import camera.CameraStateHolder
import camera.CaptureCallbackHolder
import camera.CaptureRequester
import camera.CaptureSession
import camera.DeviceCallbackHolder
import camera.ExposureResultListener
import com.google.android.gms.internal.ads.U_2
import concurrent.Completer
import events.EventDispatcher
import holder.ResultHolder
import java.util.concurrent.CopyOnWriteArraySet
import results.ResultCallback
import tasks.Dispatcher
import tasks.ResultPayload
import tasks.StartRequest
import util.Preconditions

/**
 * Runs one of several deferred callbacks; [kind] selects which one and
 * how [target], [number] and [payload] are used.
 */
class DispatchTask(
    @JvmField val target: Any?,
    @JvmField val number: Int,
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * Same fields with number and payload swapped in order, so either argument order builds the
     * task.
     */
    constructor(target: Any?, payload: Any?, number: Int, kind: Int) : this(target, number, payload, kind)

    override fun run() {
      if(kind==0){
          // Kind 0 skips closed entries, reports number as the index unless it is -1, and marks
          // each entry handled before submitting it.
          val entries = this.target as CopyOnWriteArraySet<ListenerEntry>
          val collector = payload as ValueCollector
          for (entry in entries) {
              if (entry.closed) {
                  continue
              }
              if (number != -1) {
                  entry.listener.onIndex(number)
              }
              entry.handled = true
              collector.submit(
                  entry.value
              )
          }
      }
      else if(kind==1){
          val registry = this.target as LaunchRegistry
          val callResultObject = (payload as ResultHolder).value

          // Deliver the result to its registered callback, or keep it pending if none is registered
          val key = registry.requestCodeToKey[number]
          // A request code with no mapped key is dropped without any effect.
          if (key != null) {
              val callbackInfo =
                  registry.keyToInfo[key]
              // With no callback for the key, the key leaves pendingKeys and the result is stored
              // in pendingResults under it.
              if(callbackInfo?.callback   == null){
                  registry.pendingKeys.remove(key)
                  registry.pendingResults[key] = callResultObject
              } else {
                  val resultCallback = callbackInfo.callback as ResultCallback<Any?>
                  // The callback fires only if the key was still in launchedKeys, and removing it
                  // keeps a second result for the same launch from being delivered.
                  if (registry.launchedKeys.remove(key)) {
                      resultCallback.onResult(callResultObject)
                  }
              }
          }
      }
      else if(kind==2){
          val registry = this.target as LaunchRegistry
          val exception = payload as IntentSender.SendIntentException
          // Kind 2 reports a failed IntentSender launch as a result intent that carries the
          // exception under the androidx extra key.
          val intent: Intent = Intent()
              .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
              .putExtra(
                  "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                  exception
              )

          // Result code 0 equals Activity.RESULT_CANCELED, and it is dispatched under request code
          // number.
          registry.dispatchResult(number, 0, intent)
      }
      else if(kind==3){
          val dispatcher = this.target as Dispatcher
          dispatcher.dispatchFinish(number, payload as ResultPayload)
      }
      else if(kind==4){
          val dispatcher = this.target as Dispatcher
          dispatcher.dispatchStart(number, payload as StartRequest)
      }
      else if(kind==5){
          val exposureControl = this.target as U_2
          val completer = payload as Completer
          val session = exposureControl.b as CaptureSession
          // If the flag is false, pendingCount is reset under the state lock and the completer
          // fails at once.
          if(!exposureControl.a){
              val state = exposureControl.c as CameraStateHolder
              synchronized(state.lock) { state.pendingCount = 0 }
              completer.setException(CameraException("Camera is not active."))
          } else {
              exposureControl.a()
              // Both checks expect that no earlier exposure change still holds a completer or
              // listener.
              Preconditions.check("mRunningCompleter should be null when starting set a new exposure compensation value", exposureControl.e == null)
              Preconditions.check("mRunningCaptureResultListener should be null when starting set a new exposure compensation value", exposureControl.f == null)
              // number is handed to the listener together with the completer that it will resolve.
              val resultListener =
                  ExposureResultListener(number, completer)
              // Both are stored in f and e before the listener is added and the session is
              // updated.
              exposureControl.f = resultListener
              exposureControl.e = completer
              session.addListener(resultListener)
              session.update()
          }
      }
      else if(kind==6){
          val requester = this.target as CaptureRequester
          // Kind 6 hands number and the completer straight to the requester.
          requester.request(number, payload as Completer)
      }
      else if(kind==7){
          val holder = this.target as CaptureCallbackHolder
          // Kind 7 passes number as the sequence id to onCaptureSequenceAborted.
          val session = payload as CameraCaptureSession
          (holder.callback as CameraCaptureSession.CaptureCallback).onCaptureSequenceAborted(
              session, number
          )
      }
      else if(kind==8){
          val holder = this.target as DeviceCallbackHolder
          // Kind 8 passes number as the error code to StateCallback.onError.
          val device = payload as CameraDevice
          (holder.callback as CameraDevice.StateCallback).onError(
              device, number
          )
      }
      else {
          // Any kind outside 0 to 8 falls through to this branch.
          val wrapper = this.target as ListenerWrapper
          (wrapper.listener as EventDispatcher).dispatch(number, payload)
      }
    }
}
