/*
 * Runs one of many small, unrelated jobs on whichever thread executes it. The job is chosen by
 * caseId, and target and argument are cast to the types that job expects. The jobs include passing
 * a future's outcome to a callback, handing a typeface to a callback, finishing a bound-service
 * connection and draining the work queued meanwhile, and sending a bundle through a binder proxy.
 * Others complete a load task, collect media track metadata, map the active network to a numeric
 * code, and forward errors and events to listeners. Whoever builds a task must pair the caseId
 * with matching target and argument types, or run fails with ClassCastException.
 */
package app.dispatch;

import protocol.HpoaHolder;
import protocol.HpoaServiceInterface;
import protocol.HpoaServiceProxy;
import protocol.HsdpServiceHolder;
import protocol.HsdpServiceInterface;
import protocol.ServiceProxy;

import app.core.TypedHolder;

import client.ServiceConnectionManager;
import client.ServiceConnectionTask;
import client.ServiceListener;
import client.SessionClient;

import queue.RequestQueue;

import errors.RequestException;

import fetch.FetchResult;

import tasks.TaskWrapper;

import reporting.ErrorReporter;

import loader.LoadTask;

import fonts.FontHolder;

import typeface.FontCallback;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.metrics.NetworkEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.work.t_2;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzce;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.client.zzu;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.Ah;
import com.google.android.gms.internal.ads.Av;
import com.google.android.gms.internal.ads.Bh;
import com.google.android.gms.internal.ads.FE;
import com.google.android.gms.internal.ads.FG;
import com.google.android.gms.internal.ads.Gv;
import com.google.android.gms.internal.ads.Hn;
import com.google.android.gms.internal.ads.IS;
import com.google.android.gms.internal.ads.Iq;
import com.google.android.gms.internal.ads.Lh;
import com.google.android.gms.internal.ads.Nf;
import com.google.android.gms.internal.ads.Oi;
import com.google.android.gms.internal.ads.Ox;
import com.google.android.gms.internal.ads.PP;
import com.google.android.gms.internal.ads.Pe;
import com.google.android.gms.internal.ads.Rh;
import com.google.android.gms.internal.ads.SQ;
import com.google.android.gms.internal.ads.Sx;
import com.google.android.gms.internal.ads.Uw;
import com.google.android.gms.internal.ads.Vn;
import com.google.android.gms.internal.ads.WQ;
import com.google.android.gms.internal.ads.Wv;
import com.google.android.gms.internal.ads.Xw;
import com.google.android.gms.internal.ads.Yj;
import com.google.android.gms.internal.ads.ZP;
import com.google.android.gms.internal.ads.Zl;
import com.google.android.gms.internal.ads.aj;
import com.google.android.gms.internal.ads.bR;
import com.google.android.gms.internal.ads.ca;
import com.google.android.gms.internal.ads.ci;
import com.google.android.gms.internal.ads.ds;
import com.google.android.gms.internal.ads.fC;
import com.google.android.gms.internal.ads.fG;
import com.google.android.gms.internal.ads.fN;
import com.google.android.gms.internal.ads.hw;
import com.google.android.gms.internal.ads.iy;
import com.google.android.gms.internal.ads.j8;
import com.google.android.gms.internal.ads.ja;
import com.google.android.gms.internal.ads.k8;
import com.google.android.gms.internal.ads.ky;
import com.google.android.gms.internal.ads.l7;
import com.google.android.gms.internal.ads.lz;
import com.google.android.gms.internal.ads.m0_2;
import com.google.android.gms.internal.ads.my;
import com.google.android.gms.internal.ads.n8;
import com.google.android.gms.internal.ads.no;
import com.google.android.gms.internal.ads.nq;
import com.google.android.gms.internal.ads.o3_2;
import com.google.android.gms.internal.ads.ow;
import com.google.android.gms.internal.ads.p8;
import com.google.android.gms.internal.ads.pk;
import com.google.android.gms.internal.ads.tv;
import com.google.android.gms.internal.ads.wd;
import com.google.android.gms.internal.ads.yk;
import com.google.android.gms.internal.ads.yt;

import config.ConnectionInfo;

import parcel.ParcelConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import org.json.JSONObject;

