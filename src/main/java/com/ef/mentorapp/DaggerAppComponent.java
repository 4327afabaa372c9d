/*
 * Concrete dependency graph behind AppComponent: it turns the three modules into a chain of
 * providers and members injectors once, then answers every getter and inject call from them.
 * initialize must wire providers in dependency order, because each factory keeps the provider
 * objects it is given at that moment, and a field still unassigned would be kept as null. Scoped
 * providers build their object on the first get() and reuse it afterwards; unscoped factories are
 * asked again on every request. Only Builder constructs it.
 */
package com.ef.mentorapp;

import okhttp3.OkHttpClient;

import com.ef.mentorapp.data.AppPreferences;
import com.ef.mentorapp.data.DataModule;
import com.ef.mentorapp.data.DialogFactory;
import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.data.ProgressReporterFactory;
import com.ef.mentorapp.data.PreferencesFactory;
import com.ef.mentorapp.data.SyncHandlerFactory;
import com.ef.mentorapp.data.DialogFactoryFactory;
import com.ef.mentorapp.data.DictionarySettingsFactory;
import com.ef.mentorapp.data.WordRepositoryFactory;
import com.ef.mentorapp.data.AnalyticsLoggerFactory;
import com.ef.mentorapp.data.DiskCacheFactory;
import com.ef.mentorapp.data.AudioCacheFactory;
import com.ef.mentorapp.data.UserRepositoryFactory;
import com.ef.mentorapp.data.GsonFactory;
import com.ef.mentorapp.data.ServerUrlProviderFactory;
import com.ef.mentorapp.data.OkHttpClientFactory;
import com.ef.mentorapp.data.SyncHandler;
import com.ef.mentorapp.data.ServerUrlProvider;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.data.WordRepository;
import com.ef.mentorapp.data.AnalyticsLogger;
import com.ef.mentorapp.data.cache.AudioCache;
import com.ef.mentorapp.data.cache.DiskCache;
import com.ef.mentorapp.data.session.SessionManager;
import com.ef.mentorapp.data.model.retrofit.okhttp.ProgressReporter;
import com.ef.mentorapp.gcm.GcmTokenRegistrar;
import com.ef.mentorapp.gcm.MentorGcmListenerService;
import com.ef.mentorapp.gcm.MentorGcmListenerService_MembersInjector;
import com.ef.mentorapp.gcm.MentorInstanceIDListenerService;
import com.ef.mentorapp.gcm.MentorInstanceIDListenerService_MembersInjector;
import com.ef.mentorapp.ui.ActivityModule;
import com.ef.mentorapp.ui.DictionaryWordLoaderFactory;
import com.ef.mentorapp.ui.HomeDataManagerFactory;
import com.ef.mentorapp.ui.TagsPresenterFactory;
import com.ef.mentorapp.ui.WordListFragment;
import com.ef.mentorapp.ui.WordListFragment_MembersInjector;
import com.ef.mentorapp.ui.activities.ForcedUpdateActivity;
import com.ef.mentorapp.ui.activities.ForcedUpdateActivity_MembersInjector;
import com.ef.mentorapp.ui.activities.ProxyActivity;
import com.ef.mentorapp.ui.activities.ProxyActivity_MembersInjector;
import com.ef.mentorapp.ui.activities.home.HomeActivity;
import com.ef.mentorapp.ui.activities.home.HomeActivity_MembersInjector;
import com.ef.mentorapp.ui.activities.home.HomeDataManager;
import com.ef.mentorapp.ui.activities.settings.SettingsFragment;
import com.ef.mentorapp.ui.activities.settings.SettingsFragment_MembersInjector;
import com.ef.mentorapp.ui.activities.splash.SplashActivity;
import com.ef.mentorapp.ui.activities.splash.SplashActivity_MembersInjector;
import com.ef.mentorapp.ui.activities.tag.TagsActivity;
import com.ef.mentorapp.ui.activities.tag.TagsActivity_MembersInjector;
import com.ef.mentorapp.ui.activities.tag.TagsPresenter;
import com.ef.mentorapp.ui.audio.AudioPlayer;
import com.ef.mentorapp.ui.dictionary.DictionaryEntryActivity;
import com.ef.mentorapp.ui.dictionary.DictionaryEntryActivity_MembersInjector;
import com.ef.mentorapp.ui.dictionary.DictionarySearchActivity;
import com.ef.mentorapp.ui.dictionary.DictionarySearchActivity_MembersInjector;
import com.ef.mentorapp.ui.dictionary.DictionaryWordLoader;
import com.ef.mentorapp.ui.login.LoginActivity;
import com.ef.mentorapp.ui.login.LoginActivity_MembersInjector;
import com.ef.mentorapp.ui.session.SessionActivity;
import com.ef.mentorapp.ui.session.SessionActivity_MembersInjector;
import com.ef.mentorapp.ui.session.mentoractivities.AudioVsTextFragment;
import com.ef.mentorapp.ui.session.mentoractivities.AudioVsTextFragment_MembersInjector;
import com.ef.mentorapp.ui.session.mentoractivities.BaseMentorActivityFragment;
import com.ef.mentorapp.ui.session.mentoractivities.MentorActivityFragment;
import com.ef.mentorapp.ui.session.mentoractivities.MentorActivityFragment_MembersInjector;
import com.ef.mentorapp.ui.session.mentoractivities.TextVsAudiosFragment;
import com.ef.mentorapp.ui.session.mentoractivities.TextVsAudiosFragment_MembersInjector;

