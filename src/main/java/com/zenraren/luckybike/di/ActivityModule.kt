/*
 * Declares, for each activity the app injects, a Dagger Android subcomponent that
 * ApplicationComponent installs through its modules list. When an activity such as WelcomeActivity
 * injects itself, Dagger looks up the injector factory these methods generate for its class. An
 * activity not declared here has no factory and fails at injection time. Only WelcomeActivity gets
 * an extra module, so only its subcomponent sees a WelcomeView binding. Every other activity sees
 * just the application graph and CoreComponent.
 */
package com.zenraren.luckybike.di

import com.zenraren.luckybike.MainActivity
import com.zenraren.luckybike.googlemap.activity.InputActivity
import com.zenraren.luckybike.googlemap.activity.LegacyMainActivity
import com.zenraren.luckybike.googlemap.activity.TripDetailActivity
import com.zenraren.luckybike.googlemap.activity.UnLockActivity
import com.zenraren.luckybike.login.activity.AddCardActivity
import com.zenraren.luckybike.login.activity.AuthenticationActivity
import com.zenraren.luckybike.login.activity.FindPasswordActivity
import com.zenraren.luckybike.login.activity.LoginActivity
import com.zenraren.luckybike.login.activity.MembershipActivity
import com.zenraren.luckybike.login.activity.NavigationActivity
import com.zenraren.luckybike.login.activity.RegionActivity
import com.zenraren.luckybike.login.activity.RegistrationInfoActivity
import com.zenraren.luckybike.login.activity.ResetActivity
import com.zenraren.luckybike.personal.activity.AboutUsActivity
import com.zenraren.luckybike.personal.activity.InviteFriendsActivity
import com.zenraren.luckybike.personal.activity.MyBalanceActivity
import com.zenraren.luckybike.personal.activity.PersonalInformationActivity
import com.zenraren.luckybike.personal.activity.ProblemsWithGooglePlayServicesActivity
import com.zenraren.luckybike.personal.activity.SettingActivity
import com.zenraren.luckybike.personal.activity.TripListActivity
import com.zenraren.luckybike.personal.activity.account.AccountActivity
import com.zenraren.luckybike.personal.activity.deposit.MyDepositActivity
import com.zenraren.luckybike.personal.activity.payment.PayWebActivity
import com.zenraren.luckybike.personal.activity.payment.RechargeActivity
import com.zenraren.luckybike.personal.activity.phoneconfirmation.PhoneConfirmationActivity
import com.zenraren.luckybike.personal.activity.transactiondetail.TransactionDetailActivity
import com.zenraren.luckybike.personal.activity.userguide.ReportSubmitActivity
import com.zenraren.luckybike.personal.activity.userguide.UserGuideActivity
import com.zenraren.luckybike.personal.activity.userguide.UserGuideSubmitFourActivity
import com.zenraren.luckybike.personal.activity.userguide.UserGuideSubmitOneActivity
import com.zenraren.luckybike.personal.activity.userguide.UserGuideSubmitThreeActivity
import com.zenraren.luckybike.personal.activity.userguide.UserGuideSubmitTwoActivity
import com.zenraren.luckybike.personal.activity.userguide.UserGuideWebActivity
import com.zenraren.luckybike.splash.WelcomeActivity
import com.zenraren.luckybike.splash.WelcomeActivityModule

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * An interface can serve as this module because it holds only abstract declarations. Dagger reads
 * the annotations and never creates an instance of it.
 */
@Module
interface ActivityModule {
    /**
     * The return type picks the activity that gets a subcomponent. The method is never called by
     * app code, but its name must still be unique in this interface.
     */
    @ContributesAndroidInjector
    fun injectMainActivity(): MainActivity

    /**
     * LegacyMainActivity is the screen WelcomeActivity opens once a usable token is stored.
     */
    @ContributesAndroidInjector
    fun injectLegacyMainActivity(): LegacyMainActivity