public final class DispatchTask implements Runnable {
   /**
    * Picks the branch of run and toString. Values 0 through 28 have their own branches, and any
    * other value, including negative ones, falls to the default branch, which reports a network
    * event.
    */
   public final int caseId;
   /**
    * First operand of the job; its required type depends on caseId, for example a Future in case 0
    * and a View in case 7.
    */
   public final Object target;
   /**
    * Second operand of the job. Like target, its type is checked only when run casts it, so a
    * wrong pairing fails at run time, not at construction.
    */
   public final Object argument;

   /**
    * Stores the three values as given, with no validation or copying.
    */
   public DispatchTask(int caseId, Object target, Object argument) {
      this.caseId = caseId;
      this.target = target;
      this.argument = argument;
   }

   /**
    * Same result as the three-argument constructor with the parameters in a different order; the
    * flag is never stored or read, so it only gives this overload a distinct signature.
    */
   public DispatchTask(Object argument, Object target, int caseId, boolean flag) {
      this.caseId = caseId;
      this.argument = argument;
      this.target = target;
   }

   @Override
   public void run() {
      switch(this.caseId) {
         case 0: {
            Future future = (Future)this.target;
            ResultCallback callback = (ResultCallback)this.argument;
            Object result;

            // The labeled block lets each failure path skip onSuccess, so the callback receives
            // exactly one of onFailure or onSuccess.
            callbackDone: {
               try {
                  // An ExecutionException is unwrapped so the callback sees the cause thrown by
                  // the computation itself; any other Throwable from this call is passed on
                  // unchanged.
                  result = com.bumptech.glide.d_2.l(future);
               } catch (ExecutionException e) {
                  callback.onFailure(e.getCause());
                  break callbackDone;
               } catch (Throwable e) {
                  callback.onFailure(e);
                  break callbackDone;
               }

               callback.onSuccess(result);
            }

            return;
         }
         case 1: {
            FontHolder fontHolder = (FontHolder)this.target;
            Typeface typeface = (Typeface)this.argument;
            FontCallback fontCallback = (FontCallback)fontHolder.callback;
            // A holder with no callback silently drops the typeface.
            if (fontCallback != null) {
               fontCallback.onTypefaceLoaded(typeface);
            }

            return;
         }
         case 2:
            ((SessionClient)this.target).owner.sessions.remove((String)this.argument);
            return;
         // Runs once a service binder arrives: it wraps the binder in an interface, records it on
         // the manager, links to death, then runs the tasks queued while binding was in progress.
         case 3: {
            ServiceConnectionTask task = (ServiceConnectionTask)this.target;
            IBinder binder = (IBinder)this.argument;
            ServiceConnectionManager manager = (ServiceConnectionManager)task.manager;
            ConnectionInfo connectionInfo = manager.connectionInfo;
            Object service = null;
            // Connection kind 6 selects the IHpoaService descriptor, and every other kind uses
            // IHsdpService.
            switch(connectionInfo.caseId) {
               case 6: {
                  int initToken = HpoaHolder.initToken;
                  // A null binder leaves service null, so manager.service is set to null.
                  if (binder != null) {
                     // queryLocalInterface returns the implementation itself when the binder lives
                     // in this process; otherwise a proxy is built that marshals calls across
                     // processes.
                     IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHpoaService");
                     if (localInterface instanceof HpoaServiceInterface) {
                        service = (HpoaServiceInterface)localInterface;
                     } else {
                        service = new HpoaServiceProxy(binder, "com.google.android.play.core.hsdp.protocol.IHpoaService", 2);
                     }
                  }
                  break;
               }
               default: {
                  int initToken = HsdpServiceHolder.initToken;
                  if (binder != null) {
                     IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHsdpService");
                     if (localInterface instanceof HsdpServiceInterface) {
                        service = (HsdpServiceInterface)localInterface;
                     } else {
                        service = new ServiceProxy(binder, "com.google.android.play.core.hsdp.protocol.IHsdpService", 2);
                     }
                  }
               }
            }

            manager.service = (IInterface)service;
            Log.i("ServiceConnMgrImpl", "notifyOnConnected");

            for (ServiceListener listener : (CopyOnWriteArrayList<ServiceListener>)manager.listeners) {
               listener.getClass();
               Log.i("HsdpClientImpl", "HSDP bound service connected");
            }

            if (Log.isLoggable("ServiceConnMgrImpl", Log.INFO)) {
               Log.i("ServiceConnMgrImpl", "linkToDeath");
            }

            // Registering the manager's death recipient lets it learn when the remote process
            // dies. A RemoteException here, such as for an already dead binder, is only logged,
            // and the queued tasks below still run.
            try {
               IInterface connectedService = manager.service;
               if (connectedService == null) {
                  throw null;
               }

               connectedService.asBinder().linkToDeath(manager.deathRecipient, 0);
            } catch (RemoteException e) {
               Log.e("ServiceConnMgrImpl", "linkToDeath failed", e);
            }

            ((ServiceConnectionManager)task.manager).binding = false;
            // The lock on the pending list is held for the whole drain, so no other thread can
            // append between running and clear. Tasks run in insertion order on this thread.
            synchronized(((ServiceConnectionManager)task.manager).pendingTasks) {
               ArrayList pendingTasks = ((ServiceConnectionManager)task.manager).pendingTasks;
               int size = pendingTasks.size();

               for(int index = 0; index < size; ++index) {
                  ((Runnable)pendingTasks.get(index)).run();
               }

               ((ServiceConnectionManager)task.manager).pendingTasks.clear();
               return;
            }
         }
         // Sends the bundle to the connected service as transaction code 4, with the session
         // client as the callback binder. Nothing is sent while no service is connected.
         case 4: {
            ServiceListener listener = (ServiceListener)this.target;
            Bundle bundle = (Bundle)this.argument;

            try {
               HsdpServiceInterface hsdpService = (HsdpServiceInterface)listener.connectionManager.service;
               if (hsdpService != null) {
                  SessionClient sessionCallback = listener.sessionCallback;
                  // The connected service must be the cross-process proxy; an in-process
                  // implementation would fail this cast with a ClassCastException that is not
                  // caught here.
                  ServiceProxy proxy = (ServiceProxy)hsdpService;
                  Parcel parcel = proxy.B();
                  int initToken = ParcelConstants.initToken;
                  // Writing 1 before the bundle is the usual AIDL convention marking that a
                  // non-null Parcelable follows.
                  parcel.writeInt(1);
                  bundle.writeToParcel(parcel, 0);
                  // A missing session client is sent as a null binder, so the receiver gets no
                  // callback.
                  if (sessionCallback == null) {
                     parcel.writeStrongBinder(null);
                  } else {
                     parcel.writeStrongBinder(sessionCallback);
                  }

                  proxy.J0(4, parcel);
               }
            } catch (DeadObjectException e) {
               Log.e("HsdpClientImpl", "hsdpService is dead", e);
               return;
            } catch (RemoteException e) {
               Log.e("HsdpClientImpl", "Failed to call hsdpService.endSession", e);
               return;
            }

            return;
         }
         // Completes a background load on this thread. A cancelled task goes to the cancel path
         // and every other task to completion; status becomes 3 either way.
         case 5: {
            LoadTask loadTask = (LoadTask)this.argument;
            Object data = this.target;
            if (loadTask.cancelled.get()) {
               loadTask.loader.dispatchOnCancelled(loadTask, data);
            } else {
               loadTask.loader.dispatchOnLoadComplete(loadTask, data);
            }

            loadTask.status = 3;
            return;
         }
         case 6: {
            m0_2 request = (m0_2)this.target;
            PP pp = (PP)this.argument;
            synchronized(pp) {
            }

            String initToken = ow.a;
            WQ wq = request.b.s.J;
            SQ sq = wq.i((IS)wq.d.w);
            wq.f(sq, 1020, new hw(sq, pp, 11));
            return;
         }
         // Fetches content from a view on the UI thread and queues it unless it is a duplicate.
         // Any exception in the step is logged and reported instead of propagating out of run.
         case 7: {
            p8 fetchTask = (p8)this.argument;
            View view = (View)this.target;
            fetchTask.getClass();

            try {
               j8 content = new j8(fetchTask.x, fetchTask.y, fetchTask.z, fetchTask.A, fetchTask.B, fetchTask.C, fetchTask.D, fetchTask.G);
               n8 n = zzt.zzg();
               // Reads the context under the shared lock. It stays null when no holder is set, and
               // then the tag check below is skipped.
               Context context = null;
               synchronized(n.a) {
                  k8 holder = n.b;
                  if (holder != null) {
                     context = holder.t;
                  }
               }

               if (context != null) {
                  String expectedTag = fetchTask.E;
                  // The tag is read from the view under a resource id whose name comes from a flag
                  // value. If that tag equals the task's expected tag, the view is skipped and
                  // nothing is fetched.
                  if (!TextUtils.isEmpty(expectedTag)) {
                     Resources resources = context.getResources();
                     ca tagIdFlag = ja.O0;
                     String tag = (String)view.getTag(resources.getIdentifier((String)zzba.zzc().a(tagIdFlag), "id", context.getPackageName()));
                     if (tag != null && tag.equals(expectedTag)) {
                        return;
                     }
                  }
               }

               FetchResult result = fetchTask.a(view, content);
               content.b();
               // Content is queued only when a count in the result is nonzero. When result.second
               // is zero, content.k must also be nonzero and the content must not already be
               // queued. Example: first=3, second=0, k=2 and not yet queued gives enqueue;
               // first=3, second=0, k=0 gives nothing; second=5 gives enqueue with no duplicate
               // check.
               if (result.first != 0 || result.second != 0) {
                  int secondCount = result.second;
                  if (secondCount != 0 || content.k != 0) {
                     if (secondCount == 0) {
                        RequestQueue requestQueue = fetchTask.v;
                        synchronized(requestQueue.lock) {
                           if (((LinkedList)requestQueue.items).contains(content)) {
                              return;
                           }
                        }
                     }

                     fetchTask.v.enqueue(content);
                  }
               }
            } catch (Exception e) {
               int initToken = zze.zza;
               zzo.zzg("Exception in fetchContentOnUIThread", e);
               zzt.zzh().d("ContentFetchTask.fetchContent", e);
            }

            return;
         }
         case 8:
            ((zzu)this.target).zzc((String)this.argument, null);
            return;
         // Builds a string map of track metadata and sends it as one onMetadataEvent, but only
         // when the flag is on and both the listener and the player exist.
         case 9: {
            Lh playerView = (Lh)this.argument;
            MediaPlayer mediaPlayer = (MediaPlayer)this.target;
            wd eventListener = playerView.u_3;
            ca metadataFlag = ja.G2;
            // Breaking out of this labeled block skips only the metadata report; the step after
            // the block still runs.
            reportMetadata: {
               if ((Boolean)zzba.zzc().a(metadataFlag) && eventListener != null && mediaPlayer != null) {
                  MediaPlayer.TrackInfo[] trackInfo;
                  try {
                     // getTrackInfo throws IllegalStateException when the player is in an invalid
                     // state; that RuntimeException is reported and the metadata is skipped.
                     trackInfo = mediaPlayer.getTrackInfo();
                     if (trackInfo == null) {
                        break reportMetadata;
                     }
                  } catch (RuntimeException e) {
                     zzt.zzh().d("AdMediaPlayerView.reportMetadata", e);
                     break reportMetadata;
                  }

                  HashMap metadata = new HashMap();

                  for(int index = 0; index < trackInfo.length; ++index) {
                     MediaPlayer.TrackInfo info = trackInfo[index];
                     if (info != null) {
                        int trackType = info.getTrackType();
                        // Track type 1 is MEDIA_TRACK_TYPE_VIDEO and 2 is MEDIA_TRACK_TYPE_AUDIO;
                        // tracks of any other type add nothing.
                        if (trackType != 1) {
                           if (trackType == 2) {
                              MediaFormat format = info.getFormat();
                              if (format != null) {
                                 if (format.containsKey("mime")) {
                                    metadata.put("audioMime", format.getString("mime"));
                                 }

                                 // The codecs-string key is read only on API 30 and later, the
                                 // level where MediaFormat added KEY_CODECS_STRING.
                                 if (Build.VERSION.SDK_INT >= 30 && format.containsKey("codecs-string")) {
                                    metadata.put("audioCodec", format.getString("codecs-string"));
                                 }
                              }
                           }
                        } else {
                           MediaFormat format = info.getFormat();
                           if (format != null) {
                              if (format.containsKey("frame-rate")) {
                                 // Frame rate may be stored as a float or as an integer. getFloat
                                 // throws ClassCastException for an integer value, so the integer
                                 // read is the fallback. Example: an integer 30 is stored as "30",
                                 // a float 29.97 as "29.97".
                                 try {
                                    metadata.put("frameRate", String.valueOf(format.getFloat("frame-rate")));
                                 } catch (ClassCastException e) {
                                    metadata.put("frameRate", String.valueOf(format.getInteger("frame-rate")));
                                 }
                              }

                              if (format.containsKey("bitrate")) {
                                 // The bitrate is also kept on the player view, apart from the
                                 // metadata map.
                                 playerView.K = Integer.valueOf(format.getInteger("bitrate"));
                                 metadata.put("bitRate", String.valueOf(playerView.K));
                              }

                              if (format.containsKey("width") && format.containsKey("height")) {
                                 int width = format.getInteger("width");
                                 int height = format.getInteger("height");
                                 // Only the builder's initial capacity depends on this size.
                                 // Example: width 1920 and height 1080 give "1920x1080".
                                 StringBuilder resolution = new StringBuilder(t_2.e(width, 1) + String.valueOf(height).length());
                                 resolution.append(width);
                                 resolution.append("x");
                                 resolution.append(height);
                                 metadata.put("resolution", resolution.toString());
                              }

                              if (format.containsKey("mime")) {
                                 metadata.put("videoMime", format.getString("mime"));
                              }

                              if (Build.VERSION.SDK_INT >= 30 && format.containsKey("codecs-string")) {
                                 metadata.put("videoCodec", format.getString("codecs-string"));
                              }
                           }
                        }
                     }
                  }

                  // If no track had a usable format the map is empty and no event is sent. With
                  // several tracks of one type, the later track's values overwrite the earlier
                  // ones.
                  if (!metadata.isEmpty()) {
                     eventListener.f("onMetadataEvent", metadata);
                  }
               }
            }

            Rh rh = playerView.I;
            if (rh != null) {
               rh.e();
            }

            return;
         }
         // Passes an error event to the adapter's field with alternating keys and values, "what"
         // then "extra"; nothing is sent when that field is null.
         case 10: {
            ci adapter = (ci)this.target;
            String extra = (String)this.argument;
            Rh rh = adapter.y;
            if (rh != null) {
               rh.c("error", "what", "ExoPlayerAdapter error", "extra", extra);
            }

            return;
         }
         case 11:
            ((aj)this.target).Q((String)this.argument);
            return;
         // Does not run the task here. It wraps the task in a TaskWrapper of kind 14 and submits
         // it to the executor held in Ah.f, so it runs on that executor's thread.
         case 12:
            Ah.f.execute(new TaskWrapper(14, (Yj)this.target, (Runnable)this.argument));
            return;
         // The flag selects one of two reporters obtained from the context, each with its own
         // label; the same error goes to exactly one of them.
         case 13: {
            pk registrar = (pk)this.target;
            Throwable error = (Throwable)this.argument;
            Context context = registrar.a;
            ca reportingFlag = ja.Vb;
            if ((Boolean)zzba.zzc().a(reportingFlag)) {
               Nf.e(context).b("AttributionReporting.getUpdatedUrlAndRegisterSource", error);
            } else {
               Nf.a(context).b("AttributionReportingSampled.getUpdatedUrlAndRegisterSource", error);
            }

            return;
         }
         case 14: {
            Hn handler = (Hn)this.target;
            Integer value = (Integer)this.argument;
            // The value is delivered only while handler.a is zero; otherwise it is dropped.
            if (handler.a == 0) {
               handler.p(value);
            }

            return;
         }
         case 15: {
            Hn handler = (Hn)this.target;
            // The function is applied to the current state, and the result is stored before
            // posting, so the posted update carries the new state. When the looper's thread is no
            // longer alive the post is skipped, but the state change remains.
            Object state = ((ZP)this.argument).apply(handler.f);
            handler.f = state;
            fG update = new fG(16, handler, state);
            tv looperHandler = (tv)handler.c;
            if (looperHandler.a.getLooper().getThread().isAlive()) {
               looperHandler.e(update);
            }

            return;
         }
         case 16: {
            FE initToken = no.J;
            ((Oi)this.target).b((JSONObject)this.argument, "onVideoEvent");
            return;
         }
         case 17:
            ((nq)this.target).d.zzc((String)this.argument, null);
            return;
         // Hands a task wrapping the request to the loader's executor instead of doing the work on
         // this thread.
         case 18: {
            Iq loader = (Iq)this.target;
            Bh request = (Bh)this.argument;
            yk task = new yk(11, request);
            loader.i.execute(task);
            return;
         }
         // The view is marked NOT_VISIBLE only when both the flag and the static setting are true
         // and tracker.f is false. Otherwise the switch is left by break and run returns with
         // nothing done.
         case 19: {
            ca visibilityFlag = ja.q6;
            if ((Boolean)zzba.zzc().a(visibilityFlag) && Pe.o.t) {
               View view = (View)this.argument;
               iy tracker = (iy)this.target;
               ky state = ky.NOT_VISIBLE;
               if (!tracker.f) {
                  tracker.b.a(view, state);
               }

               return;
            }
            break;
         }
         // Marks the view NOT_VISIBLE on every tracker in the registry whose f is false, then on
         // registry.e unconditionally.
         case 20: {
            my registry = (my)this.target;
            View view = (View)this.argument;
            ky state = ky.NOT_VISIBLE;

            for (iy tracker : (Collection<iy>)registry.d.values()) {
               if (!tracker.f) {
                  tracker.b.a(view, state);
               }
            }

            registry.e.a(view, state);
            return;
         }
         // Maps the active network to a code for monitor.c. A missing connectivity service or a
         // SecurityException gives 0, and no connection gives 1.
         case 21: {
            yt monitor = (yt)((l7)this.target).b;
            Context context = (Context)this.argument;
            monitor.getClass();
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
            // Subtypes 1 and 2 keep this initial value.
            int networkType = 3;
            resolved: {
               noNetworkInfo: {
                  if (connectivityManager != null) {
                     NetworkInfo activeNetworkInfo;
                     try {
                        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                     } catch (SecurityException e) {
                        break noNetworkInfo;
                     }

                     if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        networkType = 1;
                        break resolved;
                     }

                     // Type 1, TYPE_WIFI, gives 2; type 6 gives 5; type 9, TYPE_ETHERNET, gives 7;
                     // types 0, 4 and 5 go on to the subtype switch; any other type gives 8.
                     int type = activeNetworkInfo.getType();
                     if (type != 0) {
                        if (type == 1) {
                           networkType = 2;
                           break resolved;
                        }

                        if (type != 4 && type != 5) {
                           if (type != 6) {
                              if (type != 9) {
                                 networkType = 8;
                                 break resolved;
                              }

                              networkType = 7;
                              break resolved;
                           }

                           networkType = 5;
                           break resolved;
                        }
                     }

                     // For subtypes, 13 (NETWORK_TYPE_LTE) gives 5, 18 gives 2, the listed 3 to 17
                     // give 4, and unlisted ones give 6. Subtype 20 (NETWORK_TYPE_NR) gives 9 on
                     // API 29 and later; below that the inner break falls through to code 0.
                     switch(activeNetworkInfo.getSubtype()) {
                        case 1:
                        case 2:
                           break resolved;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 14:
                        case 15:
                        case 17:
                           networkType = 4;
                           break resolved;
                        case 13:
                           networkType = 5;
                           break resolved;
                        case 18:
                           networkType = 2;
                           break resolved;
                        case 20:
                           if (Build.VERSION.SDK_INT >= 29) {
                              networkType = 9;
                              break resolved;
                           }
                           break;
                        default:
                           networkType = 6;
                           break resolved;
                     }
                  }
               }

               networkType = 0;
            }

            // On API 31 and later, code 5 leads to a brief TelephonyCallback registration and
            // immediate removal on the monitor's executor instead of reporting here. Code 5 is
            // passed to monitor.c from this method only if that step throws.
            if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
               try {
                  TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
                  if (telephonyManager == null) {
                     // A missing telephony service raises NullPointerException, which the catch
                     // below turns into reporting 5.
                     throw null;
                  }

                  ds telephonyCallback = new ds(0, monitor);
                  telephonyManager.registerTelephonyCallback((Executor)monitor.u, telephonyCallback);
                  telephonyManager.unregisterTelephonyCallback(telephonyCallback);
               } catch (RuntimeException e) {
                  monitor.c(5);
               }
            } else {
               monitor.c(networkType);
            }

            return;
         }
         // Forwards the error to the listener's field d.
         case 22: {
            Av adListener = (Av)this.target;
            com.google.android.gms.ads.internal.client.zze error = (com.google.android.gms.ads.internal.client.zze)this.argument;
            adListener.d.U(error);
            return;
         }
         case 23:
            ((Wv)((o3_2)this.target).x).d.U((com.google.android.gms.ads.internal.client.zze)this.argument);
            return;
         case 24: {
            fN callback = ((Xw)((Zl)this.target).x).c;
            Uw event = (Uw)this.argument;
            callback.i1(new Gv(1, event));
            return;
         }
         case 25:
            ((Ox)this.target).n((Sx)this.argument, 1);
            return;
         // Built by the two-argument constructor, which stores the error as target and the
         // preloader as argument. Without a preload callback nothing happens; a RemoteException
         // from the callback is logged, not rethrown.
         case 26: {
            Sx preloader = (Sx)this.argument;
            com.google.android.gms.ads.internal.client.zze error = (com.google.android.gms.ads.internal.client.zze)this.target;
            zzce preloadCallback = preloader.i;
            if (preloadCallback != null) {
               try {
                  preloadCallback.zzg(preloader.l, error);
                  return;
               } catch (RemoteException e) {
                  int initToken = zze.zza;
                  zzo.zzi("Failed to call onAdFailedToPreload");
                  return;
               }
            }

            return;
         }
         // When signals.a accepts the response, stores the fixed prefix followed by the response's
         // z() value in signals.f; for example, z() returning "abc" stores the prefix then "abc".
         // A rejected response throws RequestException(2) out of run.
         case 27: {
            fC signals = (fC)this.target;
            lz response = (lz)this.argument;
            if (signals.a.a(response)) {
               signals.f.set("2.904631200.".concat(String.valueOf(response.a.z())));
               return;
            }

            throw new RequestException(2);
         }
         // Runs the task on this thread. A RuntimeException is logged through the reporter's
         // logger and swallowed, while an Error still propagates.
         case 28: {
            ErrorReporter reporter = (ErrorReporter)this.target;
            Runnable task = (Runnable)this.argument;

            try {
               task.run();
            } catch (RuntimeException e) {
               ((FG)reporter.logger).c("error caused by ", e);
            }

            return;
         }
         // Reached for every caseId outside 0 to 28.
         default: {
            bR reporter = (bR)this.target;
            NetworkEvent event = (NetworkEvent)this.argument;
            reporter.v.reportNetworkEvent(event);
            return;
         }
      }
   }

   /**
    * Only case 0 gets a custom text: the class's simple name plus the callback. Every other case
    * uses Object.toString.
    */
   @Override
   public String toString() {
      switch(this.caseId) {
         case 0:
            TypedHolder holder = new TypedHolder(DispatchTask.class.getSimpleName());
            ResultCallback callback = (ResultCallback)this.argument;
            // Appends a new entry to the holder's chain: it is linked after the current tail,
            // becomes the new tail, then takes the callback as its value.
            Vn valueHolder = new Vn(6);
            ((Vn)holder.secondary).u = valueHolder;
            holder.secondary = valueHolder;
            valueHolder.t = callback;
            return holder.toString();
         default:
            return super.toString();
      }
   }

   /**
    * Creates a case 26 task. A null preloader is rejected with NullPointerException, while a null
    * error is accepted.
    */
   public DispatchTask(Sx preloader, com.google.android.gms.ads.internal.client.zze error) {
      this.caseId = 26;
      this.target = error;
      Objects.requireNonNull(preloader);
      this.argument = preloader;
   }
}
