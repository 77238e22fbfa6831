/*
 * Drives the user guide screens under Robolectric against the backend state s that AccountJobsTest
 * prepares. Each test first runs that setup and registers a rider. It then reaches the guide menu
 * through the account screen, or starts a report form directly with a stored session token.
 * Clicks, typed text, a scanner broadcast and activity results are fed into the activities. The
 * checks read the reports and uploads kept in s, the URL loaded in the web view, and the dialog or
 * toast shown. Tests that expect a failure add request types to s.httpErrors before the click that
 * sends them.
 */
package com.zenraren.luckybike.personal;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.ListView;

import com.zenraren.luckybike.AppRun;
import com.zenraren.luckybike.R;
import com.zenraren.luckybike.activity.CaptureActivity;
import com.zenraren.luckybike.personal.activity.account.AccountActivity;
import com.zenraren.luckybike.personal.activity.userguide.ImageLoadActivity;
import com.zenraren.luckybike.personal.activity.userguide.UserGuideActivity;
import com.zenraren.luckybike.personal.activity.userguide.UserGuideSubmitFourActivity;
import com.zenraren.luckybike.personal.activity.userguide.UserGuideSubmitOneActivity;
import com.zenraren.luckybike.personal.activity.userguide.UserGuideSubmitThreeActivity;
import com.zenraren.luckybike.personal.activity.userguide.UserGuideSubmitTwoActivity;
import com.zenraren.luckybike.personal.activity.userguide.UserGuideWebActivity;
import com.zenraren.luckybike.server.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static com.zenraren.luckybike.AppRun.dialogText;
import static com.zenraren.luckybike.AppRun.text;
import static com.zenraren.luckybike.AppRun.type;
import static com.zenraren.luckybike.personal.AccountJobsTest.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9, jobs 5 and 6: the user guide menu, its web pages and the four report forms. */
@RunWith(RobolectricTestRunner.class)
public class UserGuideTest {

    /**
     * Bike number shared by the form tests: the scan broadcast carries it or it is typed into
     * bike_number_text, and the stored reports must hold it unchanged.
     */
    static final String BIKE = "10000000001";

    /**
     * The rider added in setUp; guide() and form() open their screens as this user.
     */
    State.User user;

    @Before
    public void setUp() throws Exception {
        // AccountJobsTest's setup runs first, so s and the app are prepared as for those tests
        // before the rider is added to s.
        new AccountJobsTest().setUp();
        user = s.addRider(AccountJobsTest.PHONE, "secret1", AccountJobsTest.city, AccountJobsTest.day);
    }

    /** The guide menu as its user reaches it: the map, the account (once it has stored the user's city), the guide row. */
    UserGuideActivity guide() {
        AccountActivity account = AccountJobsTest.account(user);
        // The item click waits until the pricing plan name view exists, so the account screen has
        // finished loading before the guide row, item 6, is clicked.
        AppRun.await(() -> account.findViewById(R.id.fragment_pricing_plan_selected_name_textview) != null);
        ((ListView) account.findViewById(R.id.lv_set)).performItemClick(null, 6, 6);
        return AppRun.next(account, UserGuideActivity.class);
    }

    /** A form started directly (the menu test covers the way in), with the user's session stored. */
    <T extends Activity> T form(Class<T> form) {
        // The token must be stored before buildActivity, because setup() takes the form through
        // create, start and resume, and the form's requests use this session.
        AppRun.storeToken(s.newToken(user));
        return Robolectric.buildActivity(form).setup().get();
    }