    /**
     * Installing WelcomeActivityModule here puts its WelcomeView binding inside this subcomponent,
     * where the WelcomeActivity being injected is available to bind. The application graph has no
     * activity instance, so the binding could not live there.
     */
    @ContributesAndroidInjector(modules = [WelcomeActivityModule::class])
    fun injectWelcomeActivity(): WelcomeActivity

    @ContributesAndroidInjector
    fun injectLoginActivity(): LoginActivity

    /**
     * The order of these declarations has no effect. Each activity class may appear in only one
     * method, because a second method would bind the same map key twice and fail graph validation.
     */
    @ContributesAndroidInjector
    fun injectNavigationActivity(): NavigationActivity

    @ContributesAndroidInjector
    fun injectResetActivity(): ResetActivity

    @ContributesAndroidInjector
    fun injectAuthenticationActivity(): AuthenticationActivity

    @ContributesAndroidInjector
    fun injectRegionActivity(): RegionActivity

    @ContributesAndroidInjector
    fun injectFindPasswordActivity(): FindPasswordActivity

    @ContributesAndroidInjector
    fun injectRegistrationInfoActivity(): RegistrationInfoActivity

    @ContributesAndroidInjector
    fun injectMembershipActivity(): MembershipActivity

    @ContributesAndroidInjector
    fun injectInputActivity(): InputActivity

    @ContributesAndroidInjector
    fun injectUnLockActivity(): UnLockActivity

    @ContributesAndroidInjector
    fun injectTripDetailActivity(): TripDetailActivity

    @ContributesAndroidInjector
    fun injectMyBalanceActivity(): MyBalanceActivity

    @ContributesAndroidInjector
    fun injectMyDepositActivity(): MyDepositActivity

    @ContributesAndroidInjector
    fun injectAccountActivity(): AccountActivity

    @ContributesAndroidInjector
    fun injectPhoneConfirmationActivity(): PhoneConfirmationActivity

    @ContributesAndroidInjector
    fun injectRechargeActivity(): RechargeActivity

    @ContributesAndroidInjector
    fun injectAddCardActivity(): AddCardActivity

    @ContributesAndroidInjector
    fun injectInviteFriendsActivity(): InviteFriendsActivity

    @ContributesAndroidInjector
    fun injectTripListActivity(): TripListActivity

    @ContributesAndroidInjector
    fun injectProblemsWithGooglePlayServicesActivity(): ProblemsWithGooglePlayServicesActivity

    @ContributesAndroidInjector
    fun injectSettingActivity(): SettingActivity

    @ContributesAndroidInjector
    fun injectAboutUsActivity(): AboutUsActivity

    @ContributesAndroidInjector
    fun injectPersonalInformationActivity(): PersonalInformationActivity

    @ContributesAndroidInjector
    fun injectUserGuideActivity(): UserGuideActivity

    @ContributesAndroidInjector
    fun injectUserGuideWebActivity(): UserGuideWebActivity

    @ContributesAndroidInjector
    fun injectUserGuideSubmitOneActivity(): UserGuideSubmitOneActivity

    @ContributesAndroidInjector
    fun injectUserGuideSubmitTwoActivity(): UserGuideSubmitTwoActivity

    @ContributesAndroidInjector
    fun injectReportSubmitActivity(): ReportSubmitActivity

    @ContributesAndroidInjector
    fun injectUserGuideSubmitThreeActivity(): UserGuideSubmitThreeActivity

    @ContributesAndroidInjector
    fun injectUserGuideSubmitFourActivity(): UserGuideSubmitFourActivity

    @ContributesAndroidInjector
    fun injectPayWebActivity(): PayWebActivity

    /**
     * A new injected activity needs a method like this one. Without it, the build still succeeds
     * and the failure appears only when that activity tries to inject itself.
     */
    @ContributesAndroidInjector
    fun injectTransactionDetailActivity(): TransactionDetailActivity
}
