/*
 * Wires the app's dependency graph with Dagger. A root component is built from a CoreComponent,
 * the LuckyBikeApplication and a Context, and gives the application two dispatching injectors: one
 * keyed by 36 activity classes and one keyed by two support-fragment classes. Each map value is a
 * provider that returns a new per-screen subcomponent builder. When a screen is injected, that
 * builder is seeded with the screen and built, and its impl fills the screen's fields. Most
 * activity impls only set the two fragment injectors, while a few also take APIs or shared
 * preferences from coreComponent. The Welcome, Map and CitySelector impls build a new view model
 * around their seed instance. Calls must go in this order: builder setters, build, inject of the
 * application, and only then any screen injection.
 */
package com.zenraren.luckybike.di;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.belvabex.map.MapActivity;
import com.belvabex.map.di.MapModule_InjectMapActivity;
import com.belvabex.map.di.MapModule_InjectMapFragment;
import com.belvabex.map.presentation.MapViewModel;
import com.belvabex.map.presentation.mapper.ParkingPointVOMapper;
import com.belvabex.map.ui.MapFragment;
import com.belvabex.map.ui.MapFragment_MembersInjector;
import com.zenraren.luckybike.LuckyBikeApplication;
import com.zenraren.luckybike.LuckyBikeApplication_MembersInjector;
import com.zenraren.luckybike.MainActivity;
import com.zenraren.luckybike.cityselector.CitySelectorViewModel;
import com.zenraren.luckybike.cityselector.CityVOMapper;
import com.zenraren.luckybike.cityselector.di.CitySelectorModule_InjectCitySelectorFragment;
import com.zenraren.luckybike.cityselector.ui.CitySelectorFragment;
import com.zenraren.luckybike.cityselector.ui.CitySelectorFragment_MembersInjector;
import com.zenraren.luckybike.core.di.CoreComponent;
import com.zenraren.luckybike.googlemap.activity.InputActivity;
import com.zenraren.luckybike.googlemap.activity.LegacyMainActivity;
import com.zenraren.luckybike.googlemap.activity.LegacyMainActivity_MembersInjector;
import com.zenraren.luckybike.googlemap.activity.TripDetailActivity;
import com.zenraren.luckybike.googlemap.activity.UnLockActivity;
import com.zenraren.luckybike.login.activity.AddCardActivity;
import com.zenraren.luckybike.login.activity.AuthenticationActivity;
import com.zenraren.luckybike.login.activity.AuthenticationActivity_MembersInjector;
import com.zenraren.luckybike.login.activity.FindPasswordActivity;
import com.zenraren.luckybike.login.activity.LoginActivity;
import com.zenraren.luckybike.login.activity.LoginActivity_MembersInjector;
import com.zenraren.luckybike.login.activity.MembershipActivity;
import com.zenraren.luckybike.login.activity.NavigationActivity;
import com.zenraren.luckybike.login.activity.RegionActivity;
import com.zenraren.luckybike.login.activity.RegistrationInfoActivity;
import com.zenraren.luckybike.login.activity.ResetActivity;
import com.zenraren.luckybike.personal.activity.AboutUsActivity;
import com.zenraren.luckybike.personal.activity.InviteFriendsActivity;
import com.zenraren.luckybike.personal.activity.MyBalanceActivity;
import com.zenraren.luckybike.personal.activity.PersonalInformationActivity;
import com.zenraren.luckybike.personal.activity.ProblemsWithGooglePlayServicesActivity;
import com.zenraren.luckybike.personal.activity.SettingActivity;
import com.zenraren.luckybike.personal.activity.TripListActivity;
import com.zenraren.luckybike.personal.activity.account.AccountActivity;
import com.zenraren.luckybike.personal.activity.deposit.MyDepositActivity;
import com.zenraren.luckybike.personal.activity.payment.PayWebActivity;
import com.zenraren.luckybike.personal.activity.payment.RechargeActivity;
import com.zenraren.luckybike.personal.activity.phoneconfirmation.PhoneConfirmationActivity;
import com.zenraren.luckybike.personal.activity.transactiondetail.TransactionDetailActivity;
import com.zenraren.luckybike.personal.activity.userguide.ReportSubmitActivity;
import com.zenraren.luckybike.personal.activity.userguide.UserGuideActivity;
import com.zenraren.luckybike.personal.activity.userguide.UserGuideSubmitFourActivity;
import com.zenraren.luckybike.personal.activity.userguide.UserGuideSubmitOneActivity;
import com.zenraren.luckybike.personal.activity.userguide.UserGuideSubmitThreeActivity;
import com.zenraren.luckybike.personal.activity.userguide.UserGuideSubmitTwoActivity;
import com.zenraren.luckybike.personal.activity.userguide.UserGuideWebActivity;
import com.zenraren.luckybike.splash.WelcomeActivity;
import com.zenraren.luckybike.splash.WelcomeActivity_MembersInjector;
import com.zenraren.luckybike.splash.WelcomeViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root component. Its public entry points are builder() and inject(LuckyBikeApplication). Builder
 * is a static nested class, while each per-screen builder and impl is a non-static inner class.
 * That is how those classes reach coreComponent and the outer support-fragment dispatcher without
 * taking them as parameters.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Supplies the bike API, user API and shared preferences to the impls that need them. It is set
   * at the end of initialize and read only when a screen is injected, so a screen's fields come
   * from whatever the core returns at that moment.
   */
  private CoreComponent coreComponent;

  /**
   * Provider behind the LegacyMainActivity entry of the activity map. Its impl injects, beyond the
   * two fragment injectors, the bike API and shared preferences. Like every provider field here,
   * it is assigned once in initialize and afterwards only read when the activity map is assembled.
   */
  private Provider<ActivityModule_InjectLegacyMainActivity.LegacyMainActivitySubcomponent.Builder>
      legacyMainActivitySubcomponentBuilderProvider;

  /**
   * Provider for AuthenticationActivity. Its impl adds both the bike API and the user API to the
   * fragment injectors.
   */
  private Provider<ActivityModule_InjectAuthenticationActivity.AuthenticationActivitySubcomponent.Builder>
      authenticationActivitySubcomponentBuilderProvider;

  /**
   * Provider for LoginActivity. Its impl adds only the user API to the fragment injectors.
   */
  private Provider<ActivityModule_InjectLoginActivity.LoginActivitySubcomponent.Builder>
      loginActivitySubcomponentBuilderProvider;

  /**
   * Provider for RegistrationInfoActivity. Its impl sets just the support and framework fragment
   * injectors, with nothing from coreComponent.
   */
  private Provider<ActivityModule_InjectRegistrationInfoActivity.RegistrationInfoActivitySubcomponent.Builder>
      registrationInfoActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectAccountActivity.AccountActivitySubcomponent.Builder>
      accountActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectInputActivity.InputActivitySubcomponent.Builder>
      inputActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectTripDetailActivity.TripDetailActivitySubcomponent.Builder>
      tripDetailActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectUnLockActivity.UnLockActivitySubcomponent.Builder>
      unLockActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectAddCardActivity.AddCardActivitySubcomponent.Builder>
      addCardActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectFindPasswordActivity.FindPasswordActivitySubcomponent.Builder>
      findPasswordActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectMembershipActivity.MembershipActivitySubcomponent.Builder>
      membershipActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectNavigationActivity.NavigationActivitySubcomponent.Builder>
      navigationActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectRegionActivity.RegionActivitySubcomponent.Builder>
      regionActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectResetActivity.ResetActivitySubcomponent.Builder>
      resetActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectAboutUsActivity.AboutUsActivitySubcomponent.Builder>
      aboutUsActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectInviteFriendsActivity.InviteFriendsActivitySubcomponent.Builder>
      inviteFriendsActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectMyBalanceActivity.MyBalanceActivitySubcomponent.Builder>
      myBalanceActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectPersonalInformationActivity.PersonalInformationActivitySubcomponent.Builder>
      personalInformationActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectProblemsWithGooglePlayServicesActivity.ProblemsWithGooglePlayServicesActivitySubcomponent.Builder>
      problemsWithGooglePlayServicesActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectSettingActivity.SettingActivitySubcomponent.Builder>
      settingActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectTripListActivity.TripListActivitySubcomponent.Builder>
      tripListActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectMyDepositActivity.MyDepositActivitySubcomponent.Builder>
      myDepositActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectPayWebActivity.PayWebActivitySubcomponent.Builder>
      payWebActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectRechargeActivity.RechargeActivitySubcomponent.Builder>
      rechargeActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectPhoneConfirmationActivity.PhoneConfirmationActivitySubcomponent.Builder>
      phoneConfirmationActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectTransactionDetailActivity.TransactionDetailActivitySubcomponent.Builder>
      transactionDetailActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectReportSubmitActivity.ReportSubmitActivitySubcomponent.Builder>
      reportSubmitActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectUserGuideActivity.UserGuideActivitySubcomponent.Builder>
      userGuideActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectUserGuideSubmitOneActivity.UserGuideSubmitOneActivitySubcomponent.Builder>
      userGuideSubmitOneActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectUserGuideSubmitTwoActivity.UserGuideSubmitTwoActivitySubcomponent.Builder>
      userGuideSubmitTwoActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectUserGuideSubmitThreeActivity.UserGuideSubmitThreeActivitySubcomponent.Builder>
      userGuideSubmitThreeActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectUserGuideSubmitFourActivity.UserGuideSubmitFourActivitySubcomponent.Builder>
      userGuideSubmitFourActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_InjectUserGuideWebActivity.UserGuideWebActivitySubcomponent.Builder>
      userGuideWebActivitySubcomponentBuilderProvider;

  /**
   * Provider for WelcomeActivity. Its impl is one of the three that keep their seed instance,
   * because the seed is passed into a newly built WelcomeViewModel.
   */
  private Provider<ActivityModule_InjectWelcomeActivity.WelcomeActivitySubcomponent.Builder>
      welcomeActivitySubcomponentBuilderProvider;

  /**
   * Provider for MainActivity. Its impl sets only the two fragment injectors.
   */
  private Provider<ActivityModule_InjectMainActivity.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  /**
   * Provider for MapActivity, which is listed among the activity keys like the other screens.
   */
  private Provider<MapModule_InjectMapActivity.MapActivitySubcomponent.Builder>
      mapActivitySubcomponentBuilderProvider;

  /**
   * Provider behind the MapFragment key of the support-fragment map, not the activity map. Its
   * impl injects a child fragment injector and a MapViewModel.
   */
  private Provider<MapModule_InjectMapFragment.MapFragmentSubcomponent.Builder>
      mapFragmentSubcomponentBuilderProvider;

  /**
   * Provider behind the CitySelectorFragment key of the support-fragment map. Its impl injects
   * shared preferences and a CitySelectorViewModel.
   */
  private Provider<CitySelectorModule_InjectCitySelectorFragment.CitySelectorFragmentSubcomponent.Builder>
      citySelectorFragmentSubcomponentBuilderProvider;

  /**
   * Reached only from Builder.build after all three inputs passed their checks. initialize can
   * therefore take coreComponent from the builder without checking it again.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new Builder, typed as the interface's builder. core, context and seedInstance must
   * each be called with non-null values before build, or build throws IllegalStateException.
   */
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new DispatchingAndroidInjector over a freshly assembled activity map on every call.
   * injectLuckyBikeApplication calls it once per application injection, so the application holds
   * exactly the instance made then.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.<Activity>newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * Support-fragment counterpart, over a map with only MapFragment and CitySelectorFragment.
   * Besides the application, each activity impl and both fragment impls call it through the
   * qualified outer reference, and each call yields a new dispatcher over a new two-entry map.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf2());
  }

  /**
   * Maps each activity class to the provider of its subcomponent builder. Looking up an activity's
   * class gives a provider whose get returns an unseeded builder, which the dispatcher then seeds
   * with the activity and builds. Adding a screen needs a provider field, a provider in
   * initialize, an entry here, and a builder/impl pair below.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // Each value is cast to the raw Provider type because Java generics are invariant. A Provider
    // of one specific subcomponent Builder is not a Provider of AndroidInjector.Factory, even
    // though dagger.android uses the builder as that factory. The capacity of 36 equals the number
    // of put calls that follow.
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(36)
        .put(LegacyMainActivity.class, (Provider) legacyMainActivitySubcomponentBuilderProvider)
        .put(
            AuthenticationActivity.class,
            (Provider) authenticationActivitySubcomponentBuilderProvider)
        .put(LoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider)
        .put(
            RegistrationInfoActivity.class,
            (Provider) registrationInfoActivitySubcomponentBuilderProvider)
        .put(AccountActivity.class, (Provider) accountActivitySubcomponentBuilderProvider)
        .put(InputActivity.class, (Provider) inputActivitySubcomponentBuilderProvider)
        .put(TripDetailActivity.class, (Provider) tripDetailActivitySubcomponentBuilderProvider)
        .put(UnLockActivity.class, (Provider) unLockActivitySubcomponentBuilderProvider)
        .put(AddCardActivity.class, (Provider) addCardActivitySubcomponentBuilderProvider)
        .put(
            FindPasswordActivity.class,
            (Provider) findPasswordActivitySubcomponentBuilderProvider)
        .put(MembershipActivity.class, (Provider) membershipActivitySubcomponentBuilderProvider)
        .put(
            NavigationActivity.class,
            (Provider) navigationActivitySubcomponentBuilderProvider)
        .put(RegionActivity.class, (Provider) regionActivitySubcomponentBuilderProvider)
        .put(ResetActivity.class, (Provider) resetActivitySubcomponentBuilderProvider)
        .put(AboutUsActivity.class, (Provider) aboutUsActivitySubcomponentBuilderProvider)
        .put(
            InviteFriendsActivity.class,
            (Provider) inviteFriendsActivitySubcomponentBuilderProvider)
        .put(MyBalanceActivity.class, (Provider) myBalanceActivitySubcomponentBuilderProvider)
        .put(
            PersonalInformationActivity.class,
            (Provider) personalInformationActivitySubcomponentBuilderProvider)
        .put(
            ProblemsWithGooglePlayServicesActivity.class,
            (Provider) problemsWithGooglePlayServicesActivitySubcomponentBuilderProvider)
        .put(SettingActivity.class, (Provider) settingActivitySubcomponentBuilderProvider)
        .put(TripListActivity.class, (Provider) tripListActivitySubcomponentBuilderProvider)
        .put(MyDepositActivity.class, (Provider) myDepositActivitySubcomponentBuilderProvider)
        .put(PayWebActivity.class, (Provider) payWebActivitySubcomponentBuilderProvider)
        .put(RechargeActivity.class, (Provider) rechargeActivitySubcomponentBuilderProvider)
        .put(
            PhoneConfirmationActivity.class,
            (Provider) phoneConfirmationActivitySubcomponentBuilderProvider)
        .put(
            TransactionDetailActivity.class,
            (Provider) transactionDetailActivitySubcomponentBuilderProvider)
        .put(
            ReportSubmitActivity.class,
            (Provider) reportSubmitActivitySubcomponentBuilderProvider)
        .put(UserGuideActivity.class, (Provider) userGuideActivitySubcomponentBuilderProvider)
        .put(
            UserGuideSubmitOneActivity.class,
            (Provider) userGuideSubmitOneActivitySubcomponentBuilderProvider)
        .put(
            UserGuideSubmitTwoActivity.class,
            (Provider) userGuideSubmitTwoActivitySubcomponentBuilderProvider)
        .put(
            UserGuideSubmitThreeActivity.class,
            (Provider) userGuideSubmitThreeActivitySubcomponentBuilderProvider)
        .put(
            UserGuideSubmitFourActivity.class,
            (Provider) userGuideSubmitFourActivitySubcomponentBuilderProvider)
        .put(UserGuideWebActivity.class, (Provider) userGuideWebActivitySubcomponentBuilderProvider)
        .put(WelcomeActivity.class, (Provider) welcomeActivitySubcomponentBuilderProvider)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
        .put(MapActivity.class, (Provider) mapActivitySubcomponentBuilderProvider)
        .build();
  }

  /**
   * Keys are support-library fragment classes (android.support.v4.app.Fragment), matching the
   * dispatchers that the activity impls install as their support-fragment injector. A support
   * fragment of any other class has no entry and cannot be dispatched through this map.
   */
  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf2() {
    // The same raw Provider casts as in the activity map are used, for the same invariance reason.
    // The capacity of 2 equals the two put calls.
    return MapBuilder
        .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
            newMapBuilder(2)
        .put(MapFragment.class, (Provider) mapFragmentSubcomponentBuilderProvider)
        .put(
            CitySelectorFragment.class,
            (Provider) citySelectorFragmentSubcomponentBuilderProvider)
        .build();
  }

  /**
   * Creates one anonymous Provider per screen. None of them caches, so every get builds a new
   * subcomponent builder, and two instances of the same activity class never share subcomponent
   * state. The builders are inner classes that need this component instance, which is why the
   * providers are created here, per component, rather than held statically.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each get returns a new LegacyMainActivitySubcomponentBuilder with no seed; seeding and
    // building happen later, per activity instance.
    this.legacyMainActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectLegacyMainActivity.LegacyMainActivitySubcomponent
            .Builder>() {
          @Override
          public ActivityModule_InjectLegacyMainActivity.LegacyMainActivitySubcomponent.Builder get() {
            return new LegacyMainActivitySubcomponentBuilder();
          }
        };
    // Same pattern for AuthenticationActivity. Because the builder is new on each get, its
    // seedInstance starts null every time.
    this.authenticationActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectAuthenticationActivity.AuthenticationActivitySubcomponent
            .Builder>() {
          @Override
          public ActivityModule_InjectAuthenticationActivity.AuthenticationActivitySubcomponent.Builder get() {
            return new AuthenticationActivitySubcomponentBuilder();
          }
        };
    this.loginActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectLoginActivity.LoginActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_InjectLoginActivity.LoginActivitySubcomponent.Builder get() {
            return new LoginActivitySubcomponentBuilder();
          }
        };
    // The RegistrationInfoActivity provider spreads its generic return type over several lines.
    // The behaviour is the same: a new builder per get.
    this.registrationInfoActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectRegistrationInfoActivity.RegistrationInfoActivitySubcomponent
            .Builder>() {
          @Override
          public ActivityModule_InjectRegistrationInfoActivity.RegistrationInfoActivitySubcomponent
              .Builder
          get() {
            return new RegistrationInfoActivitySubcomponentBuilder();
          }
        };
    this.accountActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectAccountActivity.AccountActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_InjectAccountActivity.AccountActivitySubcomponent.Builder get() {
            return new AccountActivitySubcomponentBuilder();
          }
        };
    this.inputActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectInputActivity.InputActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_InjectInputActivity.InputActivitySubcomponent.Builder get() {
            return new InputActivitySubcomponentBuilder();
          }
        };
    this.tripDetailActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectTripDetailActivity.TripDetailActivitySubcomponent
            .Builder>() {
          @Override
          public ActivityModule_InjectTripDetailActivity.TripDetailActivitySubcomponent.Builder get() {
            return new TripDetailActivitySubcomponentBuilder();
          }
        };
    this.unLockActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectUnLockActivity.UnLockActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_InjectUnLockActivity.UnLockActivitySubcomponent.Builder get() {
            return new UnLockActivitySubcomponentBuilder();
          }
        };
    this.addCardActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectAddCardActivity.AddCardActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_InjectAddCardActivity.AddCardActivitySubcomponent.Builder get() {
            return new AddCardActivitySubcomponentBuilder();
          }
        };
    this.findPasswordActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectFindPasswordActivity.FindPasswordActivitySubcomponent
            .Builder>() {
          @Override
          public ActivityModule_InjectFindPasswordActivity.FindPasswordActivitySubcomponent.Builder
              get() {
            return new FindPasswordActivitySubcomponentBuilder();
          }
        };
    this.membershipActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectMembershipActivity.MembershipActivitySubcomponent
            .Builder>() {
          @Override
          public ActivityModule_InjectMembershipActivity.MembershipActivitySubcomponent.Builder get() {
            return new MembershipActivitySubcomponentBuilder();
          }
        };
    this.navigationActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectNavigationActivity.NavigationActivitySubcomponent
            .Builder>() {
          @Override
          public ActivityModule_InjectNavigationActivity.NavigationActivitySubcomponent.Builder get() {
            return new NavigationActivitySubcomponentBuilder();
          }
        };
    this.regionActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectRegionActivity.RegionActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_InjectRegionActivity.RegionActivitySubcomponent.Builder get() {
            return new RegionActivitySubcomponentBuilder();
          }
        };
    this.resetActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectResetActivity.ResetActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_InjectResetActivity.ResetActivitySubcomponent.Builder get() {
            return new ResetActivitySubcomponentBuilder();
          }
        };
    this.aboutUsActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectAboutUsActivity.AboutUsActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_InjectAboutUsActivity.AboutUsActivitySubcomponent.Builder get() {
            return new AboutUsActivitySubcomponentBuilder();
          }
        };
    this.inviteFriendsActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectInviteFriendsActivity.InviteFriendsActivitySubcomponent
            .Builder>() {
          @Override
          public ActivityModule_InjectInviteFriendsActivity.InviteFriendsActivitySubcomponent.Builder get() {
            return new InviteFriendsActivitySubcomponentBuilder();
          }
        };
    this.myBalanceActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectMyBalanceActivity.MyBalanceActivitySubcomponent
            .Builder>() {
          @Override
          public ActivityModule_InjectMyBalanceActivity.MyBalanceActivitySubcomponent.Builder get() {
            return new MyBalanceActivitySubcomponentBuilder();
          }
        };
    this.personalInformationActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectPersonalInformationActivity.PersonalInformationActivitySubcomponent
            .Builder>() {
          @Override
          public ActivityModule_InjectPersonalInformationActivity.PersonalInformationActivitySubcomponent
              .Builder
          get() {
            return new PersonalInformationActivitySubcomponentBuilder();
          }
        };
    // The ProblemsWithGooglePlayServicesActivity provider follows the same pattern despite its
    // long nested type name.
    this.problemsWithGooglePlayServicesActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectProblemsWithGooglePlayServicesActivity.ProblemsWithGooglePlayServicesActivitySubcomponent
            .Builder>() {
          @Override
          public ActivityModule_InjectProblemsWithGooglePlayServicesActivity.ProblemsWithGooglePlayServicesActivitySubcomponent
              .Builder
          get() {
            return new ProblemsWithGooglePlayServicesActivitySubcomponentBuilder();
          }
        };
    this.settingActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectSettingActivity.SettingActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_InjectSettingActivity.SettingActivitySubcomponent.Builder get() {
            return new SettingActivitySubcomponentBuilder();
          }
        };
    this.tripListActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectTripListActivity.TripListActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_InjectTripListActivity.TripListActivitySubcomponent.Builder get() {
            return new TripListActivitySubcomponentBuilder();
          }
        };
    this.myDepositActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectMyDepositActivity.MyDepositActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_InjectMyDepositActivity.MyDepositActivitySubcomponent.Builder get() {
            return new MyDepositActivitySubcomponentBuilder();
          }
        };
    this.payWebActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectPayWebActivity.PayWebActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_InjectPayWebActivity.PayWebActivitySubcomponent.Builder get() {
            return new PayWebActivitySubcomponentBuilder();
          }
        };
    this.rechargeActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectRechargeActivity.RechargeActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_InjectRechargeActivity.RechargeActivitySubcomponent.Builder get() {
            return new RechargeActivitySubcomponentBuilder();
          }
        };
    this.phoneConfirmationActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectPhoneConfirmationActivity.PhoneConfirmationActivitySubcomponent
            .Builder>() {
          @Override
          public ActivityModule_InjectPhoneConfirmationActivity.PhoneConfirmationActivitySubcomponent
              .Builder
          get() {
            return new PhoneConfirmationActivitySubcomponentBuilder();
          }
        };
    this.transactionDetailActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectTransactionDetailActivity.TransactionDetailActivitySubcomponent
            .Builder>() {
          @Override
          public ActivityModule_InjectTransactionDetailActivity.TransactionDetailActivitySubcomponent
              .Builder
          get() {
            return new TransactionDetailActivitySubcomponentBuilder();
          }
        };
    this.reportSubmitActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectReportSubmitActivity.ReportSubmitActivitySubcomponent
            .Builder>() {
          @Override
          public ActivityModule_InjectReportSubmitActivity.ReportSubmitActivitySubcomponent.Builder
              get() {
            return new ReportSubmitActivitySubcomponentBuilder();
          }
        };
    this.userGuideActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectUserGuideActivity.UserGuideActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_InjectUserGuideActivity.UserGuideActivitySubcomponent.Builder get() {
            return new UserGuideActivitySubcomponentBuilder();
          }
        };
    this.userGuideSubmitOneActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectUserGuideSubmitOneActivity.UserGuideSubmitOneActivitySubcomponent
            .Builder>() {
          @Override
          public ActivityModule_InjectUserGuideSubmitOneActivity.UserGuideSubmitOneActivitySubcomponent
              .Builder
          get() {
            return new UserGuideSubmitOneActivitySubcomponentBuilder();
          }
        };
    this.userGuideSubmitTwoActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectUserGuideSubmitTwoActivity.UserGuideSubmitTwoActivitySubcomponent
            .Builder>() {
          @Override
          public ActivityModule_InjectUserGuideSubmitTwoActivity.UserGuideSubmitTwoActivitySubcomponent
              .Builder
          get() {
            return new UserGuideSubmitTwoActivitySubcomponentBuilder();
          }
        };
    this.userGuideSubmitThreeActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectUserGuideSubmitThreeActivity.UserGuideSubmitThreeActivitySubcomponent
            .Builder>() {
          @Override
          public ActivityModule_InjectUserGuideSubmitThreeActivity.UserGuideSubmitThreeActivitySubcomponent
              .Builder
          get() {
            return new UserGuideSubmitThreeActivitySubcomponentBuilder();
          }
        };
    this.userGuideSubmitFourActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectUserGuideSubmitFourActivity.UserGuideSubmitFourActivitySubcomponent
            .Builder>() {
          @Override
          public ActivityModule_InjectUserGuideSubmitFourActivity.UserGuideSubmitFourActivitySubcomponent
              .Builder
          get() {
            return new UserGuideSubmitFourActivitySubcomponentBuilder();
          }
        };
    this.userGuideWebActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectUserGuideWebActivity.UserGuideWebActivitySubcomponent
            .Builder>() {
          @Override
          public ActivityModule_InjectUserGuideWebActivity.UserGuideWebActivitySubcomponent.Builder
              get() {
            return new UserGuideWebActivitySubcomponentBuilder();
          }
        };
    // The WelcomeActivity provider's builder later feeds its seed into a WelcomeViewModel, so it
    // must receive the activity before build.
    this.welcomeActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectWelcomeActivity.WelcomeActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_InjectWelcomeActivity.WelcomeActivitySubcomponent.Builder get() {
            return new WelcomeActivitySubcomponentBuilder();
          }
        };
    this.mainActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_InjectMainActivity.MainActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_InjectMainActivity.MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    this.mapActivitySubcomponentBuilderProvider =
        new Provider<MapModule_InjectMapActivity.MapActivitySubcomponent.Builder>() {
          @Override
          public MapModule_InjectMapActivity.MapActivitySubcomponent.Builder get() {
            return new MapActivitySubcomponentBuilder();
          }
        };
    // The MapFragment provider goes into the support-fragment map, not the activity map, even
    // though it is created alongside the activity providers.
    this.mapFragmentSubcomponentBuilderProvider =
        new Provider<MapModule_InjectMapFragment.MapFragmentSubcomponent.Builder>() {
          @Override
          public MapModule_InjectMapFragment.MapFragmentSubcomponent.Builder get() {
            return new MapFragmentSubcomponentBuilder();
          }
        };
    // The CitySelectorFragment provider is the second and last support-fragment provider. It also
    // feeds the fragment map only.
    this.citySelectorFragmentSubcomponentBuilderProvider =
        new Provider<
            CitySelectorModule_InjectCitySelectorFragment.CitySelectorFragmentSubcomponent
                .Builder>() {
          @Override
          public CitySelectorModule_InjectCitySelectorFragment.CitySelectorFragmentSubcomponent
              .Builder
          get() {
            return new CitySelectorFragmentSubcomponentBuilder();
          }
        };
    // Assigned after the providers. This order works because creating the providers does not touch
    // coreComponent, and the impls read it only later, when a screen is injected, never during
    // initialize.
    this.coreComponent = builder.coreComponent;
  }

  /**
   * Sets the activity dispatcher and then the support-fragment dispatcher on the application
   * through its members injector, building each dispatcher fresh. Returns the same instance it was
   * given, unchanged apart from those two fields.
   */
  private LuckyBikeApplication injectLuckyBikeApplication(LuckyBikeApplication instance) {
    LuckyBikeApplication_MembersInjector.injectActivityInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    LuckyBikeApplication_MembersInjector.injectFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    return instance;
  }

  /**
   * Call this once after build and before any screen is injected. The two dispatchers set here are
   * what route each activity or support fragment to its subcomponent.
   */
  @Override
  public void inject(LuckyBikeApplication luckyBikeApplication) {
    injectLuckyBikeApplication(luckyBikeApplication);
  }

  /**
   * Collects the three required inputs. core and context return this for chaining, while
   * seedInstance returns void, so a chain must call seedInstance separately. Each setter rejects
   * null at once, and a repeated call overwrites the earlier value.
   */
  private static final class Builder extends ApplicationComponent.Builder {
    private LuckyBikeApplication seedInstance;

    private Context context;

    private CoreComponent coreComponent;

    /**
     * Checks the inputs in a fixed order: CoreComponent, then the application, then Context. With
     * several unset, the message names only the first. For example, with only context set, the
     * exception says the CoreComponent type must be set.
     */
    @Override
    public ApplicationComponent build() {
      if (coreComponent == null) {
        throw new IllegalStateException(CoreComponent.class.getCanonicalName() + " must be set");
      }
      if (seedInstance == null) {
        throw new IllegalStateException(
            LuckyBikeApplication.class.getCanonicalName() + " must be set");
      }
      if (context == null) {
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * checkNotNull throws at the call if the component is null. The null check in build therefore
     * only catches a setter that was never called.
     */
    @Override
    public Builder core(CoreComponent component) {
      this.coreComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Stores the application. Unlike the other two setters it returns nothing, so it cannot sit in
     * the middle of a chained call.
     */
    @Override
    public void seedInstance(LuckyBikeApplication application) {
      this.seedInstance = Preconditions.checkNotNull(application);
    }

    /**
     * Stores the Context after a null check and returns this. build refuses to proceed if it was
     * never called.
     */
    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }
  }

  /**
   * Holds the LegacyMainActivity being injected. A new one is made on each provider get, so its
   * seed starts null.
   */
  private final class LegacyMainActivitySubcomponentBuilder
      extends ActivityModule_InjectLegacyMainActivity.LegacyMainActivitySubcomponent.Builder {
    private LegacyMainActivity seedInstance;

    /**
     * Refuses to build without a seed. The IllegalStateException message is the activity's
     * canonical name followed by " must be set".
     */
    @Override
    public ActivityModule_InjectLegacyMainActivity.LegacyMainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            LegacyMainActivity.class.getCanonicalName() + " must be set");
      }
      return new LegacyMainActivitySubcomponentImpl(this);
    }

    /**
     * Rejects null at once, so a null activity fails here rather than at build.
     */
    @Override
    public void seedInstance(LegacyMainActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Stateless impl: the constructor discards its builder, and every value comes from the outer
   * component at injection time.
   */
  private final class LegacyMainActivitySubcomponentImpl
      implements ActivityModule_InjectLegacyMainActivity.LegacyMainActivitySubcomponent {
    private LegacyMainActivitySubcomponentImpl(LegacyMainActivitySubcomponentBuilder builder) {}

    /**
     * Dispatcher for framework fragments (android.app.Fragment) over an empty map. No framework
     * fragment hosted by this activity has a factory; only the support-fragment dispatcher has
     * entries.
     */
    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Sets fields in a fixed order: support-fragment injector, framework-fragment injector, bike
     * API, shared preferences. The support injector is reached through
     * DaggerApplicationComponent.this because this impl's own method of the same name returns the
     * framework dispatcher.
     */
    private LegacyMainActivity injectLegacyMainActivity(LegacyMainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      // getBikeApi must not return null. If it does, checkNotNull throws NullPointerException with
      // the given message, and the fragment injectors set just before stay in place while the rest
      // are skipped.
      LegacyMainActivity_MembersInjector.injectBikeApi(
          instance, Preconditions.checkNotNull(coreComponent.getBikeApi(),
          "Cannot return null from a non-@Nullable component method"));
      // Shared preferences come from the same core getter that the Welcome, Map and CitySelector
      // view models use. The field gets whatever getPreferences returns at this call.
      LegacyMainActivity_MembersInjector.injectSharedPreferences(
          instance, Preconditions.checkNotNull(coreComponent.getPreferences(),
          "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Entry point that the dispatcher reaches through the map. It delegates to the private method
     * and drops the returned instance.
     */
    @Override
    public void inject(LegacyMainActivity activity) {
      injectLegacyMainActivity(activity);
    }
  }

  /**
   * Builder for AuthenticationActivity, holding the seed until build.
   */
  private final class AuthenticationActivitySubcomponentBuilder
      extends ActivityModule_InjectAuthenticationActivity.AuthenticationActivitySubcomponent
          .Builder {
    private AuthenticationActivity seedInstance;

    /**
     * Without a seed it throws with the message
     * "com.zenraren.luckybike.login.activity.AuthenticationActivity must be set", built from the
     * canonical class name.
     */
    @Override
    public ActivityModule_InjectAuthenticationActivity.AuthenticationActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            AuthenticationActivity.class.getCanonicalName() + " must be set");
      }
      return new AuthenticationActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AuthenticationActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for AuthenticationActivity. It keeps no seed, because none of its injected values need
   * the activity itself.
   */
  private final class AuthenticationActivitySubcomponentImpl
      implements ActivityModule_InjectAuthenticationActivity.AuthenticationActivitySubcomponent {
    private AuthenticationActivitySubcomponentImpl(
        AuthenticationActivitySubcomponentBuilder builder) {}

    /**
     * Empty framework-fragment map, as for every activity impl here, so only support fragments can
     * be dispatched from this activity.
     */
    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Fragment injectors first, then the bike API and then the user API. A null from either getter
     * throws before the later fields are set.
     */
    private AuthenticationActivity injectAuthenticationActivity(AuthenticationActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      // The bike API must be non-null. checkNotNull turns a null into a NullPointerException with
      // the given message.
      AuthenticationActivity_MembersInjector.injectBikeApi(
          instance, Preconditions.checkNotNull(coreComponent.getBikeApi(),
          "Cannot return null from a non-@Nullable component method"));
      // The user API is read from coreComponent on each injection, so a recreated
      // AuthenticationActivity gets whatever the core returns at that time.
      AuthenticationActivity_MembersInjector.injectUserApi(
          instance, Preconditions.checkNotNull(coreComponent.getUserApi(),
          "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    @Override
    public void inject(AuthenticationActivity activity) {
      injectAuthenticationActivity(activity);
    }
  }

  /**
   * Builder for LoginActivity. It keeps the seed only so that build can check it.
   */
  private final class LoginActivitySubcomponentBuilder
      extends ActivityModule_InjectLoginActivity.LoginActivitySubcomponent.Builder {
    private LoginActivity seedInstance;

    /**
     * A missing seed gives the message "com.zenraren.luckybike.login.activity.LoginActivity must
     * be set".
     */
    @Override
    public ActivityModule_InjectLoginActivity.LoginActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for LoginActivity. Its only core dependency is the user API.
   */
  private final class LoginActivitySubcomponentImpl
      implements ActivityModule_InjectLoginActivity.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Support injector from the outer component, framework injector from the local empty map, then
     * the user API, in that order.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      // A null user API aborts injection with a NullPointerException after the two fragment
      // injectors are already set.
      LoginActivity_MembersInjector.injectUserApi(
          instance, Preconditions.checkNotNull(coreComponent.getUserApi(),
          "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }
  }

  /**
   * Builder for RegistrationInfoActivity. seedInstance takes the activity and build rejects a
   * missing one.
   */
  private final class RegistrationInfoActivitySubcomponentBuilder
      extends ActivityModule_InjectRegistrationInfoActivity.RegistrationInfoActivitySubcomponent
          .Builder {
    private RegistrationInfoActivity seedInstance;

    /**
     * Without a seed, the exception message is the canonical name of RegistrationInfoActivity plus
     * " must be set".
     */
    @Override
    public ActivityModule_InjectRegistrationInfoActivity.RegistrationInfoActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            RegistrationInfoActivity.class.getCanonicalName() + " must be set");
      }
      return new RegistrationInfoActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RegistrationInfoActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for RegistrationInfoActivity. It reads nothing from coreComponent, so it cannot fail on a
   * null core value.
   */
  private final class RegistrationInfoActivitySubcomponentImpl
      implements ActivityModule_InjectRegistrationInfoActivity.RegistrationInfoActivitySubcomponent {
    private RegistrationInfoActivitySubcomponentImpl(
        RegistrationInfoActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Only the two fragment injectors are set. The support one comes from the outer component's
     * two-entry map, and the framework one from an empty map.
     */
    private RegistrationInfoActivity injectRegistrationInfoActivity(
        RegistrationInfoActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(RegistrationInfoActivity activity) {
      injectRegistrationInfoActivity(activity);
    }
  }

  /**
   * Builder for AccountActivity, following the same seed-then-build rule as every activity builder
   * here.
   */
  private final class AccountActivitySubcomponentBuilder
      extends ActivityModule_InjectAccountActivity.AccountActivitySubcomponent.Builder {
    private AccountActivity seedInstance;

    /**
     * For example, building without a seed throws IllegalStateException naming
     * com.zenraren.luckybike.personal.activity.account.AccountActivity.
     */
    @Override
    public ActivityModule_InjectAccountActivity.AccountActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AccountActivity.class.getCanonicalName() + " must be set");
      }
      return new AccountActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AccountActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for AccountActivity. Its constructor keeps nothing from the builder.
   */
  private final class AccountActivitySubcomponentImpl
      implements ActivityModule_InjectAccountActivity.AccountActivitySubcomponent {
    private AccountActivitySubcomponentImpl(AccountActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Injection sets just the support- and framework-fragment dispatchers and returns the same
     * activity.
     */
    private AccountActivity injectAccountActivity(AccountActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(AccountActivity activity) {
      injectAccountActivity(activity);
    }
  }

  /**
   * Builder for InputActivity, created new on every provider get.
   */
  private final class InputActivitySubcomponentBuilder
      extends ActivityModule_InjectInputActivity.InputActivitySubcomponent.Builder {
    private InputActivity seedInstance;

    /**
     * The seed check runs before the impl is created, so an unseeded builder never yields a
     * subcomponent.
     */
    @Override
    public ActivityModule_InjectInputActivity.InputActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(InputActivity.class.getCanonicalName() + " must be set");
      }
      return new InputActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(InputActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for InputActivity. It only installs fragment dispatchers.
   */
  private final class InputActivitySubcomponentImpl
      implements ActivityModule_InjectInputActivity.InputActivitySubcomponent {
    private InputActivitySubcomponentImpl(InputActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * The support-fragment dispatcher lets MapFragment or CitySelectorFragment instances inside
     * this activity be injected. Framework fragments have no entries.
     */
    private InputActivity injectInputActivity(InputActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(InputActivity activity) {
      injectInputActivity(activity);
    }
  }

  /**
   * Builder for TripDetailActivity.
   */
  private final class TripDetailActivitySubcomponentBuilder
      extends ActivityModule_InjectTripDetailActivity.TripDetailActivitySubcomponent.Builder {
    private TripDetailActivity seedInstance;

    /**
     * The message on a missing seed names
     * com.zenraren.luckybike.googlemap.activity.TripDetailActivity.
     */
    @Override
    public ActivityModule_InjectTripDetailActivity.TripDetailActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            TripDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new TripDetailActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TripDetailActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for TripDetailActivity. It is stateless, so building it costs only the object itself.
   */
  private final class TripDetailActivitySubcomponentImpl
      implements ActivityModule_InjectTripDetailActivity.TripDetailActivitySubcomponent {
    private TripDetailActivitySubcomponentImpl(TripDetailActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Each call to the outer getter builds a new support-fragment dispatcher, so two
     * TripDetailActivity instances get separate dispatcher objects.
     */
    private TripDetailActivity injectTripDetailActivity(TripDetailActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(TripDetailActivity activity) {
      injectTripDetailActivity(activity);
    }
  }

  /**
   * Builder for UnLockActivity.
   */
  private final class UnLockActivitySubcomponentBuilder
      extends ActivityModule_InjectUnLockActivity.UnLockActivitySubcomponent.Builder {
    private UnLockActivity seedInstance;

    /**
     * build throws IllegalStateException when seedInstance was never called.
     */
    @Override
    public ActivityModule_InjectUnLockActivity.UnLockActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(UnLockActivity.class.getCanonicalName() + " must be set");
      }
      return new UnLockActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UnLockActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for UnLockActivity. It installs the fragment dispatchers and nothing from the core.
   */
  private final class UnLockActivitySubcomponentImpl
      implements ActivityModule_InjectUnLockActivity.UnLockActivitySubcomponent {
    private UnLockActivitySubcomponentImpl(UnLockActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * The framework dispatcher is local and empty, and the support dispatcher is the outer
     * two-entry one.
     */
    private UnLockActivity injectUnLockActivity(UnLockActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(UnLockActivity activity) {
      injectUnLockActivity(activity);
    }
  }

  /**
   * Builder for AddCardActivity.
   */
  private final class AddCardActivitySubcomponentBuilder
      extends ActivityModule_InjectAddCardActivity.AddCardActivitySubcomponent.Builder {
    private AddCardActivity seedInstance;

    /**
     * A missing seed yields "com.zenraren.luckybike.login.activity.AddCardActivity must be set".
     */
    @Override
    public ActivityModule_InjectAddCardActivity.AddCardActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AddCardActivity.class.getCanonicalName() + " must be set");
      }
      return new AddCardActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddCardActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for AddCardActivity, which needs no core values.
   */
  private final class AddCardActivitySubcomponentImpl
      implements ActivityModule_InjectAddCardActivity.AddCardActivitySubcomponent {
    private AddCardActivitySubcomponentImpl(AddCardActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Sets the two fragment injectors and returns the given instance.
     */
    private AddCardActivity injectAddCardActivity(AddCardActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(AddCardActivity activity) {
      injectAddCardActivity(activity);
    }
  }

  /**
   * Builder for FindPasswordActivity.
   */
  private final class FindPasswordActivitySubcomponentBuilder
      extends ActivityModule_InjectFindPasswordActivity.FindPasswordActivitySubcomponent.Builder {
    private FindPasswordActivity seedInstance;

    /**
     * build checks only the seed; there is nothing else to set on this builder.
     */
    @Override
    public ActivityModule_InjectFindPasswordActivity.FindPasswordActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            FindPasswordActivity.class.getCanonicalName() + " must be set");
      }
      return new FindPasswordActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FindPasswordActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for FindPasswordActivity. The builder argument is unused by its empty constructor body.
   */
  private final class FindPasswordActivitySubcomponentImpl
      implements ActivityModule_InjectFindPasswordActivity.FindPasswordActivitySubcomponent {
    private FindPasswordActivitySubcomponentImpl(FindPasswordActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Support dispatcher first, then the framework dispatcher, the same order as every activity
     * impl.
     */
    private FindPasswordActivity injectFindPasswordActivity(FindPasswordActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(FindPasswordActivity activity) {
      injectFindPasswordActivity(activity);
    }
  }

  /**
   * Builder for MembershipActivity.
   */
  private final class MembershipActivitySubcomponentBuilder
      extends ActivityModule_InjectMembershipActivity.MembershipActivitySubcomponent.Builder {
    private MembershipActivity seedInstance;

    /**
     * Throws IllegalStateException naming MembershipActivity's canonical class when built
     * unseeded.
     */
    @Override
    public ActivityModule_InjectMembershipActivity.MembershipActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MembershipActivity.class.getCanonicalName() + " must be set");
      }
      return new MembershipActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MembershipActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for MembershipActivity, limited to fragment dispatchers.
   */
  private final class MembershipActivitySubcomponentImpl
      implements ActivityModule_InjectMembershipActivity.MembershipActivitySubcomponent {
    private MembershipActivitySubcomponentImpl(MembershipActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Fragment injectors only, so injection cannot fail on core values here.
     */
    private MembershipActivity injectMembershipActivity(MembershipActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(MembershipActivity activity) {
      injectMembershipActivity(activity);
    }
  }

  /**
   * Builder for NavigationActivity.
   */
  private final class NavigationActivitySubcomponentBuilder
      extends ActivityModule_InjectNavigationActivity.NavigationActivitySubcomponent.Builder {
    private NavigationActivity seedInstance;

    /**
     * For example, without a seed the message is
     * "com.zenraren.luckybike.login.activity.NavigationActivity must be set".
     */
    @Override
    public ActivityModule_InjectNavigationActivity.NavigationActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            NavigationActivity.class.getCanonicalName() + " must be set");
      }
      return new NavigationActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NavigationActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for NavigationActivity, stateless like most activity impls.
   */
  private final class NavigationActivitySubcomponentImpl
      implements ActivityModule_InjectNavigationActivity.NavigationActivitySubcomponent {
    private NavigationActivitySubcomponentImpl(NavigationActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * The qualified outer call distinguishes the support-fragment dispatcher from this impl's
     * same-named framework one.
     */
    private NavigationActivity injectNavigationActivity(NavigationActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(NavigationActivity activity) {
      injectNavigationActivity(activity);
    }
  }

  /**
   * Builder for RegionActivity.
   */
  private final class RegionActivitySubcomponentBuilder
      extends ActivityModule_InjectRegionActivity.RegionActivitySubcomponent.Builder {
    private RegionActivity seedInstance;

    /**
     * The seed is required before build, and null is already rejected by seedInstance.
     */
    @Override
    public ActivityModule_InjectRegionActivity.RegionActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RegionActivity.class.getCanonicalName() + " must be set");
      }
      return new RegionActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RegionActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for RegionActivity.
   */
  private final class RegionActivitySubcomponentImpl
      implements ActivityModule_InjectRegionActivity.RegionActivitySubcomponent {
    private RegionActivitySubcomponentImpl(RegionActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Installs the two fragment dispatchers and nothing else.
     */
    private RegionActivity injectRegionActivity(RegionActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(RegionActivity activity) {
      injectRegionActivity(activity);
    }
  }

  /**
   * Builder for ResetActivity.
   */
  private final class ResetActivitySubcomponentBuilder
      extends ActivityModule_InjectResetActivity.ResetActivitySubcomponent.Builder {
    private ResetActivity seedInstance;

    /**
     * The message on failure names com.zenraren.luckybike.login.activity.ResetActivity.
     */
    @Override
    public ActivityModule_InjectResetActivity.ResetActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ResetActivity.class.getCanonicalName() + " must be set");
      }
      return new ResetActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ResetActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for ResetActivity, which takes no core values.
   */
  private final class ResetActivitySubcomponentImpl
      implements ActivityModule_InjectResetActivity.ResetActivitySubcomponent {
    private ResetActivitySubcomponentImpl(ResetActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Sets the support and framework fragment injectors and returns the activity.
     */
    private ResetActivity injectResetActivity(ResetActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(ResetActivity activity) {
      injectResetActivity(activity);
    }
  }

  /**
   * Builder for AboutUsActivity.
   */
  private final class AboutUsActivitySubcomponentBuilder
      extends ActivityModule_InjectAboutUsActivity.AboutUsActivitySubcomponent.Builder {
    private AboutUsActivity seedInstance;

    /**
     * Unseeded build throws with AboutUsActivity's canonical name plus " must be set".
     */
    @Override
    public ActivityModule_InjectAboutUsActivity.AboutUsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AboutUsActivity.class.getCanonicalName() + " must be set");
      }
      return new AboutUsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AboutUsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for AboutUsActivity.
   */
  private final class AboutUsActivitySubcomponentImpl
      implements ActivityModule_InjectAboutUsActivity.AboutUsActivitySubcomponent {
    private AboutUsActivitySubcomponentImpl(AboutUsActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Only the fragment injectors are installed.
     */
    private AboutUsActivity injectAboutUsActivity(AboutUsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(AboutUsActivity activity) {
      injectAboutUsActivity(activity);
    }
  }

  /**
   * Builder for InviteFriendsActivity.
   */
  private final class InviteFriendsActivitySubcomponentBuilder
      extends ActivityModule_InjectInviteFriendsActivity.InviteFriendsActivitySubcomponent
          .Builder {
    private InviteFriendsActivity seedInstance;

    /**
     * The seed check is the only precondition of build.
     */
    @Override
    public ActivityModule_InjectInviteFriendsActivity.InviteFriendsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            InviteFriendsActivity.class.getCanonicalName() + " must be set");
      }
      return new InviteFriendsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(InviteFriendsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for InviteFriendsActivity. Its constructor spans two lines but keeps no state.
   */
  private final class InviteFriendsActivitySubcomponentImpl
      implements ActivityModule_InjectInviteFriendsActivity.InviteFriendsActivitySubcomponent {
    private InviteFriendsActivitySubcomponentImpl(
        InviteFriendsActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Support dispatcher from the outer map, then framework dispatcher from the local empty map.
     */
    private InviteFriendsActivity injectInviteFriendsActivity(InviteFriendsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(InviteFriendsActivity activity) {
      injectInviteFriendsActivity(activity);
    }
  }

  /**
   * Builder for MyBalanceActivity.
   */
  private final class MyBalanceActivitySubcomponentBuilder
      extends ActivityModule_InjectMyBalanceActivity.MyBalanceActivitySubcomponent.Builder {
    private MyBalanceActivity seedInstance;

    /**
     * Without a seed the message reads "com.zenraren.luckybike.personal.activity.MyBalanceActivity
     * must be set".
     */
    @Override
    public ActivityModule_InjectMyBalanceActivity.MyBalanceActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MyBalanceActivity.class.getCanonicalName() + " must be set");
      }
      return new MyBalanceActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MyBalanceActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for MyBalanceActivity, with no core dependencies.
   */
  private final class MyBalanceActivitySubcomponentImpl
      implements ActivityModule_InjectMyBalanceActivity.MyBalanceActivitySubcomponent {
    private MyBalanceActivitySubcomponentImpl(MyBalanceActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Two fragment injectors, then the same activity is returned.
     */
    private MyBalanceActivity injectMyBalanceActivity(MyBalanceActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(MyBalanceActivity activity) {
      injectMyBalanceActivity(activity);
    }
  }

  /**
   * Builder for PersonalInformationActivity.
   */
  private final class PersonalInformationActivitySubcomponentBuilder
      extends ActivityModule_InjectPersonalInformationActivity.PersonalInformationActivitySubcomponent
          .Builder {
    private PersonalInformationActivity seedInstance;

    /**
     * Rejects build without a seed, naming PersonalInformationActivity.
     */
    @Override
    public ActivityModule_InjectPersonalInformationActivity.PersonalInformationActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            PersonalInformationActivity.class.getCanonicalName() + " must be set");
      }
      return new PersonalInformationActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PersonalInformationActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for PersonalInformationActivity.
   */
  private final class PersonalInformationActivitySubcomponentImpl
      implements ActivityModule_InjectPersonalInformationActivity
      .PersonalInformationActivitySubcomponent {
    private PersonalInformationActivitySubcomponentImpl(
        PersonalInformationActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Installs only the fragment dispatchers.
     */
    private PersonalInformationActivity injectPersonalInformationActivity(
        PersonalInformationActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(PersonalInformationActivity activity) {
      injectPersonalInformationActivity(activity);
    }
  }

  /**
   * Builder for ProblemsWithGooglePlayServicesActivity. Apart from the long type names it follows
   * the same seed rule.
   */
  private final class ProblemsWithGooglePlayServicesActivitySubcomponentBuilder
      extends ActivityModule_InjectProblemsWithGooglePlayServicesActivity
          .ProblemsWithGooglePlayServicesActivitySubcomponent.Builder {
    private ProblemsWithGooglePlayServicesActivity seedInstance;

    /**
     * The message on a missing seed is the full canonical name of
     * ProblemsWithGooglePlayServicesActivity followed by " must be set".
     */
    @Override
    public ActivityModule_InjectProblemsWithGooglePlayServicesActivity
        .ProblemsWithGooglePlayServicesActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ProblemsWithGooglePlayServicesActivity.class.getCanonicalName() + " must be set");
      }
      return new ProblemsWithGooglePlayServicesActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ProblemsWithGooglePlayServicesActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for ProblemsWithGooglePlayServicesActivity, stateless.
   */
  private final class ProblemsWithGooglePlayServicesActivitySubcomponentImpl
      implements ActivityModule_InjectProblemsWithGooglePlayServicesActivity
      .ProblemsWithGooglePlayServicesActivitySubcomponent {
    private ProblemsWithGooglePlayServicesActivitySubcomponentImpl(
        ProblemsWithGooglePlayServicesActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Only the support and framework fragment injectors are set.
     */
    private ProblemsWithGooglePlayServicesActivity injectProblemsWithGooglePlayServicesActivity(
        ProblemsWithGooglePlayServicesActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(ProblemsWithGooglePlayServicesActivity activity) {
      injectProblemsWithGooglePlayServicesActivity(activity);
    }
  }

  /**
   * Builder for SettingActivity.
   */
  private final class SettingActivitySubcomponentBuilder
      extends ActivityModule_InjectSettingActivity.SettingActivitySubcomponent.Builder {
    private SettingActivity seedInstance;

    /**
     * build fails with IllegalStateException when no SettingActivity was seeded.
     */
    @Override
    public ActivityModule_InjectSettingActivity.SettingActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SettingActivity.class.getCanonicalName() + " must be set");
      }
      return new SettingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for SettingActivity.
   */
  private final class SettingActivitySubcomponentImpl
      implements ActivityModule_InjectSettingActivity.SettingActivitySubcomponent {
    private SettingActivitySubcomponentImpl(SettingActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Sets the two fragment dispatchers and returns the activity unchanged otherwise.
     */
    private SettingActivity injectSettingActivity(SettingActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(SettingActivity activity) {
      injectSettingActivity(activity);
    }
  }

  /**
   * Builder for TripListActivity.
   */
  private final class TripListActivitySubcomponentBuilder
      extends ActivityModule_InjectTripListActivity.TripListActivitySubcomponent.Builder {
    private TripListActivity seedInstance;

    /**
     * The failure message names com.zenraren.luckybike.personal.activity.TripListActivity.
     */
    @Override
    public ActivityModule_InjectTripListActivity.TripListActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(TripListActivity.class.getCanonicalName() + " must be set");
      }
      return new TripListActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TripListActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for TripListActivity, with no core reads.
   */
  private final class TripListActivitySubcomponentImpl
      implements ActivityModule_InjectTripListActivity.TripListActivitySubcomponent {
    private TripListActivitySubcomponentImpl(TripListActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Fragment dispatchers only.
     */
    private TripListActivity injectTripListActivity(TripListActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(TripListActivity activity) {
      injectTripListActivity(activity);
    }
  }

  /**
   * Builder for MyDepositActivity.
   */
  private final class MyDepositActivitySubcomponentBuilder
      extends ActivityModule_InjectMyDepositActivity.MyDepositActivitySubcomponent.Builder {
    private MyDepositActivity seedInstance;

    /**
     * Refuses to build unseeded, naming MyDepositActivity's canonical class.
     */
    @Override
    public ActivityModule_InjectMyDepositActivity.MyDepositActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MyDepositActivity.class.getCanonicalName() + " must be set");
      }
      return new MyDepositActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MyDepositActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for MyDepositActivity.
   */
  private final class MyDepositActivitySubcomponentImpl
      implements ActivityModule_InjectMyDepositActivity.MyDepositActivitySubcomponent {
    private MyDepositActivitySubcomponentImpl(MyDepositActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Installs support and framework fragment injectors, in that order.
     */
    private MyDepositActivity injectMyDepositActivity(MyDepositActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(MyDepositActivity activity) {
      injectMyDepositActivity(activity);
    }
  }

  /**
   * Builder for PayWebActivity.
   */
  private final class PayWebActivitySubcomponentBuilder
      extends ActivityModule_InjectPayWebActivity.PayWebActivitySubcomponent.Builder {
    private PayWebActivity seedInstance;

    /**
     * Without a seed the message is
     * "com.zenraren.luckybike.personal.activity.payment.PayWebActivity must be set".
     */
    @Override
    public ActivityModule_InjectPayWebActivity.PayWebActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PayWebActivity.class.getCanonicalName() + " must be set");
      }
      return new PayWebActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PayWebActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for PayWebActivity, stateless.
   */
  private final class PayWebActivitySubcomponentImpl
      implements ActivityModule_InjectPayWebActivity.PayWebActivitySubcomponent {
    private PayWebActivitySubcomponentImpl(PayWebActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Only the fragment injectors are set.
     */
    private PayWebActivity injectPayWebActivity(PayWebActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(PayWebActivity activity) {
      injectPayWebActivity(activity);
    }
  }

  /**
   * Builder for RechargeActivity.
   */
  private final class RechargeActivitySubcomponentBuilder
      extends ActivityModule_InjectRechargeActivity.RechargeActivitySubcomponent.Builder {
    private RechargeActivity seedInstance;

    /**
     * The seed must be present; otherwise IllegalStateException names RechargeActivity.
     */
    @Override
    public ActivityModule_InjectRechargeActivity.RechargeActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RechargeActivity.class.getCanonicalName() + " must be set");
      }
      return new RechargeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RechargeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for RechargeActivity.
   */
  private final class RechargeActivitySubcomponentImpl
      implements ActivityModule_InjectRechargeActivity.RechargeActivitySubcomponent {
    private RechargeActivitySubcomponentImpl(RechargeActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Sets the two fragment dispatchers.
     */
    private RechargeActivity injectRechargeActivity(RechargeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(RechargeActivity activity) {
      injectRechargeActivity(activity);
    }
  }

  /**
   * Builder for PhoneConfirmationActivity.
   */
  private final class PhoneConfirmationActivitySubcomponentBuilder
      extends ActivityModule_InjectPhoneConfirmationActivity.PhoneConfirmationActivitySubcomponent
          .Builder {
    private PhoneConfirmationActivity seedInstance;

    /**
     * Unseeded build reports PhoneConfirmationActivity's canonical name.
     */
    @Override
    public ActivityModule_InjectPhoneConfirmationActivity.PhoneConfirmationActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            PhoneConfirmationActivity.class.getCanonicalName() + " must be set");
      }
      return new PhoneConfirmationActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PhoneConfirmationActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for PhoneConfirmationActivity, with no core values.
   */
  private final class PhoneConfirmationActivitySubcomponentImpl
      implements ActivityModule_InjectPhoneConfirmationActivity.PhoneConfirmationActivitySubcomponent {
    private PhoneConfirmationActivitySubcomponentImpl(
        PhoneConfirmationActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Installs the support-fragment dispatcher, then the framework one.
     */
    private PhoneConfirmationActivity injectPhoneConfirmationActivity(
        PhoneConfirmationActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(PhoneConfirmationActivity activity) {
      injectPhoneConfirmationActivity(activity);
    }
  }

  /**
   * Builder for TransactionDetailActivity.
   */
  private final class TransactionDetailActivitySubcomponentBuilder
      extends ActivityModule_InjectTransactionDetailActivity.TransactionDetailActivitySubcomponent
          .Builder {
    private TransactionDetailActivity seedInstance;

    /**
     * The message on a missing seed names the transactiondetail package's
     * TransactionDetailActivity.
     */
    @Override
    public ActivityModule_InjectTransactionDetailActivity.TransactionDetailActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            TransactionDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new TransactionDetailActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TransactionDetailActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for TransactionDetailActivity.
   */
  private final class TransactionDetailActivitySubcomponentImpl
      implements ActivityModule_InjectTransactionDetailActivity.TransactionDetailActivitySubcomponent {
    private TransactionDetailActivitySubcomponentImpl(
        TransactionDetailActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Fragment injectors only.
     */
    private TransactionDetailActivity injectTransactionDetailActivity(
        TransactionDetailActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(TransactionDetailActivity activity) {
      injectTransactionDetailActivity(activity);
    }
  }

  /**
   * Builder for ReportSubmitActivity.
   */
  private final class ReportSubmitActivitySubcomponentBuilder
      extends ActivityModule_InjectReportSubmitActivity.ReportSubmitActivitySubcomponent.Builder {
    private ReportSubmitActivity seedInstance;

    /**
     * build throws if seedInstance was never called with a ReportSubmitActivity.
     */
    @Override
    public ActivityModule_InjectReportSubmitActivity.ReportSubmitActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ReportSubmitActivity.class.getCanonicalName() + " must be set");
      }
      return new ReportSubmitActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ReportSubmitActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for ReportSubmitActivity.
   */
  private final class ReportSubmitActivitySubcomponentImpl
      implements ActivityModule_InjectReportSubmitActivity.ReportSubmitActivitySubcomponent {
    private ReportSubmitActivitySubcomponentImpl(
        ReportSubmitActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Sets the two fragment dispatchers and returns the instance.
     */
    private ReportSubmitActivity injectReportSubmitActivity(ReportSubmitActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(ReportSubmitActivity activity) {
      injectReportSubmitActivity(activity);
    }
  }

  /**
   * Builder for UserGuideActivity.
   */
  private final class UserGuideActivitySubcomponentBuilder
      extends ActivityModule_InjectUserGuideActivity.UserGuideActivitySubcomponent.Builder {
    private UserGuideActivity seedInstance;

    /**
     * Without a seed the message is
     * "com.zenraren.luckybike.personal.activity.userguide.UserGuideActivity must be set".
     */
    @Override
    public ActivityModule_InjectUserGuideActivity.UserGuideActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(UserGuideActivity.class.getCanonicalName() + " must be set");
      }
      return new UserGuideActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UserGuideActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for UserGuideActivity.
   */
  private final class UserGuideActivitySubcomponentImpl
      implements ActivityModule_InjectUserGuideActivity.UserGuideActivitySubcomponent {
    private UserGuideActivitySubcomponentImpl(UserGuideActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Only fragment dispatchers are installed.
     */
    private UserGuideActivity injectUserGuideActivity(UserGuideActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(UserGuideActivity activity) {
      injectUserGuideActivity(activity);
    }
  }

  /**
   * Builder for UserGuideSubmitOneActivity, the first of four near-identical submit screens, each
   * with its own map key.
   */
  private final class UserGuideSubmitOneActivitySubcomponentBuilder
      extends ActivityModule_InjectUserGuideSubmitOneActivity.UserGuideSubmitOneActivitySubcomponent
          .Builder {
    private UserGuideSubmitOneActivity seedInstance;

    /**
     * The seed check names UserGuideSubmitOneActivity on failure.
     */
    @Override
    public ActivityModule_InjectUserGuideSubmitOneActivity.UserGuideSubmitOneActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            UserGuideSubmitOneActivity.class.getCanonicalName() + " must be set");
      }
      return new UserGuideSubmitOneActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UserGuideSubmitOneActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for UserGuideSubmitOneActivity.
   */
  private final class UserGuideSubmitOneActivitySubcomponentImpl
      implements ActivityModule_InjectUserGuideSubmitOneActivity.UserGuideSubmitOneActivitySubcomponent {
    private UserGuideSubmitOneActivitySubcomponentImpl(
        UserGuideSubmitOneActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Installs the two fragment injectors.
     */
    private UserGuideSubmitOneActivity injectUserGuideSubmitOneActivity(
        UserGuideSubmitOneActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(UserGuideSubmitOneActivity activity) {
      injectUserGuideSubmitOneActivity(activity);
    }
  }

  /**
   * Builder for UserGuideSubmitTwoActivity.
   */
  private final class UserGuideSubmitTwoActivitySubcomponentBuilder
      extends ActivityModule_InjectUserGuideSubmitTwoActivity.UserGuideSubmitTwoActivitySubcomponent
          .Builder {
    private UserGuideSubmitTwoActivity seedInstance;

    /**
     * Unseeded build throws IllegalStateException naming UserGuideSubmitTwoActivity.
     */
    @Override
    public ActivityModule_InjectUserGuideSubmitTwoActivity.UserGuideSubmitTwoActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            UserGuideSubmitTwoActivity.class.getCanonicalName() + " must be set");
      }
      return new UserGuideSubmitTwoActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UserGuideSubmitTwoActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for UserGuideSubmitTwoActivity.
   */
  private final class UserGuideSubmitTwoActivitySubcomponentImpl
      implements ActivityModule_InjectUserGuideSubmitTwoActivity.UserGuideSubmitTwoActivitySubcomponent {
    private UserGuideSubmitTwoActivitySubcomponentImpl(
        UserGuideSubmitTwoActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Fragment dispatchers only, support first.
     */
    private UserGuideSubmitTwoActivity injectUserGuideSubmitTwoActivity(
        UserGuideSubmitTwoActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(UserGuideSubmitTwoActivity activity) {
      injectUserGuideSubmitTwoActivity(activity);
    }
  }

  /**
   * Builder for UserGuideSubmitThreeActivity.
   */
  private final class UserGuideSubmitThreeActivitySubcomponentBuilder
      extends ActivityModule_InjectUserGuideSubmitThreeActivity
          .UserGuideSubmitThreeActivitySubcomponent.Builder {
    private UserGuideSubmitThreeActivity seedInstance;

    /**
     * Refuses to build without a UserGuideSubmitThreeActivity seed.
     */
    @Override
    public ActivityModule_InjectUserGuideSubmitThreeActivity.UserGuideSubmitThreeActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            UserGuideSubmitThreeActivity.class.getCanonicalName() + " must be set");
      }
      return new UserGuideSubmitThreeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UserGuideSubmitThreeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for UserGuideSubmitThreeActivity.
   */
  private final class UserGuideSubmitThreeActivitySubcomponentImpl
      implements ActivityModule_InjectUserGuideSubmitThreeActivity.UserGuideSubmitThreeActivitySubcomponent {
    private UserGuideSubmitThreeActivitySubcomponentImpl(
        UserGuideSubmitThreeActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Sets the support and framework fragment injectors.
     */
    private UserGuideSubmitThreeActivity injectUserGuideSubmitThreeActivity(
        UserGuideSubmitThreeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(UserGuideSubmitThreeActivity activity) {
      injectUserGuideSubmitThreeActivity(activity);
    }
  }

  /**
   * Builder for UserGuideSubmitFourActivity.
   */
  private final class UserGuideSubmitFourActivitySubcomponentBuilder
      extends ActivityModule_InjectUserGuideSubmitFourActivity
          .UserGuideSubmitFourActivitySubcomponent.Builder {
    private UserGuideSubmitFourActivity seedInstance;

    /**
     * The message on a missing seed names UserGuideSubmitFourActivity.
     */
    @Override
    public ActivityModule_InjectUserGuideSubmitFourActivity.UserGuideSubmitFourActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            UserGuideSubmitFourActivity.class.getCanonicalName() + " must be set");
      }
      return new UserGuideSubmitFourActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UserGuideSubmitFourActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for UserGuideSubmitFourActivity.
   */
  private final class UserGuideSubmitFourActivitySubcomponentImpl
      implements ActivityModule_InjectUserGuideSubmitFourActivity.UserGuideSubmitFourActivitySubcomponent {
    private UserGuideSubmitFourActivitySubcomponentImpl(
        UserGuideSubmitFourActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Only the two fragment dispatchers are set.
     */
    private UserGuideSubmitFourActivity injectUserGuideSubmitFourActivity(
        UserGuideSubmitFourActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(UserGuideSubmitFourActivity activity) {
      injectUserGuideSubmitFourActivity(activity);
    }
  }

  /**
   * Builder for UserGuideWebActivity.
   */
  private final class UserGuideWebActivitySubcomponentBuilder
      extends ActivityModule_InjectUserGuideWebActivity.UserGuideWebActivitySubcomponent.Builder {
    private UserGuideWebActivity seedInstance;

    /**
     * build throws when no UserGuideWebActivity was seeded.
     */
    @Override
    public ActivityModule_InjectUserGuideWebActivity.UserGuideWebActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            UserGuideWebActivity.class.getCanonicalName() + " must be set");
      }
      return new UserGuideWebActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UserGuideWebActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for UserGuideWebActivity.
   */
  private final class UserGuideWebActivitySubcomponentImpl
      implements ActivityModule_InjectUserGuideWebActivity.UserGuideWebActivitySubcomponent {
    private UserGuideWebActivitySubcomponentImpl(
        UserGuideWebActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Installs fragment dispatchers and returns the activity.
     */
    private UserGuideWebActivity injectUserGuideWebActivity(UserGuideWebActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(UserGuideWebActivity activity) {
      injectUserGuideWebActivity(activity);
    }
  }

  /**
   * Builder for WelcomeActivity. Here the seed matters beyond the check, because the impl copies
   * it for the view model.
   */
  private final class WelcomeActivitySubcomponentBuilder
      extends ActivityModule_InjectWelcomeActivity.WelcomeActivitySubcomponent.Builder {
    private WelcomeActivity seedInstance;

    /**
     * An unseeded build names com.zenraren.luckybike.splash.WelcomeActivity. Building always
     * succeeds once a seed exists, since the seed setter already rejected null.
     */
    @Override
    public ActivityModule_InjectWelcomeActivity.WelcomeActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WelcomeActivity.class.getCanonicalName() + " must be set");
      }
      return new WelcomeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WelcomeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for WelcomeActivity. Unlike the stateless activity impls, it keeps the seeded activity so
   * that getWelcomeViewModel can pass it in.
   */
  private final class WelcomeActivitySubcomponentImpl
      implements ActivityModule_InjectWelcomeActivity.WelcomeActivitySubcomponent {
    /**
     * The activity this subcomponent was built for. It is set once by initialize and never null,
     * because the builder checked it.
     */
    private WelcomeActivity seedInstance;

    /**
     * Copies the builder's seed through initialize, so the seed is set before any inject call can
     * run.
     */
    private WelcomeActivitySubcomponentImpl(WelcomeActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Builds a new WelcomeViewModel on each call from the seeded activity, the bike API, the user
     * API and the preferences, read in that order. A null from any getter throws
     * NullPointerException before the view model exists.
     */
    private WelcomeViewModel getWelcomeViewModel() {
      return new WelcomeViewModel(
          WelcomeActivitySubcomponentImpl.this.seedInstance,
          Preconditions.checkNotNull(coreComponent.getBikeApi(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(coreComponent.getUserApi(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(coreComponent.getPreferences(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Copies the single piece of per-instance state, the seeded activity.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final WelcomeActivitySubcomponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    /**
     * Fragment dispatchers are set before the view model is built. A failure in
     * getWelcomeViewModel therefore leaves them installed but the view model unset.
     */
    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      // The view model is built from the subcomponent's seed. When the dispatcher injects the same
      // activity it seeded with, the view model and the injected activity are the same object.
      WelcomeActivity_MembersInjector.injectViewModel(instance, getWelcomeViewModel());
      return instance;
    }

    /**
     * Dispatcher entry point for WelcomeActivity. It delegates and ignores the returned instance.
     */
    @Override
    public void inject(WelcomeActivity activity) {
      injectWelcomeActivity(activity);
    }
  }

  /**
   * Builder for MainActivity.
   */
  private final class MainActivitySubcomponentBuilder
      extends ActivityModule_InjectMainActivity.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    /**
     * Without a seed the message is "com.zenraren.luckybike.MainActivity must be set".
     */
    @Override
    public ActivityModule_InjectMainActivity.MainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for MainActivity, stateless.
   */
  private final class MainActivitySubcomponentImpl
      implements ActivityModule_InjectMainActivity.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * Only the two fragment dispatchers are set, so fragments inside it rely on the support map's
     * two entries.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }
  }

  /**
   * Builder for MapActivity, keyed in the activity map.
   */
  private final class MapActivitySubcomponentBuilder
      extends MapModule_InjectMapActivity.MapActivitySubcomponent.Builder {
    private MapActivity seedInstance;

    /**
     * The seed check names com.belvabex.map.MapActivity on failure.
     */
    @Override
    public MapModule_InjectMapActivity.MapActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MapActivity.class.getCanonicalName() + " must be set");
      }
      return new MapActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MapActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for MapActivity. It keeps no seed and adds nothing beyond the fragment dispatchers.
   */
  private final class MapActivitySubcomponentImpl
      implements MapModule_InjectMapActivity.MapActivitySubcomponent {
    private MapActivitySubcomponentImpl(MapActivitySubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<android.app.Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<android.app.Fragment>newDispatchingAndroidInjector(
          Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>
              emptyMap());
    }

    /**
     * A MapFragment hosted here is injected through the support dispatcher set first, which maps
     * its class to the MapFragment subcomponent.
     */
    private MapActivity injectMapActivity(MapActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(MapActivity activity) {
      injectMapActivity(activity);
    }
  }

  /**
   * Builder for MapFragment, served from the support-fragment map rather than the activity map.
   */
  private final class MapFragmentSubcomponentBuilder
      extends MapModule_InjectMapFragment.MapFragmentSubcomponent.Builder {
    private MapFragment seedInstance;

    /**
     * Unseeded build throws IllegalStateException naming com.belvabex.map.ui.MapFragment.
     */
    @Override
    public MapModule_InjectMapFragment.MapFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MapFragment.class.getCanonicalName() + " must be set");
      }
      return new MapFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MapFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for MapFragment. It keeps the seeded fragment for the view model and has no
   * framework-fragment dispatcher, because only a child injector is installed.
   */
  private final class MapFragmentSubcomponentImpl
      implements MapModule_InjectMapFragment.MapFragmentSubcomponent {
    /**
     * The fragment this subcomponent was built for. It is set in initialize and passed to each
     * MapViewModel.
     */
    private MapFragment seedInstance;

    /**
     * Seeds the impl at construction, so getMapViewModel never sees a null fragment.
     */
    private MapFragmentSubcomponentImpl(MapFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Builds a new MapViewModel on each call from the fragment, the bike API, a new
     * ParkingPointVOMapper and the preferences. The mapper is new per view model and never shared.
     */
    private MapViewModel getMapViewModel() {
      return new MapViewModel(
          MapFragmentSubcomponentImpl.this.seedInstance,
          Preconditions.checkNotNull(coreComponent.getBikeApi(),
              "Cannot return null from a non-@Nullable component method"),
          new ParkingPointVOMapper(),
          Preconditions.checkNotNull(coreComponent.getPreferences(),
          "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Copies the seeded fragment from the builder.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MapFragmentSubcomponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    /**
     * The child injector comes from the outer support map, so child fragments of class MapFragment
     * or CitySelectorFragment can be injected. It is set before the view model, so a view-model
     * failure leaves it installed.
     */
    private MapFragment injectMapFragment(MapFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      // Exactly one view model is built per injection. Injecting the same fragment again builds
      // and sets a new one.
      MapFragment_MembersInjector.injectViewModel(instance, getMapViewModel());
      return instance;
    }

    /**
     * Dispatcher entry point for MapFragment.
     */
    @Override
    public void inject(MapFragment fragment) {
      injectMapFragment(fragment);
    }
  }

  /**
   * Builder for CitySelectorFragment, the second support-fragment entry.
   */
  private final class CitySelectorFragmentSubcomponentBuilder
      extends CitySelectorModule_InjectCitySelectorFragment.CitySelectorFragmentSubcomponent
          .Builder {
    private CitySelectorFragment seedInstance;

    /**
     * Without a seed the message names
     * com.zenraren.luckybike.cityselector.ui.CitySelectorFragment.
     */
    @Override
    public CitySelectorModule_InjectCitySelectorFragment.CitySelectorFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            CitySelectorFragment.class.getCanonicalName() + " must be set");
      }
      return new CitySelectorFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CitySelectorFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Impl for CitySelectorFragment. Like the MapFragment impl, it stores the seed for its view
   * model.
   */
  private final class CitySelectorFragmentSubcomponentImpl
      implements CitySelectorModule_InjectCitySelectorFragment.CitySelectorFragmentSubcomponent {
    /**
     * The seeded fragment. It is set once in initialize and given to each CitySelectorViewModel.
     */
    private CitySelectorFragment seedInstance;

    /**
     * Seeds the impl at construction through initialize.
     */
    private CitySelectorFragmentSubcomponentImpl(
        CitySelectorFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Builds a new CitySelectorViewModel from the fragment, the bike API, the user API, a new
     * CityVOMapper and the preferences. The three core getters are called in that order, and the
     * first null among them throws NullPointerException.
     */
    private CitySelectorViewModel getCitySelectorViewModel() {
      return new CitySelectorViewModel(
          CitySelectorFragmentSubcomponentImpl.this.seedInstance,
          Preconditions.checkNotNull(coreComponent.getBikeApi(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(coreComponent.getUserApi(),
              "Cannot return null from a non-@Nullable component method"),
          new CityVOMapper(),
          Preconditions.checkNotNull(coreComponent.getPreferences(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Copies the seeded fragment from the builder.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CitySelectorFragmentSubcomponentBuilder builder) {
      this.seedInstance = builder.seedInstance;
    }

    /**
     * Order: child fragment injector, shared preferences, then view model. getPreferences is
     * called twice per injection, once for the field and once inside getCitySelectorViewModel. The
     * fragment and its view model share one preferences object only if the core returns the same
     * instance both times.
     */
    private CitySelectorFragment injectCitySelectorFragment(CitySelectorFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, DaggerApplicationComponent.this.getDispatchingAndroidInjectorOfFragment());
      // A null from getPreferences throws here, before the view model is built, leaving only the
      // child injector set.
      CitySelectorFragment_MembersInjector.injectSharedPreferences(
          instance, Preconditions.checkNotNull(coreComponent.getPreferences(),
              "Cannot return null from a non-@Nullable component method"));
      // The view model is built last, after the fragment already holds its preferences.
      CitySelectorFragment_MembersInjector.injectViewModel(instance, getCitySelectorViewModel());
      return instance;
    }

    /**
     * Dispatcher entry point for CitySelectorFragment. It delegates to the private injector.
     */
    @Override
    public void inject(CitySelectorFragment fragment) {
      injectCitySelectorFragment(fragment);
    }
  }
}
