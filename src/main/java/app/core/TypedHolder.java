/*
 * Bundles many unrelated behaviours into one final class. Each constructor sets `kind` and puts
 * its collaborators into three untyped slots: primary, secondary and tertiary. Each method then
 * casts those slots to the types it expects, so a method only works on an instance built by a
 * constructor with the matching slot layout. The roles cover work-database access and work-request
 * building, camera surface transforms and per-quality encoder-profile resolution with caches,
 * image decoding and header parsing, object pooling, reflective allocation, recording callbacks,
 * window-layout listeners and lifecycle dispatch. Methods that switch on `kind` pick their branch
 * from the constructor that was used. Some methods replace slot contents as they run, for example
 * transform, buildWorkRequest and postEvent.
 */
package app.core;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.CamcorderProfile;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import androidx.camera.video.internal.compat.quirk.StretchedVideoResolutionQuirk;
import androidx.work.OverwritingInputMerger;
import androidx.work.impl.WorkDatabase_Impl;

import actions.ActionRunnable;
import adapter.BackendHolder;
import audio.SampleRatePair;
import audiotrack.TrackWrapper;
import bitmappool.BitmapCache;
import bitmaps.BitmapHolder;
import bitmaps.BufferedStream;
import bitmaps.WrappedException;
import bridge.BitmapTranscoder;
import bridge.RequestToken;
import builders.StreamSettingsBuilder;
import callables.ResolverTask;
import camera.AudioProfileInfo;
import camera.CameraHandle;
import camera.EdgeTask;
import camera.ImmutableProfiles;
import camera.ObservableSource;
import camera.ObserverNotifier;
import camera.ProfilesProvider;
import camera.ProfilesProxy;
import camera.QuirkList;
import camera.StateObserver;
import camera.StreamSettings;
import camera.VideoProfileSpec;
import concurrent.FutureCompleter;
import concurrent.Resolver;
import construction.InstanceAllocator;
import construction.InstanceFactory;
import construction.ObjectInputStreamAllocator;
import construction.ObjectStreamAllocator;
import construction.UnsafeInstanceAllocator;
import construction.UnsupportedAllocator;
import database.Database;
import database.Job;
import database.Query;
import database.SharedStatement;
import defaults.AudioConstants;
import encoder.DefaultEncoderLookup;
import encoder.EncodeFailure;
import encoder.EncodedChunk;
import encoder.EncoderCallback;
import encoder.EncoderCapabilities;
import encoder.EncoderLookup;
import encoder.EncoderTask;
import encoder.VideoEncoderCore;
import executors.CommonUtils;
import executors.ScheduledFutureTask;
import executors.SerialExecutor;
import future.PendingResult;
import futures.DoneFuture;
import futures.FutureUtils;
import futures.ResultCallback;
import futures.UiTask;
import gif.AnimatedDrawable;
import glideutil.BufferStream;
import glideutil.Buffers;
import glideutil.Requirements;
import glideutil.SourceStream;
import helpers.AudioResolution;
import helpers.TransformMath;
import layout.WindowLayout;
import logging.LogHelper;
import matching.ProfileMatcher;
import model.DeleteStatement;
import model.InsertAdapter;
import model.SystemIdRecord;
import model.WorkEntry;
import options.DecodeOptions;
import options.HeaderParser;
import output.OutputSpec;
import platform.HandlerWrapper;
import platform.Handlers;
import playback.DeviceHost;
import playback.DeviceIdListener;
import playback.HandlerExecutor;
import playback.Registration;
import playback.Registry;
import pooling.Resetter;
import pools.ObjectFactory;
import pools.Recyclable;
import processing.LinkableSurface;
import processing.OutputCloser;
import processing.ProcessorEdge;
import processing.ProcessorTask;
import processing.ProcessorWrapper;
import processing.SurfaceLinker;
import processing.TransformInput;
import processing.TransformResult;
import provider.CameraProviderState;
import recorder.ActiveRecording;
import recorder.AudioRequest;
import recorder.VideoRecorder;
import requests.RequestHandle;
import resources.ResourceRef;
import settings.AudioSetupBuilder;
import statements.Statement;
import tasks.CompletionSource;
import text.Common;
import threads.ThreadChecks;
import transcoding.AnimatedTranscoder;
import transcoding.Transcoder;
import util.Guard;
import util.InstancePool;
import util.InstanceStore;
import util.ValueSource;
import values.ValueSet;
import windows.ListenerEntry;
import windows.ListenerRegistry;

import com.bumptech.glide.load.ImageHeaderParser;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.AR;
import com.google.android.gms.internal.ads.Vn;
import com.google.android.gms.internal.ads.ms;
import com.google.android.gms.internal.consent_sdk.c3_2;
import com.google.android.gms.internal.consent_sdk.d3_2;
import com.google.android.gms.internal.consent_sdk.y2_2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each instance honours only the interfaces whose methods match the slots its constructor filled.
 * Any other interface method will hit a cast or null slot.
 */
