/*
 * Registers the app's dependency bindings on a Kodein builder, so that objects are built by the
 * container rather than by hand. Each binding's lambda pulls its own dependencies with
 * `instance()`. Chains such as FileManager and Gson into ConfigManager, or the database into its
 * session DAO, are therefore wired when first requested. Singleton bindings build one shared
 * object, provider bindings rebuild on every request, and factory bindings take a caller-supplied
 * argument. Context, WifiManager, Activity, AppModule and Survey3Activity are read from the
 * container but are not bound here.
 */
package com.alvavia.usurvey.injection

import android.app.Activity
import android.content.Context
import android.content.ServiceConnection
import android.net.wifi.WifiManager
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.FactoryBinding
import com.github.salomonbrys.kodein.bindings.MultitonBinding
import com.github.salomonbrys.kodein.bindings.ProviderBinding
import com.github.salomonbrys.kodein.bindings.SingletonBinding
import com.github.salomonbrys.kodein.instance
import com.google.gson.Gson
import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap

/**
 * As a function of Kodein.Builder, the object can be applied to a builder, and each application
 * registers the full set of bindings on that builder.
 */
internal object MainModule : Function1<Kodein.Builder, Unit> {

override fun invoke(receiver: Kodein.Builder): Unit = receiver.run {
      // The singleton lambda runs on the first request only, and later requests reuse the same
      // preferences object from AppModule.
      Bind(BindToken1()).with(SingletonBinding(SingletonToken1()) {
        val appModule: AppModule = this.instance()
        appModule.provideSharedPreferences()
      })
      Bind(BindToken2()).with(SingletonBinding(SingletonToken2()) {
        val appModule: AppModule = this.instance()
        appModule.provideGson()
      })
      Bind(BindToken3()).with(SingletonBinding(SingletonToken3()) {
        val appModule: AppModule = this.instance()
        appModule.provideExternalStoragePublicDirectory()
      })
      Bind(BindToken4()).with(SingletonBinding(SingletonToken4()) {
        val appModule: AppModule = this.instance()
        appModule.provideExternalStorageAppDirectory()
      })
      // Dependencies are resolved when the lambda runs, not when `Bind` is called, so the
      // FileManager binding can be declared below this one.
      Bind(BindToken5()).with(SingletonBinding(SingletonToken5()) {
        val fileManager: FileManager = this.instance()
        val gson: Gson = this.instance()
        ConfigManager(fileManager = fileManager, gson = gson)
      })
      Bind(BindToken6()).with(SingletonBinding(SingletonToken6()) {
        ScoringManager()
      })
      // A provider runs on every request, so it returns the view held by whichever Survey3Activity
      // the container resolves at that moment rather than a cached one.
      Bind(BindToken7()).with(ProviderBinding(ProviderToken1()) {
        val survey3Activity: Survey3Activity = this.instance()
        survey3Activity.bottom_navigation
      })
      Bind(BindToken8()).with(ProviderBinding(ProviderToken2()) {
        val survey3Activity: Survey3Activity = this.instance()
        survey3Activity.frame_container
      })
      Bind(BindToken9()).with(ProviderBinding(ProviderToken3()) {
        val survey3Activity: Survey3Activity = this.instance()
        survey3Activity.mMenu
      })
      // Wraps the container's WifiManager, and one wrapper is shared for the container's lifetime.
      Bind(BindToken10()).with(SingletonBinding(SingletonToken7()) {
        val wifiManager: WifiManager = this.instance()
        WifiManagerWrapper(wifiManager = wifiManager)
      })
      // These Context-based singletons each capture the Context resolved on their first request
      // and keep it.
      Bind(BindToken11()).with(SingletonBinding(SingletonToken8()) {
        val context: Context = this.instance()
        AccessPointScanner(context = context)
      })
      Bind(BindToken12()).with(SingletonBinding(SingletonToken9()) {
        val context: Context = this.instance()
        AccessPointManager(context = context)
      })
      Bind(BindToken13()).with(SingletonBinding(SingletonToken10()) {
        val context: Context = this.instance()
        LocationManager(context = context)
      })
      Bind(BindToken14()).with(SingletonBinding(SingletonToken11()) {
        val context: Context = this.instance()
        FileManager(context = context)
      })
      Bind(BindToken15()).with(SingletonBinding(SingletonToken12()) {
        val context: Context = this.instance()
        PermissionsManager(context = context)
      })
      Bind(BindToken16()).with(SingletonBinding(SingletonToken13()) {
        CrashReportingTree()
      })
      Bind(BindToken17()).with(SingletonBinding(SingletonToken14()) { Provide16() })
      // A multiton keeps one instance per distinct argument value, but the lambda ignores the
      // argument, so every instance is built the same way with the shared PermissionsManager.
      Bind(BindToken18()).with(MultitonBinding(MultitonToken1(), MultitonToken2()) {
        val permissionsManager: PermissionsManager = this.instance()
        LocationListeningCallback(permissionsManager = permissionsManager)
      })
      // This is a second, single shared LocationListeningCallback registered under its own
      // binding, separate from the per-argument instances above.
      Bind(BindToken19()).with(SingletonBinding(SingletonToken15()) {
        val permissionsManager: PermissionsManager = this.instance()
        LocationListeningCallback(permissionsManager = permissionsManager)
      })
      Bind(BindToken20()).with(SingletonBinding(SingletonToken16()) {
        val mapboxMap: MapboxMap = this.instance()
        ZoomController(map = mapboxMap)
      })
      // Each call builds a new LocationEngineProvider from the Context the caller passes, not from
      // the container's Context.
      Bind(BindToken21()).with(FactoryBinding(FactoryToken1(), FactoryToken2()) { param: Context ->
        LocationEngineProvider(context = param)
      })
      // The cast requires the bound Activity to be a MainActivity at the moment of the request.
      Bind(BindToken22()).with(ProviderBinding(ProviderToken4()) {
        val activity: Activity = this.instance()
        activity as MainActivity
      })
      // The camera update and flag pair go to MapOperations unchanged, and each call yields a new
      // object bound to the container's MapboxMap.
      Bind(BindToken23()).with(FactoryBinding(FactoryToken3(), FactoryToken4()) { param: Pair<CameraUpdate, Boolean> ->
        val mapboxMap: MapboxMap = this.instance()
        MapOperations(mapboxMap = mapboxMap,
            cameraUpdatePair = param)
      })
      // Each call creates a new MapView from the bound Activity, using the token string carried by
      // the argument.
      Bind(BindToken24()).with(FactoryBinding(FactoryToken5(), FactoryToken6()) { param: MapboxAccessToken ->
        val activity: Activity = this.instance()
        MapView(activity, param.token)
      })
      // This forwards the same token to the MapView factory, so every call here also builds a
      // fresh MapView before casting it.
      Bind(BindToken25()).with(FactoryBinding(FactoryToken7(), FactoryToken8()) { param: MapboxAccessToken ->
        val mapView: MapView = this.instance(arg = param)
        mapView as MapboxMap
      })
      // Reads the view from the current ScannerFragment on each request.
      Bind(BindToken26()).with(ProviderBinding(ProviderToken5()) {
        val scanner: ScannerFragment = this.instance()
        scanner.climate_text
      })
      // The database is obtained once through `getInstance`, and its argument's type is inferred
      // from that method's parameter.
      Bind(BindToken27()).with(SingletonBinding(SingletonToken17()) { UsurveyDatabase.getInstance(this.instance()) }
      )
      // The DAO comes from the shared database singleton, so it is created once and tied to that
      // database.
      Bind(BindToken28()).with(SingletonBinding(SingletonToken18()) {
        val database: UsurveyDatabase = this.instance()
        database.sessionDao()
      }
      )
      // The navigation controller is read from Survey3Activity when the callback is built, and the
      // Int and Boolean pair is handed over as `should`.
      Bind(BindToken29()).with(FactoryBinding(FactoryToken9(), FactoryToken10()) { param: Pair<Int, Boolean> ->
        val survey3Activity: Survey3Activity = this.instance()
        val surveyService: SurveyService = this.instance()
        BottomBarItemSelectedCallback(navController = survey3Activity.navController,
            should = param,
            surveyService = surveyService)
      })
      Bind(BindToken30()).with(SingletonBinding(SingletonToken19()) {
        val context: Context = this.instance()
        GpsUtils(context = context)
      })
      Bind(BindToken31()).with(SingletonBinding(SingletonToken20()) {
        val context: Context = this.instance()
        LocationReceiver(context = context)
      })
      Bind(BindToken32()).with(SingletonBinding(SingletonToken21()) {
        val context: Context = this.instance()
        ActivityManager(context = context)
      })
      // Reads SurveyActivity's static connection on every request, so it reflects whatever that
      // field holds at that time.
      Bind(BindToken33()).with(ProviderBinding(ProviderToken6()) { SurveyActivity.mConnection as ServiceConnection })
      Bind(BindToken34()).with(ProviderBinding(ProviderToken7()) {
        val surveyActivity: SurveyActivity = this.instance()
        surveyActivity.invalidOptionsMenu
      })
      Bind(BindToken35()).with(ProviderBinding(ProviderToken8()) {
        val surveyActivity: SurveyActivity = this.instance()
        surveyActivity.mOptionsMenu
      })
      // PpsProvider reuses the SensorProvider singleton's sensor manager instead of taking a
      // Context of its own.
      Bind(BindToken36()).with(SingletonBinding(SingletonToken22()) {
        val sensorProvider: SensorProvider = this.instance()
        PpsProvider(sensorManager = sensorProvider.sensorManager)
      })
      Bind(BindToken37()).with(SingletonBinding(SingletonToken23()) {
        val context: Context = this.instance()
        AccelerationProvider(context = context)
      })
      Bind(BindToken38()).with(SingletonBinding(SingletonToken24()) {
        val context: Context = this.instance()
        GyroscopeProvider(context = context)
      })
      Bind(BindToken39()).with(SingletonBinding(SingletonToken25()) {
        val context: Context = this.instance()
        RotationProvider(context = context)
      })
      Bind(BindToken40()).with(SingletonBinding(SingletonToken26()) {
        val context: Context = this.instance()
        SensorProvider(context = context)
      })
    }

}