    @Test
    public void menuOpensTheFourFormsAndTheFourPagesOfTheStoredCity() {
        UserGuideActivity guide = guide();
        ListView list = guide.findViewById(R.id.user_guide_list);
        String[] items = guide.getResources().getStringArray(R.array.user_guide_item);
        // The menu has eight rows, and the last shows the eighth entry of user_guide_item.
        assertEquals(8, list.getAdapter().getCount());
        assertEquals(items[7], list.getAdapter().getItem(7));
        // Rows 0, 1, 5 and 6 open the four forms; a null entry marks a row that opens
        // UserGuideWebActivity instead.
        Class<?>[] forms = {UserGuideSubmitOneActivity.class, UserGuideSubmitTwoActivity.class, null, null, null,
                UserGuideSubmitThreeActivity.class, UserGuideSubmitFourActivity.class, null};
        // Page type expected in the URL for each web row; entries at form rows are never read. For
        // example, row 3 must load a URL ending in type=5&cityId=1.
        int[] pageTypes = {0, 0, 1, 5, 2, 0, 0, 3};
        for (int i = 0; i < 8; i++) {
            // getNextStartedActivity takes the intent off the shadow's queue, so each pass sees
            // only the intent its own row started.
            list.performItemClick(null, i, i);
            Intent next = shadowOf(guide).getNextStartedActivity();
            if (forms[i] != null) {
                assertEquals(forms[i].getName(), next.getComponent().getClassName());
                continue;
            }
            // The web row's intent is replayed into a real UserGuideWebActivity so that its
            // WebView's last loaded URL can be read back.
            UserGuideWebActivity web = Robolectric.buildActivity(UserGuideWebActivity.class, next).setup().get();
            // Only the type differs between the web rows; host, requestType, industryId and cityId
            // are the same fixed values for all four.
            assertEquals("http://backend.example:8088/LuckyBike/other?requestType=50001&industryId=7&type="
                            + pageTypes[i] + "&cityId=1",
                    shadowOf((WebView) web.findViewById(R.id.user_guide_web_view)).getLastLoadedUrl());
            assertEquals(guide.getString(R.string.customer_service), text(web, R.id.title_center_text));
        }
    }

    @Test
    public void formOneSendsTheScannedNumberAndClosesAndARepeatGetsTheAuditNotice() {
        UserGuideActivity guide = guide();
        ((ListView) guide.findViewById(R.id.user_guide_list)).performItemClick(null, 0, 0);
        UserGuideSubmitOneActivity one = AppRun.next(guide, UserGuideSubmitOneActivity.class);
        // Tapping the image must open CaptureActivity with isUserGuide set to true.
        one.findViewById(R.id.submit_one_image).performClick();
        Intent scan = shadowOf(one).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertTrue(scan.getBooleanExtra("isUserGuide", false));
        one.sendBroadcast(new Intent("scan_success").putExtra("number", BIKE)); // what the scanner sends
        // The number reaches the form by broadcast, so the test waits until the form shows it
        // before typing the text.
        AppRun.await(() -> BIKE.equals(text(one, R.id.bike_number_text)));
        // The spaces around the text test trimming: the stored content must be "The lock is
        // stuck".
        type(one, R.id.user_guide_one_edit, " The lock is stuck ");
        one.findViewById(R.id.user_guide_submit_one_bt).performClick();
        // The form closing is the sign of a successful submit; the report is read from s only
        // after that.
        AppRun.await(one::isFinishing);
        State.Report report = s.reports.get(0);
        // Form one is sent as request type 30016 with type 1.
        assertEquals("30016", report.requestType);
        assertEquals("1", report.type);
        assertEquals(BIKE, report.number);
        assertEquals("The lock is stuck", report.content);

        // A second report for the same bike, with the number typed rather than scanned, gets the
        // audit notice: the form stays open and s still holds one report.
        UserGuideSubmitOneActivity again = form(UserGuideSubmitOneActivity.class);
        type(again, R.id.bike_number_text, BIKE);
        again.findViewById(R.id.user_guide_submit_one_bt).performClick();
        assertEquals(again.getString(R.string.audit_system), dialogText());
        assertFalse(again.isFinishing());
        assertEquals(1, s.reports.size());
    }

