/*
 * Bundles many unrelated callbacks into one class: each constructor stores a type code and a
 * target object, and each interface method casts target to the class it needs, with several
 * methods switching on type to pick a branch. A delegate is only usable for the methods that match
 * how it was built, since any other call fails on a cast. Some methods also reach shared state:
 * getInstance and updatePaidV2Option lock on the class, and the RecyclerView methods shift and
 * flag the holders of one list in place.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsController;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultiTypeDelegate implements ServiceConnectionListener, InsetsApplyListener, LoaderFactory, TreeVisitor, AssetFetcherFactory, ActivityResultListener, RemoteCall, WebMessageListenerBoundaryInterface, FutureListener, EventDispatcher, ErrorDispatcher, FrameIndexMapper, AdapterUpdateCallback, SessionHandler, StatusListener {
   /**
    * Its runtime class depends on the constructor and type code; it may be a list, provider,
    * connection, layout, string builder or other object, and stays null after the (int, boolean)
    * constructor.
    */
   public Object target;
   /**
    * Process-wide delegate, created lazily by getInstance under the class lock.
    */
   public static MultiTypeDelegate instance;
   /**
    * Chooses the branch in methods that switch on it, e.g. 22 in sendRequest or 24 in onSuccess.
    */
   public final int type;

   public MultiTypeDelegate(int type) {
      this.type = type;
      // Type 7 starts with a TypedImpl(14); any other code gets an empty ArrayList as target.
      switch (type) {
         case 7:
            this.target = new TypedImpl(14);
            break;
         default:
            this.target = new ArrayList();
      }
   }

   public MultiTypeDelegate(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   /**
    * target is left null, so only methods that ignore it, such as getSupportedFeatures or
    * createFromAsset, can be used.
    */
   public MultiTypeDelegate(int type, boolean unused) {
      this.type = type;
   }

   public MultiTypeDelegate(WindowInsetsController windowInsetsController) {
      this.type = 12;
      TypedImplApi30 impl = new TypedImplApi30(null, 18);
      impl.insetsController = windowInsetsController;
      this.target = impl;
   }

   public MultiTypeDelegate(View view) {
      this.type = 12;
      TypedImpl impl;
      // From API level 30 the view is also stored in the TypedImplApi30 view field; older levels
      // use the plain TypedImpl.
      if (Build.VERSION.SDK_INT >= 30) {
         TypedImplApi30 impl30 = new TypedImplApi30(view, 18);
         impl = impl30;
         impl30.view = view;
      } else {
         impl = new TypedImpl(view, 18);
      }

      this.target = impl;
   }

   public MultiTypeDelegate(ServiceModule serviceModule, Context context, String inString, RequestInfo in) {
      this.type = 25;
      InstanceProvider applicationContextModule = InstanceProvider.create(context);
      InstanceProvider inModule = InstanceProvider.create(in);
      InstanceProvider inString2Module = InstanceProvider.create(inString);
      // The same timingRequestHandler, supplierFactory2 and schedulerProvider objects are passed
      // into more than one factory, so the initialization handler factory and the component
      // factory share them.
      Provider timingRequestHandler = serviceModule.timingRequestHandler;
      Provider supplierFactory2 = Provider.cached(new SupplierFactory(timingRequestHandler, 27));
      Provider schedulerProvider = Provider.cached(new SchedulerFactory(serviceModule.schedulerSource, 9));
      Provider initializationExceptionHandlerFactory = Provider.cached(
         new InitializationHandlerFactory(applicationContextModule, serviceModule.contextSource, serviceModule.configSource, supplierFactory2, schedulerProvider, 13)
      );
      // target ends up as a cached provider for the ComponentFactory, not as the built object
      // itself.
      this.target = Provider.cached(
         new ComponentFactory(applicationContextModule, inModule, inString2Module, initializationExceptionHandlerFactory, supplierFactory2, schedulerProvider, serviceModule.clockSource, serviceModule.settingsSource, serviceModule.timingRequestHandler, 2)
      );
   }

   public MultiTypeDelegate(Context context) {
      this.type = 0;
      // This check is not locked by itself; getInstance calls this constructor inside its class
      // lock, and only the first creation of TaggedTask.instance uses the context given.
      if (TaggedTask.instance == null) {
         TaggedTask.instance = new TaggedTask(context);
      }

      this.target = TaggedTask.instance;
   }

   public static final MultiTypeDelegate getInstance(Context context) {
      MultiTypeDelegate current;
      synchronized (MultiTypeDelegate.class) {
         // Only the first call builds the delegate; later calls return it and ignore their context
         // argument.
         if (MultiTypeDelegate.instance == null) {
            MultiTypeDelegate.instance = new MultiTypeDelegate(context);
         }
         current = MultiTypeDelegate.instance;
      }
      return current;
   }

   @Override
   public void onConnected() {
      // Runs under the connection's lock and always ends with notifyAll, so threads waiting on
      // that lock wake whether or not the service was obtained.
      synchronized (((CacheConnection)this.target).lock) {
         try {
            CacheConnection connection = (CacheConnection)this.target;
            BaseServiceClient client = (CacheServiceClient)connection.client;
            // With no client, service is left unchanged.
            if (client != null) {
               connection.service = (CacheService)client.getService();
            }
         } catch (DeadObjectException e) {
            AdsLog.reportError("Unable to obtain a cache service instance.", e);
            CacheConnection.disconnect((CacheConnection)this.target);
         }

         ((CacheConnection)this.target).lock.notifyAll();
      }
   }

   @Override
   public void onDisconnected(int n) {
      // Clears the service and wakes waiters under the same lock that onConnected uses.
      synchronized (((CacheConnection)this.target).lock) {
         ((CacheConnection)this.target).service = null;
         ((CacheConnection)this.target).lock.notifyAll();
      }
   }

   @Override
   public void sendRequest(ErrorDetails details) {
      // Type 22 reports to a LoadFailureListener, any other type to a ShowFailureListener; a
      // RemoteException is only logged.
      switch (this.type) {
         case 22:
            try {
               ((LoadFailureListener)this.target).onFailure(details.toParcel());
            } catch (RemoteException e) {
               AdsLog.reportError("", e);
            }
            break;
         default:
            try {
               ((ShowFailureListener)this.target).onFailure(details.toParcel());
            } catch (RemoteException e) {
               AdsLog.reportError("", e);
            }
      }
   }

   @Override
   public void transact(Object client, Object holder) {
      try {
         BaseServiceClient serviceClient = (RemoteServiceClient)client;
         TaskResultHolder resultHolder = (TaskResultHolder)holder;
         BinderProxy proxy = (RemoteServiceProxy)serviceClient.getService();
         Parcel parcel = Parcel.obtain();
         // The token comes first, then 0 for a null request or 1 followed by the request's fields,
         // so the receiver can tell the two cases apart.
         parcel.writeInterfaceToken(proxy.descriptor);
         int marker = ParcelHelper.marker;
         ParcelableRequest request = (ParcelableRequest)this.target;
         if (request == null) {
            parcel.writeInt(0);
         } else {
            parcel.writeInt(1);
            request.writeToParcel(parcel, 0);
         }

         try {
            // Transaction code 1 with flag 1, which is IBinder.FLAG_ONEWAY, so no reply parcel is
            // passed; the parcel is recycled even if transact throws.
            proxy.remote.transact(1, parcel, null, 1);
         } finally {
            parcel.recycle();
         }

         // The task completes with null only after the call returns; any throwable, checked or
         // not, is rethrown unchanged through sneakyThrow.
         resultHolder.task.setResult(null);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public String[] getSupportedFeatures() {
      // Names the web message features this listener reports.
      return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
   }

   @Override
   public void onActivityResult(Object result) {
      ActivityResultData resultData = (ActivityResultData)result;
      FragmentHost host = (FragmentHost)this.target;
      // Results are matched in launch order: the oldest pending launch is taken, whichever
      // fragment it belongs to. An empty queue only logs a warning.
      LaunchedFragment launched = (LaunchedFragment)host.launchedFragments.pollFirst();
      if (launched == null) {
         Log.w("FragmentManager", "No Activities were started for result for " + this);
      } else {
         ComponentStore store = host.fragmentStore;
         String who = launched.who;
         HostedFragment fragment = store.findFragmentByWho(who);
         // A record whose fragment is no longer in the store is dropped with a warning.
         if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
         } else {
            fragment.onActivityResult(launched.requestCode, resultData.resultCode, resultData.data);
         }
      }
   }

   @Override
   public long clampFrameIndex(long timeUs) {
      StreamMetadata metadata = (StreamMetadata)this.target;
      // Converts microseconds to a sample index and clamps it to 0..totalSamples-1; e.g. 500000 us
      // at 44100 Hz gives 22050, cut to 9999 when totalSamples is 10000. Negative times and a
      // totalSamples of zero both give 0.
      return Math.max(0L, Math.min(timeUs * metadata.sampleRate / 1000000L, metadata.totalSamples - 1L));
   }

   @Override
   public void onError(Throwable throwable) {
      // Type 24 records failure as -1 in the shared AtomicInteger; other types pass false to the
      // listener.
      switch (this.type) {
         case 24:
            ((AtomicInteger)((StatusHolder)this.target).state).set(-1);
            break;
         default:
            ((CompletionNotifier)this.target).listener.onComplete(false);
      }
   }

   @Override
   public void onSuccess(Object result) {
      // Mirrors onError: type 24 stores 1, other types pass true to the listener.
      switch (this.type) {
         case 24:
            ((AtomicInteger)((StatusHolder)this.target).state).set(1);
            break;
         default:
            ((CompletionNotifier)this.target).listener.onComplete(true);
      }
   }

   @Override
   public void onReceived(Object event) {
      // Type 21 treats the event as a JsEngine and hands a new session to the request's consumer;
      // 27 sends an error with code 12 and target's message, 28 passes target as an update, and
      // any other type passes target as an event payload.
      switch (this.type) {
         case 21:
            JsEngine engine = (JsEngine)event;
            AdsLog.reportMessage("Getting a new session for JS Engine.");
            JsEngineSession session = new JsEngineSession(engine);
            ((SessionConsumer)((SessionRequest)this.target).consumer).accept(session);
            break;
         case 27:
            ((ErrorListener)event).onError(ErrorFactory.create(12, ((ServiceException)this.target).getMessage(), null));
            break;
         case 28:
            ((UpdateListener)event).onUpdate((UpdatePayload)this.target);
            break;
         default:
            ((EventListener)event).onEvent((EventPayload)this.target);
      }
   }

   @Override
   public DataLoader createFactory(ComponentStore store) {
      // Type 2 builds a loader over an AssetManager and passes this delegate, whose
      // createFromAsset makes AssetFileFetcher instances; type 7 wraps a TypedImpl; other types
      // read Resources through the store's Uri to AssetFileDescriptor loader.
      switch (this.type) {
         case 2:
            AssetManager assetManager = (AssetManager)this.target;
            return new ResourceModelLoader(assetManager, 0, this);
         case 7:
            return new WrappedModelLoader((TypedImpl)this.target);
         default:
            DataLoader loader = store.buildLoader(Uri.class, AssetFileDescriptor.class);
            Resources resources = (Resources)this.target;
            return new ResourceModelLoader(resources, loader);
      }
   }

   @Override
   public AssetDataFetcher createFromAsset(AssetManager assetManager, String string) {
      // Ignores target and type, so any delegate can serve it.
      return new AssetFileFetcher(assetManager, string, 0);
   }

   @Override
   public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets) {
      CoordinatorLayout layout = (CoordinatorLayout)this.target;
      // Nothing changes when the insets equal layout.s; otherwise they are stored there and a
      // layout pass is requested. Either way the same insets are returned.
      if (!Objects.equals(layout.s, insets)) {
         layout.s = insets;
         int topInset = insets.topInset();
         int index = 0;
         boolean hasTopInset = topInset > 0;
         layout.t = hasTopInset;
         // Drawing is turned off only when there is no top inset and no background; e.g. a top
         // inset of 24 keeps drawing on.
         layout.setWillNotDraw(!hasTopInset && layout.getBackground() == null);
         InsetsImpl impl = insets.impl;
         if (!impl.isConsumed()) {
            int childCount = layout.getChildCount();
            for (; index < childCount; index++) {
               View child = layout.getChildAt(index);
               WeakHashMap viewMap = ViewSupport.viewMap;
               if (child.getFitsSystemWindows() && ((CoordinatorParams)child.getLayoutParams()).behavior != null && impl.isConsumed()) {
                  break;
               }
            }
         }

         layout.requestLayout();
      }

      return insets;
   }

   @Override
   public void head(MarkupNode node, int depth) {
      StringBuilder accum = (StringBuilder)this.target;
      // Text is appended normalised; an element that is a block or a br adds one space first, but
      // not at the start of the output or after existing whitespace.
      if (node instanceof MarkupText) {
         MarkupElement.appendNormalisedText(accum, (MarkupText)node);
      } else if (node instanceof MarkupElement) {
         MarkupElement element = (MarkupElement)node;
         if (accum.length() > 0) {
            MarkupTag tag = element.tag;
            if ((tag.isBlock || tag.name.equals("br")) && !MarkupText.endsWithWhitespace(accum)) {
               accum.append(' ');
            }
         }
      }
   }

   @Override
   public void tail(MarkupNode node, int depth) {
      // A block element followed by a text sibling gets a trailing space, so "<p>a</p>b" yields "a
      // b" rather than "ab".
      if (node instanceof MarkupElement && ((MarkupElement)node).tag.isBlock && node.nextSibling() instanceof MarkupText) {
         StringBuilder accum = (StringBuilder)this.target;
         if (!MarkupText.endsWithWhitespace(accum)) {
            accum.append(' ');
         }
      }
   }

   public ListItemHolder findViewHolder(int position) {
      RecyclerView recyclerView = (RecyclerView)this.target;
      int childCount = recyclerView.j.J();
      ListItemHolder found = null;

      // A matching holder with j.N true for its view is kept as a fallback and the scan goes on;
      // the first match with j.N false replaces it and ends the loop.
      for (int index = 0; index < childCount; ++index) {
         ListItemHolder holder = RecyclerView.I(recyclerView.j.I(index));
         if (holder != null && !holder.isRemoved() && holder.position == position) {
            if (!recyclerView.j.N(holder.itemView)) {
               found = holder;
               break;
            }

            found = holder;
         }
      }

      // The result is therefore either a match with j.N false or null, never the fallback.
      if (found == null) {
         return null;
      }

      // a hidden view does not count as found
      if (recyclerView.j.N(found.itemView)) {
         return null;
      }

      return found;
   }

   public void markRangeChanged(int positionStart, int itemCount) {
      final RecyclerView recyclerView = (RecyclerView)this.target;
      int childCount = recyclerView.j.J();
      // positionEnd is exclusive: start 3 with count 2 touches positions 3 and 4 only.
      int positionEnd = itemCount + positionStart;

      for (int index = 0; index < childCount; ++index) {
         View child = recyclerView.j.I(index);
         ListItemHolder holder = RecyclerView.I(child);
         // Holders for which shouldIgnore is true are skipped; those in range get flags 2 and 1024
         // and their layout params marked insetsDirty.
         if (holder != null && !holder.shouldIgnore()) {
            int position = holder.position;
            if (position >= positionStart && position < positionEnd) {
               holder.addFlags(2);
               holder.addFlags(1024);
               ((ListLayoutParams)child.getLayoutParams()).insetsDirty = true;
            }
         }
      }

      ListRecycler recycler = recyclerView.g;
      ArrayList cachedHolders = recycler.cachedHolders;
      // Walks the cache from the end, so if recycleCachedAt removes the entry at index, the
      // indices still to visit stay valid.
      for (int index = cachedHolders.size() - 1; index >= 0; --index) {
         ListItemHolder holder = (ListItemHolder)cachedHolders.get(index);
         if (holder != null) {
            int position = holder.position;
            if (position >= positionStart && position < positionEnd) {
               holder.addFlags(2);
               recycler.recycleCachedAt(index);
            }
         }
      }

      recyclerView.l0 = true;
   }

   public void offsetPositionsAdded(int positionStart, int itemCount) {
      RecyclerView recyclerView = (RecyclerView)this.target;
      int childCount = recyclerView.j.J();

      for (int index = 0; index < childCount; ++index) {
         ListItemHolder holder = RecyclerView.I(recyclerView.j.I(index));
         // Every holder at or after the insert point moves up by itemCount; e.g. inserting 2 at 5
         // moves 5 to 7 and leaves 4. Attached holders pass false and cached holders true as the
         // second argument.
         if (holder != null && !holder.shouldIgnore() && holder.position >= positionStart) {
            holder.offsetPosition(itemCount, false);
            recyclerView.h0.f = true;
         }
      }

      ArrayList cachedHolders = recyclerView.g.cachedHolders;
      childCount = cachedHolders.size();

      for (int index = 0; index < childCount; ++index) {
         ListItemHolder holder = (ListItemHolder)cachedHolders.get(index);
         if (holder != null && holder.position >= positionStart) {
            holder.offsetPosition(itemCount, true);
         }
      }

      recyclerView.requestLayout();
      recyclerView.k0 = true;
   }

   public void offsetPositionsMoved(int fromPosition, int toPosition) {
      RecyclerView recyclerView = (RecyclerView)this.target;
      int childCount = recyclerView.j.J();
      int lo;
      int hi;
      int direction;
      // lo and hi bound the affected range inclusively; the moved holder jumps by toPosition -
      // fromPosition and the rest shift one step back toward fromPosition. Moving 2 to 5 maps 2 to
      // 5 and 3, 4, 5 to 2, 3, 4; moving 5 to 2 maps 5 to 2 and 2, 3, 4 to 3, 4, 5.
      if (fromPosition < toPosition) {
         lo = fromPosition;
         hi = toPosition;
         direction = -1;
      } else {
         hi = fromPosition;
         lo = toPosition;
         direction = 1;
      }

      for (int index = 0; index < childCount; ++index) {
         ListItemHolder holder = RecyclerView.I(recyclerView.j.I(index));
         if (holder != null) {
            int position = holder.position;
            if (position >= lo && position <= hi) {
               if (position == fromPosition) {
                  holder.offsetPosition(toPosition - fromPosition, false);
               } else {
                  holder.offsetPosition(direction, false);
               }

               recyclerView.h0.f = true;
            }
         }
      }

      ListRecycler recycler = recyclerView.g;
      int lo2;
      int hi2;
      int direction2 = -1;
      // The cached holders get the same remapping, recomputed with the same bounds and step.
      if (fromPosition < toPosition) {
         lo2 = fromPosition;
         hi2 = toPosition;
      } else {
         hi2 = fromPosition;
         lo2 = toPosition;
         direction2 = 1;
      }

      ArrayList cachedHolders = recycler.cachedHolders;
      int size = cachedHolders.size();

      for (int index = 0; index < size; ++index) {
         ListItemHolder viewHolder = (ListItemHolder)cachedHolders.get(index);
         if (viewHolder != null) {
            int position = viewHolder.position;
            if (position >= lo2 && position <= hi2) {
               if (position == fromPosition) {
                  viewHolder.offsetPosition(toPosition - fromPosition, false);
               } else {
                  viewHolder.offsetPosition(direction2, false);
               }
            }
         }
      }

      recyclerView.requestLayout();
      recyclerView.k0 = true;
   }

   public void dispatchUpdate(UpdateOp updateOp) {
      RecyclerView recyclerView = (RecyclerView)this.target;

      // Commands 1, 2, 4 and 8 go to the matching q method with the op's start and count; 3, 5, 6,
      // 7 and any other value are ignored.
      switch (updateOp.cmd) {
         case 1:
            recyclerView.q.W(updateOp.positionStart, updateOp.itemCount);
            break;
         case 2:
            recyclerView.q.Z(updateOp.positionStart, updateOp.itemCount);
            break;
         case 3:
         case 5:
         case 6:
         case 7:
         default:
            break;
         case 4:
            recyclerView.q.a0(updateOp.positionStart, updateOp.itemCount);
            break;
         case 8:
            recyclerView.q.Y(updateOp.positionStart, updateOp.itemCount);
      }
   }

   @Override
   public void onPostMessage(WebView webView, InvocationHandler invocationHandler, Uri uri, boolean isMainFrame, InvocationHandler invocationHandler2) {
      WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface)SupportUtil.castToBoundary(
         WebMessageBoundaryInterface.class, invocationHandler
      );
      // Each port handler is wrapped in its own TypedHolder(17) holding the port boundary
      // interface.
      InvocationHandler[] invocationHandlers = webMessageBoundaryInterface.getPorts();
      TypedHolder[] ports = new TypedHolder[invocationHandlers.length];

      for (int i = 0; i < invocationHandlers.length; i++) {
         Object shared = TypedHolder.shared;
         InvocationHandler portHandler = invocationHandlers[i];
         TypedHolder port = new TypedHolder(17);
         port.delegate = (WebMessagePortBoundaryInterface)SupportUtil.castToBoundary(WebMessagePortBoundaryInterface.class, portHandler);
         ports[i] = port;
      }

      MessagePayload payload;
      // With array buffer support the payload's declared type decides: 0 is read as text, 1 as
      // bytes, and anything else gives null so the message is dropped. Without that support the
      // plain data string is used.
      if (FeatureFlags.messageArrayBuffer.isSupported()) {
         WebMessagePayloadBoundaryInterface msgPayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface)SupportUtil.castToBoundary(
            WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload()
         );
         switch (msgPayloadBoundaryInterface.getType()) {
            case 0:
               String asString = msgPayloadBoundaryInterface.getAsString();
               payload = new MessagePayload(asString, 2);
               break;
            case 1:
               byte[] asArrayBuffer = msgPayloadBoundaryInterface.getAsArrayBuffer();
               payload = new MessagePayload(asArrayBuffer);
               break;
            default:
               payload = null;
         }
      } else {
         String data = webMessageBoundaryInterface.getData();
         payload = new MessagePayload(data, 2);
      }

      if (payload != null) {
         JsReplyProxyBoundaryInterface replyProxy = (JsReplyProxyBoundaryInterface)SupportUtil.castToBoundary(
            JsReplyProxyBoundaryInterface.class, invocationHandler2
         );
         ReplyProxy peer = (ReplyProxy)replyProxy.getOrCreatePeer(new PeerFactory(replyProxy, 1));
         JsSessionListener listener = (JsSessionListener)this.target;
         int payloadType = payload.type;
         // Only string payloads are accepted; any other type throws IllegalStateException before
         // parsing.
         if (payloadType != 0) {
            String typeName;
            switch (payloadType) {
               case 0:
                  typeName = "String";
                  break;
               case 1:
                  typeName = "ArrayBuffer";
                  break;
               default:
                  typeName = "Unknown";
            }

            throw new IllegalStateException(
               "Wrong data accessor type detected. " + typeName + " expected, but got String"
            );
         }

         String message = payload.text;
         try {
            // Expects a JSON object with a method and data.adSessionId; a missing key or bad JSON
            // is only logged. startSession opens a session, finishSession finishes and removes a
            // known one, and other methods are ignored.
            JSONObject json = new JSONObject(message);
            String method = json.getString("method");
            String sessionId = json.getJSONObject("data").getString("adSessionId");
            boolean isStart = method.equals("startSession");
            JsSessionService service = (JsSessionService)listener.service;
            if (isStart) {
               JsSessionService.startSession(service, sessionId);
            } else if (method.equals("finishSession")) {
               AdSession session = (AdSession)((HashMap)service.sessions).get(sessionId);
               // An unknown session id is ignored.
               if (session != null) {
                  session.finish();
                  ((HashMap)service.sessions).remove(sessionId);
               }
            }
         } catch (JSONException e) {
            SessionLog.error("Error parsing JS message in JavaScriptSessionService.", e);
         }
      }
   }

   public void updatePaidV2Option(boolean publisher) throws IOException {
      // Shares the class lock with getInstance. Turning the option off also removes the four
      // related creation time and id values; turning it on keeps them.
      synchronized (MultiTypeDelegate.class) {
         ((TaggedTask)this.target).storeValue(publisher, "paidv2_publisher_option");
         if (!publisher) {
            ((TaggedTask)this.target).removeValue("paidv2_creation_time");
            ((TaggedTask)this.target).removeValue("paidv2_id");
            ((TaggedTask)this.target).removeValue("vendor_scoped_gpid_v2_id");
            ((TaggedTask)this.target).removeValue("vendor_scoped_gpid_v2_creation_time");
         }
      }
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so the compiler accepts the throw;
      // with erasure the cast is not checked at run time and the original throwable propagates.
      throw (T) thrown;
   }
}
