/*
 * Sends one ad request to a mediation adapter and then assembles the ad the adapter loaded, for
 * one of three formats chosen by kind: 0 is fullscreen, 1 is banner or interscroller, and any
 * other value is native. dispatch is the request half: it reads the request parcel and the size or
 * native options from the context's RequestConfig, turns the server parameters into a JSON string
 * and the adapter data into serialized text, and calls the adapter's matching load method with
 * adParams.listener as the callback. loadAd is the assembly half: it reads the loaded output back
 * from the adapter, builds a request-scoped component graph around it, gives that graph's event
 * sources to the AdListenerProxy in adParams.listener, subscribes an adapter listener on executor,
 * and returns the created ad. Adapter failures are rethrown as AdException.
 */
package ads.mediation;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import assembly.AssetFactory;
import banner.BannerAssets;
import client.AdRequestParcel;
import client.AdSizeParcel;
import client.ClientRegistry;
import client.VideoController;
import client.VideoControllerStub;
import display.DisplayOptions;
import logging.AdLog;
import serialization.DataWriter;
import sizing.AdSizeSpec;
import wrapper.ObjectHolder;
import wrapper.RemoteObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Asks a mediation adapter for an ad and assembles the loaded ad; {@code kind} selects the ad
 * format that is handled.
 */
public final class AdRequestHandler implements AdTask {
  /**
   * Selects the branch in both dispatch and loadAd: 0 fullscreen, 1 banner, any other value
   * native. One handler serves one format, so both methods must see the same value for a request.
   */
  public final int kind;
  /**
   * Cast to FullscreenComponent, BannerComponent or NativeComponent depending on kind, so the
   * object passed in must match kind or loadAd fails with ClassCastException.
   */
  public final Object components;
  /**
   * Wrapped in a new ObjectHolder on each adapter load call; it is not wrapped once and reused.
   */
  public final Context context;
  /**
   * Runs the AdapterEventListener that each loadAd branch registers on the adapter event source.
   */
  public final Executor executor;

  /**
   * Stores the four values as given, without null or range checks; any int is accepted for kind.
   */
  public AdRequestHandler(Context context, Object components, Executor executor, int kind) {
    this.kind = kind;
    this.context = context;
    this.components = components;
    this.executor = executor;
  }

  /** Builds the banner ad, unwrapping the interscroller view when the interscroller flag is on. */
  private Object loadBannerAd(AdContext adContext, AdRequest adRequest, AdParams adParams)
      throws AdException {
    // Every path below casts this to AdapterWrapper, so a banner request needs an AdapterWrapper
    // adapter.
    Object adapter = adParams.adapter;
    Flag interscrollerFlag = Flags.interscrollerEnabled;
    View view;
    // Uses the same test as dispatch case 1: the global flag and the request's interscroller bit
    // must both be set. Here that means the view is read from the interscroller ad, which matches
    // the interscroller load path. A request with the bit set but the flag off takes the plain
    // getView path.
    if ((Boolean) ClientRegistry.instance.flags.get(interscrollerFlag) && adRequest.interscroller) {
      AdapterWrapper adapterWrapper = (AdapterWrapper) adapter;
      InterscrollerAd interscrollerAd;
      try {
        // Throwable is caught, not only RemoteException, so runtime errors from the adapter also
        // reach the caller as AdException.
        interscrollerAd = adapterWrapper.adapter.getInterscrollerAd();
      } catch (Throwable th) {
        throw new AdException(th);
      }
      // A null interscroller ad is treated as an error, not as an empty result. The message is
      // logged and also carried in the thrown exception.
      if (interscrollerAd == null) {
        AdLog.error("getInterscrollerAd should not be null after loadInterscrollerAd loaded ad.");
        Exception missing =
            new Exception("getInterscrollerAd should not be null after loadInterscrollerAd loaded ad.");
        throw new AdException(missing);
      }
      boolean wrapView;
      try {
        // The view comes back wrapped in an ObjectHolder and is unwrapped before the cast. A
        // wrapped object that is not a View throws ClassCastException, which this try does not
        // catch.
        view = (View) ObjectHolder.unwrap(interscrollerAd.getAdView());
        // Raw transaction on the interscroller ad. The first int of the reply decides whether the
        // view is passed through the deferred call below: any nonzero value means yes.
        Parcel reply = interscrollerAd.call(interscrollerAd.obtainParcel(), 2);
        ClassLoader classLoader = ParcelHelper.classLoader;
        wrapView = reply.readInt() != 0;
        // The reply parcel is recycled as soon as its one int is read. It is not used after this
        // point.
        reply.recycle();
      } catch (RemoteException th) {
        throw new AdException(th);
      }
      // Checked after the remote calls, so a null view fails with its own message even when the
      // wrap flag came back set.
      if (view == null) {
        Exception missing = new Exception("BannerAdapterWrapper interscrollerView should not be null");
        throw new AdException(missing);
      }
      if (wrapView) {
        // The DeferredCall is chained onto an already settled future and runs on the main
        // executor. Its result replaces the interscroller view.
        AdFuture future =
            FutureHelper.chain(
                SettledFuture.empty, new DeferredCall(this, view, adRequest, 5), AdExecutors.main);
        try {
          // get() blocks the calling thread until the main executor has run the call and produced
          // the replacement view.
          view = (View) future.get();
        } catch (InterruptedException | ExecutionException th) {
          throw new AdException(th);
        }
      }
    } else {
      AdapterWrapper adapterWrapper = (AdapterWrapper) adapter;
      try {
        // Non-interscroller banners take their view straight from the adapter's getView, again
        // unwrapped from an ObjectHolder.
        view = (View) ObjectHolder.unwrap(adapterWrapper.adapter.getView());
      } catch (Throwable th) {
        throw new AdException(th);
      }
    }
    BannerComponent bannerComponent = (BannerComponent) components;
    String adapterName = adParams.adapterName;
    // Groups the context, the request and the adapter name into one Triple, which the request
    // component receives as its request value.
    Triple request = new Triple(adContext, adRequest, adapterName);
    AdapterWrapper adapterWrapper = (AdapterWrapper) adapter;
    // The adapter wrapper goes into the banner assets inside an IndexedValue, not as a bare
    // reference.
    IndexedValue adapterValue = new IndexedValue(28, adapterWrapper);
    // Uses the first requested size only. adSizes needs at least one entry here; a list holding a
    // single 320x50 size gives that size, and any later entries are ignored.
    AdSizeInfo adSizeInfo = (AdSizeInfo) adRequest.adSizes.get(0);
    // The second asset slot is left null. The banner assets carry the view, the wrapped adapter
    // and the first size.
    BannerAssets assets = new BannerAssets(view, null, adapterValue, adSizeInfo);
    RootComponent root = bannerComponent.root;
    BannerComponent component = bannerComponent.component;
    // Built from the shared root and format components plus this request's triple and assets. Each
    // event source read below comes from this request component.
    BannerRequestComponent requestComponent =
        new BannerRequestComponent(root, component, request, assets);
    ((ViewEvents) requestComponent.viewEvents.get()).attachView(view);
    ((AdapterEvents) requestComponent.adapterEvents.get())
        .addListener(new AdapterEventListener(0, adapterWrapper), executor);
    // Here the listener is used as an AdListenerProxy, while dispatch casts the same field to
    // AdapterCallback. The object passed in must satisfy whichever cast the running method makes.
    AdListenerProxy listenerProxy = (AdListenerProxy) adParams.listener;

    ClickEvents clicks = (ClickEvents) requestComponent.clickEvents.get();
    ImpressionEvents impressions = (ImpressionEvents) requestComponent.impressionEvents.get();
    LifecycleEvents lifecycle = (LifecycleEvents) requestComponent.lifecycleEvents.get();
    OpenEvents opens = (OpenEvents) requestComponent.openEvents.get();
    // The banner component exposes close events through a method call, unlike the fullscreen and
    // native paths, which call get on a provider.
    CloseEvents closes = requestComponent.closeEvents();
    // App events come from the format component shared by requests, not from the request
    // component.
    AppEvents appEvents = (AppEvents) component.appEvents.get();
    RewardEvents rewards = (RewardEvents) requestComponent.rewardEvents.get();
    VideoEvents videos = (VideoEvents) requestComponent.videoEvents.get();
    ClickThroughEvents clickThroughs =
        (ClickThroughEvents) requestComponent.clickThroughEvents.get();
    ConfigEvents configs = (ConfigEvents) requestComponent.configEvents.get();

    // AdEventSources takes its ten sources in a fixed order: clicks, impressions, lifecycle,
    // opens, closes, app events, rewards, videos, click-throughs, configs. The fullscreen and
    // native paths use the same order.
    listenerProxy.setEventSources(
        new AdEventSources(
            clicks, impressions, lifecycle, opens, closes, appEvents, rewards, videos,
            clickThroughs, configs));
    // The returned ad is whatever the request component creates. loadAd returns it unchanged for
    // kind 1.
    return requestComponent.createAd();
  }