import io.realm.RealmConfiguration;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent 
{
  /**
   * Every field is assigned only in initialize and never changed afterwards.
   */
  private Provider<ProgressReporter> progressReporterProvider;
  private Provider<MentorApp> appProvider;
  private Provider<AppPreferences> appPreferencesProvider;
  private Provider<RealmConfiguration> defaultRealmProvider;
  private Provider<DictionarySettings> dictionarySettingsProvider;
  private Provider<OkHttpClient> okHttpClientProvider;
  private Provider<Gson> gsonProvider;
  private Provider<ServerUrlProvider> serverUrlProvider;
  private Provider<DiskCache> diskCacheProvider;
  /**
   * Both Realm providers have the same RealmConfiguration type, so passing one where the other is
   * meant still compiles but opens the wrong Realm file.
   */
  private Provider<RealmConfiguration> dictionaryRealmProvider;
  private Provider<WordRepository> wordRepositoryProvider;
  private Provider<AudioCache> audioCacheProvider;
  private Provider<GcmTokenRegistrar> gcmTokenRegistrarProvider;
  private Provider<SessionManager> sessionManagerProvider;
  private Provider<SyncHandler> syncHandlerProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<DialogFactory> dialogFactoryProvider;
  private Provider<HomeDataManager> homeDataManagerProvider;
  /**
   * Members injectors set fields on objects the platform creates, such as activities, fragments
   * and services, instead of constructing them.
   */
  private MembersInjector<HomeActivity> homeMembersInjector;
  private Provider<AnalyticsLogger> analyticsLoggerProvider;
  private MembersInjector<SplashActivity> splashActivityInjector;
  private MembersInjector<SettingsFragment> settingsFragmentInjector;
  private MembersInjector<MentorActivityFragment> mentorActivityFragmentInjector;
  private MembersInjector<BaseMentorActivityFragment> baseMentorActivityFragmentInjector;
  private Provider<AudioPlayer> audioPlayerProvider;
  private MembersInjector<AudioVsTextFragment> audioVsTextFragmentInjector;
  private MembersInjector<TextVsAudiosFragment> textVsAudiosFragmentInjector;
  private MembersInjector<SessionActivity> sessionActivityInjector;
  private Provider<DictionaryWordLoader> dictionaryWordLoaderProvider;
  private MembersInjector<DictionaryEntryActivity> dictionaryEntryActivityInjector;
  private MembersInjector<LoginActivity> loginActivityInjector;
  private MembersInjector<MentorGcmListenerService> mentorGcmListenerServiceInjector;
  private MembersInjector<MentorInstanceIDListenerService> mentorInstanceIDListenerServiceInjector;
  private MembersInjector<DictionarySearchActivity> dictionarySearchActivityInjector;
  private Provider<TagsPresenter> tagsPresenterProvider;
  private MembersInjector<TagsActivity> tagsActivityInjector;
  private MembersInjector<ProxyActivity> proxyActivityInjector;
  private MembersInjector<WordListFragment> wordListFragmentInjector;
  private MembersInjector<ForcedUpdateActivity> forcedUpdateActivityInjector;

  /**
   * Private, so the component is made only through Builder.build, which has already made sure that
   * all three modules are non-null.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * MentorApp starts here, sets the modules on the returned Builder, then calls build().
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Factories wrapped with ScopedProvider.create are the ones shared as one per component; the
    // HomeDataManager, DictionaryWordLoader and TagsPresenter factories are used bare.
    this.progressReporterProvider = ScopedProvider.create(ProgressReporterFactory.create(builder.dataModule));
    // The application is taken by preferences, disk cache, GCM registrar, user repository, dialog
    // factory and analytics logger, so it is wired before all of them.
    this.appProvider = ScopedProvider.create(ApplicationFactory.create(builder.appModule));
    this.appPreferencesProvider = ScopedProvider.create(PreferencesFactory.create(builder.dataModule, appProvider));
    this.defaultRealmProvider = ScopedProvider.create(DefaultRealmFactory.create(builder.appModule));
    // Settings need both the default Realm and preferences, and the HTTP client just below and
    // many later providers take settings, so these three come first.
    this.dictionarySettingsProvider = ScopedProvider.create(DictionarySettingsFactory.create(builder.dataModule, defaultRealmProvider, appPreferencesProvider));
    this.okHttpClientProvider = ScopedProvider.create(OkHttpClientFactory.create(builder.dataModule, progressReporterProvider, appPreferencesProvider, dictionarySettingsProvider));
    this.gsonProvider = ScopedProvider.create(GsonFactory.create(builder.dataModule));
    // The URL provider depends on the HTTP client, the default Realm and Gson, so all three must
    // be wired above it.
    this.serverUrlProvider = ScopedProvider.create(ServerUrlProviderFactory.create(builder.dataModule, okHttpClientProvider, defaultRealmProvider, gsonProvider));
    this.diskCacheProvider = ScopedProvider.create(DiskCacheFactory.create(builder.dataModule, appProvider));
    this.dictionaryRealmProvider = ScopedProvider.create(DictionaryRealmFactory.create(builder.appModule));
    // The word repository reads from both Realm configurations and must come before the audio
    // cache, which takes it as an input.
    this.wordRepositoryProvider = ScopedProvider.create(WordRepositoryFactory.create(builder.dataModule, defaultRealmProvider, dictionaryRealmProvider, dictionarySettingsProvider));
    this.audioCacheProvider = ScopedProvider.create(AudioCacheFactory.create(builder.dataModule, diskCacheProvider, wordRepositoryProvider));
    // The GCM registrar needs the URL provider above it; the session manager next needs the audio
    // cache from the line before.
    this.gcmTokenRegistrarProvider = ScopedProvider.create(GcmTokenRegistrarFactory.create(builder.appModule, appProvider, serverUrlProvider, dictionarySettingsProvider));
    this.sessionManagerProvider = ScopedProvider.create(SessionManagerFactory.create(builder.appModule, audioCacheProvider, defaultRealmProvider, appPreferencesProvider, wordRepositoryProvider, serverUrlProvider, dictionarySettingsProvider));
    // The sync handler combines both Realm files with the progress reporter, URL provider, audio
    // cache, Gson and settings.
    this.syncHandlerProvider = ScopedProvider.create(SyncHandlerFactory.create(builder.dataModule, progressReporterProvider, defaultRealmProvider, dictionaryRealmProvider, serverUrlProvider, audioCacheProvider, gsonProvider, dictionarySettingsProvider));
    // The user repository takes nine providers, including the session manager and sync handler, so
    // it must follow all of them; nine of the injectors below also take it directly.
    this.userRepositoryProvider = ScopedProvider.create(UserRepositoryFactory.create(builder.dataModule, serverUrlProvider, defaultRealmProvider, audioCacheProvider, gcmTokenRegistrarProvider, sessionManagerProvider, syncHandlerProvider, appPreferencesProvider, appProvider, dictionarySettingsProvider));
    this.dialogFactoryProvider = ScopedProvider.create(DialogFactoryFactory.create(builder.dataModule, defaultRealmProvider, serverUrlProvider, appProvider, okHttpClientProvider, appPreferencesProvider));
    // Because this factory is not cached, it is asked again on each HomeActivity injection.
    this.homeDataManagerProvider = HomeDataManagerFactory.create(builder.uiModule, defaultRealmProvider, userRepositoryProvider, sessionManagerProvider, wordRepositoryProvider, dialogFactoryProvider, dictionarySettingsProvider);
    // Every members injector here starts from MembersInjectors.noOp() except the mentor fragment ones, which
    // start from the shared MentorActivityFragment injector so its fields are filled first.
    this.homeMembersInjector = HomeActivity_MembersInjector.create(MembersInjectors.noOp(), homeDataManagerProvider);
    // The analytics logger needs only the app and settings; it must exist before the splash,
    // session, GCM listener, dictionary search and proxy injectors that take it.
    this.analyticsLoggerProvider = ScopedProvider.create(AnalyticsLoggerFactory.create(builder.dataModule, appProvider, dictionarySettingsProvider));
    this.splashActivityInjector = SplashActivity_MembersInjector.create(MembersInjectors.noOp(), userRepositoryProvider, analyticsLoggerProvider, dictionarySettingsProvider, defaultRealmProvider, dictionaryRealmProvider, serverUrlProvider);
    this.settingsFragmentInjector = SettingsFragment_MembersInjector.create(MembersInjectors.noOp(), userRepositoryProvider, dialogFactoryProvider);
    // Fills only the default Realm configuration; inject(MentorActivityFragment) uses it alone,
    // and the two audio fragment injectors below reuse it as their parent step.
    this.mentorActivityFragmentInjector = MentorActivityFragment_MembersInjector.create(MembersInjectors.noOp(), defaultRealmProvider);
    // Delegates to the injector above under the BaseMentorActivityFragment type, so it can serve
    // as AudioVsTextFragment's parent step; TextVsAudiosFragment takes the original injector
    // directly, with the same effect.
    this.baseMentorActivityFragmentInjector = MembersInjectors.delegatingTo(mentorActivityFragmentInjector);
    // Must come after the user repository it wraps; being scoped, one player is shared by the
    // session and dictionary entry activities and both audio fragments.
    this.audioPlayerProvider = ScopedProvider.create(AudioPlayerFactory.create(builder.appModule, userRepositoryProvider));
    this.audioVsTextFragmentInjector = AudioVsTextFragment_MembersInjector.create(baseMentorActivityFragmentInjector, audioPlayerProvider, userRepositoryProvider, serverUrlProvider);
    this.textVsAudiosFragmentInjector = TextVsAudiosFragment_MembersInjector.create(mentorActivityFragmentInjector, audioPlayerProvider, userRepositoryProvider, serverUrlProvider);
    this.sessionActivityInjector = SessionActivity_MembersInjector.create(MembersInjectors.noOp(), audioPlayerProvider, audioCacheProvider, sessionManagerProvider, defaultRealmProvider, userRepositoryProvider, wordRepositoryProvider, analyticsLoggerProvider, serverUrlProvider);
    // Not cached, so each DictionaryEntryActivity injection asks for a loader again from the
    // shared repositories, Realm, URL provider and settings.
    this.dictionaryWordLoaderProvider = DictionaryWordLoaderFactory.create(builder.uiModule, userRepositoryProvider, wordRepositoryProvider, defaultRealmProvider, serverUrlProvider, dictionarySettingsProvider);
    this.dictionaryEntryActivityInjector = DictionaryEntryActivity_MembersInjector.create(MembersInjectors.noOp(), audioPlayerProvider, dictionaryWordLoaderProvider);
    this.loginActivityInjector = LoginActivity_MembersInjector.create(MembersInjectors.noOp(), userRepositoryProvider, gcmTokenRegistrarProvider);
    this.mentorGcmListenerServiceInjector = MentorGcmListenerService_MembersInjector.create(MembersInjectors.noOp(), userRepositoryProvider, analyticsLoggerProvider);
    this.mentorInstanceIDListenerServiceInjector = MentorInstanceIDListenerService_MembersInjector.create(MembersInjectors.noOp(), gcmTokenRegistrarProvider);
    this.dictionarySearchActivityInjector = DictionarySearchActivity_MembersInjector.create(MembersInjectors.noOp(), userRepositoryProvider, analyticsLoggerProvider, defaultRealmProvider, dictionaryRealmProvider, dictionarySettingsProvider);
    this.tagsPresenterProvider = TagsPresenterFactory.create(builder.uiModule, defaultRealmProvider, dictionarySettingsProvider);
    this.tagsActivityInjector = TagsActivity_MembersInjector.create(MembersInjectors.noOp(), tagsPresenterProvider);
    this.proxyActivityInjector = ProxyActivity_MembersInjector.create(MembersInjectors.noOp(), analyticsLoggerProvider);
    this.wordListFragmentInjector = WordListFragment_MembersInjector.create(MembersInjectors.noOp(), wordRepositoryProvider, sessionManagerProvider);
    // Last injector wired; anything added later may use every provider above, but nothing above
    // may refer to a field assigned after it.
    this.forcedUpdateActivityInjector = ForcedUpdateActivity_MembersInjector.create(MembersInjectors.noOp(), dialogFactoryProvider, userRepositoryProvider);
  }

  /**
   * Both getters go through scoped providers, so repeated calls return the same repository and
   * settings objects.
   */
  @Override
  public UserRepository getUserRepository() {
    return userRepositoryProvider.get();
  }

  @Override
  public DictionarySettings getDictionarySettings() {
    return dictionarySettingsProvider.get();
  }

  /**
   * Each inject method passes the target to its injector, which sets the target's fields from the
   * providers; injecting twice sets them again, with scoped values pointing to the same objects.
   */
  @Override
  public void inject(HomeActivity activity) {
    homeMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SplashActivity activity) {
    splashActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    settingsFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AudioVsTextFragment fragment) {
    audioVsTextFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TextVsAudiosFragment fragment) {
    textVsAudiosFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SessionActivity activity) {
    sessionActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(DictionaryEntryActivity activity) {
    dictionaryEntryActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityInjector.injectMembers(activity);
  }

  /**
   * Java picks the overload by the argument's declared type, so the same object passed through
   * references of different types can receive different injectors.
   */
  @Override
  public void inject(MentorActivityFragment fragment) {
    mentorActivityFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MentorGcmListenerService service) {
    mentorGcmListenerServiceInjector.injectMembers(service);
  }

  @Override
  public void inject(MentorInstanceIDListenerService service) {
    mentorInstanceIDListenerServiceInjector.injectMembers(service);
  }

  @Override
  public void inject(DictionarySearchActivity activity) {
    dictionarySearchActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TagsActivity activity) {
    tagsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ProxyActivity activity) {
    proxyActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(WordListFragment fragment) {
    wordListFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ForcedUpdateActivity activity) {
    forcedUpdateActivityInjector.injectMembers(activity);
  }

  /**
   * Collects the modules before construction; only appModule is required, since it wraps the
   * application and has no default here, while the data and UI modules fall back to new instances.
   */
  public static final class Builder {
    private AppModule appModule;
    private DataModule dataModule;
    private ActivityModule uiModule;
  
    private Builder() {
    }
  
    /**
     * Missing modules are created here, so MentorApp's explicit new DataModule() and new
     * ActivityModule() have the same effect as leaving them out. Each build() makes a separate
     * component with its own scoped providers, so objects are shared only within one component.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (uiModule == null) {
        this.uiModule = new ActivityModule();
      }
      return new DaggerAppComponent(this);
    }
  
    /**
     * Each setter rejects null at once with a NullPointerException naming the module, and a later
     * call replaces the module set earlier.
     */
    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }
  
    public Builder dataModule(DataModule dataModule) {
      if (dataModule == null) {
        throw new NullPointerException("dataModule");
      }
      this.dataModule = dataModule;
      return this;
    }
  
    public Builder uiModule(ActivityModule uiModule) {
      if (uiModule == null) {
        throw new NullPointerException("uiModule");
      }
      this.uiModule = uiModule;
      return this;
    }
  }
}
