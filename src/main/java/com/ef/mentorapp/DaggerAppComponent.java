package com.ef.mentorapp;

import c.w;

import com.ef.mentorapp.data.AppPreferences;
import com.ef.mentorapp.data.DataModule;
import com.ef.mentorapp.data.DialogFactory;
import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.data.ProgressReporterFactory;
import com.ef.mentorapp.data.PreferencesFactory;
import com.ef.mentorapp.data.SyncStoreFactory;
import com.ef.mentorapp.data.ServiceApiFactory;
import com.ef.mentorapp.data.SessionFactory;
import com.ef.mentorapp.data.RealmStoreFactory;
import com.ef.mentorapp.data.RepositoryFactory;
import com.ef.mentorapp.data.DiskCacheFactory;
import com.ef.mentorapp.data.ResponseCacheFactory;
import com.ef.mentorapp.data.DataServiceFactory;
import com.ef.mentorapp.data.GsonFactory;
import com.ef.mentorapp.data.SyncClientFactory;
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
import com.ef.mentorapp.ui.DictionaryActivityFactory;
import com.ef.mentorapp.ui.HomeActivityFactory;
import com.ef.mentorapp.ui.TagActivityFactory;
import com.ef.mentorapp.ui.WordListFragment;
import com.ef.mentorapp.ui.WordListFragmentMembersInjector;
import com.ef.mentorapp.ui.activities.ForcedUpdateActivity;
import com.ef.mentorapp.ui.activities.ForcedUpdateActivityMembersInjector;
import com.ef.mentorapp.ui.activities.ProxyActivity;
import com.ef.mentorapp.ui.activities.ProxyActivityMembersInjector;
import com.ef.mentorapp.ui.activities.home.HomeActivity;
import com.ef.mentorapp.ui.activities.home.HomeActivity_MembersInjector;
import com.ef.mentorapp.ui.activities.home.HomeDataManager;
import com.ef.mentorapp.ui.activities.settings.SettingsFragment;
import com.ef.mentorapp.ui.activities.settings.SettingsFragmentMembersInjector;
import com.ef.mentorapp.ui.activities.splash.SplashActivity;
import com.ef.mentorapp.ui.activities.splash.SplashActivityMembersInjector;
import com.ef.mentorapp.ui.activities.tag.TagsActivity;
import com.ef.mentorapp.ui.activities.tag.TagsActivity_MembersInjector;
import com.ef.mentorapp.ui.activities.tag.TagsPresenter;
import com.ef.mentorapp.ui.audio.AudioPlayer;
import com.ef.mentorapp.ui.dictionary.DictionaryEntryActivity;
import com.ef.mentorapp.ui.dictionary.DictionaryEntryActivityInjector;
import com.ef.mentorapp.ui.dictionary.DictionarySearchActivity;
import com.ef.mentorapp.ui.dictionary.DictionarySearchActivity_MembersInjector;
import com.ef.mentorapp.ui.dictionary.DictionaryWordLoader;
import com.ef.mentorapp.ui.login.LoginActivity;
import com.ef.mentorapp.ui.login.LoginActivityMembersInjector;
import com.ef.mentorapp.ui.session.SessionActivity;
import com.ef.mentorapp.ui.session.SessionActivityMembersInjector;
import com.ef.mentorapp.ui.session.mentoractivities.AudioVsTextFragment;
import com.ef.mentorapp.ui.session.mentoractivities.AudioVsTextFragmentMembersInjector;
import com.ef.mentorapp.ui.session.mentoractivities.BaseMentorActivityFragment;
import com.ef.mentorapp.ui.session.mentoractivities.MentorActivityFragment;
import com.ef.mentorapp.ui.session.mentoractivities.MentorActivityFragmentMembersInjector;
import com.ef.mentorapp.ui.session.mentoractivities.TextVsAudiosFragment;
import com.ef.mentorapp.ui.session.mentoractivities.TextVsAudiosFragment_MembersInjector;

import io.realm.ah;

/**
 * Component holding one provider or members injector per binding, all wired at construction.
 */