  /** Returns true if the provided template ID is present in the ad context. */
  public static final boolean containsTemplateId(AdContext adContext, int templateId) {
    // Template IDs live in the request config as strings, which is why the lookup below converts
    // the int first.
    RequestConfig config = (RequestConfig) adContext.payload.config;
    // Compares by string value. For example, 6 becomes "6", which matches only if the config holds
    // exactly "6"; an entry such as "06" does not match.
    return config.templateIds.contains(Integer.toString(templateId));
  }

  @Override
  public final void dispatch(AdContext adContext, AdRequest adRequest, AdParams adParams)
      throws AdException {
    // Same kind values as loadAd: 0 loads fullscreen, 1 loads banner or interscroller, and any
    // other value falls to the native load.
    switch (kind) {
      case 0:
        {
          {
            AdapterWrapper adapterWrapper = (AdapterWrapper) adParams.adapter;
            RequestConfig config = (RequestConfig) adContext.payload.config;
            // The server parameters travel to the adapter as JSON text. The fullscreen load sends
            // no adapter data and no size.
            String json = adRequest.serverParameters.toString();
            Context context = this.context;
            AdapterCallback callback = (AdapterCallback) adParams.listener;
            AdRequestParcel requestParcel = config.requestParcel;

            try {
              MediationAdapter adapter = adapterWrapper.adapter;
              // Runs the adapter's fullscreen load. The outcome is reported through the callback,
              // and loadAd kind 0 assembles the ad afterwards.
              adapter.loadFullscreenAd(new ObjectHolder(context), requestParcel, json, callback);
            } catch (Throwable th) {
              throw new AdException(th);
            }
          }
          break;
        }
      case 1:
        {
          AdapterData adapterData = adRequest.adapterData;
          JSONObject json = adRequest.serverParameters;
          boolean interscroller = adRequest.interscroller;
          CallbackBinder callback = adParams.listener;
          Object adapterObject = adParams.adapter;
          RequestConfig config = (RequestConfig) adContext.payload.config;
          AdSizeParcel requestedSize = config.adSize;
          // Size fields come from the config's requested size, not from the request's size list.
          // That list is used only when neither fluid nor interscroller applies.
          boolean fluid = requestedSize.fluid;
          int height = requestedSize.height;
          int width = requestedSize.width;
          Context context2 = this.context;
          AdSizeParcel adSize;
          // Fluid takes priority over interscroller. For a fluid config of 320 by 50, the spec is
          // 320x50 with fluidHeight 50, whatever the interscroller flag says.
          if (fluid) {
            AdSizeSpec sizeSpec = new AdSizeSpec(width, height);
            sizeSpec.fluid = true;
            sizeSpec.fluidHeight = height;
            adSize = new AdSizeParcel(context2, sizeSpec);
          } else {
            Flag interscrollerFlag = Flags.interscrollerEnabled;
            // Without fluid, an interscroller request with the flag on gets a spec marked
            // interscroller, and interscrollerHeight is set to the config height.
            if ((Boolean) ClientRegistry.instance.flags.get(interscrollerFlag) && interscroller) {
              AdSizeSpec sizeSpec = new AdSizeSpec(width, height);
              sizeSpec.interscroller = true;
              sizeSpec.interscrollerHeight = height;
              adSize = new AdSizeParcel(context2, sizeSpec);
            } else {
              // The remaining case builds the size from the request's list of sizes through
              // AdSizes.fromList.
              adSize = AdSizes.fromList(context2, adRequest.adSizes);
            }
          }
          Flag interscrollerFlag = Flags.interscrollerEnabled;
          // The load method is chosen by repeating the flag test, separately from the size choice.
          // A fluid request with the interscroller bit and the flag on therefore gets the fluid
          // size but still goes to loadInterscrollerAd.
          if ((Boolean) ClientRegistry.instance.flags.get(interscrollerFlag) && interscroller) {
            AdRequestParcel requestParcel = config.requestParcel;
            AdapterWrapper adapterWrapper = (AdapterWrapper) adapterObject;
            String json2 = json.toString();
            // Adapter data is serialized to a string by DataWriter for the adapter. The banner
            // branch below does the same.
            String serializedData = DataWriter.write(adapterData);
            AdapterCallback adapterCallback = (AdapterCallback) callback;

            try {
              MediationAdapter adapter = adapterWrapper.adapter;
              // Interscroller load. loadBannerAd later expects getInterscrollerAd to return
              // non-null after this load has succeeded.
              adapter.loadInterscrollerAd(
                  new ObjectHolder(context2),
                  adSize,
                  requestParcel,
                  json2,
                  serializedData,
                  adapterCallback);
            } catch (Throwable th) {
              // Wrapped the same way as the other load calls, so dispatch throws only AdException.
              throw new AdException(th);
            }
          } else {
            AdRequestParcel requestParcel2 = config.requestParcel;
            AdapterWrapper adapterWrapper2 = (AdapterWrapper) adapterObject;
            String json3 = json.toString();
            String serializedData2 = DataWriter.write(adapterData);
            AdapterCallback adapterCallback2 = (AdapterCallback) callback;

            try {
              MediationAdapter adapter = adapterWrapper2.adapter;
              // Plain banner load. Its view is read back with getView during assembly.
              adapter.loadBannerAd(
                  new ObjectHolder(context2),
                  adSize,
                  requestParcel2,
                  json3,
                  serializedData2,
                  adapterCallback2);
            } catch (Throwable th) {
              throw new AdException(th);
            }
          }
          break;
        }
      default:
        {
          {
            AdapterWrapper adapterWrapper = (AdapterWrapper) adParams.adapter;
            RequestConfig config = (RequestConfig) adContext.payload.config;
            String json4 = adRequest.serverParameters.toString();
            // Native loads send the serialized adapter data alongside the JSON parameters.
            String serializedData3 = DataWriter.write(adRequest.adapterData);
            Context context3 = this.context;
            AdapterCallback callback2 = (AdapterCallback) adParams.listener;
            // Native options and the template ID list come from the request config. loadAd later
            // checks that same list to choose a mapper.
            NativeOptions nativeAdOptions = config.nativeOptions;
            ArrayList arrayList = config.templateIds;
            AdRequestParcel requestParcel3 = config.requestParcel;

            try {
              MediationAdapter adapter = adapterWrapper.adapter;
              // The template ID list handed to the adapter is the config's own list object; it is
              // not copied first.
              adapter.loadNativeAd(
                  new ObjectHolder(context3),
                  requestParcel3,
                  json4,
                  serializedData3,
                  callback2,
                  nativeAdOptions,
                  arrayList);
            } catch (Throwable th) {
              throw new AdException(th);
            }
          }
          break;
        }
    }
  }

