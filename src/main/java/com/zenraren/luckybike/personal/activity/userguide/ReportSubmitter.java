/*
 * Submits a report in up to two asynchronous Retrofit requests: an optional multipart photo
 * upload, then the report request, which gets the upload reply's data string as imageUrls. The
 * caller hears of every outcome through one ReportSubmissionCallback method: success, a rejected
 * report, a network error, a missing body, a non-success code, or a reply whose JSON lacks the
 * expected fields. The caller's parameter map is changed in place when photo names are added, and
 * its token entry is also sent with the upload.
 */
package com.zenraren.luckybike.personal.activity.userguide;

import android.support.annotation.NonNull;
import android.util.Log;

import com.zenraren.luckybike.personal.service.PersonalService;
import com.zenraren.luckybike.personal.service.RequestType;
import com.zenraren.luckybike.utils.RetrofitHttp;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Class to process reports registration.
 */
public final class ReportSubmitter {

    /**
     * Multipart form field under which the photo file is sent.
     */
    private static final String PHOTO_FIELD_NAME = "file";
    private static final String MEDIA_TYPE_JPEG = "image/jpeg";
    /**
     * Value of the reply's data field that marks a report as registered; any other string counts
     * as a failed registration.
     */
    private static final String RESULT_SUCCESS = "1";
    private static final String TAG = "ReportSubmitter";

    /**
     * No instances of this class
     */
    private ReportSubmitter() { }

    /**
     * Register report on server. Caller must handle callback after successful registration.
     * @param callback - post registration callback
     * @param photoNames - names of uploaded photos
     * @param commonParams - parameters common for all reports
     */
    private static void sendReport(@NonNull final ReportSubmissionCallback callback,
                                   @NonNull String photoNames,
                                   @NonNull Map<String, String> commonParams) {
        // Add photo names
        if(!photoNames.isEmpty()){
            // This writes into the caller's map, so if the same map is used for a later report, it
            // still carries these names.
            commonParams.put("imageUrls", photoNames);
        }
        Retrofit retrofit = RetrofitHttp.getRetrofit(0);
        final PersonalService personalService = retrofit.create(PersonalService.class);
        Call<JSONObject> reportCall = personalService.submitOpinion(commonParams);
        reportCall.enqueue(new Callback<JSONObject>() {
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onNetworkFailure(t);
            }

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Retrofit gives a null body for a non-2xx status or a body it could not convert;
                // in that case the HTTP status code is reported instead of a reply code.
                if (response.body() == null) {
                    callback.onRequestFailure(response.code());
                    return;
                }
                Log.i(TAG, "---->jsonString=" + response.body().toString());
                JSONObject jsonObject =response.body();
                try {
                    // getInt and getString throw JSONException when the field is missing or cannot
                    // be read as that type, which sends control to the catch below.
                    int code =jsonObject.getInt("code");
                    // Example: code 200 with data "1" registers the report, and code 200 with data
                    // "0" is a failed registration. Code 203 goes to onReportAlreadySubmitted only
                    // when the callback is a UniqueReportSubmissionCallback; otherwise it goes to
                    // onRequestFailure(203), like any other code.
                    if (code==200){
                        String msg =jsonObject.getString("data");
                        if (msg.equals(RESULT_SUCCESS)) {
                            callback.onReportRegistered();
                        } else {
                            callback.onReportRegistrationFailed();
                        }
                    }else if (code==203 && callback instanceof UniqueReportSubmissionCallback){
                        ((UniqueReportSubmissionCallback) callback).onReportAlreadySubmitted();
                    }else{
                        callback.onRequestFailure(code);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onReportRegistrationFailed();
                }
            }
        });
    }

    /**
     * Process report registration with uploading of photo taken. At the end of successful processing
     * registers report on server.
     * @param callback post-submission callback
     */
    public static void submitReportWithPhoto(@NonNull final ReportSubmissionCallback callback,
                                             @NonNull String photoPath,
                                             @NonNull final Map<String, String> commonParams) {
        // Try to upload photo to the server
        uploadPhoto(callback, photoPath, commonParams);
    }

    public static void submitReportWithoutPhoto(@NonNull final ReportSubmissionCallback callback,
                                                @NonNull final Map<String, String> commonParams) {
        // An empty name string makes sendReport leave imageUrls out of the parameters.
        sendReport(callback, "", commonParams);
    }

    /**
     * Upload photo to server. If upload is successful, the report is sent with the returned photo names,
     * otherwise {@link ReportSubmissionCallback#onRequestFailure(int)},
     * {@link ReportSubmissionCallback#onReportRegistrationFailed()} (an unreadable reply) or
     * {@link ReportSubmissionCallback#onNetworkFailure(Throwable)} will be called.
     */
    private static void uploadPhoto(@NonNull final ReportSubmissionCallback callback,
                                    @NonNull String photoPath,
                                    @NonNull final Map<String, String> requestParameters) {
        // Add image field
        File file = new File(photoPath);
        // The file is not read here; it is read when the request body is written, so a missing
        // file surfaces later through the request's failure path.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse(MEDIA_TYPE_JPEG), file);

// MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData(PHOTO_FIELD_NAME, file.getName(), requestFile);
        // execute the request
        Retrofit retrofit = RetrofitHttp.getRetrofit(0);
        // create the webService
        final PersonalService personalService = retrofit.create(PersonalService.class);
        // The token is taken from the same parameter map used for the report; Map.get returns null
        // if that key is absent.
        Call<JSONObject> uploadCall = personalService.uploadImage(RequestType.UPLOAD_PHOTO.getValue(), requestParameters.get("token"), body);
        uploadCall.enqueue(new Callback<JSONObject>() {
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onNetworkFailure(t);
            }

            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    callback.onRequestFailure(response.code());
                    return;
                }
                Log.i(TAG, "---->jsonString=" + response.body().toString());
                JSONObject jsonObject =response.body();
                try {
                    int code =jsonObject.getInt("code");
                    // On success, the reply's data string is passed on unchanged as the photo
                    // names. An empty string would send the report without imageUrls.
                    if (code==200){
                        String photoNames = jsonObject.getString("data");
                        sendReport(callback, photoNames, requestParameters);
                    } else {
                        // Here every code other than 200, including 203, is a plain request
                        // failure; the already-submitted case is only checked for the report
                        // request.
                        callback.onRequestFailure(code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onReportRegistrationFailed();
                }
            }
        });

    }
}