public final class DaggerAppComponent implements AppComponent 
{
  private b.a.a_2<ProgressReporter> progressReporterProvider;
  private b.a.a_2<MentorApp> appProvider;
  private b.a.a_2<AppPreferences> appPreferencesProvider;
  private b.a.a_2<ah> defaultRealmProvider;
  private b.a.a_2<DictionarySettings> dictionarySettingsProvider;
  private b.a.a_2<w> okHttpClientProvider;
  private b.a.a_2<com.google.a.f> gsonProvider;
  private b.a.a_2<ServerUrlProvider> serverUrlProvider;
  private b.a.a_2<DiskCache> diskCacheProvider;
  private b.a.a_2<ah> dictionaryRealmProvider;
  private b.a.a_2<WordRepository> wordRepositoryProvider;
  private b.a.a_2<AudioCache> audioCacheProvider;
  private b.a.a_2<GcmTokenRegistrar> gcmTokenRegistrarProvider;
  private b.a.a_2<SessionManager> sessionManagerProvider;
  private b.a.a_2<SyncHandler> syncHandlerProvider;
  private b.a.a_2<UserRepository> userRepositoryProvider;
  private b.a.a_2<DialogFactory> dialogFactoryProvider;
  private b.a.a_2<HomeDataManager> homeDataManagerProvider;
  private a.a_2<HomeActivity> homeMembersInjector;
  private b.a.a_2<AnalyticsLogger> analyticsLoggerProvider;
  private a.a_2<SplashActivity> splashActivityInjector;
  private a.a_2<SettingsFragment> settingsFragmentInjector;
  private a.a_2<MentorActivityFragment> mentorActivityFragmentInjector;
  private a.a_2<BaseMentorActivityFragment> baseMentorActivityFragmentInjector;
  private b.a.a_2<AudioPlayer> audioPlayerProvider;
  private a.a_2<AudioVsTextFragment> audioVsTextFragmentInjector;
  private a.a_2<TextVsAudiosFragment> textVsAudiosFragmentInjector;
  private a.a_2<SessionActivity> sessionActivityInjector;
  private b.a.a_2<DictionaryWordLoader> dictionaryWordLoaderProvider;
  private a.a_2<DictionaryEntryActivity> dictionaryEntryActivityInjector;
  private a.a_2<LoginActivity> loginActivityInjector;
  private a.a_2<MentorGcmListenerService> mentorGcmListenerServiceInjector;
  private a.a_2<MentorInstanceIDListenerService> mentorInstanceIDListenerServiceInjector;
  private a.a_2<DictionarySearchActivity> dictionarySearchActivityInjector;
  private b.a.a_2<TagsPresenter> tagsPresenterProvider;
  private a.a_2<TagsActivity> tagsActivityInjector;
  private a.a_2<ProxyActivity> proxyActivityInjector;
  private a.a_2<WordListFragment> wordListFragmentInjector;
  private a.a_2<ForcedUpdateActivity> forcedUpdateActivityInjector;

