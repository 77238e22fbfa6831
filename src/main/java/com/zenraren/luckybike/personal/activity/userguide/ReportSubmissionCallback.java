/*
 * Callbacks through which a report submission reports success, rejection, a network error or a
 * failed request.
 */
package com.zenraren.luckybike.personal.activity.userguide;

import android.support.annotation.NonNull;

public interface ReportSubmissionCallback {

    void onReportRegistered();

    void onReportRegistrationFailed();

    void onNetworkFailure(@NonNull Throwable t);

    void onRequestFailure(int code);


}