    @Test
    public void formTwoUploadsTheGalleryPhotoThenSendsTheTickedProblemsAndText() throws Exception {
        UserGuideSubmitTwoActivity two = form(UserGuideSubmitTwoActivity.class);
        type(two, R.id.bike_number_text, BIKE);
        // Box three and then box one are ticked, and box five is ticked and then unticked. The
        // expected errorType "3,1" shows that click order is kept and an unticked box is left out.
        two.findViewById(R.id.checkbox_three).performClick();
        two.findViewById(R.id.checkbox_one).performClick();
        two.findViewById(R.id.checkbox_five).performClick();
        two.findViewById(R.id.checkbox_five).performClick(); // ticked off again
        type(two, R.id.user_guide_two_edit, "Brakes and chain");

        // Adding an image opens ImageLoadActivity, which asks for camera or album in a dialog.
        two.findViewById(R.id.add_image).performClick();
        ImageLoadActivity photo = AppRun.next(two, ImageLoadActivity.class);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choice).clickOnItem(1); // the album
        AppRun.await(() -> !choice.isShowing());
        // Choosing the album starts an ACTION_PICK request for a result.
        Intent pick = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 40 by 30 JPEG written to the cache directory is returned as the picked image's URI.
        File picked = new File(photo.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppRun.await(photo::isFinishing);
        // The photo screen must finish with RESULT_OK once it has handled the picked image.
        assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
        // Robolectric does not pass one activity's result to another, so the photo screen's result
        // intent is handed to form two by hand, through the same start intent.
        shadowOf(two).receiveResult(ImageLoadActivity.getStartIntent(two), Activity.RESULT_OK, shadowOf(photo).getResultIntent());

        // Submitting sends the photo upload and the report; the report's imageUrls must be the key
        // of the one upload in s.uploads.
        two.findViewById(R.id.user_guide_submit_two_bt).performClick();
        AppRun.await(two::isFinishing);
        assertEquals(two.getString(R.string.report_registered), ShadowToast.getTextOfLatestToast());
        State.Report report = s.reports.get(0);
        // Form two is sent as request type 30012.
        assertEquals("30012", report.requestType);
        assertEquals("3,1", report.errorType);
        assertEquals("Brakes and chain", report.content);
        assertEquals(1, s.uploads.size());
        assertTrue(s.uploads.containsKey(report.imageUrls));
    }

    @Test
    public void formsThreeAndFourRegisterAndFourAnswersARepeatWithTheAuditNotice() {
        // Form three needs only a bike number: it is stored as request type 30013 with no content.
        UserGuideSubmitThreeActivity three = form(UserGuideSubmitThreeActivity.class);
        type(three, R.id.bike_number_text, BIKE);
        three.findViewById(R.id.user_guide_submit_three_bt).performClick();
        AppRun.await(three::isFinishing);
        assertEquals(three.getString(R.string.report_registered), ShadowToast.getTextOfLatestToast());
        assertEquals("30013", s.reports.get(0).requestType);
        assertNull(s.reports.get(0).content);

        // Form four is sent twice for the same bike. The first send closes the form and is stored.
        // The second gets the audit notice, leaving two reports in all: form three's and one of
        // type 4.
        for (int i = 0; i < 2; i++) {
            UserGuideSubmitFourActivity four = form(UserGuideSubmitFourActivity.class);
            type(four, R.id.bike_number_text, BIKE);
            type(four, R.id.user_guide_four_edit, "Flat tyre");
            four.findViewById(R.id.user_guide_submit_four_bt).performClick();
            if (i == 0) {
                AppRun.await(four::isFinishing);
            } else {
                assertEquals(four.getString(R.string.audit_system), dialogText());
                assertFalse(four.isFinishing());
            }
        }
        assertEquals("4", s.reports.get(1).type);
        assertEquals(2, s.reports.size());
    }

    @Test
    public void aMissingNumberOrNoTickedProblemIsRefusedBeforeAnyRequest() {
        // A number made only of spaces counts as missing, so form one asks for a scan.
        UserGuideSubmitOneActivity one = form(UserGuideSubmitOneActivity.class);
        type(one, R.id.bike_number_text, "   ");
        one.findViewById(R.id.user_guide_submit_one_bt).performClick();
        assertEquals(one.getString(R.string.submit_one_scan_description_text), dialogText());

        // Form two checks the number first, then that at least one problem is ticked; both
        // refusals come as dialogs.
        UserGuideSubmitTwoActivity two = form(UserGuideSubmitTwoActivity.class);
        two.findViewById(R.id.user_guide_submit_two_bt).performClick();
        assertEquals(two.getString(R.string.submit_one_scan_description_text), dialogText());
        type(two, R.id.bike_number_text, BIKE);
        two.findViewById(R.id.user_guide_submit_two_bt).performClick();
        assertEquals(two.getString(R.string.please_check), dialogText());
        AppRun.await(() -> true);
        // No report reached s from either refused form.
        assertTrue(s.reports.isEmpty());
    }

