/*
 * Combines many unrelated callback roles in one class. Each constructor fixes a tag and fills two
 * untyped slots, primary and secondary, and every interface method casts those slots to the types
 * its role needs. onSuccess, onFailure and apply switch on the tag, so one instance must carry the
 * tag that matches the objects in its slots; a mismatch surfaces as a ClassCastException. The
 * other methods ignore the tag and rely on the matching constructor having filled the slots:
 * fetchAd needs a string and a Context, and storeValue and removeValue need the package name and
 * SharedPreferences set up by the Context constructor. Results leave through listeners, executors,
 * one-way binder transactions or a returned HttpResponse.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class MultiCallback implements ConnectionCallback, ConnectionFailureCallback, PageLoadListener, ClientFactory,
        ResultCallback, CheckedFunction, AsyncSupplier, RemoteTask, AdFailureListener {
   public static MultiCallback instance;
   // Selects which of the callback behaviours this instance performs.
   public final int tag;
   /**
    * Its type depends on which constructor ran and on the tag; methods cast it without checking.
    */
   public Object primary;
   public Object secondary;

   public MultiCallback(Object primary, int tag, Object secondary) {
      this.tag = tag;
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * Like the three-argument constructor but takes secondary first; the boolean only selects this
    * overload.
    */
   public MultiCallback(Object secondary, Object primary, int tag, boolean overloadMarker) {
      this.tag = tag;
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * Resolves the image's drawable eagerly: secondary becomes the unwrapped Drawable, or stays
    * null when getDrawable returns null or the remote call throws, which is only logged.
    */
   public MultiCallback(NativeAdImage image) {
      this.tag = 4;
      this.primary = image;
      Drawable drawable = null;

      try {
         ObjectWrapper wrapper = ((NativeAdImage)this.primary).getDrawable();
         if(wrapper != null) {
            drawable = (Drawable) WrappedObject.unwrap(wrapper);
         }
      } catch (RemoteException e) {
         AdLogger.warnException("", e);
      }

      this.secondary = drawable;

      try {
         ((NativeAdImage)this.primary).getScale();
      } catch (RemoteException e) {
         AdLogger.warnException("", e);
      }

      try {
         ((NativeAdImage)this.primary).getWidth();
      } catch (RemoteException e) {
         AdLogger.warnException("", e);
      }

      try {
         ((NativeAdImage)this.primary).getHeight();
      } catch (RemoteException e) {
         AdLogger.warnException("", e);
      }

      try {
         ((NativeAdImage)this.primary).getUri();
      } catch (RemoteException e) {
         AdLogger.warnException("", e);
      }
   }

   public MultiCallback(PreloadManager ad) {
      this.tag = 28;
      this.secondary = ad;
   }

   /**
    * Builds two provider graphs from the component. storeProvider, sp and serviceProvider are each
    * created once and passed both to the manager factory kept in primary and to the loader factory
    * kept in secondary, so the two graphs share them.
    */
   public MultiCallback(AppComponent component, Context context, String value) {
      this.tag = 7;
      InstanceFactory contextFactory = InstanceFactory.of(context);
      CachingProvider settingsProvider = component.settingsProvider;
      SettingsFactory settingsFactory = new SettingsFactory(contextFactory, settingsProvider, component.preferencesProvider);
      CachingProvider storeProvider = CachingProvider.wrap(new StoreFactory(settingsProvider, 9));
      CachingProvider sp = CachingProvider.wrap(Factories.timeSourceFactory);
      CachingProvider serviceProvider = CachingProvider.wrap(new ServiceFactory(contextFactory, component.contextProvider, component.executorProvider, settingsFactory, storeProvider, sp, 10));
      this.primary = CachingProvider.wrap(new ManagerFactory(serviceProvider, storeProvider, sp, 12));
      // The value may be null, hence ofNullable rather than of.
      InstanceFactory valueFactory = InstanceFactory.ofNullable(value);
      this.secondary = CachingProvider.wrap(new LoaderFactory(valueFactory, serviceProvider, contextFactory, storeProvider, sp, component.configProvider, component.reporterProvider, component.loggerProvider, 7));

   }

   /**
    * Fills the slots that storeValue and removeValue read: the package name for error messages and
    * a preferences file opened with mode 0, which is MODE_PRIVATE.
    */
   public MultiCallback(Context context) {
      this.tag = 29;
      this.primary = context.getPackageName();
      this.secondary = context.getSharedPreferences("paid_storage_sp", 0);
   }

   public MultiCallback() {
      this.tag = 5;
   }

   /**
    * The concurrent map collects the key-value pairs added by putParam, which may arrive from
    * several threads.
    */
   public MultiCallback(EventQueue queue) {
      this.tag = 16;
      this.secondary = queue;
      this.primary = new ConcurrentHashMap();
   }

   public MultiCallback(ElementSource source, int[] param) {
      this.tag = 25;
      this.primary = ListUtils.copyOf(source);
      this.secondary = param;
   }

   private final void ignoreError(Throwable e) {}

   private final void ignoreFailure(Throwable e) {}

   private final void ignoreResult(Object o) {}

   /**
    * Ignores the load outcome and posts only an htmlLoaded message whose id comes from the map in
    * secondary.
    */
   @Override
   public void onPageLoaded(String url, int code, String message, boolean failed) {
      WebViewMessenger messenger = (WebViewMessenger) this.primary;
      HashMap<String, String> map = new HashMap<>();
      map.put("messageType", "htmlLoaded");
      map.put("id", (String) ((Map) this.secondary).get("id"));
      messenger.channel.send(map);
   }

   @Override
   public void onSuccess(Object obj) {
      switch (this.tag) {
         // On success the string result is passed as the build argument that the failure path
         // leaves null; the ping URL is built from the handler's config, response and parameters,
         // then sent.
         case 8:
            String applFirstLine = (String)obj;
            TrackingHandler handler = (TrackingHandler)this.secondary;
            PingSender sender = handler.sender;
            List pub = handler.getParameters();
            sender.send(handler.urlBuilder.build(handler.adConfig, handler.adResponse, false, (String)this.primary, applFirstLine, pub));
            return;
         case 10:
            // Chains the futures so they run one after another. For futures [a, b]: result =
            // transform(catching(nullResult, fallback), step a), then transform(catching(that,
            // fallback), step b). A failure in an earlier step therefore passes through the
            // fallback before the next step is chained.
            FutureList futureList = (FutureList)obj;
            List applicationName = futureList.futures;
            ResultCallback callback = (ResultCallback)this.primary;
            SequentialLoader loader = (SequentialLoader)this.secondary;
            if (applicationName != null && !applicationName.isEmpty()) {
               PendingResult result = ImmediateFutures.nullResult;
               Iterator publisherId = applicationName.iterator();

               while (publisherId.hasNext()) {
                  PendingResult blocklistHash = (PendingResult)publisherId.next();
                  ChainedCallback chainedCallback = (ChainedCallback)callback;
                  PendingResult fallback = FutureUtils.catchingAsync(result, Throwable.class, new FallbackFunction(chainedCallback, 3), loader.executor);
                  result = FutureUtils.transformAsync(fallback, new ChainStep(loader, chainedCallback, blocklistHash, 1), loader.executor);
               }

               // The completion task is attached to the last link only, so it runs after every
               // step has settled.
               CallbackTask completion = new CallbackTask(loader, (ChainedCallback)callback, 11,false);
               FutureListenerTask info = new FutureListenerTask(result, 0, completion);
               result.addListener(info, loader.executor);
               return;
            }

            // A null or empty list skips chaining and runs the callback task directly on the
            // loader's executor.
            loader.executor.execute(new SimpleTask((ChainedCallback)callback, 21));
            return;
         case 12:
            DisplaySession session = (DisplaySession)obj;
            ((NativeDisplayTracker)this.secondary).register((View)this.primary, session);
            return;
         case 15:
            AdWebViewHost webViewHost = (AdWebViewHost)obj;
            webViewHost.registerHandler((String)this.primary, (MessageHandler)this.secondary);
            return;
         case 17:
            JsFrameworkLoader frameworkLoader = (JsFrameworkLoader)obj;
            // The loader is marked completed before the primary string is sent through the bridge.
            frameworkLoader.completed = true;
            ((JsEngineHost)this.secondary).bridge.send((String)this.primary);
            return;
         case 19:
            String value = (String)obj;

            try {
               RemoteProxy serviceProxy = (ServiceCallbackProxy)this.secondary;
               ResponseParcel response = (ResponseParcel)this.primary;
               Parcel parcel = serviceProxy.obtainData();
               parcel.writeString(value);
               ParcelHelper.writeParcelable(parcel, response);
               // Transaction code 1 carries the success string and response; the failure path
               // below uses code 2.
               serviceProxy.transactOneWay(parcel, 1);
            } catch (RemoteException e) {
               AdLogger.error("Service can't call client", e);
            }
            break;
         case 22:
            // Locking the coordinator keeps the queue update and the dispatch of the next ad
            // atomic with respect to other callbacks on the same coordinator.
            synchronized((AdLoadCoordinator) this.secondary) {
               LoadedAd loadedAd = (LoadedAd)obj;
               ((AdResponseQueue)((AdLoadCoordinator)this.secondary).queue).onLoaded(loadedAd, (AdResponseInfo)this.primary);
               AdResponseInfo nextAd = ((AdResponseQueue)((AdLoadCoordinator)this.secondary).queue).next();
               // A null result means the queue has nothing more to load now.
               if (nextAd != null) {
                  ((AdLoadCoordinator)this.secondary).loadAd(nextAd);
               }
               break;
            }
         case 26:
            // Posting to the session's handler makes the listener run on that handler's thread
            // instead of the thread that completed the future.
            CallbackHandler callbackHandler = ((AdSession)((AdSessionHandle)this.secondary).session).callbackHandler;
            callbackHandler.post(new CallbackRunnable((ResultListener) this.primary, 9));
      }

   }

   @Override
   public void onFailure(Throwable th) {
      switch (tag) {
         case 12:
            // The failure is reported only when the config flag is on; otherwise it is dropped.
            if ((Boolean) ConfigStore.instance.values.get(ConfigFlags.reportOmidDisplayErrors)) {
                AdServices.instance.exceptionReporter.report("omid native display exp", th);
            }
            return;
         case 19:
         try {
            RemoteProxy v2ServiceConn = (ServiceCallbackProxy) this.secondary;
            ErrorParcel errorParcel = ErrorParcel.fromThrowable(th);
            Parcel parcel = v2ServiceConn.obtainData();
            ParcelHelper.writeParcelable(parcel, errorParcel);
            v2ServiceConn.transactOneWay(parcel, 2);
         } catch (RemoteException e) {
            AdLogger.error("Service can't call client", e);
         }
         return;
         case 22:
            synchronized ((AdLoadCoordinator) this.secondary) {
               ((AdResponseQueue) ((AdLoadCoordinator) this.secondary).queue).onFailed((AdResponseInfo) this.primary);
               AdResponseInfo nextAd = ((AdResponseQueue) ((AdLoadCoordinator) this.secondary).queue).next();
               // With drainOnFailure set, one failure dispatches every remaining queued ad in one
               // pass. Otherwise only the next one is dispatched, as on success.
               if (((AdResponseInfo) this.primary).drainOnFailure) {
                  while (nextAd != null) {
                     ((AdLoadCoordinator) this.secondary).loadAd(nextAd);
                     nextAd = ((AdResponseQueue) ((AdLoadCoordinator) this.secondary).queue).next();
                  }
                  return;
               }
               if (nextAd != null) {
                  ((AdLoadCoordinator) this.secondary).loadAd(nextAd);
               }
               return;
            }
         case 8:
            TrackingHandler adData = (TrackingHandler) this.secondary;
            PingSender sender = adData.sender;
            List pub = adData.getParameters();
            sender.send(adData.urlBuilder.build(adData.adConfig, adData.adResponse, false, (String) this.primary, null, pub));
            return;
         case 10:
            ResultCallback sm = (ResultCallback) this.primary;
            // The caller hears of the failure first; the loader's follow-up task then runs on the
            // background executor.
            sm.onFailure(th);
            AdExecutors.backgroundExecutor.execute(new SimpleTask((SequentialLoader) this.secondary, 20));
            return;
         // Failures for these two roles are deliberately ignored.
         case 15:
         case 17:
            return;
         case 26:
            CallbackHandler handler = ((AdSession) ((AdSessionHandle) this.secondary).session).callbackHandler;
            handler.post(new CallbackTask((ResultListener) this.primary, 27, th));
            return;
         // Tags without their own case treat secondary as a TaskResult, mark it failed with the
         // error and hand it to the listener in primary.
         default:
            TaskResult result = (TaskResult) this.secondary;
            result.setError(th);
            result.setSuccessful(false);
            ((TaskResultListener) this.primary).onResult(result);
      }
   }

   /**
    * Sends the callback in secondary to the bound service in a one-way transaction with code 1, so
    * the call does not wait for a reply.
    */
   @Override
   public void invoke() throws RemoteException {
      RemoteProxy proxy = ((ServiceBinding) this.primary).proxy;
      Parcel parcel = proxy.obtainData();
      ParcelHelper.writeInterface(parcel, (RemoteCallback) this.secondary);
      proxy.transactOneWay(parcel, 1);
   }

   @Override
   public void onConnectionSuspended(int cause) {
      // The suspension cause is folded into the message so the completer's failure shows why the
      // connection dropped.
      RuntimeException error = new RuntimeException(StringFormatter.withPrefix(cause, "onConnectionSuspended: "));
      ((ResultCompleter)this.primary).fail(error);
   }

   @Override
   public void onConnectionFailed(ConnectionOutcome resolution) {
      // Holding the connector's lock keeps this failure from interleaving with other completions
      // guarded by the same lock.
      synchronized (((ServiceConnector) this.secondary).lock) {
         ((ResultCompleter)this.primary).fail(new RuntimeException("Connection failed."));
      }
   }

   /**
    * A DeadObjectException from getService fails the completer instead of propagating.
    */
   @Override
   public void onConnected() {
      ClientHolder holder = (ClientHolder)this.secondary;

      try {
         ((ResultCompleter)this.primary).complete((AdRequestService) ((RemoteClient)holder.client).getService());
      } catch (DeadObjectException e) {
         ((ResultCompleter)this.primary).fail(e);
      }
   }

   /**
    * Logs the error details, then notifies the callback three ways in this order; a
    * RemoteException from any call stops the remaining ones and is only logged.
    */
   @Override
   public void onAdFailedToLoad(AdErrorInfo var) {
      MediationCallback callback = (MediationCallback) this.primary;
      try {
         String canonicalName = ((MediationAdapter) this.secondary).getClass().getCanonicalName();
         int code = var.code;
         String str = (String) var.message;
         StringBuilder sb = new StringBuilder();
         sb.append(canonicalName);
         sb.append("failed to load mediation ad: ErrorCode = ");
         sb.append(code);
         sb.append(". ErrorMessage = ");
         sb.append(str);
         sb.append(". ErrorDomain = ");
         String message = (String) var.domain;
         sb.append(message);
         AdLogger.debug(sb.toString());
         callback.onAdFailedWithError(var.toErrorParcel());
         callback.onAdFailedWithMessage(code, str);
         callback.onAdFailedWithCode(code);
      } catch (RemoteException e) {
         AdLogger.warnException("", e);
      }
   }

   /**
    * The started flag, checked under the preloader's lock, makes start() and the listener
    * registration happen only on the first call. Every call returns the same preloader future
    * wrapped with the timeout from the config flag, in milliseconds.
    */
   @Override
   public PendingResult startAsync() {
      PreloadManager ad = (PreloadManager) this.primary;
      PreloadRequest baseAd = (PreloadRequest) this.secondary;
      ConfigFlag flag = ConfigFlags.preloadTimeoutMs;
      ConfigStore store = ConfigStore.instance;
      long timeoutMs = (Long) store.values.get(flag);
      AdPreloader preloader = (AdPreloader) ad.preloader;
      synchronized (preloader) {
         if (preloader.started) {
            return FutureUtils.withTimeout(preloader.future, timeoutMs, TimeUnit.MILLISECONDS, preloader.scheduler);
         } else {
            preloader.started = true;
            preloader.request = baseAd;
            preloader.start();
            PendingResult result = FutureUtils.withTimeout(preloader.future, timeoutMs, TimeUnit.MILLISECONDS, preloader.scheduler);
            result.addListener(new PreloaderTask(preloader, 3), AdExecutors.listenerExecutor);
            return result;
         }
      }
   }

   /**
    * Retrieve an ad's data from the backend server.
    *
    * @param v2HttpRequest a description of the request to send.
    * @return the response status, headers and body.
    * @throws AdRequestException if a connection error or a server response error occurs.
    */
   public HttpResponse fetchAd(HttpRequest v2HttpRequest) throws AdRequestException {
      // Primary holds a string that is passed to configureConnection and logged as the SDK
      // version; secondary holds the Context. Each pass of the loop sends the request to the
      // current URL until a 2xx response returns, an error is thrown, or the redirect limit is
      // exceeded.
      String canonicalName = (String) this.primary;
      String url = v2HttpRequest.url;
      int timeoutMillis = v2HttpRequest.timeoutMs;
      Map params = v2HttpRequest.headers;
      byte[] postBody = v2HttpRequest.body;
      String contentType = v2HttpRequest.contentType;
      AdServices adInstance = AdServices.instance;
      adInstance.clock.getClass();
      HttpURLConnection connection;

      // Elapsed realtime is monotonic, so the latency is unaffected by wall-clock changes.
      long startTimeMs = SystemClock.elapsedRealtime();
      HttpResponse v2ResponseData = new HttpResponse();

      try {
         AdLogger.info("SDK version: " + canonicalName);
         AdLogger.debug("AdRequestServiceImpl: Sending request: " + url);
         URL currentUrl = new URL(url);
         // Response headers accumulate across every hop, so a redirect's headers remain in the
         // final response.
         HashMap allHeaders = new HashMap();
         int redirects = 0;

         do {
            connection = (HttpURLConnection) currentUrl.openConnection();
            try {
               adInstance.utils.configureConnection((Context) this.secondary, canonicalName, connection, timeoutMillis);
               // Each hop is a fresh connection, so the caller's headers and the body are applied
               // again after a redirect.
               for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                  connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
               }

               if (!TextUtils.isEmpty(contentType)) {
                  connection.setRequestProperty("Content-Type", contentType);
               }

               NetworkLogging networkLogging = new NetworkLogging();

               // A logging failure is reported but does not stop the request.
               try {
                  networkLogging.logRequest(connection, postBody);
               } catch (Throwable e) {
                  AdLogger.warnException("Network request logging failed.", e);
                  adInstance.exceptionReporter.report("HttpRequestFunction.logAdRequest", e);
               }

               // The body must be non-null; an empty array sends no request body at all.
               int postBodyLength = postBody.length;
               if (postBodyLength > 0) {
                  connection.setDoOutput(true);
                  // Fixed-length streaming sends Content-Length and avoids buffering the whole
                  // body inside the connection.
                  connection.setFixedLengthStreamingMode(postBodyLength);
                  BufferedOutputStream out = null;

                  try {
                     out = new BufferedOutputStream(connection.getOutputStream());
                     out.write(postBody);
                  } finally {
                     IoUtils.closeQuietly(out);
                  }
               }

               int responseCode = connection.getResponseCode();
               Map<String, List<String>> headerFields = connection.getHeaderFields();
               for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
                  String header = entry.getKey();
                  List<String> headerValues = entry.getValue();
                  // A header that repeats across hops gets its values appended to the list kept
                  // from the earlier hop.
                  if (allHeaders.containsKey(header)) {
                     ((List) allHeaders.get(header)).addAll(headerValues);
                  } else {
                     allHeaders.put(header, new ArrayList(headerValues));
                  }
               }

               networkLogging.logResponse(connection, responseCode);
               v2ResponseData.statusCode = responseCode;
               v2ResponseData.headers = allHeaders;
               // An empty body is the default, so an error response returned through the flag
               // below carries an empty body.
               v2ResponseData.body = "";

               if (responseCode >= 200 && responseCode < 300) {
                  String responseStr = null;
                  InputStreamReader rs = null;
                  try {
                     rs = new InputStreamReader(connection.getInputStream());
                     // The body is read in chunks of up to 2048 chars until read returns -1.
                     StringBuilder builder = new StringBuilder(8192);
                     char[] buffer = new char[2048];
                     while (true) {
                        int read = rs.read(buffer);
                        if (read == -1) {
                           break;
                        }
                        builder.append(buffer, 0, read);
                     }
                     responseStr = builder.toString();
                  } finally {
                     IoUtils.closeQuietly(rs);
                  }

                  if (NetworkLogging.isEnabled() && responseStr != null) {
                     byte[] gzipByteData = responseStr.getBytes();
                     networkLogging.logEvent("onNetworkResponseBody", new LogPayload(1, gzipByteData));
                  }

                  v2ResponseData.body = responseStr;

                  // An empty 2xx body fails with code 3 unless the allowEmptyAdResponse flag
                  // permits it.
                  if (TextUtils.isEmpty(responseStr)) {
                     ConfigFlag emptyFlag = ConfigFlags.allowEmptyAdResponse;
                     ConfigStore store = ConfigStore.instance;
                     if (!((Boolean) store.values.get(emptyFlag)).booleanValue()) {
                        throw new AdRequestException(3);
                     }
                  }

                  adInstance.clock.getClass();
                  // For example, a start at 1000 ms and an end at 1250 ms of elapsed realtime give
                  // 250.
                  v2ResponseData.latencyMs = SystemClock.elapsedRealtime() - startTimeMs;
                  return v2ResponseData;
               } else if (responseCode < 300 || responseCode >= 400) {
                  AdLogger.warn("Received error HTTP response code: " + responseCode);
                  throw new AdRequestException(1, "Received error HTTP response code: " + responseCode);
               } else {
                  String location = connection.getHeaderField("Location");
                  if (TextUtils.isEmpty(location)) {
                     AdLogger.warn("No location header to follow redirect.");
                     throw new AdRequestException(1, "No location header to follow redirect");
                  }

                  ConfigFlag uriFlag = ConfigFlags.parseRedirectWithUri;
                  ConfigStore store = ConfigStore.instance;
                  // Parsing through URI rejects malformed locations; those errors become
                  // AdRequestException so the catch below treats them like other request errors.
                  if (((Boolean) store.values.get(uriFlag)).booleanValue()) {
                     try {
                        currentUrl = new URI(location).toURL();
                     } catch (URISyntaxException | IllegalArgumentException e) {
                        throw new AdRequestException(e.getMessage(), e);
                     }
                  } else {
                     currentUrl = new URL(location);
                  }

                  // The count is checked after each hop; with a limit of 5, the sixth redirect
                  // throws.
                  redirects++;
                  ConfigFlag redirectFlag = ConfigFlags.maxRedirects;
                  Integer maxRedirects = (Integer) store.values.get(redirectFlag);
                  if (redirects > maxRedirects.intValue()) {
                     AdLogger.warn("Too many redirects.");
                     throw new AdRequestException(1, "Too many redirects");
                  }
               }
            } catch (AdRequestException error) {
               // With returnResponseOnError on, the exception is swallowed and whatever was filled
               // so far (status, headers, empty body) is returned with its latency.
               ConfigFlag errorFlag = ConfigFlags.returnResponseOnError;
               ConfigStore store = ConfigStore.instance;
               Object flagValue = store.values.get(errorFlag);
               if (!((Boolean) flagValue).booleanValue()) {
                  throw error;
               }

               adInstance.clock.getClass();
               v2ResponseData.latencyMs = SystemClock.elapsedRealtime() - startTimeMs;
               return v2ResponseData;
            } finally {
               // Runs on every pass, so each hop's connection is closed before the next one opens.
               connection.disconnect();
            }
         } while (true);
      } catch (IOException error) {
         String message = error.getMessage();
         String errorMsg = "Error while connecting to ad server: " + message;
         AdLogger.warn(errorMsg);
         throw new AdRequestException(errorMsg, error);
      }
   }

   public void flushQueue() {
      // The flush runs as a task on the queue's own executor, not on the calling thread.
      final EventQueue queue = (EventQueue) this.secondary;
      queue.executor.execute(new QueueFlushTask(this, 0));
   }

   public void putParam(String key1, String key) {
      // Null or empty keys and values are skipped, which also keeps nulls out of the
      // ConcurrentHashMap, since it rejects them.
      if (!TextUtils.isEmpty(key1) && !TextUtils.isEmpty(key)) {
         ((ConcurrentHashMap) this.primary).put(key1, key);
      }
   }

   /**
    * Empty fields in the response are left out through putParam's check.
    */
   public void addRequestParams(AdResponseInfo adResponse) {
      this.putParam("aai", adResponse.aai);
      this.putParam("request_id", adResponse.requestId);
      String ad_format = AdResponseInfo.formatName(adResponse.format);
      this.putParam("ad_format", ad_format);
   }

   /**
    * Stores the value under targetPackage as a key, choosing the typed setter from its runtime
    * class. commit is synchronous, so a false result throws IOException.
    */
   public void storeValue(Object value, String targetPackage) throws IOException {
      String applicationId = (String) this.primary;
      SharedPreferences sharedPreferences = (SharedPreferences) this.secondary;
      if (value instanceof String) {
         if (sharedPreferences.edit().putString(targetPackage, (String) value).commit()) {
            return;
         }
      } else if (value instanceof Long) {
         if (sharedPreferences.edit().putLong(targetPackage, ((Long) value).longValue()).commit()) {
            return;
         }
      } else if (value instanceof Boolean) {
         if (sharedPreferences.edit().putBoolean(targetPackage, ((Boolean) value).booleanValue()).commit()) {
            return;
         }
      } else if (value instanceof Integer) {
         if (sharedPreferences.edit().putInt(targetPackage, ((Integer) value).intValue()).commit()) {
            return;
         }
      } else {
         // An unsupported type is logged and then falls through to the IOException; a null value
         // throws NullPointerException here.
         Class cls = value.getClass();
         Log.e("GpidLifecycleSPHandler",
                 "Unexpected object class " + cls + " for app " + applicationId);
      }

      String failureMessage = "Failed to store " + targetPackage + " for app " + applicationId;
      throw new IOException(failureMessage);
   }

   /**
    * commit failures become an IOException, which sneakyThrow rethrows without this method
    * declaring it.
    */
   public void removeValue(String targetPackage) {
      try {
         SharedPreferences sharedPreferences = (SharedPreferences) this.secondary;
         if (sharedPreferences.edit().remove(targetPackage).commit()) {
            return;
         }

         String applicationId = (String) this.primary;
         String failureMessage = "Failed to remove " + targetPackage + " for app " + applicationId;
         throw new IOException(failureMessage);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Tag 20 runs the HTTP fetch. Every other tag inserts the OfflinePing in secondary into the
    * database passed in, then asks the offline ping service, if one is available, to schedule its
    * sender.
    */
   @Override
   public Object apply(Object arg) throws AdRequestException {
      switch (this.tag) {
         case 20:
            HttpRequest v2HttpRequest = (HttpRequest) arg;
            return this.fetchAd(v2HttpRequest);
         default:
            SQLiteDatabase database = (SQLiteDatabase) arg;
            OfflinePingStore store = (OfflinePingStore) this.primary;
            store.getClass();
            ContentValues values = new ContentValues();
            OfflinePing ping = (OfflinePing) this.secondary;
            values.put("timestamp", ping.timestamp);
            values.put("gws_query_id", (String) ping.queryId);
            values.put("url", (String) ping.url);
            // The stored state is one lower than the field: an eventState of 1 is written as 0.
            int eventState = ping.eventState - 1;
            values.put("event_state", eventState);

            database.insert("offline_buffered_pings", null, values);
            AdUtils adInstance = AdServices.instance.utils;
            Context context = store.context;
            OfflinePingService service = AdUtils.getOfflinePingService(context);
            // When no service is available the ping stays buffered in the table, and nothing is
            // scheduled.
            if (service != null) {
               try {
                  service.scheduleSender(new WrappedObject(context));
               } catch (RemoteException re) {
                  AdLogger.error("Failed to schedule offline ping sender.", re);
               }
            }

            return null;
      }
   }

   /**
    * Returns a one-element set that pairs the listener with the shared listener executor.
    */
   public Set createSubscriptionSet(final AdEventListener listener) {
      return Collections.singleton(new ListenerRegistration(listener, AdExecutors.listenerExecutor));
   }

   public Set createListenerSet(final AdEventListener listener) {
      return Collections.singleton(new ListenerRegistration(listener, AdExecutors.listenerExecutor));
   }

   /**
    * Wraps the client from the factory in secondary with the app id, version code and context from
    * the config in primary.
    */
   @Override
   public ServiceClient createClient() {
      final ClientConfig adData = (ClientConfig) this.primary;
      ServiceClient client = ((ClientFactory) this.secondary).createClient();
      ConfigCallback callback = new ConfigCallback(adData, 3);
      String applicationId = adData.appId;
      int versionCode = adData.versionCode;
      Context context = adData.context;
      return new ConfiguredClient(context, client, applicationId, versionCode, adData, callback);
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