  /**
   * All providers are created here and none is ever reassigned, so every getter and inject method
   * can run as soon as the constructor returns.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must already be assigned before it is passed to a later factory,
   * or a null is captured. For example, dictionarySettingsProvider needs defaultRealmProvider and
   * appPreferencesProvider first, and userRepositoryProvider needs ten earlier ones.
   */
  private void initialize(final Builder builder) {
    // Factories wrapped with a.a.c_2.a are the ones shared as one per component; the
    // HomeDataManager, DictionaryWordLoader and TagsPresenter factories are used bare.
    this.progressReporterProvider = a.a.c_2.a(ProgressReporterFactory.create(builder.dataModule));
    this.appProvider = a.a.c_2.a(ApplicationFactory.create(builder.appModule));
    this.appPreferencesProvider = a.a.c_2.a(PreferencesFactory.create(builder.dataModule, appProvider));
    this.defaultRealmProvider = a.a.c_2.a(DefaultRealmFactory.create(builder.appModule));
    this.dictionarySettingsProvider = a.a.c_2.a(SessionFactory.create(builder.dataModule, defaultRealmProvider, appPreferencesProvider));
    this.okHttpClientProvider = a.a.c_2.a(OkHttpClientFactory.create(builder.dataModule, progressReporterProvider, appPreferencesProvider, dictionarySettingsProvider));
    this.gsonProvider = a.a.c_2.a(GsonFactory.create(builder.dataModule));
    this.serverUrlProvider = a.a.c_2.a(SyncClientFactory.create(builder.dataModule, okHttpClientProvider, defaultRealmProvider, gsonProvider));
    this.diskCacheProvider = a.a.c_2.a(DiskCacheFactory.create(builder.dataModule, appProvider));
    // The default and dictionary realms are separate providers of the same type, told apart only
    // by the field each is stored in.
    this.dictionaryRealmProvider = a.a.c_2.a(DictionaryRealmFactory.create(builder.appModule));
    this.wordRepositoryProvider = a.a.c_2.a(RealmStoreFactory.create(builder.dataModule, defaultRealmProvider, dictionaryRealmProvider, dictionarySettingsProvider));
    this.audioCacheProvider = a.a.c_2.a(ResponseCacheFactory.create(builder.dataModule, diskCacheProvider, wordRepositoryProvider));
    this.gcmTokenRegistrarProvider = a.a.c_2.a(GcmHandlerFactory.create(builder.appModule, appProvider, serverUrlProvider, dictionarySettingsProvider));
    this.sessionManagerProvider = a.a.c_2.a(DataRepositoryFactory.create(builder.appModule, audioCacheProvider, defaultRealmProvider, appPreferencesProvider, wordRepositoryProvider, serverUrlProvider, dictionarySettingsProvider));
    this.syncHandlerProvider = a.a.c_2.a(SyncStoreFactory.create(builder.dataModule, progressReporterProvider, defaultRealmProvider, dictionaryRealmProvider, serverUrlProvider, audioCacheProvider, gsonProvider, dictionarySettingsProvider));
    this.userRepositoryProvider = a.a.c_2.a(DataServiceFactory.create(builder.dataModule, serverUrlProvider, defaultRealmProvider, audioCacheProvider, gcmTokenRegistrarProvider, sessionManagerProvider, syncHandlerProvider, appPreferencesProvider, appProvider, dictionarySettingsProvider));
    this.dialogFactoryProvider = a.a.c_2.a(ServiceApiFactory.create(builder.dataModule, defaultRealmProvider, serverUrlProvider, appProvider, okHttpClientProvider, appPreferencesProvider));
    this.homeDataManagerProvider = HomeActivityFactory.create(builder.uiModule, defaultRealmProvider, userRepositoryProvider, sessionManagerProvider, wordRepositoryProvider, dialogFactoryProvider, dictionarySettingsProvider);
    // Every members injector here starts from a.a.b_2.a() except the mentor fragment ones, which
    // start from the shared MentorActivityFragment injector so its fields are filled first.
    this.homeMembersInjector = HomeActivity_MembersInjector.create(a.a.b_2.a(), homeDataManagerProvider);
    this.analyticsLoggerProvider = a.a.c_2.a(RepositoryFactory.create(builder.dataModule, appProvider, dictionarySettingsProvider));
    this.splashActivityInjector = SplashActivityMembersInjector.create(a.a.b_2.a(), userRepositoryProvider, analyticsLoggerProvider, dictionarySettingsProvider, defaultRealmProvider, dictionaryRealmProvider, serverUrlProvider);
    this.settingsFragmentInjector = SettingsFragmentMembersInjector.create(a.a.b_2.a(), userRepositoryProvider, dialogFactoryProvider);
    this.mentorActivityFragmentInjector = MentorActivityFragmentMembersInjector.create(a.a.b_2.a(), defaultRealmProvider);
    // AudioVsTextFragment goes through this wrapped injector while TextVsAudiosFragment takes
    // mentorActivityFragmentInjector directly; keep them apart when editing.
    this.baseMentorActivityFragmentInjector = a.a.b_2.a(mentorActivityFragmentInjector);
    this.audioPlayerProvider = a.a.c_2.a(PresenterFactory.create(builder.appModule, userRepositoryProvider));
    this.audioVsTextFragmentInjector = AudioVsTextFragmentMembersInjector.create(baseMentorActivityFragmentInjector, audioPlayerProvider, userRepositoryProvider, serverUrlProvider);
    this.textVsAudiosFragmentInjector = TextVsAudiosFragment_MembersInjector.create(mentorActivityFragmentInjector, audioPlayerProvider, userRepositoryProvider, serverUrlProvider);
    this.sessionActivityInjector = SessionActivityMembersInjector.create(a.a.b_2.a(), audioPlayerProvider, audioCacheProvider, sessionManagerProvider, defaultRealmProvider, userRepositoryProvider, wordRepositoryProvider, analyticsLoggerProvider, serverUrlProvider);
    this.dictionaryWordLoaderProvider = DictionaryActivityFactory.create(builder.uiModule, userRepositoryProvider, wordRepositoryProvider, defaultRealmProvider, serverUrlProvider, dictionarySettingsProvider);
    this.dictionaryEntryActivityInjector = DictionaryEntryActivityInjector.create(a.a.b_2.a(), audioPlayerProvider, dictionaryWordLoaderProvider);
    this.loginActivityInjector = LoginActivityMembersInjector.create(a.a.b_2.a(), userRepositoryProvider, gcmTokenRegistrarProvider);
    this.mentorGcmListenerServiceInjector = MentorGcmListenerService_MembersInjector.create(a.a.b_2.a(), userRepositoryProvider, analyticsLoggerProvider);
    this.mentorInstanceIDListenerServiceInjector = MentorInstanceIDListenerService_MembersInjector.create(a.a.b_2.a(), gcmTokenRegistrarProvider);
    this.dictionarySearchActivityInjector = DictionarySearchActivity_MembersInjector.create(a.a.b_2.a(), userRepositoryProvider, analyticsLoggerProvider, defaultRealmProvider, dictionaryRealmProvider, dictionarySettingsProvider);
    this.tagsPresenterProvider = TagActivityFactory.create(builder.uiModule, defaultRealmProvider, dictionarySettingsProvider);
    this.tagsActivityInjector = TagsActivity_MembersInjector.create(a.a.b_2.a(), tagsPresenterProvider);
    this.proxyActivityInjector = ProxyActivityMembersInjector.create(a.a.b_2.a(), analyticsLoggerProvider);
    this.wordListFragmentInjector = WordListFragmentMembersInjector.create(a.a.b_2.a(), wordRepositoryProvider, sessionManagerProvider);
    this.forcedUpdateActivityInjector = ForcedUpdateActivityMembersInjector.create(a.a.b_2.a(), dialogFactoryProvider, userRepositoryProvider);
  }

