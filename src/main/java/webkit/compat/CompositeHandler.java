/*
 * A single class that fills many callback and adapter roles, and picks its behavior from the int
 * kind and the payload object. Constructors set the payload that each kind needs. Each method
 * casts payload to the type it expects, so a handler must only be used through the methods
 * matching its kind. Some methods also switch on kind, such as the loader, success and failure
 * callbacks. Static helpers need no instance: one checks camera use cases, and one rethrows a
 * checked throwable without declaring it.
 */
package webkit.compat;

import loader.AssetFetcherSource;
import loader.AssetLoader;
import loader.DataLoader;
import loader.DataLoaderFactory;
import loader.LoaderCache;
import loader.LoaderRegistry;

import camera.CameraResource;
import camera.CameraUseCase;
import camera.CaptureUseCase;
import camera.FeatureGroupRequest;
import camera.FeatureValidator;
import camera.PreviewUseCase;

import flow.NullPlaceholder;

import reader.ByteReader;
import reader.EndOfDataException;

import camerainfo.CameraInfoSource;

import status.FinalStatus;
import status.IdleStatus;
import status.RankedStatus;
import status.ReplaceableStatus;
import status.Status;


import async.PendingResult;

import android.app.Activity;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk;

import com.google.android.gms.internal.ads.iy;
import com.google.android.gms.internal.ads.jN;
import com.google.android.gms.internal.ads.my;
import com.google.android.gms.internal.ads.pt;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import text.Strings;


import concurrent.CompleterResolver;
import concurrent.ResultCompleter;
import delegates.DelegatingLoader;
import events.EventDispatcher;
import factory.InstanceFactory;
import feature.CameraFeature;
import function.Transform;
import futures.AsyncTransform;
import futures.CombinedFuture;
import futures.FutureUtils;
import futures.ResultCallback;
import layout.LayoutCallback;
import log.Logger;
import media.TimedEntry;
import message.MessagePayload;
import permissions.PermissionCallback;
import proxies.BoundaryProxies;
import quirks.QuirkRegistry;
import recording.EncodedOutput;
import resolution.MissingUseCase;
import resolution.ResolutionResult;
import resolution.Resolved;
import resolution.Unsupported;
import sentinel.Placeholders;
import textview.TextViewHelper;
import updates.UpdateSource;
import usecase.FeatureCombination;
import usecase.UseCaseType;
import camerautil.CameraQueryException;
import camerautil.UseCaseChecks;
import validation.StateChecks;
import video.EncoderSession;
import video.PendingTask;
import windowlayout.ConsumerHandler;
import windowlayout.ListenerRegistration;

public final class CompositeHandler implements WebMessageListenerBoundaryInterface, DataLoaderFactory, AssetFetcherSource, ResultCallback, ByteReader, AsyncTransform, CompleterResolver, PermissionCallback, WebViewProviderAdapter, InstanceFactory {
    /**
     * Selects which role the handler plays. The kind is fixed at construction, and switches in the
     * constructor, createDelegate, onFailure and onSuccess read it.
     */
    public final int kind;
    /**
     * Role-specific state: a map, atomic reference, stream, class loader, provider factory,
     * completer and so on, depending on kind. It is left mutable so that a caller can attach it
     * after construction.
     */
    public Object payload;

    public CompositeHandler(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Leaves payload null and ignores flag, so the caller must assign payload before use, as
     * onPostMessage does for port wrappers.
     */
    public CompositeHandler(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kinds without their own case get a LoaderCache built with 500L.
     */
    public CompositeHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                // The nested handler takes the default branch, so a kind 6 handler wraps a kind 3
                // handler that holds a LoaderCache. createDelegate then hands that inner handler
                // to a DelegatingLoader.
                payload = new CompositeHandler(3);
                return;
            case 9:
                payload = new LinkedHashMap<>();
                return;
            case 15:
                payload = new AtomicReference(IdleStatus.idle);
                return;
            case 22:
                // The lookup may return null, and findJpegEndOffset then returns the full array
                // length.
                payload = (LargeJpegImageQuirk) QuirkRegistry.current.find(LargeJpegImageQuirk.class);
                return;
            case 29:
                payload = new EventDispatcher(0);
                return;
            default:
                payload = new LoaderCache(500L);
                return;
        }
    }