  @Override
  public final Object loadAd(AdContext adContext, AdRequest adRequest, AdParams adParams)
      throws AdLoadException, AdException {
    switch (kind) {
      case 0:
        {
          String adapterName = adParams.adapterName;
          Triple request = new Triple(adContext, adRequest, adapterName);
          // The fullscreen ad is given an ActionRunner wrapping an AdapterAction that holds this
          // handler, the params and the request.
          AdapterAction action = new AdapterAction(this, adParams, adRequest, 0);
          ActionRunner runner = new ActionRunner(action, null, 11, false);
          int displayMode = adRequest.displayMode;
          // Display options are built from the request's display mode.
          DisplayOptions displayOptions = new DisplayOptions(displayMode, 2);
          FullscreenComponent fullscreenComponent = (FullscreenComponent) components;
          RootComponent root = fullscreenComponent.root;
          FullscreenComponent component = fullscreenComponent.component;

          // The request component joins the shared root and fullscreen components with this
          // request's triple, runner and display options.
          FullscreenRequestComponent requestComponent =
              new FullscreenRequestComponent(root, component, request, runner, displayOptions);
          EventSource adapterEvents = (AdapterEvents) requestComponent.adapterEvents.get();
          AdapterWrapper adapterWrapper = (AdapterWrapper) adParams.adapter;
          // Adapter events are subscribed on this handler's executor before the event sources
          // reach the listener proxy.
          adapterEvents.addListener(new AdapterEventListener(0, adapterWrapper), executor);
          AdListenerProxy listenerProxy = (AdListenerProxy) adParams.listener;

          ClickEvents clicks = (ClickEvents) requestComponent.clickEvents.get();
          ImpressionEvents impressions = (ImpressionEvents) requestComponent.impressionEvents.get();
          LifecycleEvents lifecycle = (LifecycleEvents) requestComponent.lifecycleEvents.get();
          OpenEvents opens = (OpenEvents) requestComponent.openEvents.get();
          CloseEvents closes = (CloseEvents) requestComponent.closeEvents.get();
          // As in the banner path, app events come from the shared fullscreen component.
          AppEvents appEvents = (AppEvents) component.appEvents.get();
          RewardEvents rewards = (RewardEvents) requestComponent.rewardEvents.get();
          VideoEvents videos = (VideoEvents) requestComponent.videoEvents.get();
          ClickThroughEvents clickThroughs =
              (ClickThroughEvents) requestComponent.clickThroughEvents.get();
          ConfigEvents configs = (ConfigEvents) requestComponent.configEvents.get();

          AdEventSources eventSources =
              new AdEventSources(
                  clicks, impressions, lifecycle, opens, closes, appEvents, rewards, videos,
                  clickThroughs, configs);
          // Hands the event sources to the proxy before the ad is created, so the proxy has them
          // by the time createAd runs.
          listenerProxy.setEventSources(eventSources);
          return requestComponent.createAd();
        }
      case 1:
        // Banner assembly has its own method because it first has to find the right view.
        return loadBannerAd(adContext, adRequest, adParams);
      default:
        {
          AdapterWrapper adapterWrapper = (AdapterWrapper) adParams.adapter;
          MediationAdapter adapter = adapterWrapper.adapter;
          AppInstallAdMapper appInstallMapper;
          try {
            // All three mappers are requested up front. A null mapper is allowed; an exception
            // from any of the three stops the load as AdException.
            appInstallMapper = adapter.getAppInstallAdMapper();
          } catch (Throwable th) {
            throw new AdException(th);
          }

          ContentAdMapper contentMapper;
          try {
            contentMapper = adapter.getContentAdMapper();
          } catch (Throwable th) {
            throw new AdException(th);
          }

          UnifiedNativeAdMapper unifiedMapper;
          try {
            unifiedMapper = adapter.getUnifiedNativeAdMapper();
          } catch (Throwable th) {
            throw new AdException(th);
          }

          // Picks the first match, in this order: unified with template 6, app install with 6, app
          // install with 2, content with 6, content with 1; otherwise it throws. For example, with
          // templateIds ["2","1"], no unified mapper and a present app install mapper, the third
          // branch builds a template 2 object.
          NativeAdData nativeAdMapper = null;
          if (unifiedMapper != null && containsTemplateId(adContext, 6)) {
            // A unified mapper is converted in a single call, with no parcel reads of its own
            // here.
            nativeAdMapper = NativeAdData.fromUnified(unifiedMapper);
          } else if (appInstallMapper != null && containsTemplateId(adContext, 6)) {
            try {
              // Each field is read by a separate transaction on a fresh parcel from obtainParcel.
              // The reply is read once and recycled before the next call.
              Parcel videoParcel = appInstallMapper.call(appInstallMapper.obtainParcel(), 17);
              VideoController videoController =
                  VideoControllerStub.asInterface(videoParcel.readStrongBinder());
              videoParcel.recycle();
              VideoControllerHolder videoHolder =
                  videoController == null ? null : new VideoControllerHolder(videoController, null);
              Parcel attributionParcel = appInstallMapper.call(appInstallMapper.obtainParcel(), 19);
              AttributionBinder attribution =
                  AttributionStub.asInterface(attributionParcel.readStrongBinder());
              attributionParcel.recycle();
              Parcel mediaParcel = appInstallMapper.call(appInstallMapper.obtainParcel(), 18);
              RemoteObject mediaObject = ObjectHolder.fromBinder(mediaParcel.readStrongBinder());
              mediaParcel.recycle();
              // The media object from the reply is unwrapped to a View before it is stored.
              View mediaView = (View) NativeAdData.unwrapView(mediaObject);
              Parcel headlineParcel = appInstallMapper.call(appInstallMapper.obtainParcel(), 2);
              String headline = headlineParcel.readString();
              headlineParcel.recycle();
              Parcel imagesParcel = appInstallMapper.call(appInstallMapper.obtainParcel(), 3);
              // The image list is read with the shared class loader, so element classes resolve
              // against it.
              ArrayList images = imagesParcel.readArrayList(ParcelHelper.classLoader);
              imagesParcel.recycle();
              Parcel bodyParcel = appInstallMapper.call(appInstallMapper.obtainParcel(), 4);
              String body = bodyParcel.readString();
              bodyParcel.recycle();
              // The app install mapper returns its extras directly, while the content paths read a
              // Bundle from a reply parcel.
              Bundle extras = appInstallMapper.getExtras();
              Parcel callToActionParcel = appInstallMapper.call(appInstallMapper.obtainParcel(), 6);
              String callToAction = callToActionParcel.readString();
              callToActionParcel.recycle();
              // The secondary view is unwrapped in the same way as the media view, and no parcel
              // is involved.
              View secondaryView = (View) NativeAdData.unwrapView(appInstallMapper.getSecondaryView());
              Parcel objectParcel = appInstallMapper.call(appInstallMapper.obtainParcel(), 21);
              RemoteObject remoteObject = ObjectHolder.fromBinder(objectParcel.readStrongBinder());
              objectParcel.recycle();
              Parcel storeParcel = appInstallMapper.call(appInstallMapper.obtainParcel(), 8);
              String store = storeParcel.readString();
              storeParcel.recycle();
              Parcel priceParcel = appInstallMapper.call(appInstallMapper.obtainParcel(), 9);
              String price = priceParcel.readString();
              priceParcel.recycle();
              Parcel ratingParcel = appInstallMapper.call(appInstallMapper.obtainParcel(), 7);
              double starRating = ratingParcel.readDouble();
              ratingParcel.recycle();
              Parcel iconParcel = appInstallMapper.call(appInstallMapper.obtainParcel(), 5);
              ImageBinder icon = ImageStub.asInterface(iconParcel.readStrongBinder());
              iconParcel.recycle();
              // The app install data goes into the template 6 object with store, price, rating and
              // icon set. The advertiser slot is null and the last value is 0.0F.
              nativeAdMapper =
                  NativeAdData.create(
                      videoHolder, attribution, mediaView, headline, images, body, extras,
                      callToAction, secondaryView, remoteObject, store, price, starRating, icon,
                      null, 0.0F);
            } catch (RemoteException re) {
              nativeAdMapper = null;
            }
          } else if (appInstallMapper != null && containsTemplateId(adContext, 2)) {
            try {
              Parcel videoParcel = appInstallMapper.call(appInstallMapper.obtainParcel(), 17);
              VideoController videoController =
                  VideoControllerStub.asInterface(videoParcel.readStrongBinder());
              videoParcel.recycle();
              VideoControllerHolder videoHolder =
                  videoController == null ? null : new VideoControllerHolder(videoController, null);
              Parcel attributionParcel = appInstallMapper.call(appInstallMapper.obtainParcel(), 19);
              AttributionBinder attribution =
                  AttributionStub.asInterface(attributionParcel.readStrongBinder());
              attributionParcel.recycle();
              Parcel mediaParcel = appInstallMapper.call(appInstallMapper.obtainParcel(), 18);
              RemoteObject mediaObject = ObjectHolder.fromBinder(mediaParcel.readStrongBinder());
              mediaParcel.recycle();
              View mediaView = (View) NativeAdData.unwrapView(mediaObject);
              Parcel headlineParcel = appInstallMapper.call(appInstallMapper.obtainParcel(), 2);
              String headline = headlineParcel.readString();
              headlineParcel.recycle();
              Parcel imagesParcel = appInstallMapper.call(appInstallMapper.obtainParcel(), 3);
              ArrayList images = imagesParcel.readArrayList(ParcelHelper.classLoader);
              imagesParcel.recycle();
              Parcel bodyParcel = appInstallMapper.call(appInstallMapper.obtainParcel(), 4);
              String body = bodyParcel.readString();
              bodyParcel.recycle();
              Bundle extras = appInstallMapper.getExtras();
              Parcel callToActionParcel = appInstallMapper.call(appInstallMapper.obtainParcel(), 6);
              String callToAction = callToActionParcel.readString();
              callToActionParcel.recycle();
              View secondaryView = (View) NativeAdData.unwrapView(appInstallMapper.getSecondaryView());
              Parcel objectRequest = appInstallMapper.obtainParcel();
              // Same transaction as the other reads, with its request parcel held in a separate
              // local first.
              Parcel objectParcel = appInstallMapper.call(objectRequest, 21);
              RemoteObject remoteObject = ObjectHolder.fromBinder(objectParcel.readStrongBinder());
              objectParcel.recycle();
              Parcel storeParcel = appInstallMapper.call(appInstallMapper.obtainParcel(), 8);
              String store = storeParcel.readString();
              storeParcel.recycle();
              Parcel priceParcel = appInstallMapper.call(appInstallMapper.obtainParcel(), 9);
              String price = priceParcel.readString();
              priceParcel.recycle();
              Parcel ratingParcel = appInstallMapper.call(appInstallMapper.obtainParcel(), 7);
              double starRating = ratingParcel.readDouble();
              ratingParcel.recycle();
              Parcel iconParcel = appInstallMapper.call(appInstallMapper.obtainParcel(), 5);
              ImageBinder icon = ImageStub.asInterface(iconParcel.readStrongBinder());
              iconParcel.recycle();
              // Template 2 is built field by field instead of through create(); text fields go in
              // by key through setText.
              nativeAdMapper = new NativeAdData();
              // Sets the template ID, which the check after the branches compares with the config;
              // here it gives "2".
              nativeAdMapper.templateId = 2;
              nativeAdMapper.videoController = videoHolder;
              nativeAdMapper.attribution = attribution;
              nativeAdMapper.mediaView = mediaView;
              nativeAdMapper.setText("headline", headline);
              nativeAdMapper.images = images;
              nativeAdMapper.setText("body", body);
              nativeAdMapper.extras = extras;
              nativeAdMapper.setText("call_to_action", callToAction);
              nativeAdMapper.secondaryView = secondaryView;
              nativeAdMapper.wrappedObject = remoteObject;
              nativeAdMapper.setText("store", store);
              nativeAdMapper.setText("price", price);
              nativeAdMapper.starRating = starRating;
              nativeAdMapper.icon = icon;
            } catch (RemoteException re) {
              // A remote failure drops the mapper, so the final check throws "No corresponding
              // native ad listener".
              nativeAdMapper = null;
            }
          } else if (contentMapper != null && containsTemplateId(adContext, 6)) {
            try {
              // The content mapper's transaction codes differ from the app install mapper's for
              // the same fields, so the two read sequences cannot be merged by code alone.
              Parcel videoParcel = contentMapper.call(contentMapper.obtainParcel(), 16);
              VideoController videoController =
                  VideoControllerStub.asInterface(videoParcel.readStrongBinder());
              videoParcel.recycle();
              VideoControllerHolder videoHolder =
                  videoController == null ? null : new VideoControllerHolder(videoController, null);
              Parcel attributionParcel = contentMapper.call(contentMapper.obtainParcel(), 19);
              AttributionBinder attribution =
                  AttributionStub.asInterface(attributionParcel.readStrongBinder());
              attributionParcel.recycle();
              Parcel mediaParcel = contentMapper.call(contentMapper.obtainParcel(), 15);
              RemoteObject mediaObject = ObjectHolder.fromBinder(mediaParcel.readStrongBinder());
              mediaParcel.recycle();
              View mediaView = (View) NativeAdData.unwrapView(mediaObject);
              Parcel headlineParcel = contentMapper.call(contentMapper.obtainParcel(), 2);
              String headline = headlineParcel.readString();
              headlineParcel.recycle();
              Parcel imagesParcel = contentMapper.call(contentMapper.obtainParcel(), 3);
              ArrayList images = imagesParcel.readArrayList(ParcelHelper.classLoader);
              imagesParcel.recycle();
              Parcel bodyParcel = contentMapper.call(contentMapper.obtainParcel(), 4);
              String body = bodyParcel.readString();
              bodyParcel.recycle();
              Parcel extrasParcel = contentMapper.call(contentMapper.obtainParcel(), 13);
              // Extras arrive as a typed Bundle inside the reply parcel and are read with the
              // Bundle creator.
              Bundle extras = (Bundle) ParcelHelper.readTyped(extrasParcel, Bundle.CREATOR);
              extrasParcel.recycle();
              Parcel callToActionParcel = contentMapper.call(contentMapper.obtainParcel(), 6);
              String callToAction = callToActionParcel.readString();
              callToActionParcel.recycle();
              View secondaryView = (View) NativeAdData.unwrapView(contentMapper.getSecondaryView());
              Parcel objectParcel = contentMapper.call(contentMapper.obtainParcel(), 21);
              RemoteObject remoteObject = ObjectHolder.fromBinder(objectParcel.readStrongBinder());
              objectParcel.recycle();
              Parcel logoParcel = contentMapper.call(contentMapper.obtainParcel(), 5);
              ImageBinder logo = ImageStub.asInterface(logoParcel.readStrongBinder());
              logoParcel.recycle();
              Parcel advertiserParcel = contentMapper.call(contentMapper.obtainParcel(), 7);
              String advertiser = advertiserParcel.readString();
              advertiserParcel.recycle();
              // Content data in the template 6 object leaves store and price null and uses -1.0
              // for the rating. The logo goes in the slot the app install path fills with its
              // icon, and the advertiser is set.
              nativeAdMapper =
                  NativeAdData.create(
                      videoHolder, attribution, mediaView, headline, images, body, extras,
                      callToAction, secondaryView, remoteObject, null, null, -1.0, logo,
                      advertiser, 0.0F);
            } catch (RemoteException re) {
              nativeAdMapper = null;
            }
          } else {
            // The last chance: without a content mapper or a requested template 1, the load fails
            // with code 1. For example, templateIds ["6"] with all three mappers null ends here.
            if (contentMapper == null || !containsTemplateId(adContext, 1)) {
              throw new AdLoadException("No native ad mappers", 1);
            }
            try {
              Parcel videoParcel = contentMapper.call(contentMapper.obtainParcel(), 16);
              VideoController videoController =
                  VideoControllerStub.asInterface(videoParcel.readStrongBinder());
              videoParcel.recycle();
              VideoControllerHolder videoHolder =
                  videoController == null ? null : new VideoControllerHolder(videoController, null);
              Parcel attributionParcel = contentMapper.call(contentMapper.obtainParcel(), 19);
              AttributionBinder attribution =
                  AttributionStub.asInterface(attributionParcel.readStrongBinder());
              attributionParcel.recycle();
              Parcel mediaParcel = contentMapper.call(contentMapper.obtainParcel(), 15);
              RemoteObject mediaObject = ObjectHolder.fromBinder(mediaParcel.readStrongBinder());
              mediaParcel.recycle();
              View mediaView = (View) NativeAdData.unwrapView(mediaObject);
              Parcel headlineParcel = contentMapper.call(contentMapper.obtainParcel(), 2);
              String headline = headlineParcel.readString();
              headlineParcel.recycle();
              Parcel imagesParcel = contentMapper.call(contentMapper.obtainParcel(), 3);
              ArrayList images = imagesParcel.readArrayList(ParcelHelper.classLoader);
              imagesParcel.recycle();
              Parcel bodyParcel = contentMapper.call(contentMapper.obtainParcel(), 4);
              String body = bodyParcel.readString();
              bodyParcel.recycle();
              Parcel extrasParcel = contentMapper.call(contentMapper.obtainParcel(), 13);
              Bundle extras = (Bundle) ParcelHelper.readTyped(extrasParcel, Bundle.CREATOR);
              extrasParcel.recycle();
              Parcel callToActionParcel = contentMapper.call(contentMapper.obtainParcel(), 6);
              String callToAction = callToActionParcel.readString();
              callToActionParcel.recycle();
              View secondaryView = (View) NativeAdData.unwrapView(contentMapper.getSecondaryView());
              Parcel objectParcel = contentMapper.call(contentMapper.obtainParcel(), 21);
              RemoteObject remoteObject = ObjectHolder.fromBinder(objectParcel.readStrongBinder());
              objectParcel.recycle();
              // This path reads the advertiser before the logo, the reverse of the template 6
              // content path. Each reply stands alone, so the order only changes the call order.
              Parcel advertiserParcel = contentMapper.call(contentMapper.obtainParcel(), 7);
              String advertiser = advertiserParcel.readString();
              advertiserParcel.recycle();
              Parcel logoParcel = contentMapper.call(contentMapper.obtainParcel(), 5);
              ImageBinder logo = ImageStub.asInterface(logoParcel.readStrongBinder());
              logoParcel.recycle();
              nativeAdMapper = new NativeAdData();
              // Marks the content object as template 1 for the template check that follows the
              // branches.
              nativeAdMapper.templateId = 1;
              nativeAdMapper.videoController = videoHolder;
              nativeAdMapper.attribution = attribution;
              nativeAdMapper.mediaView = mediaView;
              nativeAdMapper.setText("headline", headline);
              nativeAdMapper.images = images;
              nativeAdMapper.setText("body", body);
              nativeAdMapper.extras = extras;
              nativeAdMapper.setText("call_to_action", callToAction);
              nativeAdMapper.secondaryView = secondaryView;
              nativeAdMapper.wrappedObject = remoteObject;
              nativeAdMapper.setText("advertiser", advertiser);
              nativeAdMapper.logo = logo;
            } catch (RemoteException re) {
              nativeAdMapper = null;
            }
          }

          // A null here means a remote read failed, and control falls to the final throw.
          if (nativeAdMapper != null) {
            RequestConfig config = (RequestConfig) adContext.payload.config;
            String templateId = Integer.toString(nativeAdMapper.getTemplateId());
            // The built object's own template ID must also be in the config. A unified conversion
            // whose ID is not listed is rejected, and so is any other mismatch, and the load
            // throws.
            if (config.templateIds.contains(templateId)) {
              NativeComponent nativeComponent = (NativeComponent) components;
              String adapterName = adParams.adapterName;
              // Same request triple shape as the other formats: context, request and adapter name.
              Triple request = new Triple(adContext, adRequest, adapterName);
              // The native data is wrapped in an IndexedValue and then in the HolderFactory that
              // most native providers below share.
              IndexedValue mapperValue = new IndexedValue(20, nativeAdMapper);
              // All three mappers are kept, including nulls. The MapperSetFactory providers built
              // later take this triple with indexes 0, 1 and 2, following its argument order.
              Triple mappers = new Triple(contentMapper, appInstallMapper, unifiedMapper);
              RootComponent root = nativeComponent.root;
              NativeComponent component = nativeComponent.component;
              // Parts of the request triple are exposed through RequestPart with an index. This
              // one and the later configPart, adapterNamePart and adContextPart use indexes 0, 3,
              // 2 and 1 of the same triple.
              RequestPart responsePart = new RequestPart(request, 0);
              CachedProvider eventContext = component.eventContext;
              Monitor monitor = root.monitor;
              // The native graph is wired by hand here from root and component providers. Nothing
              // from it is read until the get calls after the delegate is set.
              CachedProvider eventLink =
                  CachedProvider.of(new LinkFactory(eventContext, responsePart, 1));
              CachedProvider adapterEventLink = CachedProvider.of(new UnaryFactory(eventLink, 8));
              int adapterSizeHint = SetProvider.sizeHint;
              List adapterProviders = new ArrayList<>(1);
              List adapterCollections = new ArrayList<>(2);
              adapterCollections.add(component.adapterListeners);
              adapterCollections.add(component.adapterObservers);
              adapterProviders.add(adapterEventLink);
              // SetProvider takes a list of single providers and a list of collection providers.
              // The adapter set has one of the first and two of the second, matching the list
              // capacities.
              SetProvider adapterSet = new SetProvider(adapterProviders, adapterCollections);
              // These adapter events are read only at the end of this method, where the adapter
              // listener is subscribed after the event sources have been handed to the listener
              // proxy.
              CachedProvider adapterEvents = CachedProvider.of(new EventSourceFactory(adapterSet, 3));
              CachedProvider listenerDefaults = CachedProvider.of(ListenerDefaults.instance);
              CachedProvider contextProvider = root.contextProvider;
              // Scoped factories share the listener defaults and context, and differ only by their
              // trailing int. Each event type below gets its own instance.
              CachedProvider openScope =
                  CachedProvider.of(
                      new ScopedFactory(listenerDefaults, (ValueProvider) contextProvider, 4));
              RequestPart configPart = new RequestPart(request, 3);
              RequestPart adapterNamePart = new RequestPart(request, 2);
              AppInfoProvider appInfo = root.appInfo;
              CachedProvider appState = CachedProvider.of(new AppFactory(appInfo, 20));
              CachedProvider defaultValue = CachedProvider.of(Singletons.defaultProvider);
              ClockProvider clock = root.clock;
              CachedProvider persistentState = root.persistentState;
              CachedProvider executorProvider = root.executorProvider;
              // Session tracking combines app info, clock, app state, a default provider,
              // persistent state and the executor provider. It feeds only the impression tracker.
              CachedProvider sessionTracker =
                  CachedProvider.of(
                      new CompositeFactory(
                          appInfo, clock, appState, defaultValue, persistentState,
                          executorProvider));
              CachedProvider scheduler = root.scheduler;
              CachedProvider tracker = root.tracker;
              CachedProvider requestState = component.requestState;
              // The impression tracker depends on this request's response and adapter name parts,
              // so it is request-scoped even though most of its inputs come from root.
              CachedProvider impressionTracker =
                  CachedProvider.of(
                      new CompositeFactory(
                          scheduler, tracker, responsePart, adapterNamePart, sessionTracker,
                          requestState));
              ConstantFactory emptyLayout = new ConstantFactory(3);
              ConstantFactory emptyVisibility = new ConstantFactory(1);
              CachedProvider trackingScope =
                  CachedProvider.of(
                      new ScopedFactory(listenerDefaults, (ValueProvider) contextProvider, 9));
              CachedProvider sharedTracking = CachedProvider.of(SharedProviders.tracking);
              DerivedFactory trackingDerived = new DerivedFactory(sharedTracking, 0);
              List trackingProviders = new ArrayList<>(2);
              List trackingCollections = new ArrayList<>(1);
              trackingCollections.add(component.trackingListeners);
              trackingProviders.add(trackingScope);
              trackingProviders.add(trackingDerived);
              // The tracking set joins a scoped provider and a derived shared tracking provider
              // with the component's tracking listeners.
              SetProvider trackingSet = new SetProvider(trackingProviders, trackingCollections);
              CachedProvider trackingEvents =
                  CachedProvider.of(
                      new TripleFactory(
                          (ValueProvider) trackingSet,
                          (ValueProvider) responsePart,
                          (ValueProvider) configPart,
                          6));
              // One config holder instance goes to both the renderer and the ad state factory.
              CachedProvider configHolder = CachedProvider.of(new HolderFactory(8, configPart));
              AppInfoProvider rendererAppInfo = root.appInfo;
              CachedProvider rendererContext = root.contextProvider;
              CachedProvider rendererExecutor = root.executorProvider;
              CachedProvider rendererOptions = component.rendererOptions;
              CachedProvider signals = root.signals;
              CachedProvider rendererSettings = component.rendererSettings;
              CachedProvider rendererRequestState = component.requestState;
              NativeHelper nativeHelper = component.nativeHelper;
              // The renderer is a single provider shared by the open, click, lifecycle, media,
              // close, asset and config sources through projections with different ints.
              CachedProvider renderer =
                  CachedProvider.of(
                      new RendererFactory(
                          rendererAppInfo, rendererContext, rendererExecutor, configPart,
                          responsePart, rendererOptions, impressionTracker, emptyLayout,
                          emptyVisibility, signals, rendererSettings, rendererRequestState,
                          nativeHelper, trackingEvents, configHolder));
              ProjectionFactory rendererOpenSource = new ProjectionFactory(renderer, 25);
              ProfileProvider profile = root.profile;
              CachedProvider profileLink =
                  CachedProvider.of(new LinkFactory(responsePart, profile, 0));
              UnaryFactory profileOpenSource = new UnaryFactory(profileLink, 12);
              List openProviders = new ArrayList<>(4);
              List openCollections = new ArrayList<>(2);
              openProviders.add(component.openListener);
              openCollections.add(component.openListeners);
              openCollections.add(component.openObservers);
              openProviders.add(openScope);
              openProviders.add(rendererOpenSource);
              openProviders.add(profileOpenSource);
              // Open events merge the component's listener, the open scope, a renderer projection
              // and a profile link. Reward events are later built from these open events.
              SetProvider openSet = new SetProvider(openProviders, openCollections);
              CachedProvider openEvents = CachedProvider.of(new EventSourceFactory(openSet, 4));
              AppInfoProvider trackerAppInfo = root.appInfo;
              CachedProvider sessionState = root.sessionState;
              CachedProvider settings = root.settings;
              CachedProvider cache = root.cache;
              ConstantFactory emptyFactory = AdSizes.emptyFactory;
              // One event tracker feeds click, lifecycle, click-through, asset and config tracking
              // through unary factories that differ only by their int.
              CachedProvider eventTracker =
                  CachedProvider.of(
                      new TrackerFactory(
                          trackerAppInfo, sessionState, settings, configPart, responsePart, cache,
                          emptyFactory));
              CachedProvider clickTracking = CachedProvider.of(new UnaryFactory(eventTracker, 6));
              CachedProvider clickScope =
                  CachedProvider.of(
                      new ScopedFactory(listenerDefaults, (ValueProvider) contextProvider, 3));
              CachedProvider consent = root.consent;
              OptionsProvider options = component.options;
              // Consent is tied to the component options before it feeds the click collections.
              CachedProvider consentOptions =
                  CachedProvider.of(new OptionBoundFactory(consent, options, 1));
              CachedProvider consentClickSource =
                  CachedProvider.of(new UnaryFactory(consentOptions, 4));
              ProjectionFactory rendererClickSource = new ProjectionFactory(renderer, 24);
              List clickProviders = new ArrayList<>(5);
              List clickCollections = new ArrayList<>(3);
              clickProviders.add(component.clickListener);
              clickProviders.add(component.clickReporter);
              clickCollections.add(component.clickListeners);
              clickCollections.add(component.clickObservers);
              clickProviders.add(clickTracking);
              clickProviders.add(clickScope);
              clickCollections.add(consentClickSource);
              clickProviders.add(rendererClickSource);
              // Click events collect five single providers and three collection providers,
              // matching the capacities given to the two lists.
              SetProvider clickSet = new SetProvider(clickProviders, clickCollections);
              CachedProvider clickEvents = CachedProvider.of(new EventSourceFactory(clickSet, 0));
              CachedProvider lifecycleTracking =
                  CachedProvider.of(new UnaryFactory(eventTracker, 7));
              CachedProvider lifecycleScope =
                  CachedProvider.of(
                      new ScopedFactory(listenerDefaults, (ValueProvider) contextProvider, 6));
              ProjectionFactory trackingLifecycleSource = new ProjectionFactory(trackingEvents, 13);
              ProjectionFactory rendererLifecycleSource = new ProjectionFactory(renderer, 27);
              List lifecycleProviders = new ArrayList<>(6);
              List lifecycleCollections = new ArrayList<>(2);
              lifecycleProviders.add(component.lifecycleListener);
              lifecycleProviders.add(component.lifecycleReporter);
              lifecycleCollections.add(component.lifecycleListeners);
              lifecycleCollections.add(component.lifecycleObservers);
              lifecycleProviders.add(lifecycleTracking);
              lifecycleProviders.add(lifecycleScope);
              lifecycleProviders.add(trackingLifecycleSource);
              lifecycleProviders.add(rendererLifecycleSource);
              // Lifecycle events gather listener, reporter, tracking, scope and two projections,
              // one from tracking events and one from the renderer.
              SetProvider lifecycleSet = new SetProvider(lifecycleProviders, lifecycleCollections);
              CachedProvider lifecycleEvents =
                  CachedProvider.of(new EventSourceFactory(lifecycleSet, 2));
              UnaryFactory rendererMediaSource = new UnaryFactory(renderer, 0);
              List mediaProviders = new ArrayList<>(1);
              List mediaCollections = new ArrayList<>(1);
              mediaCollections.add(component.mediaListeners);
              mediaProviders.add(rendererMediaSource);
              SetProvider mediaSet = new SetProvider(mediaProviders, mediaCollections);
              // Media events come only from the renderer and the media listeners. Of the providers
              // here they are passed only to the ad state factory.
              CachedProvider mediaEvents = CachedProvider.of(new EventSourceFactory(mediaSet, 19));
              CachedProvider pendingScheduler = root.scheduler;
              CachedProvider scheduledLink =
                  CachedProvider.of(new LinkFactory(responsePart, pendingScheduler, 2));
              ProjectionFactory scheduledSource = new ProjectionFactory(scheduledLink, 23);
              List pendingProviders = new ArrayList<>(1);
              new ArrayList<>(1).add(component.pendingListeners);
              pendingProviders.add(scheduledSource);
              int pendingSizeHint = SetProvider.sizeHint;
              CachedProvider impressionScope =
                  CachedProvider.of(
                      new ScopedFactory(listenerDefaults, (ValueProvider) contextProvider, 10));
              List impressionProviders = new ArrayList<>(1);
              List impressionCollections = new ArrayList<>(1);
              impressionCollections.add(component.impressionListeners);
              impressionProviders.add(impressionScope);
              SetProvider impressionSet =
                  new SetProvider(impressionProviders, impressionCollections);
              // Impression events are built once here and go both to the assembly factory and to
              // the listener proxy.
              CachedProvider impressionEvents =
                  CachedProvider.of(new EventSourceFactory(impressionSet, 20));
              CachedProvider closeLink = CachedProvider.of(new UnaryFactory(eventLink, 9));
              ProjectionFactory rendererCloseSource = new ProjectionFactory(renderer, 28);
              List closeProviders = new ArrayList<>(7);
              List closeCollections = new ArrayList<>(4);
              closeProviders.add(component.closeListener);
              closeCollections.add(component.closeListeners);
              closeProviders.add(component.closeReporter);
              closeProviders.add(component.closeTracker);
              closeCollections.add(component.closeObservers);
              closeCollections.add(component.closeTrackers);
              closeCollections.add(component.closeHandlers);
              closeProviders.add(component.closeHandler);
              closeProviders.add(component.closeLogger);
              closeProviders.add(closeLink);
              closeProviders.add(rendererCloseSource);
              // Close events gather five component providers, the close link and a renderer
              // projection, with four collections. The ad state factory and the listener proxy
              // both use them.
              SetProvider closeSet = new SetProvider(closeProviders, closeCollections);
              CachedProvider closeEvents = CachedProvider.of(new EventSourceFactory(closeSet, 5));
              // Reward events depend on the open events provider, so open events must be built
              // before this line.
              CachedProvider openRewardLink = CachedProvider.of(new ProjectionFactory(openEvents, 12));
              UnaryFactory rewardSource = new UnaryFactory(openRewardLink, 2);
              CachedProvider rewardScope =
                  CachedProvider.of(
                      new ScopedFactory(listenerDefaults, (ValueProvider) contextProvider, 8));
              List rewardProviders = new ArrayList<>(2);
              List rewardCollections = new ArrayList<>(1);
              rewardCollections.add(component.rewardListeners);
              rewardProviders.add(rewardSource);
              rewardProviders.add(rewardScope);
              SetProvider rewardSet = new SetProvider(rewardProviders, rewardCollections);
              CachedProvider rewardEvents = CachedProvider.of(new EventSourceFactory(rewardSet, 9));
              // Every mapper-based provider below reads the native data through this one holder.
              HolderFactory mapperHolder = new HolderFactory(13, mapperValue);
              MapperFactory mapperVideo = new MapperFactory(mapperHolder, 1);
              // Video events are built from the native data together with the context provider.
              PairFactory videoSource = new PairFactory(mapperVideo, contextProvider, 15);
              List videoProviders = new ArrayList<>(1);
              List videoCollections = new ArrayList<>(1);
              videoCollections.add(component.videoListeners);
              videoProviders.add(videoSource);
              SetProvider videoSet = new SetProvider(videoProviders, videoCollections);
              CachedProvider videoEvents = CachedProvider.of(new EventSourceFactory(videoSet, 24));
              CachedProvider clickThroughTracking =
                  CachedProvider.of(new UnaryFactory(eventTracker, 5));
              MapperSetFactory contentMapperSource = new MapperSetFactory(mappers, 0);
              MapperSetFactory appInstallMapperSource = new MapperSetFactory(mappers, 1);
              MapperSetFactory unifiedMapperSource = new MapperSetFactory(mappers, 2);
              CachedProvider assetTracking = CachedProvider.of(new UnaryFactory(eventTracker, 3));
              ProjectionFactory rendererAssetSource = new ProjectionFactory(renderer, 29);
              List assetProviders = new ArrayList<>(2);
              List assetCollections = new ArrayList<>(1);
              assetCollections.add(component.assetListeners);
              assetProviders.add(assetTracking);
              assetProviders.add(rendererAssetSource);
              SetProvider assetSet = new SetProvider(assetProviders, assetCollections);
              CachedProvider assetEvents = CachedProvider.of(new EventSourceFactory(assetSet, 10));
              CachedProvider assemblyContext = component.eventContext;
              ConfigProvider rootConfig = root.config;
              // Assembly receives the three mapper sources together with the lifecycle, asset,
              // click and impression events, which must all exist at this point. Two derived
              // factories later read from it.
              CachedProvider assembly =
                  CachedProvider.of(
                      new AssemblyFactory(
                          contentMapperSource, appInstallMapperSource, unifiedMapperSource,
                          lifecycleEvents, assetEvents, clickEvents, impressionEvents,
                          assemblyContext, responsePart, rootConfig, options));
              // Click-throughs take their collection from the assembly result, so the assembly
              // provider is shared with the ad state below.
              DerivedFactory assemblyClickThroughSource = new DerivedFactory(assembly, 3);
              List clickThroughProviders = new ArrayList<>(1);
              List clickThroughCollections = new ArrayList<>(1);
              clickThroughProviders.add(clickThroughTracking);
              clickThroughCollections.add(assemblyClickThroughSource);
              SetProvider clickThroughSet =
                  new SetProvider(clickThroughProviders, clickThroughCollections);
              CachedProvider clickThroughEvents =
                  CachedProvider.of(new EventSourceFactory(clickThroughSet, 13));
              CachedProvider configScope =
                  CachedProvider.of(
                      new ScopedFactory(listenerDefaults, (ValueProvider) contextProvider, 5));
              ProjectionFactory rendererConfigSource = new ProjectionFactory(renderer, 26);
              List configProviders = new ArrayList<>(2);
              List configCollections = new ArrayList<>(1);
              configCollections.add(component.configListeners);
              configProviders.add(configScope);
              configProviders.add(rendererConfigSource);
              SetProvider configSet = new SetProvider(configProviders, configCollections);
              EventSourceFactory configSource = new EventSourceFactory(configSet, 1);
              CachedProvider configTracking = CachedProvider.of(new UnaryFactory(eventTracker, 1));
              List trackedConfigProviders = new ArrayList<>(1);
              List noCollections = Collections.EMPTY_LIST;
              trackedConfigProviders.add(configTracking);
              SetProvider trackedConfigSet = new SetProvider(trackedConfigProviders, noCollections);
              CachedProvider configExecutor = root.executorProvider;
              // Config events combine the untracked config source, a tracked set that has no
              // collections, and the executor provider.
              CachedProvider configEvents =
                  CachedProvider.of(
                      new TripleFactory(configSource, trackedConfigSet, configExecutor, 5));
              RequestPart adContextPart = new RequestPart(request, 1);
              CachedProvider displayState = component.displayState;
              CachedProvider layoutState = component.layoutState;
              // The asset factory uses the response, the ad context, the adapter name and the
              // display and layout state.
              AssetFactory assetFactory =
                  new AssetFactory(
                      responsePart, adContextPart, displayState, adapterNamePart, layoutState, 4);
              List activeViewProviders = new ArrayList<>(1);
              List activeViewCollections = new ArrayList<>(1);
              activeViewCollections.add(component.activeViewListeners);
              activeViewProviders.add(component.activeViewListener);
              SetProvider activeViewSet = new SetProvider(activeViewProviders, activeViewCollections);
              EventSourceFactory activeViewSource = new EventSourceFactory(activeViewSet, 6);
              ViewFactory viewFactory = component.viewFactory;
              // The ad state joins config, response, adapter and close events, the view and asset
              // factories, active-view events, media events and the config holder.
              AdStateFactory adState =
                  new AdStateFactory(
                      configPart, responsePart, adapterEvents, closeEvents, viewFactory,
                      assetFactory, listenerDefaults, activeViewSource, mediaEvents, configHolder);
              DerivedFactory assemblyState = new DerivedFactory(assembly, 2);
              CachedProvider responseInfo = CachedProvider.of(new RequestFactory(responsePart, 1));
              ConstantFactory emptyHandler = new ConstantFactory(4);
              ConstantFactory emptyCallback = new ConstantFactory(5);
              MapperFactory mapperSource = new MapperFactory(mapperHolder, 0);
              CachedProvider mapperState = CachedProvider.of(new HolderFactory(12, mapperSource));
              ClockProvider handlerClock = root.clock;
              CachedProvider handlerContext = root.contextProvider;
              // The handler shares the mapper holder and mapper state with the native ad factory
              // below.
              HandlerFactory handler =
                  new HandlerFactory(
                      handlerClock, options, responseInfo, mapperHolder, emptyHandler,
                      emptyCallback, handlerContext, mapperState);
              // Filled in below, once the factories that depend on it exist.
              DelegateProvider nativeAdDelegate = new DelegateProvider();
              // These providers receive the delegate before its target is set. None of them may be
              // read before setDelegate, or the delegate has nothing to return.
              CachedProvider mapperListener =
                  CachedProvider.of(
                      new MapperListenerFactory(adContextPart, nativeAdDelegate, mapperHolder, 1));
              CachedProvider mapperObserver =
                  CachedProvider.of(
                      new MapperListenerFactory(adContextPart, nativeAdDelegate, mapperHolder, 0));
              CachedProvider nativeSettings = root.settings;
              CachedProvider mapperSettings =
                  CachedProvider.of(
                      new QuadFactory(adContextPart, nativeAdDelegate, mapperHolder, nativeSettings, 9));
              CachedProvider mapperPair =
                  CachedProvider.of(new PairFactory(nativeAdDelegate, mapperHolder, 17));
              AppInfoProvider nativeAppInfo = root.appInfo;
              CachedProvider mapperHandler =
                  CachedProvider.of(
                      new QuadFactory(nativeAppInfo, mapperHolder, handler, nativeAdDelegate, 8));
              ContextFactory contextOptions = new ContextFactory(nativeAppInfo, options, 0);
              NativeConfig nativeConfig = component.nativeConfig;
              CachedProvider nativeSignals = root.signals;
              ConfigProvider nativeRootConfig = root.config;
              CachedProvider features = root.features;
              // Sets the delegate's target to the native ad factory, which itself depends on
              // providers holding the delegate. This must happen before the delegate is read
              // below.
              DelegateProvider.setDelegate(
                  nativeAdDelegate,
                  CachedProvider.of(
                      new NativeAdFactory(
                          adState, handlerContext, mapperHolder, assemblyState, handler,
                          responseInfo, nativeConfig, mapperListener, mapperObserver,
                          mapperSettings, mapperPair, mapperHandler, contextOptions,
                          nativeSignals, nativeRootConfig, nativeAppInfo, mapperState,
                          sharedTracking, features)));

              // Native assembly uses the same proxy cast as the other formats; dispatch casts the
              // same field to AdapterCallback.
              AdListenerProxy listenerProxy = (AdListenerProxy) adParams.listener;

              ClickEvents clicks = (ClickEvents) clickEvents.get();
              ImpressionEvents impressions = (ImpressionEvents) impressionEvents.get();
              LifecycleEvents lifecycle = (LifecycleEvents) lifecycleEvents.get();
              OpenEvents opens = (OpenEvents) openEvents.get();
              CloseEvents closes = (CloseEvents) closeEvents.get();
              // App events come from the shared native component, not from this request's graph.
              AppEvents appEvents = (AppEvents) component.appEvents.get();
              RewardEvents rewards = (RewardEvents) rewardEvents.get();
              VideoEvents videos = (VideoEvents) videoEvents.get();
              ClickThroughEvents clickThroughs = (ClickThroughEvents) clickThroughEvents.get();
              ConfigEvents configs = (ConfigEvents) configEvents.get();

              AdEventSources eventSources =
                  new AdEventSources(
                      clicks, impressions, lifecycle, opens, closes, appEvents, rewards, videos,
                      clickThroughs, configs);
              // The proxy receives the event sources before the adapter listener is added and
              // before the ad is created.
              listenerProxy.setEventSources(eventSources);

              AdapterEvents adapterEventSource = (AdapterEvents) adapterEvents.get();
              AdapterEventListener adapterListener = new AdapterEventListener(0, adapterWrapper);
              // Adapter events are handled on this handler's executor, as in the other formats.
              adapterEventSource.addListener(adapterListener, executor);

              // The ad is produced by reading the delegate, which builds it through the native ad
              // factory set above.
              NativeAd result = (NativeAd) nativeAdDelegate.get();

              return result;
            }
          }
          // Reached when the native data is null or its template ID is not in the config, and
          // reported as load failure code 1.
          throw new AdLoadException("No corresponding native ad listener", 1);
        }
    }
  }
}