public final class TypedHolder implements ResultCallback, ObservableSource, Transcoder, Resolver, InstanceFactory,
        InstancePool, EncoderCallback, ProfilesProvider, RemoteCall, c3_2, ValueSource {
    // Selects which of the bundled behaviours this instance carries.
    public final int kind;
    /**
     * Meaning depends on kind. For example, it is the profile provider for kinds 16, 17 and 26,
     * the database for kind 25, and the allocator for kind 9.
     */
    public Object primary;
    /**
     * Meaning depends on kind. For example, it is the observer map for addCallback and
     * removeCallback, the work entry for kind 19, and the completer for kind 15.
     */
    public Object secondary;
    /**
     * Meaning depends on kind. It is often the per-quality cache for profile resolution, and it is
     * also reused to hold the latest TransformResult or the pending lifecycle dispatch.
     */
    public Object tertiary;

    /**
     * Stores the slots in declared order without checking that kind agrees with the objects passed
     * in.
     */
    public TypedHolder(int kind, Object primary, Object secondary, Object tertiary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    private final void releaseBuffers() {}

    private final void releaseResources() {}

    /**
     * Builds a kind 12 holder through the kind-only constructor, so all slots start null, then
     * copies the set's first, second and third values into primary, secondary and tertiary in that
     * order.
     */
    public static TypedHolder from(ValueSet values) {
        TypedHolder holder = new TypedHolder(12, false);
        holder.primary = values.first;
        holder.secondary = values.second;
        holder.tertiary = values.third;
        return holder;
    }

    /**
     * Expects the kind 27 layout: the request map is in primary and the registry is in tertiary.
     */
    public void removeRequest(RequestToken token) {
        // The token's mapping is removed before the registry is consulted. A token that is looked
        // up again afterwards finds nothing.
        RequestHandle handle = (RequestHandle) ((HashMap) primary).remove(token);
        // getClass() throws NullPointerException when the token had no mapping, so an unknown
        // token fails here before the registry is touched.
        handle.getClass();
        Registration registration = (Registration) ((Registry) tertiary).registrations.get(handle);
        if (registration != null) {
            // The decrement runs under the registration's own monitor so that concurrent holders
            // updating the same registration do not lose counts. With no registration for the
            // handle, nothing further happens.
            synchronized (registration) {
                registration.count--;
            }
            return;
        }
    }

    @Override
    public void removeCallback(StateObserver observer) {
        // Expects the observer map built by the kind-only constructor's default branch. The same
        // map monitor guards addCallback, so adds and removes are serialised.
        synchronized ((HashMap) secondary) {
            ((HashMap) secondary).remove(observer);
            // Only the removal that empties the map posts ObserverNotifier with 0 to the main
            // thread. This mirrors addCallback, which posts ObserverNotifier with 1 when the first
            // observer arrives.
            if (((HashMap) secondary).isEmpty()) {
                CommonUtils.mainThreadExecutor().execute(new ObserverNotifier(this, 0));
            }
            return;
        }
    }

    /**
     * Deletes rows for one work spec id, using the kind 25 layout: the database is in primary and
     * the shared delete statement is in tertiary.
     */
    public void remove(String workSpecId) {
        Database db = (WorkDatabase_Impl) primary;
        db.assertNotMainThread();
        SharedStatement deleteStatement = (DeleteStatement) this.tertiary;
        // The statement is shared through acquire and release, so it must always be released. The
        // finally block below does that even when the update throws.
        Statement statement = deleteStatement.acquire();
        // A null id is bound as SQL NULL rather than skipped, so parameter 1 is always bound
        // before execution.
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Marking success only after the update means a thrown update leaves the transaction
            // unmarked. endTransaction then rolls it back instead of committing.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteStatement.release(statement);
        }
    }

    /**
     * Must run on the main thread. It builds one output edge per OutputSpec from the input edge,
     * stores them in tertiary as a TransformResult, and hands a surface request to the processor
     * in primary unless the processor is released. It then links every output edge and registers
     * close and invalidation listeners. The input edge's close listener list receives an
     * OutputCloser over the same result, so closing the input edge reaches every output built
     * here.
     */
    public TransformResult transform(TransformInput input) {
        ThreadChecks.checkMainThread();
        ProcessorWrapper processor = (ProcessorWrapper) primary;
        String processorName = String.valueOf(processor);
        ProcessorEdge inputEdge = input.inputEdge;
        LogHelper.d("SurfaceProcessorNode",
                "SurfaceProcessorNode Transform (Processor=" + processorName + "\n   inputEdge = " + inputEdge);
        List outputSpecs = input.outputSpecs;
        Iterator iterator = outputSpecs.iterator();
        while (iterator.hasNext()) {
            LogHelper.d("SurfaceProcessorNode", "   outputConfig = " + (OutputSpec) iterator.next());
        }
        // Each call replaces the previous result held in tertiary. The EdgeTask listeners created
        // below receive this holder and can reach the current result through it.
        this.tertiary = new TransformResult();
        for (OutputSpec spec : (List<OutputSpec>) outputSpecs) {
            AbstractMap outputs = (TransformResult) this.tertiary;
            Rect cropRect = spec.cropRect;
            int rotation = spec.rotationDegrees;
            boolean mirroring = spec.mirroring;
            // The output matrix starts from the input's sensor-to-buffer transform and then
            // appends the crop-to-output mapping, so sensor coordinates map straight into each
            // output buffer.
            Matrix matrix = new Matrix(inputEdge.sensorToBufferTransform);
            RectF cropRectF = new RectF(cropRect);
            Size size = spec.size;
            matrix.postConcat(TransformMath.getRectToRect(cropRectF, TransformMath.sizeToRectF(size), rotation, mirroring));
            // For example, a 1920x1080 crop rotated by 90 degrees becomes 1080x1920, and the
            // output size must pass matchesAspectRatio against that rotated size, as a 720x1280
            // output would. A mismatch throws here.
            Guard.checkArgument(TransformMath.matchesAspectRatio(
                    TransformMath.rotateSize(TransformMath.rectToSize(cropRect), rotation), size));
            Rect outputRect = new Rect(0, 0, size.getWidth(), size.getHeight());
            // Copies the input stream settings and changes only the resolution, so other settings
            // carry over to the output edge unchanged.
            StreamSettingsBuilder builder = inputEdge.streamSettings.toBuilder();
            builder.resolution = size;
            StreamSettings settings = builder.build();
            // Output rotation is the input rotation minus the spec's rotation, so an input at 90
            // with a spec at 90 gives 0. Output mirroring is true only when the two mirror flags
            // differ, which makes it an exclusive-or.
            outputs.put(spec, new ProcessorEdge(spec.targets, spec.format, settings, matrix, false, outputRect,
                    inputEdge.rotationDegrees - rotation, -1, inputEdge.mirroring != mirroring));
        }
        SurfaceRequestHandle request = inputEdge.createSurfaceRequest((CameraHandle) secondary, true);
        // A released processor cannot take the request, so the request is declined rather than
        // left pending.
        if (processor.released.get()) {
            request.decline();
        } else {
            processor.execute(new ProcessorTask(2, processor, request), new SurfaceFailureCallback(request, 1));
        }
        // Linking happens only after every output edge exists in the result, so no listener
        // created below sees a partially filled map.
        for (Map.Entry entry : (Set<Map.Entry>) ((TransformResult) this.tertiary).entrySet()) {
            linkOutputEdge(inputEdge, entry);
            ((ProcessorEdge) entry.getValue()).addOnInvalidatedListener(new EdgeTask(5, this, inputEdge, entry));
        }
        TransformResult result = (TransformResult) this.tertiary;
        OutputCloser closer = new OutputCloser(0, result);
        inputEdge.closeListeners.add(closer);
        return (TransformResult) this.tertiary;
    }

    /**
     * Does nothing while tertiary holds no view, and the Activity constructor leaves it null.
     * Otherwise the work is posted with runOnUiThread so the view is touched on the activity's UI
     * thread.
     */
    public void hideLoading() {
        Log.i("HsdpLoadingPanel", "try to hideLoading");
        View view = (View) this.tertiary;
        if (view == null) {
            return;
        }
        ((Activity) primary).runOnUiThread(new UiTask(2, this, view));
    }

    /**
     * Masks uiMode with UI_MODE_NIGHT_MASK, so only the night bits are compared. NIGHT_NO and
     * NIGHT_UNDEFINED both give false.
     */
    public boolean isDarkMode() {
        return (((Activity) primary).getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Pool release, the counterpart of acquire. The instance is flagged as recycled before it goes
     * back to the store in tertiary, and the store's answer is returned.
     */
    @Override
    public boolean release(Object instance) {
        if (instance instanceof Recyclable) {
            ((Recyclable) instance).getVerifier().recycled = true;
        }
        // Only a resetter of kind 4 leaves the instance as it is. Every other kind casts the
        // instance to List and clears it, so those pools must hold lists.
        switch (((Resetter) secondary).kind) {
            case 4:
                break;
            default:
                ((List) instance).clear();
                break;
        }
        return ((InstanceStore) tertiary).release(instance);
    }

    /**
     * Sends an account request over a binder using the kind 21 layout: the account is in primary,
     * extras in secondary and the string value in tertiary.
     */
    @Override
    public void accept(Object client, Object source) {
        Account account = (Account) primary;
        String value = (String) this.tertiary;
        Bundle extras = (Bundle) this.secondary;
        BaseGmsClient gmsClient = (com.google.android.gms.internal.auth.K0_2) client;
        CompletionSource completionSource = (CompletionSource) source;
        com.google.android.gms.internal.auth.a_2 service = (com.google.android.gms.internal.auth.L0) gmsClient.getService();
        // The callback wraps the completion source, so the remote reply completes the task that
        // the caller is waiting on.
        com.google.android.gms.internal.auth.N0_2 callback = new com.google.android.gms.internal.auth.N0_2(completionSource);
        service.getClass();
        Parcel parcel = Parcel.obtain();
        // The write order here is the wire format: interface token, callback binder, account,
        // string, then extras. The remote side reads in this same order, so reordering these
        // writes breaks the call.
        parcel.writeInterfaceToken(service.u);
        int unused = com.google.android.gms.internal.auth.i_2.a;
        parcel.writeStrongBinder(callback);
        com.google.android.gms.internal.auth.i_2.b(parcel, account);
        parcel.writeString(value);
        com.google.android.gms.internal.auth.i_2.b(parcel, extras);
        // The filled parcel is handed to the service's O0 together with 1.
        service.O0(1, parcel);
    }

    /**
     * Takes from the store in tertiary first and only creates through the factory in primary on a
     * miss. A verbose log entry is written per new object.
     */
    @Override
    public Object acquire() {
        Object instance = ((InstanceStore) this.tertiary).acquire();
        if (instance == null) {
            instance = ((ObjectFactory) primary).create();
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new " + String.valueOf(instance.getClass()));
            }
        }
        // Clearing the recycled flag is the mirror of release, so an instance that is handed out
        // is never still marked as recycled.
        if (instance instanceof Recyclable) {
            ((Recyclable) instance).getVerifier().recycled = false;
        }
        return instance;
    }

    /**
     * Fails the recording completer in secondary (kind 15 layout) with the encoder failure.
     */
    @Override
    public void onEncodeError(EncodeFailure failure) {
        ((FutureCompleter) secondary).setException(failure);
    }

    /**
     * Chooses a transcoder by the drawable's runtime type. A BitmapDrawable goes to the bitmap
     * transcoder in secondary and an AnimatedDrawable goes to the animated transcoder in tertiary.
     * Any other drawable yields null.
     */
    @Override
    public ResourceRef transcode(ResourceRef resource, DecodeOptions options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            BitmapTranscoder transcoder = (BitmapTranscoder) this.secondary;
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            BitmapCache bitmapCache = (BitmapCache) primary;
            // A BitmapDrawable without a bitmap passes null instead of a holder. Otherwise the
            // bitmap is wrapped together with the cache from primary.
            return transcoder.transcode(bitmap != null ? new BitmapHolder(bitmap, bitmapCache) : null, options);
        }
        if (drawable instanceof AnimatedDrawable) {
            return ((AnimatedTranscoder) tertiary).transcode(resource, options);
        }
        return null;
    }

    /**
     * Completes the recording completer in secondary with null when encoding stops normally.
     */
    @Override
    public void onEncodeStop() {
        ((FutureCompleter) secondary).set(null);
    }

    /**
     * Runs when the future is created. The cancellation listener runs on the direct executor,
     * meaning in the cancelling thread. The completer is then stored into the task's reference so
     * the scheduled task can complete it later.
     */
    @Override
    public Object attachCompleter(FutureCompleter completer) {
        completer.addCancellationListener(new Job(8, this), CommonUtils.directExecutor());
        ((ScheduledFutureTask) tertiary).completerRef.set(completer);
        // The returned string serves as the future's description and is built from the wrapped
        // callable's toString.
        return "HandlerScheduledFuture-" + ((Callable) secondary).toString();
    }

    /**
     * Handles each encoded video chunk for the kind 15 layout. Before the muxer exists, frames are
     * dropped, cached or used to start the muxer. Afterwards they are written. Each chunk is
     * either closed here or handed to the recorder as the pending keyframe.
     */
    @Override
    public void onEncodedFrame(EncodedChunk chunk) {
        try {
            ActiveRecording recording = (ActiveRecording) primary;
            VideoRecorder recorder = (VideoRecorder) this.tertiary;
            // A null muxer means muxing has not started, so the chunk cannot be written yet.
            if (recorder.muxer == null) {
                if (!recorder.stopping) {
                    AutoCloseable cached = recorder.pendingKeyframe;
                    int replaced;
                    // Any older cached keyframe is closed first, so at most one chunk is ever held
                    // in pendingKeyframe. The replaced flag remembers whether one was dropped.
                    if (cached != null) {
                        cached.close();
                        recorder.pendingKeyframe = null;
                        replaced = 1;
                    } else {
                        replaced = 0;
                    }
                    if (chunk.isKeyFrame()) {
                        // Ownership of a keyframe passes to the recorder here, so it is not closed
                        // on any of the return paths below.
                        recorder.pendingKeyframe = chunk;
                        // With audio enabled and no audio buffered yet, the keyframe waits. For
                        // example, keyframe K1 is cached, then K2 arrives, K1 is closed and K2
                        // takes its place.
                        if (recorder.isAudioEnabled() && recorder.audioBuffer.isEmpty()) {
                            if (replaced != 0) {
                                LogHelper.d("Recorder", "Replaced cached video keyframe with newer keyframe.");
                                return;
                            }
                            LogHelper.d("Recorder",
                                    "Cached video keyframe while we wait for first audio sample before starting muxer.");
                            return;
                        }
                        LogHelper.d("Recorder", "Received video keyframe. Starting muxer...");
                        // The muxer starts only from a keyframe, so the first muxed video sample
                        // can always be decoded on its own.
                        recorder.startMuxer(recording);
                        return;
                    }
                    // A non-keyframe arriving while a keyframe waits for audio discards that
                    // keyframe too, because later frames could no longer follow it without a gap.
                    if (replaced != 0) {
                        LogHelper.d("Recorder",
                                "Dropped cached keyframe since we have new video data and have not yet received audio data.");
                    }
                    LogHelper.d("Recorder",
                            "Dropped video data since muxer has not yet started and data is not a keyframe.");
                    VideoEncoderCore encoder = recorder.videoEncoder;
                    // The encoder is given EncoderTask with 3 on its own executor before the
                    // dropped chunk is closed.
                    encoder.executor.execute(new EncoderTask(encoder, 3));
                    chunk.close();
                    return;
                }
                // While the recording is stopping, any chunk arriving before the muxer exists is
                // closed and discarded.
                LogHelper.d("Recorder", "Drop video data since recording is stopping.");
                chunk.close();
                return;
            }
            try {
                recorder.writeVideoData(chunk, recording);
            } catch (Throwable error) {
                try {
                    chunk.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
            chunk.close();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Resolves audio settings from the request in primary, the audio profile in secondary and the
     * rational in tertiary. Source and format come from the request. The channel count comes from
     * the request unless it is -1. Sample rates are resolved against the profile's rate.
     */
    @Override
    public Object get() {
        AudioRequest request = (AudioRequest) primary;
        int audioSource = AudioResolution.resolveSource(request);
        int audioFormat = AudioResolution.resolveFormat(request);
        int channelCount = request.channelCount;
        AudioProfileInfo profile = (AudioProfileInfo) this.secondary;
        int profileChannels = profile.channels;
        // -1 means the request left the channel count open. For example, a request with -1 and a
        // profile with 2 channels resolves to 2, while a request with 1 keeps 1 and logs the
        // override.
        if (channelCount == -1) {
            LogHelper.d("AudioSrcAdPrflRslvr", "Resolved AUDIO channel count from AudioProfile: " + profileChannels);
            channelCount = profileChannels;
        } else {
            LogHelper.d("AudioSrcAdPrflRslvr",
                    Texts.join("Media spec AUDIO channel count overrides AudioProfile [AudioProfile channel count: ",
                    profileChannels, ", Resolved Channel Count: ", channelCount, "]"));
        }
        Range sampleRateRange = request.sampleRate;
        int profileSampleRate = profile.sampleRate;
        // The resolved pair can hold different capture and encode rates, and both are passed to
        // the builder separately.
        SampleRatePair rates = AudioResolution.resolveSampleRates(sampleRateRange, profileSampleRate, channelCount,
                audioFormat, (Rational) tertiary);
        int encodeRate = rates.encodeRate;
        int captureRate = rates.captureRate;
        LogHelper.d("AudioSrcAdPrflRslvr",
                Common.builder("Using resolved AUDIO sample rate or nearest supported from AudioProfile: Capture sample rate: ",
                captureRate, "Hz. Encode sample rate: ", encodeRate, "Hz. [AudioProfile sample rate: ")
                .append(profileSampleRate).append("Hz]").toString());
        List defaults = AudioConstants.values;
        AudioSetupBuilder builder = new AudioSetupBuilder();
        // Every builder field is first reset to -1 and then overwritten by the five resolved
        // values, so none of the -1 values reaches build().
        Integer unset = -1;
        builder.audioSource = unset;
        builder.captureSampleRate = unset;
        builder.encodeSampleRate = unset;
        builder.channelCount = unset;
        builder.audioFormat = unset;
        builder.audioSource = audioSource;
        builder.audioFormat = audioFormat;
        builder.channelCount = channelCount;
        builder.captureSampleRate = captureRate;
        builder.encodeSampleRate = encodeRate;
        return builder.build();
    }

    /**
     * Builds a work request from the current id, entry and tags, then prepares the holder for the
     * next build. A fresh random id goes into primary and a field-by-field copy of the entry goes
     * into secondary, carrying that new id. For example, the first build returns id A and the next
     * build returns id B, and the two requests do not share the same entry object.
     */
    public androidx.work.o_2 buildWorkRequest() {
        UUID id = (UUID) primary;
        WorkEntry entry = (WorkEntry) this.secondary;
        HashSet tags = (HashSet) this.tertiary;
        androidx.work.o_2 request = new androidx.work.o_2();
        request.a = id;
        request.b = entry;
        request.c = tags;
        androidx.work.c_2 constraints = entry.constraints;
        // The entry is counted as having unsupported constraints when constraints.h has any
        // entries or any of the flags d, b or c is set.
        int hasUnsupported = constraints.h.a.size() > 0 || constraints.d || constraints.b || constraints.c ? 1 : 0;
        // Expedited work with such constraints is rejected before any state changes, so a failed
        // build leaves the id and entry untouched.
        if (((WorkEntry) this.secondary).expedited && hasUnsupported != 0) {
            throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
        }
        primary = UUID.randomUUID();
        WorkEntry source = (WorkEntry) this.secondary;
        WorkEntry copy = new WorkEntry();
        // The copy is first given defaults, including a 30000 backoffDelayDuration and -1
        // scheduleRequestedAt. The field copies below then overwrite them with the source's
        // values.
        copy.state = 1;
        copy.output = copy.input = androidx.work.g_2.c;
        copy.constraints = androidx.work.c_2.i;
        copy.backoffPolicy = 1;
        copy.backoffDelayDuration = 30000L;
        copy.scheduleRequestedAt = -1L;
        copy.outOfQuotaPolicy = 1;
        copy.id = source.id;
        copy.workerClassName = source.workerClassName;
        copy.state = source.state;
        copy.inputMergerClassName = source.inputMergerClassName;
        androidx.work.g_2 input = source.input;
        // Input and output are passed through the data constructor instead of being assigned
        // directly, so the copy holds its own data objects.
        copy.input = new androidx.work.g_2(input);
        androidx.work.g_2 output = source.output;
        copy.output = new androidx.work.g_2(output);
        copy.initialDelay = source.initialDelay;
        copy.intervalDuration = source.intervalDuration;
        copy.flexDuration = source.flexDuration;
        androidx.work.c_2 sourceConstraints = source.constraints;
        // The constraints object is rebuilt field by field, but its h member is assigned by
        // reference, so the source and the copy share that object.
        androidx.work.c_2 constraintsCopy = new androidx.work.c_2(0);
        constraintsCopy.a = 1;
        constraintsCopy.f = -1L;
        constraintsCopy.g = -1L;
        constraintsCopy.h = new androidx.work.e_2();
        constraintsCopy.b = sourceConstraints.b;
        constraintsCopy.c = sourceConstraints.c;
        constraintsCopy.a = sourceConstraints.a;
        constraintsCopy.d = sourceConstraints.d;
        constraintsCopy.e = sourceConstraints.e;
        constraintsCopy.h = sourceConstraints.h;
        copy.constraints = constraintsCopy;
        copy.runAttemptCount = source.runAttemptCount;
        copy.backoffPolicy = source.backoffPolicy;
        copy.backoffDelayDuration = source.backoffDelayDuration;
        copy.lastEnqueueTime = source.lastEnqueueTime;
        copy.minimumRetentionDuration = source.minimumRetentionDuration;
        copy.scheduleRequestedAt = source.scheduleRequestedAt;
        copy.expedited = source.expedited;
        copy.outOfQuotaPolicy = source.outOfQuotaPolicy;
        this.secondary = copy;
        // The copy's id is replaced last, after every other field has been copied from the source,
        // so only the id differs from the built request's entry.
        copy.id = ((UUID) primary).toString();
        return request;
    }

    /**
     * Connects one output edge's surface to its consumer. It builds a SurfaceTransform from the
     * input resolution and the spec's crop, rotation and mirroring. When the surface future
     * resolves, SurfaceLinker runs on the main executor, and the resulting future reports to a
     * callback bound to this holder and the edge.
     */
    public void linkOutputEdge(ProcessorEdge inputEdge, Map.Entry entry) {
        ProcessorEdge outputEdge = (ProcessorEdge) entry.getValue();
        LogHelper.d("SurfaceProcessorNode", "     -> outputEdge = " + outputEdge);
        Size resolution = inputEdge.streamSettings.resolution;
        Rect cropRect = ((OutputSpec) entry.getKey()).cropRect;
        // The camera is passed only when the input edge has a camera transform. Otherwise the
        // transform gets null.
        CameraHandle camera = inputEdge.hasCameraTransform ? (CameraHandle) secondary : null;
        int rotation = ((OutputSpec) entry.getKey()).rotationDegrees;
        boolean mirroring = ((OutputSpec) entry.getKey()).mirroring;
        SurfaceTransform transform = new SurfaceTransform(resolution, cropRect, camera, rotation, mirroring);
        int format = ((OutputSpec) entry.getKey()).format;
        outputEdge.getClass();
        ThreadChecks.checkMainThread();
        outputEdge.checkNotClosed();
        // Linking the same edge twice fails this check. The flag is set immediately after it, so a
        // second call on the main thread always trips the check.
        Guard.checkState("Consumer can only be linked once.", !outputEdge.linked);
        outputEdge.linked = true;
        LinkableSurface surface = outputEdge.surface;
        FutureUtils.addCallback(FutureUtils.transformAsync(surface.getSurfaceFuture(),
                new SurfaceLinker(outputEdge, surface, format, transform, null), CommonUtils.mainThreadExecutor()),
                new Vn(this, outputEdge, 24, false), CommonUtils.mainThreadExecutor());
    }

    /**
     * Decodes from the source kept for this kind. Kind 2 rewinds the ByteBuffer in primary. Kind 3
     * resets the buffered stream held in primary. Every other kind decodes the file descriptor
     * held by the object in tertiary.
     */
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        switch (kind) {
            case 2:
                {
                    ByteBuffer buffer = Buffers.rewind((ByteBuffer) primary);
                    return BitmapFactory.decodeStream(new BufferStream(buffer), null, options);
                }
            case 3:
                {
                    BufferedStream stream = (BufferedStream) ((com.bumptech.glide.load.data.h_2) primary).t;
                    // Resetting is needed because header parsing may already have read from the
                    // same stream. Decoding without it would start part-way through the data.
                    stream.reset();
                    return BitmapFactory.decodeStream(stream, null, options);
                }
            default:
                return BitmapFactory.decodeFileDescriptor(
                        ((com.bumptech.glide.load.data.h_2) tertiary).e().getFileDescriptor(), null, options);
        }
    }

    @Override
    public PendingResult loadInstance() {
        return com.bumptech.glide.c_2.p(new ResolverTask(6, this));
    }

    /**
     * A quality counts as supported only when the upstream provider supports it and this holder's
     * own resolution for the kind gives a non-null profile set. Kind 16 uses HDR backup, kind 17
     * uses range filtering, and others use the stretched-size rewrite.
     */
    @Override
    public boolean isSupported(int quality) {
        switch (kind) {
            case 16:
                return ((TypedHolder) primary).isSupported(quality) && resolveHdrProfile(quality) != null;
            case 17:
                return ((ProfilesProvider) primary).isSupported(quality) && resolveProfile(quality) != null;
            default:
                return ((ProfilesProvider) primary).isSupported(quality) && resolveStretchedProfile(quality) != null;
        }
    }

    /**
     * Stores the task as the output callback of the recorder in tertiary.
     */
    @Override
    public void setCallback(ResolverTask task) {
        ((VideoRecorder) tertiary).outputCallback = task;
    }

    /**
     * Allocates an instance of the class in secondary with the allocator chosen in the kind 9
     * constructor. Any exception is wrapped together with the Type from tertiary in the message.
     */
    @Override
    public Object newInstance() {
        try {
            return ((InstanceAllocator) primary).allocate((Class) secondary);
        } catch (Exception e) {
            throw new RuntimeException("Unable to invoke no-args constructor for " + (Type) tertiary
                    + ". Registering an InstanceCreator with Gson for this type may fix this problem.", e);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // Kind 0 settles a surface completer. Every other kind tears down the camera provider
        // state held in primary.
        switch (kind) {
            case 0:
                {
                    FutureCompleter completer = (FutureCompleter) this.secondary;
                    // Only cancellation fails the completer, with a message built from the name in
                    // tertiary plus " cancelled." Any other failure completes it with null. The
                    // state check throws if setException did not take effect.
                    if (error instanceof CancellationException) {
                        Guard.checkState(null, completer.setException(new SurfaceCancelledException(
                                Texts.build(new StringBuilder(), (String) tertiary, " cancelled."), error)));
                    } else {
                        completer.set(null);
                    }
                    return;
                }
            default:
                {
                    CameraProviderState state = (CameraProviderState) primary;
                    ActionRunnable reset = new ActionRunnable(19, state);
                    // The reset must run on the main thread. From another thread it is posted
                    // there and the caller blocks for up to 30000 ms. A timeout throws
                    // IllegalStateException and an interrupt is wrapped.
                    if (ThreadChecks.isMainThread()) {
                        reset.run();
                    } else {
                        CountDownLatch latch = new CountDownLatch(1);
                        Guard.checkState("Unable to post to main thread",
                                new Handler(Looper.getMainLooper()).post(new TaskRunnable(27, reset, latch)));
                        try {
                            if (!latch.await(30000L, TimeUnit.MILLISECONDS)) {
                                throw new IllegalStateException("Timeout to wait main thread execution");
                            }
                        } catch (InterruptedException e) {
                            throw new WrappedException(e);
                        }
                    }
                    CameraInstance instance = (CameraInstance) state.cameraInstance;
                    PendingResult shutdownFuture;
                    if (instance != null) {
                        // The instance lock guards the init state, so the state read and the state
                        // change happen together. Pending retries tagged with "retry_token" are
                        // removed before the state is examined.
                        synchronized (instance.lock) {
                            instance.handler.removeCallbacksAndMessages("retry_token");
                            int initState = Common.ordinalOf(instance.initState);
                            // Ordinal 0 jumps straight to state 5 with an already-finished future.
                            // Ordinal 1 throws the initializing error. Ordinals 2 and 3 move to 5,
                            // stop the worker thread and create a new shutdown future. Any other
                            // ordinal reuses the instance's existing shutdownFuture.
                            if (initState != 0) {
                                if (initState == 1) {
                                    throw new IllegalStateException("CameraX could not be shutdown when it is initializing.");
                                }
                                if (initState == 2 || initState == 3) {
                                    instance.initState = 5;
                                    CameraInstance.shutdownThread(instance.workerThread);
                                    instance.shutdownFuture = com.bumptech.glide.c_2.p(new ResolverTask(1, instance));
                                }
                                shutdownFuture = instance.shutdownFuture;
                            } else {
                                instance.initState = 5;
                                shutdownFuture = DoneFuture.EMPTY;
                            }
                        }
                    } else {
                        shutdownFuture = DoneFuture.EMPTY;
                    }
                    Intrinsics.checkNotNull(shutdownFuture);
                    // The provider's own lock guards the futures and camera collections. The init
                    // future is cleared and the shutdown future published together, so readers
                    // holding that lock never see both set.
                    synchronized (state.lock) {
                        state.initFuture = null;
                        state.shutdownFuture = shutdownFuture;
                        state.cameras.clear();
                        state.cameraIds.clear();
                    }
                    // These two fields are cleared after the lock is released. onSuccess's default
                    // branch is the code that sets them.
                    state.cameraInstance = null;
                    state.appContext = null;
                    return;
                }
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Counterpart of onFailure. Kind 0 forwards the future in primary into the completer in
        // secondary and ignores the surface value. Other kinds publish the camera instance and a
        // context derived from tertiary into the provider state.
        switch (kind) {
            case 0:
                {
                    Surface surface = (Surface) result;
                    FutureUtils.propagate((PendingResult) primary, (FutureCompleter) secondary);
                    return;
                }
            default:
                {
                    Void unused = (Void) result;
                    CameraProviderState state = (CameraProviderState) primary;
                    state.cameraInstance = (CameraInstance) secondary;
                    state.appContext = com.google.android.gms.internal.auth.q_2.i((Context) this.tertiary);
                    return;
                }
        }
    }

    @Override
    public void addCallback(Executor executor, StateObserver observer) {
        // The first observer added to an empty map posts ObserverNotifier with 1 to the main
        // thread. Later observers instead get TaskRunnable with 24 on their own executor, which is
        // cast to SerialExecutor.
        synchronized ((HashMap) secondary) {
            boolean empty = ((HashMap) secondary).isEmpty();
            ((HashMap) secondary).put(observer, executor);
            if (empty) {
                CommonUtils.mainThreadExecutor().execute(new ObserverNotifier(this, 1));
            } else {
                TaskRunnable notifier = new TaskRunnable(24, this, observer);
                ((SerialExecutor) executor).execute(notifier);
            }
            return;
        }
    }

    /**
     * Kind 2 reads from the rewound ByteBuffer and kind 3 reads from the reset stream, both using
     * the parser list. Other kinds try each parser in order against a fresh stream over the file
     * descriptor and return the first type other than UNKNOWN. An empty parser list gives UNKNOWN.
     */
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        switch (kind) {
            case 2:
                return CommonUtils.getTypeFromBuffer((List) this.secondary, Buffers.rewind((ByteBuffer) primary));
            case 3:
                {
                    List parsers = (List) this.tertiary;
                    BufferedStream stream = (BufferedStream) ((com.bumptech.glide.load.data.h_2) primary).t;
                    stream.reset();
                    return CommonUtils.getTypeFromStream(parsers, stream, (ms) this.secondary);
                }
            default:
                {
                    List parsers = (List) this.secondary;
                    com.bumptech.glide.load.data.h_2 rewinder = (com.bumptech.glide.load.data.h_2) this.tertiary;
                    ms arrayPool = (ms) primary;
                    int size = parsers.size();
                    int index = 0;
                    while (true) {
                        ImageHeaderParser.ImageType type;
                        if (index >= size) {
                            type = ImageHeaderParser.ImageType.UNKNOWN;
                            return type;
                        }
                        HeaderParser parser = (HeaderParser) parsers.get(index);
                        BufferedStream stream = null;
                        try {
                            // Each parser gets its own stream opened on the descriptor. The stream
                            // is released and e() is called on the rewinder again after every
                            // attempt, whether the attempt succeeds or throws.
                            stream = new BufferedStream(new FileInputStream(rewinder.e().getFileDescriptor()), arrayPool);
                            type = parser.getType(stream);
                        } catch (Throwable error) {
                            if (stream != null) {
                                stream.release();
                            }
                            rewinder.e();
                            throw error;
                        }
                        stream.release();
                        rewinder.e();
                        if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                            return type;
                        }
                        index++;
                    }
                }
        }
    }

    /**
     * Returns the upstream profiles from the source holder plus one derived HDR video profile,
     * cached per quality. The source holder's resolveStretchedProfile is called directly, so it
     * must have the kind 26 layout. containsKey is used so that cached null results are also
     * reused. An unsupported quality returns null without being cached.
     */
    public ProfilesProxy resolveHdrProfile(int quality) {
        TypedHolder source = (TypedHolder) primary;
        HashMap cache = (HashMap) this.tertiary;
        if (cache.containsKey(quality)) {
            return (ProfilesProxy) cache.get(quality);
        }
        if (source.isSupported(quality)) {
            ProfilesProxy profiles = source.resolveStretchedProfile(quality);
            ImmutableProfiles resolved;
            if (profiles != null) {
                ArrayList videoProfiles = new ArrayList<>(profiles.getVideoProfiles());
                Iterator iterator = profiles.getVideoProfiles().iterator();
                VideoProfileSpec sdrProfile;
                // Picks the first video profile whose hdrFormat is 0. If there is none, no HDR
                // profile is derived.
                do {
                    if (!iterator.hasNext()) {
                        sdrProfile = null;
                        break;
                    }
                    sdrProfile = (VideoProfileSpec) iterator.next();
                } while (sdrProfile.hdrFormat != 0);
                VideoProfileSpec hdrProfile;
                if (sdrProfile == null) {
                    hdrProfile = null;
                } else {
                    int codec = sdrProfile.codec;
                    String mediaType = sdrProfile.mediaType;
                    int profile = sdrProfile.profile;
                    // A profile whose hdrFormat is not 1 is switched to codec 5, video/hevc and
                    // profile 2. The derived entry always uses bit depth 10 and hdrFormat 1.
                    if (1 != sdrProfile.hdrFormat) {
                        codec = 5;
                        mediaType = "video/hevc";
                        profile = 2;
                    }
                    int bitrate = sdrProfile.bitrate;
                    int bitDepth = sdrProfile.bitDepth;
                    if (10 != bitDepth) {
                        // The bitrate is scaled by 10 divided by the source bit depth. For
                        // example, an 8-bit profile at 10,000,000 bps becomes 12,500,000 bps.
                        int scaledBitrate = (int) (bitrate * new Rational(10, bitDepth).doubleValue());
                        if (LogHelper.isDebugEnabled("BackupHdrProfileEncoderProfilesProvider")) {
                            LogHelper.d("BackupHdrProfileEncoderProfilesProvider",
                                    String.format("Base Bitrate(%dbps) * Bit Depth Ratio (%d / %d) = %d",
                                    Integer.valueOf(bitrate), Integer.valueOf(10), Integer.valueOf(bitDepth),
                                    Integer.valueOf(scaledBitrate)));
                        }
                        bitrate = scaledBitrate;
                    }
                    int frameRate = sdrProfile.frameRate;
                    int width = sdrProfile.width;
                    int height = sdrProfile.height;
                    int chromaSubsampling = sdrProfile.chromaSubsampling;
                    hdrProfile = new VideoProfileSpec(codec, mediaType, bitrate, frameRate, width, height, profile, 10,
                            chromaSubsampling, 1);
                }
                EncoderLookup lookup = (EncoderLookup) this.secondary;
                if (hdrProfile != null) {
                    String mediaType = hdrProfile.mediaType;
                    lookup.getClass();
                    EncoderCapabilities capabilities = EncoderLookup.find(mediaType);
                    // The derived profile is dropped when no encoder exists for its media type or
                    // the encoder rejects its size. Otherwise its bitrate is clamped to the
                    // encoder's supported range. For example, a 12,500,000 bitrate with a
                    // 10,000,000 maximum is rebuilt at 10,000,000.
                    if (capabilities != null && capabilities.isSizeSupported(hdrProfile.width, hdrProfile.height)) {
                        int bitrate = hdrProfile.bitrate;
                        int clampedBitrate = (Integer) capabilities.getSupportedBitrateRange().clamp(bitrate);
                        if (clampedBitrate != bitrate) {
                            int codec = hdrProfile.codec;
                            String clampedMediaType = hdrProfile.mediaType;
                            int frameRate = hdrProfile.frameRate;
                            int width = hdrProfile.width;
                            int height = hdrProfile.height;
                            int profile = hdrProfile.profile;
                            int bitDepth = hdrProfile.bitDepth;
                            int chromaSubsampling = hdrProfile.chromaSubsampling;
                            int hdrFormat = hdrProfile.hdrFormat;
                            hdrProfile = new VideoProfileSpec(codec, clampedMediaType, clampedBitrate, frameRate, width,
                                    height, profile, bitDepth, chromaSubsampling, hdrFormat);
                        }
                    } else {
                        hdrProfile = null;
                    }
                } else {
                    hdrProfile = null;
                }
                if (hdrProfile != null) {
                    // The derived entry is appended after all the original video profiles, so
                    // callers still see the originals first.
                    videoProfiles.add(hdrProfile);
                }
                if (videoProfiles.isEmpty()) {
                    resolved = null;
                } else {
                    resolved = ImmutableProfiles.create(profiles.getDefaultDurationSeconds(),
                            profiles.getRecommendedFileFormat(), profiles.getAudioProfiles(), videoProfiles);
                }
            } else {
                resolved = null;
            }
            cache.put(quality, resolved);
            return resolved;
        }
        return null;
    }

    /**
     * Keeps only the video profiles that match the range in secondary. If nothing matches, the
     * result is null. The result, null included, is cached only for supported qualities.
     * Unsupported qualities return null without being cached.
     */
    public ProfilesProxy resolveProfile(int quality) {
        ProfilesProvider provider = (ProfilesProvider) primary;
        HashMap cache = (HashMap) this.tertiary;
        if (cache.containsKey(quality)) {
            return (ProfilesProxy) cache.get(quality);
        }
        boolean supported = provider.isSupported(quality);
        ImmutableProfiles resolved = null;
        if (supported) {
            ProfilesProxy profiles = provider.getProfile(quality);
            HdrRange range = (HdrRange) this.secondary;
            if (profiles != null) {
                ArrayList videoProfiles = new ArrayList<>();
                for (VideoProfileSpec profile : (List<VideoProfileSpec>) profiles.getVideoProfiles()) {
                    if (ProfileMatcher.matches(profile, range)) {
                        videoProfiles.add(profile);
                    }
                }
                if (!videoProfiles.isEmpty()) {
                    resolved = ImmutableProfiles.create(profiles.getDefaultDurationSeconds(),
                            profiles.getRecommendedFileFormat(), profiles.getAudioProfiles(), videoProfiles);
                }
            }
            cache.put(quality, resolved);
        }
        return resolved;
    }

    @Override
    public ProfilesProxy getProfile(int quality) {
        // Uses the same kind split as isSupported: kind 16 uses HDR backup, kind 17 uses range
        // filtering, and every other kind uses the stretched rewrite.
        switch (kind) {
            case 16:
                return resolveHdrProfile(quality);
            case 17:
                return resolveProfile(quality);
            default:
                return resolveStretchedProfile(quality);
        }
    }

    @Override
    public String toString() {
        // Kind 5 prints the name in tertiary followed by the values of the node chain starting
        // after the head node in primary, as name{a, b}.
        switch (this.kind) {
            case 5:
                {
                    StringBuilder builder = new StringBuilder(32);
                    builder.append((String) tertiary);
                    builder.append('{');
                    Vn node = (Vn) ((Vn) primary).u;
                    String separator = "";
                    while (node != null) {
                        Object value = node.t;
                        builder.append(separator);
                        // An array value is wrapped in an Object array for deepToString, and the
                        // outer brackets are then cut off. For example, an int array holding 1 and
                        // 2 gives "[[1, 2]]" and is printed as "[1, 2]".
                        if (value != null && value.getClass().isArray()) {
                            String text = Arrays.deepToString(new Object[]{value});
                            builder.append(text, 1, text.length() - 1);
                        } else {
                            builder.append(value);
                        }
                        node = (Vn) node.u;
                        separator = ", ";
                    }
                    return builder.append('}').toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * Applies the StretchedVideoResolutionQuirk and caches the result per quality, including null.
     * A supported quality must have upstream profiles, and requireNonNull throws if it does not.
     * Unsupported qualities cache and return null.
     */
    public ProfilesProxy resolveStretchedProfile(int quality) {
        ProfilesProvider provider = (ProfilesProvider) primary;
        HashMap cache = (HashMap) this.tertiary;
        if (cache.containsKey(quality)) {
            return (ProfilesProxy) cache.get(quality);
        }
        ProfilesProxy profiles;
        if (provider.isSupported(quality)) {
            profiles = provider.getProfile(quality);
            Objects.requireNonNull(profiles);
            ArrayList quirks = ((QuirkList) secondary).getAll(StretchedVideoResolutionQuirk.class);
            int count = quirks.size();
            int index = 0;
            Size stretchedSize;
            // Stops at the first non-null quirk. Only 480P, 720P and 1080P map to stretched sizes:
            // 640x480, 960x720 and 1440x1080. Any other quality, or having no quirk, returns the
            // upstream profiles unchanged.
            while (true) {
                if (index >= count) {
                    stretchedSize = null;
                    break;
                }
                Object quirk = quirks.get(index);
                index++;
                if ((StretchedVideoResolutionQuirk) quirk == null) {
                    continue;
                }
                if (quality == CamcorderProfile.QUALITY_480P) {
                    stretchedSize = new Size(640, 480);
                } else if (quality == CamcorderProfile.QUALITY_720P) {
                    stretchedSize = new Size(960, 720);
                } else if (quality == CamcorderProfile.QUALITY_1080P) {
                    stretchedSize = new Size(1440, 1080);
                } else {
                    stretchedSize = null;
                }
                break;
            }
            if (stretchedSize == null) {
                cache.put(quality, profiles);
                return profiles;
            }
            ArrayList stretchedProfiles = new ArrayList<>();
            // Every video profile keeps its codec, bitrate and format fields and only takes the
            // stretched width and height. For example, a 1920x1080 entry becomes 1440x1080 at the
            // same bitrate.
            for (VideoProfileSpec profile : (List<VideoProfileSpec>) profiles.getVideoProfiles()) {
                int codec = profile.codec;
                String mediaType = profile.mediaType;
                int bitrate = profile.bitrate;
                int frameRate = profile.frameRate;
                int width = stretchedSize.getWidth();
                int height = stretchedSize.getHeight();
                int profileId = profile.profile;
                int bitDepth = profile.bitDepth;
                int chromaSubsampling = profile.chromaSubsampling;
                int hdrFormat = profile.hdrFormat;
                stretchedProfiles.add(new VideoProfileSpec(codec, mediaType, bitrate, frameRate, width, height, profileId,
                        bitDepth, chromaSubsampling, hdrFormat));
            }
            // An upstream set with no video profiles falls through to the null result below, even
            // when a stretched size was found.
            if (!stretchedProfiles.isEmpty()) {
                profiles = ImmutableProfiles.create(profiles.getDefaultDurationSeconds(),
                        profiles.getRecommendedFileFormat(), profiles.getAudioProfiles(), stretchedProfiles);
                cache.put(quality, profiles);
                return profiles;
            }
        }
        profiles = null;
        cache.put(quality, profiles);
        return profiles;
    }

    /**
     * Looks up the system id for one work spec using the kind 25 database. Only the first row is
     * read. No row gives null.
     */
    public SystemIdRecord findSystemIdInfo(String workSpecId) {
        Database db = (WorkDatabase_Impl) primary;
        Query query = Query.acquire(1,
                "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?");
        // A null id binds SQL NULL so the single placeholder is always bound.
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        db.assertNotMainThread();
        Cursor cursor = db.query(query);
        SystemIdRecord record;
        try {
            int workSpecIdColumn = CursorColumns.indexOf(cursor, "work_spec_id");
            int systemIdColumn = CursorColumns.indexOf(cursor, "system_id");
            if (cursor.moveToFirst()) {
                String id = cursor.getString(workSpecIdColumn);
                int systemId = cursor.getInt(systemIdColumn);
                record = new SystemIdRecord(id, systemId);
            } else {
                record = null;
            }
        } finally {
            // The cursor is closed and the query released in finally, so a failing column lookup
            // or read still frees both.
            cursor.close();
            query.release();
        }
        return record;
    }

    /**
     * Inserts through the shared adapter in secondary within a transaction. It commits only if the
     * insert returns normally.
     */
    public void insertSystemIdInfo(SystemIdRecord record) {
        Database db = (WorkDatabase_Impl) primary;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            ((InsertAdapter) secondary).insert(record);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Records the latest layout per activity and notifies that activity's listeners when the
     * layout changes. Equal layouts stop at the check below, so repeats cause no callbacks. The
     * weak map in tertiary does not keep activities alive.
     */
    public void onLayoutChanged(Activity activity, WindowLayout layout) {
        WeakHashMap lastLayouts = (WeakHashMap) this.tertiary;
        Intrinsics.checkNotNullParameter(activity, "activity");
        ReentrantLock lock = (ReentrantLock) this.secondary;
        lock.lock();
        try {
            // The comparison and the update happen together under the lock, so two threads that
            // report the same change cannot both pass the check. The finally block unlocks on the
            // early return as well.
            if (layout.equals((WindowLayout) lastLayouts.get(activity))) {
                return;
            }
            WindowLayout previous = (WindowLayout) lastLayouts.put(activity, layout);
        } finally {
            lock.unlock();
        }
        // Callbacks run only after the lock has been released. The copy-on-write list is iterated
        // as a snapshot, so listeners added or removed during dispatch do not disturb the loop.
        for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) ((ListenerRegistry) ((BackendHolder) primary).backend).listeners) {
            // Only entries registered for this activity are updated and called. lastInfo is set
            // before the callback runs.
            if (!entry.activity.equals(activity)) {
                continue;
            }
            entry.lastInfo = layout;
            entry.callback.accept(layout);
        }
    }

    /**
     * Posts a lifecycle event at the front of the main handler's queue. Any dispatch still pending
     * in tertiary runs synchronously first, so it is delivered before the new event is even
     * queued.
     */
    public void postEvent(androidx.lifecycle.m_2 event) {
        androidx.lifecycle.V_2 pending = (androidx.lifecycle.V_2) this.tertiary;
        if (pending != null) {
            pending.run();
        }
        androidx.lifecycle.V_2 dispatch = new androidx.lifecycle.V_2((androidx.lifecycle.v_2) primary, event);
        this.tertiary = dispatch;
        ((Handler) secondary).postAtFrontOfQueue(dispatch);
    }

    /**
     * The processor is released before the follow-up action is queued to the main thread.
     */
    public void shutdown() {
        ((ProcessorWrapper) primary).release();
        ThreadChecks.runOnMainThread(new ActionRunnable(13, this));
    }

    /**
     * Builds a z_2 from the application held by secondary, the shared E_2.b after passing it to
     * G_2.c, and the result of the zzb() call on tertiary.
     */
    @Override
    public Object zzb() {
        com.google.android.gms.internal.consent_sdk.a_2 first = (com.google.android.gms.internal.consent_sdk.a_2) ((d3_2) primary)
                .zzb();
        Application application = (Application) ((y2_2) secondary).t;
        com.google.android.gms.internal.consent_sdk.D_2 b2 = com.google.android.gms.internal.consent_sdk.E_2.b;
        com.google.android.gms.internal.consent_sdk.G_2.c(b2);
        com.google.android.gms.internal.consent_sdk.y_2 third = (com.google.android.gms.internal.consent_sdk.y_2) ((d3_2) tertiary)
                .zzb();
        return new com.google.android.gms.internal.consent_sdk.z_2(application, b2, third, false);
    }

    /**
     * Uses a different argument order from the four-argument constructor: tertiary comes first,
     * then primary, then secondary.
     */
    public TypedHolder(int kind, Object tertiary, Object primary, Object secondary, boolean flag) {
        this.kind = kind;
        this.tertiary = tertiary;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Only kind is set, and every slot stays null until the caller fills it, as from does.
     */
    public TypedHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 21 layout for accept: the account goes in primary, the extras bundle in secondary and
     * the string value in tertiary.
     */
    public TypedHolder(com.google.android.gms.internal.auth.b_2 client, Account account, String value, Bundle extras) {
        kind = 21;
        primary = account;
        this.tertiary = value;
        this.secondary = extras;
    }

    /**
     * Kind 1 keeps the activity and its window manager. tertiary starts null, so hideLoading does
     * nothing until a view is assigned to it.
     */
    public TypedHolder(Activity activity) {
        kind = 1;
        tertiary = null;
        primary = activity;
        secondary = (WindowManager) activity.getSystemService("window");
    }

    /**
     * Kind 25 builds the insert adapter and delete statement once, and every later remove or
     * insert on this holder reuses them.
     */
    public TypedHolder(WorkDatabase_Impl db) {
        kind = 25;
        primary = db;
        secondary = new InsertAdapter(db, 2);
        tertiary = new DeleteStatement(db, 0);
    }

    /**
     * Kind 18 pairs a dispatcher over the owner with a main-looper handler. tertiary later holds
     * the most recently posted dispatch.
     */
    public TypedHolder(androidx.lifecycle.w_2 owner) {
        kind = 18;
        primary = new androidx.lifecycle.v_2(owner);
        secondary = new Handler(Looper.getMainLooper());
    }

    /**
     * Kind 17 holds a provider, the range used by ProfileMatcher, and an empty per-quality cache.
     */
    public TypedHolder(ProfilesProvider provider, HdrRange range) {
        kind = 17;
        tertiary = new HashMap<>();
        primary = provider;
        this.secondary = range;
    }

    /**
     * Kind 20 points both primary and secondary at the same empty list. Every other kind gets a
     * new D_2 and the observer map used by addCallback and removeCallback.
     */
    public TypedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 20:
                secondary = primary = Collections.EMPTY_LIST;
                return;
            default:
                primary = new androidx.lifecycle.D_2();
                secondary = new HashMap<>();
                return;
        }
    }

    /**
     * Kind 26 holds a provider, the quirk list checked for StretchedVideoResolutionQuirk, and an
     * empty per-quality cache.
     */
    public TypedHolder(ProfilesProvider provider, QuirkList quirks) {
        kind = 26;
        tertiary = new HashMap<>();
        primary = provider;
        this.secondary = quirks;
    }

    /**
     * Kind 16 wraps another holder as its source and uses the default encoder lookup to check
     * derived HDR profiles.
     */
    public TypedHolder(TypedHolder source) {
        kind = 16;
        tertiary = new HashMap<>();
        primary = source;
        secondary = DefaultEncoderLookup.DEFAULT;
    }

    public TypedHolder(CameraHandle camera, ProcessorWrapper processor) {
        kind = 10;
        this.secondary = camera;
        primary = processor;
    }

    /**
     * Kind 19 starts with a random id, an entry carrying that id and the worker class name, the
     * class name as its first tag, and the overwriting input merger.
     */
    public TypedHolder(Class workerClass) {
        kind = 19;
        tertiary = new HashSet<>();
        primary = UUID.randomUUID();
        secondary = new WorkEntry(((UUID) primary).toString(), workerClass.getName());
        String name = workerClass.getName();
        ((HashSet) tertiary).add(name);
        ((WorkEntry) secondary).inputMergerClassName = OverwritingInputMerger.class.getName();
    }

    public TypedHolder(String name) {
        kind = 5;
        // The same head node is placed in primary and secondary. toString starts reading values
        // from the node after that head.
        secondary = primary = new Vn(6);
        this.tertiary = name;
    }

    /**
     * Kind 3 checks the pool and parser list before storing them, then wraps the stream together
     * with the array pool in primary.
     */
    public TypedHolder(SourceStream stream, ArrayList parsers, ms arrayPool) {
        kind = 3;
        Requirements.checkNotNull(arrayPool, "Argument must not be null");
        this.secondary = arrayPool;
        Requirements.checkNotNull(parsers, "Argument must not be null");
        this.tertiary = parsers;
        primary = new com.bumptech.glide.load.data.h_2(stream, arrayPool);
    }

    /**
     * Kind 9 picks an allocator for newInstance by trying three reflective strategies in order.
     * The first is Unsafe.allocateInstance. The second is ObjectStreamClass's constructor id
     * together with newInstance. The third is ObjectInputStream.newInstance. If all three throw,
     * it ends with UnsupportedAllocator.
     */
    public TypedHolder(Class rawType, Type type) {
        kind = 9;
        this.secondary = rawType;
        this.tertiary = type;
        InstanceAllocator allocator;
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field declaredField = unsafeClass.getDeclaredField("theUnsafe");
            declaredField.setAccessible(true);
            Object unsafe = declaredField.get(null);
            Method method = unsafeClass.getMethod("allocateInstance", Class.class);
            allocator = new UnsafeInstanceAllocator(method, unsafe);
        } catch (Exception e1) {
            try {
                Method declaredMethod = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                declaredMethod.setAccessible(true);
                // The constructor id is looked up for Object, and the ObjectStreamClass allocator
                // is built with that id.
                int constructorId = (Integer) declaredMethod.invoke(null, Object.class);
                Method newInstanceMethod = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
                newInstanceMethod.setAccessible(true);
                allocator = new ObjectStreamAllocator(constructorId, newInstanceMethod);
            } catch (Exception e2) {
                try {
                    Method declaredMethod = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    declaredMethod.setAccessible(true);
                    allocator = new ObjectInputStreamAllocator(declaredMethod);
                } catch (Exception e3) {
                    allocator = new UnsupportedAllocator();
                }
            }
        }
        primary = allocator;
    }

    /**
     * Kind 4 checks its pool and parser list like kind 3, but keeps a descriptor holder in
     * tertiary, which decodeBitmap and getImageType use through e().
     */
    public TypedHolder(ParcelFileDescriptor descriptor, ArrayList parsers, ms arrayPool) {
        kind = 4;
        Requirements.checkNotNull(arrayPool, "Argument must not be null");
        primary = arrayPool;
        Requirements.checkNotNull(parsers, "Argument must not be null");
        this.secondary = parsers;
        tertiary = new com.bumptech.glide.load.data.h_2(descriptor);
    }

    /**
     * Kind 13 holds the listener backend, the lock guarding the layout map, and a weak map of the
     * last layout per activity.
     */
    public TypedHolder(BackendHolder backend) {
        kind = 13;
        primary = backend;
        secondary = new ReentrantLock();
        tertiary = new WeakHashMap<>();
    }

    public TypedHolder(TrackWrapper track) {
        kind = 29;
        this.tertiary = track;
        // A dedicated handler is created first because the stream event callback is registered
        // with an executor that posts to it.
        Handler handler = (Handler) (primary = Handlers.create(null));
        AR callback = new AR(1, this);
        secondary = callback;
        // Registration happens inside the constructor, so events can be delivered to the callback
        // as soon as the constructor returns.
        track.audioTrack.registerStreamEventCallback(new HandlerExecutor(1, handler), callback);
    }

    /**
     * Kind 27 keeps the request map in primary and the registry in tertiary, which removeRequest
     * reads.
     */
    public TypedHolder(Registry registry, RequestHandle handle) {
        kind = 27;
        this.tertiary = registry;
        primary = new HashMap<>();
        this.secondary = handle;
    }

    /**
     * Kind 15 holds the recorder, the completer settled by the encoder callbacks, and the
     * recording used when frames are written.
     */
    public TypedHolder(VideoRecorder recorder, FutureCompleter completer, ActiveRecording recording) {
        kind = 15;
        this.tertiary = recorder;
        this.secondary = completer;
        primary = recording;
    }

    public TypedHolder(DeviceHost host, Context context) {
        kind = 28;
        this.tertiary = host;
        // Holding the context through a WeakReference means this holder does not keep that context
        // reachable.
        primary = new WeakReference<>(context);
        DeviceIdListener listener = new DeviceIdListener(this);
        secondary = listener;
        HandlerWrapper handler = host.clock.createHandler(host.looper, null);
        // The listener is registered on an executor backed by the host's handler, so device id
        // changes are delivered on the host looper.
        context.registerDeviceIdChangeListener(new HandlerExecutor(0, handler), listener);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any throwable, checked ones included, passes
        // through unchanged. The method never returns normally, and its return type only lets
        // callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
