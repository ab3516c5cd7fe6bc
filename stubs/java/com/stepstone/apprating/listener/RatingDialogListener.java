package com.stepstone.apprating.listener;

/**
 * Part of the replacement of the StepStone rating dialog (see AppRatingDialog): the buttons'
 * callbacks, received by the activity that opens the dialog.
 */
public interface RatingDialogListener {

    void onPositiveButtonClicked(int rating, String comment);

    void onNegativeButtonClicked();

    /**
     * This stub's dialog has no neutral button, so it never calls this, unlike the library's.
     */
    void onNeutralButtonClicked();
}
