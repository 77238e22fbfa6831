/*
 * Extends the report callbacks with one for reply code 203.
 */
package com.zenraren.luckybike.personal.activity.userguide;

public interface UniqueReportSubmissionCallback extends ReportSubmissionCallback {

    void onReportAlreadySubmitted();
}
