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
import holder.FontHolder
import java.util.concurrent.CopyOnWriteArraySet
import results.ResultCallback
import tasks.Dispatcher
import tasks.ResultPayload
import tasks.StartRequest
import util.Preconditions

/**
 * Runs one of several deferred callbacks; [kind] selects which one and
 * how [callback], [backend] and [payload] are used.
 */
class DispatchTask(
    @JvmField val callback: Any?,
    @JvmField val backend: Int,
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * Same fields with backend and payload swapped in order, so either argument order builds the
     * task.
     */
    constructor(callback: Any?, payload: Any?, backend: Int, kind: Int) : this(callback, backend, payload, kind)

    override fun run() {
      if(kind==0){
          // Kind 0 skips closed entries, reports backend as the index unless it is -1, and marks
          // each entry handled before submitting it.
          val callback = this.callback as CopyOnWriteArraySet<ListenerEntry>
          val task = payload as ThumbnailsTask
          for (listenerWrapper in callback) {
              if (listenerWrapper.closed) {
                  continue
              }
              if (backend != -1) {
                  listenerWrapper.listener.onIndex(backend)
              }
              listenerWrapper.handled = true
              task.submit(
                  listenerWrapper.value
              )
          }
      }
      else if(kind==1){
          val callback = this.callback as LaunchRegistry
          val callResultObject = (payload as FontHolder).value

          // Deliver the result to its registered callback, or keep it pending if none is registered
          val key = callback.requestCodeToKey[backend]
          // A request code with no registered key is dropped silently.
          if (key != null) {
              val listenerWrapper =
                  callback.keyToInfo[key]
              // With no callback, the result is stored as pending so it can be delivered later,
              // and the key leaves pendingKeys.
              if(listenerWrapper?.callback   == null){
                  callback.pendingKeys.remove(key)
                  callback.pendingResults[key] = callResultObject
              } else {
                  val resultCallback = listenerWrapper.callback as ResultCallback<Any?>
                  // The result is delivered only if the key was still marked launched, so it goes
                  // out at most once.
                  if (callback.launchedKeys.remove(key)) {
                      resultCallback.onResult(callResultObject)
                  }
              }
          }
      }
      else if(kind==2){
          val callback = this.callback as LaunchRegistry
          val exception = payload as IntentSender.SendIntentException
          // A failed IntentSender launch is reported as a result with code 0, carrying the
          // exception as an extra.
          val intent: Intent = Intent()
              .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
              .putExtra(
                  "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                  exception
              )

          callback.dispatchResult(backend, 0, intent)
      }
      else if(kind==3){
          val callback = this.callback as Dispatcher
          callback.dispatchFinish(backend, payload as ResultPayload)
      }
      else if(kind==4){
          val callback = this.callback as Dispatcher
          callback.dispatchStart(backend, payload as StartRequest)
      }
      else if(kind==5){
          val callback = this.callback as U_2
          val completer = payload as Completer
          val session = callback.b as CaptureSession
          // When the camera is inactive the pending count is reset under the lock before the
          // completer fails.
          if(!callback.a){
              val state = callback.c as CameraStateHolder
              synchronized(state.lock) { state.pendingCount = 0 }
              completer.setException(CameraException("Camera is not active."))
          } else {
              callback.a()
              // Only one exposure compensation change may run at a time; both slots must be empty
              // before new ones are set.
              Preconditions.check("mRunningCompleter should be null when starting set a new exposure compensation value", callback.e == null)
              Preconditions.check("mRunningCaptureResultListener should be null when starting set a new exposure compensation value", callback.f == null)
              val newFuture =
                  ExposureResultListener(backend, completer)
              callback.f = newFuture
              callback.e = completer
              // The listener is registered before update() so it sees the resulting capture
              // results.
              session.addListener(newFuture)
              session.update()
          }
      }
      else if(kind==6){
          val callback = this.callback as CaptureRequester
          callback.request(backend, payload as Completer)
      }
      else if(kind==7){
          val callback = this.callback as CaptureCallbackHolder
          val session = payload as CameraCaptureSession
          (callback.callback as CameraCaptureSession.CaptureCallback).onCaptureSequenceAborted(
              session, backend
          )
      }
      else if(kind==8){
          val callback = this.callback as DeviceCallbackHolder
          val device = payload as CameraDevice
          (callback.callback as CameraDevice.StateCallback).onError(
              device, backend
          )
      }
      else {
          // Any kind above 8 falls through to event dispatch.
          val callback = this.callback as ListenerWrapper
          (callback.listener as EventDispatcher).dispatch(backend, payload)
      }
    }
}