  /**
   * Returns the instance of the wrapped provider, the same one injected into screens.
   */
  @Override
  public UserRepository getDataManager() {
    return userRepositoryProvider.b();
  }

  @Override
  public DictionarySettings getDataPrefs() {
    return dictionarySettingsProvider.b();
  }

  /**
   * Fills the injectable fields of the given instance; each overload forwards to the injector
   * built for that type.
   */
  @Override
  public void inject(HomeActivity arg0) {
    homeMembersInjector.a(arg0);
  }

  @Override
  public void inject(SplashActivity arg0) {
    splashActivityInjector.a(arg0);
  }

  @Override
  public void inject(SettingsFragment arg0) {
    settingsFragmentInjector.a(arg0);
  }

  @Override
  public void inject(AudioVsTextFragment arg0) {
    audioVsTextFragmentInjector.a(arg0);
  }

  @Override
  public void inject(TextVsAudiosFragment arg0) {
    textVsAudiosFragmentInjector.a(arg0);
  }

  @Override
  public void inject(SessionActivity arg0) {
    sessionActivityInjector.a(arg0);
  }

  @Override
  public void inject(DictionaryEntryActivity arg0) {
    dictionaryEntryActivityInjector.a(arg0);
  }

  @Override
  public void inject(LoginActivity arg0) {
    loginActivityInjector.a(arg0);
  }

  @Override
  public void inject(MentorActivityFragment arg0) {
    mentorActivityFragmentInjector.a(arg0);
  }

  @Override
  public void inject(MentorGcmListenerService arg0) {
    mentorGcmListenerServiceInjector.a(arg0);
  }

  @Override
  public void inject(MentorInstanceIDListenerService arg0) {
    mentorInstanceIDListenerServiceInjector.a(arg0);
  }

  @Override
  public void inject(DictionarySearchActivity arg0) {
    dictionarySearchActivityInjector.a(arg0);
  }

  @Override
  public void inject(TagsActivity arg0) {
    tagsActivityInjector.a(arg0);
  }

  @Override
  public void inject(ProxyActivity arg0) {
    proxyActivityInjector.a(arg0);
  }

  @Override
  public void inject(WordListFragment arg0) {
    wordListFragmentInjector.a(arg0);
  }

  @Override
  public void inject(ForcedUpdateActivity arg0) {
    forcedUpdateActivityInjector.a(arg0);
  }

  /**
   * Only appModule is required; the data and UI modules default to new instances when not set.
   */
  public static final class Builder {
    private AppModule appModule;
    private DataModule dataModule;
    private ActivityModule uiModule;
  
    private Builder() {
    }
  
    /**
     * Throws IllegalStateException if appModule was never set, because the application and realm
     * providers come from it.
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
     * Setters reject null at once, so a missing module surfaces at build() and not later.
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