    public CompositeHandler(boolean initial) {
        kind = 19;
        payload = new AtomicBoolean(initial);
    }

    public CompositeHandler(TextView view) {
        kind = 24;
        payload = new TextViewHelper(view);
    }

    /**
     * Only uuid is kept; the int, byte array and id array arguments are not stored.
     */
    public CompositeHandler(UUID uuid, int value, byte[] data, UUID[] ids) {
        kind = 28;
        payload = uuid;
    }

    /**
     * Returns null when the use cases can feed the feature's target, and otherwise a
     * MissingUseCase naming what must be added. An empty list leaves both flags at 0, so every
     * target reports something missing.
     */
    public static MissingUseCase findMissingUseCase(CameraFeature feature, List useCases) {
        int hasCaptureUseCase = 0;
        int hasStreamUseCase = 0;
        if (useCases == null || !useCases.isEmpty()) {
            for (CameraUseCase useCase : (List<CameraUseCase>) useCases) {
                if (useCase instanceof CaptureUseCase) {
                    hasCaptureUseCase = 1;
                    break;
                }
            }
        }
        if (useCases == null || !useCases.isEmpty()) {
            for (CameraUseCase useCase : (List<CameraUseCase>) useCases) {
                // Either a preview or any use case that UseCaseChecks counts as streaming
                // satisfies the stream requirement.
                if (useCase instanceof PreviewUseCase || UseCaseChecks.isStreamingUseCase(useCase)) {
                    hasStreamUseCase = 1;
                    break;
                }
            }
        }
        String requiredUseCase;
        // Target ordinals 0 to 2 need a preview or video stream, and ordinal 3 needs image
        // capture. For example, ordinal 3 with only a preview in the list returns a MissingUseCase
        // for IMAGE_CAPTURE.
        switch (feature.getTarget().ordinal()) {
            case 0:
            case 1:
            case 2:
                requiredUseCase =
                        ""
                                + UseCaseType.PREVIEW
                                + " or "
                                + UseCaseType.VIDEO_CAPTURE;
                if (hasStreamUseCase != 0) {
                    requiredUseCase = null;
                }
                break;
            case 3:
                requiredUseCase = UseCaseType.IMAGE_CAPTURE.toString();
                if (hasCaptureUseCase != 0) {
                    requiredUseCase = null;
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        if (requiredUseCase != null) {
            return new MissingUseCase(requiredUseCase, feature);
        }
        return null;
    }


    /**
     * Indexes entries by their first timestamp in insertion order. An entry with no timestamps is
     * dropped, and a later entry with an already present first timestamp does not replace the
     * earlier one.
     */
    public void addEntry(TimedEntry entry) {
        Map map = (LinkedHashMap) this.payload;
        long[] keys = entry.timestamps;
        if (keys.length > 0) {
            if (!map.containsKey(keys[0])) {
                map.put(entry.timestamps[0], entry);
            }
        }
    }

    @Override
    public PendingResult apply(Object input) {
        // The transform runs synchronously on the calling thread, so an exception it throws leaves
        // apply directly instead of being wrapped in the returned result.
        return FutureUtils.immediate(((Transform) this.payload).transform(input));
    }

    @Override
    public DataLoader createDelegate(LoaderRegistry registry) {
        // Kind 2 serves asset files from the AssetManager payload and passes this handler as the
        // fetcher source. Every other kind delegates to the CompositeHandler held in payload.
        switch (this.kind) {
            case 2:
                return new AssetLoader(0, (AssetManager) this.payload, this);
            default:
                return new DelegatingLoader((CompositeHandler) this.payload);
        }
    }


    @Override
    public com.bumptech.glide.load.data.e_2 createAssetDataFetcher(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.j(assetManager, path, 1);
    }

    public void dispatchStateChange(int event, boolean enabled) {
        EventDispatcher dispatcher = (EventDispatcher) this.payload;
        if (enabled) {
            dispatcher.dispatch(event);
        } else {
            dispatcher.getClass();
        }
    }

    private final void handleError(Throwable error) {
    }

    @Override
    public void requestUpdate() {
        ((UpdateSource) this.payload).channel.send(null, "update", null, null, 0);
    }

    public Class getConsumerClass() throws ClassNotFoundException {
        // Loading Consumer through the payload loader gives a Class that matches what the window
        // layout component expects from that loader.
        Class<?> consumerClass = ((ClassLoader) this.payload).loadClass("java.util.function.Consumer");
        Intrinsics.checkNotNullExpressionValue(consumerClass, "loader.loadClass(\"java.util.function.Consumer\")");
        return consumerClass;
    }

    public Status getCurrentState() {
        return (Status) ((AtomicReference) this.payload).get();
    }

    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {
        // Each factory method forwards to the wrapped provider factory and turns the returned
        // handler into a typed interface through BoundaryProxies.castTo.
        return (ProfileStoreBoundaryInterface)
                BoundaryProxies.castTo(ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) payload).getProfileStore());
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface)
                BoundaryProxies.castTo(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) payload).getStatics());
    }

    @Override
    public String[] getSupportedFeatures() {
        // These are the features this listener declares to the provider, and they do not depend on
        // the wrapped factory.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webview) {
        return (WebViewProviderBoundaryInterface)
                BoundaryProxies.castTo(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) payload).createWebView(webview));
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface)
                BoundaryProxies.castTo(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) payload).getWebkitToCompatConverter());
    }

    @Override
    public String[] getSupportedFeaturesCompat() {
        // Forwards the provider's full feature list, which SupportedFeatures reads once into its
        // static set.
        return ((WebViewProviderFactoryBoundaryInterface) payload).getSupportedFeatures();
    }

    /**
     * Returns how many leading bytes make up the JPEG, ending just past the end-of-image marker,
     * so trailing bytes can be dropped. The marker walk only runs when a quirk is present and the
     * device matches its brand and model set, or e() holds, or the data exceeds 10,000,000 bytes.
     * In all other cases the full length is returned.
     */
    public int findJpegEndOffset(byte[] bytes) {
        LargeJpegImageQuirk largeJpegImageQuirk = (LargeJpegImageQuirk) this.payload;
        if (largeJpegImageQuirk != null && ("Samsung".equalsIgnoreCase(Build.BRAND)
                && LargeJpegImageQuirk.a.contains(Build.MODEL.toUpperCase(Locale.US)) || LargeJpegImageQuirk.e()
                || bytes.length > 10000000)) {
            // Walk the JPEG segments up to the start-of-scan marker, then search for the end-of-image marker
            int endOffset = -1;
            // Offset 2 skips the two-byte start-of-image marker, and the loop stops at the first
            // position that does not hold a 0xFF marker byte.
            int offset = 2;
            while (offset + 4 <= bytes.length && bytes[offset] == -1) {
                int lengthOffset = offset + 2;
                // The big-endian segment length counts its own two bytes but not the two marker
                // bytes.
                int segmentLength = (bytes[lengthOffset] & 0xff) << 8 | bytes[offset + 3] & 0xff;
                // 0xDA (start of scan) is followed by entropy-coded data with no length, so the
                // code searches linearly for 0xFF 0xD9 from there.
                if (bytes[offset + 1] == -38) {
                    for (int scan = lengthOffset; scan + 2 <= bytes.length; scan++) {
                        if (bytes[scan] == -1 && bytes[scan + 1] == -39) {
                            endOffset = scan + 2;
                            break;
                        }
                    }
                    break;
                }
                // Example: a segment at offset 2 with length 16 moves the next marker to 2 + 16 +
                // 2 = 20.
                offset += segmentLength + 2;
            }
            if (endOffset != -1) {
                return endOffset;
            }
            // When no end marker is found, the data is left uncut.
            return bytes.length;
        }
        return bytes.length;
    }

    @Override
    public int readFully(int length, byte[] buffer) throws IOException {
        int offset = 0;
        int numRead = 0;
        // Keeps reading until length bytes arrive or the stream ends. Example: with length 8 and
        // only 5 bytes left, it returns 5.
        while (offset < length && (numRead = ((InputStream) this.payload).read(buffer, offset, length - offset)) != -1) {
            offset += numRead;
        }
        // End of data is signalled only when nothing at all was read. A length of 0 returns 0
        // without touching the stream.
        if (offset == 0 && numRead == -1) {
            throw new EndOfDataException();
        }
        return offset;
    }


    public ListenerRegistration registerWindowLayoutListener(final Object windowLayoutComponent, KClass consumerType, final Activity activity, final LayoutCallback callback) {
        try {
            // The proxy implements the loader's Consumer and forwards each callback to
            // ConsumerHandler, which filters on consumerType and calls the callback.
            Object consumerProxy = Proxy.newProxyInstance(
                    (ClassLoader) this.payload,
                    new Class[]{getConsumerClass()},
                    new ConsumerHandler(consumerType, callback));
            Intrinsics.checkNotNullExpressionValue(consumerProxy, "newProxyInstance(loader,\u2026onsumerClass()), handler)");
            // Both listener methods are found by reflection so that the component's class need not
            // be known at compile time.
            Method method = windowLayoutComponent.getClass().getMethod(
                    "addWindowLayoutInfoListener", Activity.class, getConsumerClass());
            method.invoke(windowLayoutComponent, activity, consumerProxy);
            // The same proxy instance is kept in the registration, because removing the listener
            // later needs the object that was added.
            return new ListenerRegistration(
                    windowLayoutComponent.getClass()
                            .getMethod("removeWindowLayoutInfoListener", getConsumerClass()),
                    windowLayoutComponent,
                    consumerProxy);
        } catch (Throwable thrown) {
            // Reflection exceptions, including InvocationTargetException from the invoke call, are
            // thrown unchanged rather than wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public short readUnsignedByte() throws IOException {
        int value = ((InputStream) this.payload).read();
        if (value == -1) {
            throw new EndOfDataException();
        }
        return (short) value;
    }

    @Override
    public int readUnsignedShort() throws IOException {
        // Reads two bytes big-endian. Java evaluates the left read first, so bytes 0x12 then 0x34
        // give 0x1234 = 4660.
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    @Override
    public long skip(long count) throws IOException {
        InputStream is = (InputStream) this.payload;
        long skipped;
        // A negative count skips nothing. Otherwise the result is the number of bytes actually
        // passed, which is less than count only at end of stream; for example, count 10 with 6
        // bytes left returns 6.
        if (count < 0) {
            skipped = 0;
        } else {
            long remaining = count;
            while (remaining > 0) {
                long step = is.skip(remaining);
                if (step <= 0) {
                    // skip() made no progress; consume a single byte instead
                    if (is.read() == -1) {
                        break;
                    }
                    step = 1;
                }
                remaining -= step;
            }
            skipped = count - remaining;
        }
        return skipped;
    }

    @Override
    public Object newInstance() {
        Constructor constructor = (Constructor) this.payload;
        try {
            // A null argument array calls the no-argument constructor.
            return constructor.newInstance((Object[]) null);
        } catch (InstantiationException instantiationException) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", instantiationException);
        } catch (InvocationTargetException invocationTargetException) {
            // The cause thrown by the constructor body is reported, not the reflective wrapper.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", invocationTargetException.getTargetException());
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // Kind 4 releases the camera resource and kind 5 ignores the failure. Kind 12 fails only
        // on a timeout and turns any other error into an empty result. Every other kind logs the
        // error and resets the encoder session.
        switch (this.kind) {
            case 4:
                ((CameraResource) this.payload).close();
                return;
            case 5:
                break;
            case 12: {
                ResultCompleter completer = (ResultCompleter) this.payload;
                if (error instanceof TimeoutException) {
                    completer.fail(error);
                    break;
                }
                // Non-timeout failures therefore still complete the waiting side, just with no
                // items.
                completer.complete(Collections.EMPTY_LIST);
                break;
            }
            default:
                Logger.logError("VideoEncoderSession", "VideoEncoder configuration failed.", error);
                ((EncoderSession) this.payload).reset();
                return;
        }
    }

    @Override
    public void onPermissionsNeeded(List needPermissions) {
        Intrinsics.checkNotNullParameter(needPermissions, "needPermissions");
    }

    @Override
    public void onPermissionsResult(List deniedPermissions, List grantedPermissions, List needPermissions) {
        Intrinsics.checkNotNullParameter(deniedPermissions, "deniedPermissions");
        Intrinsics.checkNotNullParameter(grantedPermissions, "grantedPermissions");
        Intrinsics.checkNotNullParameter(needPermissions, "needPermissions");
    }

    @Override
    public void onPostMessage(WebView webView, InvocationHandler messageHandler, Uri uri, boolean isMainFrame, InvocationHandler replyProxyHandler) {
        WebMessagePortBoundaryInterface port;

        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) BoundaryProxies.castTo(WebMessageBoundaryInterface.class, messageHandler);
        // Each port is wrapped in a kind 20 handler whose payload is the typed port boundary.
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        CompositeHandler[] webMessagePorts = new CompositeHandler[ports.length];
        for (int i = 0; i < ports.length; i++) {

            port = (WebMessagePortBoundaryInterface) BoundaryProxies.castTo(WebMessagePortBoundaryInterface.class, ports[i]);
            CompositeHandler webMessagePort = new CompositeHandler(20, false);
            webMessagePort.payload = port;
            webMessagePorts[i] = webMessagePort;
        }
        MessagePayload messageData;
        // With the payload feature on, type 0 is a string, type 1 is an array buffer, and any
        // other type yields no payload, so the message is ignored. Without the feature, the legacy
        // data string is used.
        if (ProviderFeatures.payloadFeature.isEnabled()) {
            WebMessagePayloadBoundaryInterface payloadBoundary =
                    (WebMessagePayloadBoundaryInterface)
                            BoundaryProxies.castTo(
                                    WebMessagePayloadBoundaryInterface.class,
                                    webMessageBoundaryInterface.getMessagePayload());
            int payloadType = payloadBoundary.getType();
            if (payloadType != 0) {
                messageData = payloadType != 1 ? null : new MessagePayload(payloadBoundary.getAsArrayBuffer());
            } else {
                messageData = new MessagePayload(payloadBoundary.getAsString());
            }

        } else {
            messageData = new MessagePayload(webMessageBoundaryInterface.getData());
        }
        if (messageData != null) {
            JsReplyProxyBoundaryInterface jsReplyProxy =
                    (JsReplyProxyBoundaryInterface)
                            BoundaryProxies.castTo(JsReplyProxyBoundaryInterface.class, replyProxyHandler);
            // The supplier builds a JsReplyProxyPeer around the reply proxy only when
            // getOrCreatePeer calls it.
            JsReplyProxyPeer replyPeer =
                    (JsReplyProxyPeer) jsReplyProxy.getOrCreatePeer(() -> new JsReplyProxyPeer(jsReplyProxy));
            my sessionService = (my) ((pt) this.payload).t;
            int dataType = messageData.type;
            // Only string payloads are handled here; an array buffer payload reaches the
            // IllegalStateException below.
            if (dataType == 0) {
                String message = (String) messageData.value;
                try {
                    // The message must be a JSON object with a string "method" and a "data" object
                    // holding "adSessionId". A missing key throws JSONException, which is logged,
                    // and the message is then dropped.
                    JSONObject json = new JSONObject(message);
                    String method = json.getString("method");
                    String adSessionId = json.getJSONObject("data").getString("adSessionId");
                    // Methods other than startSession and finishSession are ignored.
                    if (method.equals("startSession")) {
                        sessionService.a(adSessionId);
                        return;
                    }
                    if (method.equals("finishSession")) {
                        HashMap sessions = sessionService.d;
                        // A finishSession for an unknown id does nothing, and a known id is
                        // removed from the map after its c() call.
                        iy session = (iy) sessions.get(adSessionId);
                        if (session != null) {
                            session.c();
                            sessions.remove(adSessionId);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    jN.l(
                            "Error parsing JS message in JavaScriptSessionService.",
                            e);
                    return;
                }
            }
            throw new IllegalStateException(
                    Strings.appendAll(new StringBuilder("Wrong data accessor type detected. "), dataType != 0 ? dataType != 1 ? "Unknown" : "ArrayBuffer" : "String", " expected, but got ", "String"));
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Kind 4 ignores success and kind 5 runs its pending task. Kind 12 completes with a new
        // ArrayList copied from the result list.
        switch (this.kind) {
            case 4:
                return;
            case 5:
                ((PendingTask) this.payload).run();
                return;
            case 12:
                ((ResultCompleter) this.payload).complete(new ArrayList((List) result));
                return;
            default:
                EncodedOutput output = (EncodedOutput) result;
                return;
        }
    }

    /**
     * Searches for a set of optional candidates that, together with the requested features, the
     * camera supports. Each candidate from index onward is first included and then excluded, so
     * earlier candidates win. For example, [A, B] tries {A, B}, {A}, {B} and then {}, returning
     * the first Resolved. The search can test up to 2^n sets for n candidates.
     */
    public ResolutionResult resolveFeatureGroup(
            FeatureGroupRequest request,
            ArrayList candidates,
            int index,
            List selected) {
        // A leaf of the search checks the requested features followed by the chosen candidates.
        // The LinkedHashSet keeps that order and drops duplicates.
        if (index >= candidates.size()) {
            Set features = request.features;
            Intrinsics.checkNotNullParameter(features, "<this>");
            Intrinsics.checkNotNullParameter(selected, "elements");
            LinkedHashSet linkedHashSet = new LinkedHashSet(
                    MapsKt.mapCapacity(selected.size() + features.size()));
            linkedHashSet.addAll(features);
            CollectionsKt.addAll(linkedHashSet, selected);
            Logger.logDebug("DefaultFeatureGroupResolver", "getFeatureListResolvedByPriority: features = " + linkedHashSet + ", useCases = " + request.useCases);
            CameraInfoSource cameraInfo = (CameraInfoSource) this.payload;
            FeatureCombination combination = new FeatureCombination(linkedHashSet);
            for (Object item : linkedHashSet) {
                CameraFeature feature = (CameraFeature) item;
                // One unsupported feature rejects the whole set before the combined validation
                // runs.
                if (!feature.isSupportedBy(request, cameraInfo)) {
                    Logger.logDebug("CameraInfoInternal", feature + " is not supported.");
                    return Unsupported.value;
                }
            }
            try {
                FeatureValidator.validate(cameraInfo, request, combination);
            } catch (IllegalArgumentException | CameraQueryException e) {
                Logger.logWarning("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e);
                return Unsupported.value;
            }
            return new Resolved(new FeatureCombination(linkedHashSet));
        }
        int nextIndex = index + 1;
        Object candidate = candidates.get(index);
        Intrinsics.checkNotNullParameter(selected, "<this>");
        // The candidate is added to a copy, which leaves selected unchanged for the exclusion
        // branch below.
        ArrayList extended = new ArrayList(selected.size() + 1);
        extended.addAll(selected);
        extended.add(candidate);
        ResolutionResult result = resolveFeatureGroup(request, candidates, nextIndex, extended);
        if (result instanceof Resolved) {
            return result;
        }
        return resolveFeatureGroup(request, candidates, nextIndex, selected);
    }


    @Override
    public Object setFutureResult(ResultCompleter completer) {
        CombinedFuture future = (CombinedFuture) this.payload;
        // A second call fails this state check, so only the first completer is ever attached.
        StateChecks.checkState("The result can only set once!", future.completer == null);
        future.completer = completer;
        return "ListFuture[" + this + "]";
    }

    /**
     * Merges newState into the shared state atomically. Replaceable or idle states are
     * overwritten, and a ranked state is replaced only by a higher rank. A final state never
     * changes, and any other Status type throws NoWhenBranchMatchedException.
     */
    public void updateState(Status newState) {
        Intrinsics.checkNotNullParameter(newState, "newState");
        AtomicReference stateRef = (AtomicReference) this.payload;
        Object current;
        Object next;
        // Retry until the state reference is swapped without interference
        do {
            current = stateRef.get();
            Status currentState = (Status) current;
            next = currentState;
            if (next instanceof ReplaceableStatus || Intrinsics.areEqual(next, IdleStatus.idle)) {
                next = newState;
            } else if (next instanceof RankedStatus) {
                // Example: with a current rank of 2, a new state of rank 1 keeps the current value
                // and rank 3 replaces it.
                if (newState.rank > currentState.rank) {
                    next = newState;
                }
            } else if (!(next instanceof FinalStatus)) {
                throw new NoWhenBranchMatchedException();
            }
            NullPlaceholder nullValue = Placeholders.nullValue;
            if (current == null) {
                current = nullValue;
            }
            if (next == null) {
                next = nullValue;
            }
        } while (!stateRef.compareAndSet(current, next));
    }

    // Rethrows any throwable without requiring it to be declared
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does nothing and the original throwable propagates.
        // The RuntimeException return type lets callers write throw, which satisfies
        // definite-return checks.
        throw (T) thrown;
    }

}