    @Test
    public void aServerErrorClosesTheProgressAndShowsItsCodeOnEachForm() throws Exception {
        // Each request type added to httpErrors makes that request fail; each form then shows
        // request_failed_with_code filled with 500.
        s.httpErrors.add("30016");
        UserGuideSubmitOneActivity one = form(UserGuideSubmitOneActivity.class);
        type(one, R.id.bike_number_text, BIKE);
        one.findViewById(R.id.user_guide_submit_one_bt).performClick();
        assertEquals(one.getString(R.string.request_failed_with_code, 500), dialogText());

        s.httpErrors.add("30013");
        UserGuideSubmitThreeActivity three = form(UserGuideSubmitThreeActivity.class);
        type(three, R.id.bike_number_text, BIKE);
        three.findViewById(R.id.user_guide_submit_three_bt).performClick();
        assertEquals(three.getString(R.string.request_failed_with_code, 500), dialogText());

        // With a photo, the upload fails first.
        s.httpErrors.add("1");
        // The photo path goes to form three directly in the result extra, bypassing
        // ImageLoadActivity. With request type 1, the upload, failing, the report is never sent,
        // so s holds neither an upload nor a report.
        File photo = new File(three.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        three.findViewById(R.id.add_image).performClick();
        shadowOf(three).receiveResult(ImageLoadActivity.getStartIntent(three), Activity.RESULT_OK,
                new Intent().putExtra(ImageLoadActivity.EXTRA_RESULT_ORIGINAL_PHOTO_PATH, photo.getPath()));
        three.findViewById(R.id.user_guide_submit_three_bt).performClick();
        assertEquals(three.getString(R.string.request_failed_with_code, 500), dialogText());
        assertTrue(s.uploads.isEmpty() && s.reports.isEmpty());
    }

    @Test
    public void aCameraPhotoStillComesBackWhenThePhotoScreenIsRecreatedMeanwhile() throws Exception {
        // The camera path needs mounted storage, both permissions and an activity whose
        // default-category filter accepts ACTION_IMAGE_CAPTURE, so that the capture intent
        // resolves to this component.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        apps.addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        apps.addIntentFilterForActivity(camera, capturing);

        // setup() shows the camera-or-album dialog at once, and item 0 starts the capture request.
        ActivityController<ImageLoadActivity> controller = Robolectric.buildActivity(ImageLoadActivity.class).setup();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // the camera
        ShadowActivity.IntentForResult capture = shadowOf(controller.get()).getNextStartedActivityForResult();
        // The test acts as the camera app and writes a JPEG to the EXTRA_OUTPUT URI the screen
        // passed.
        try (OutputStream out = controller.get().getContentResolver()
                .openOutputStream(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The screen is recreated between starting the capture and receiving its result. The
        // output location must survive this, and the unchanged dialog count shows that the choice
        // is not asked again.
        int dialogs = ShadowDialog.getShownDialogs().size();
        ImageLoadActivity photo = controller.recreate().get();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size()); // the choice is not asked again
        // The result carries no data, so the photo can be found only through the stored output
        // location; the path returned must name the non-empty file written above.
        shadowOf(photo).callOnActivityResult(capture.requestCode, Activity.RESULT_OK, null);
        AppRun.await(photo::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
        String path = shadowOf(photo).getResultIntent().getStringExtra(ImageLoadActivity.EXTRA_RESULT_ORIGINAL_PHOTO_PATH);
        assertTrue(new File(path).length() > 0);
    }
}
