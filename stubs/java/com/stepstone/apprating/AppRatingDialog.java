/*
 * Builds a five-star rating dialog as a plain AlertDialog. The dialog shows a note for the chosen
 * star and a comment field, and its positive and negative buttons call the opening activity, which
 * the cast requires to implement RatingDialogListener. No neutral button is added, so
 * onNeutralButtonClicked is never called from this dialog.
 */
package com.stepstone.apprating;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.List;

/**
 * Replaces the StepStone rating dialog library, which no registry serves: a five-star dialog with
 * a note for the chosen star and a comment field, reporting to the activity that opens it.
 */
public class AppRatingDialog {

    public static class Builder {

        private int positiveButtonText, negativeButtonText, starColor, title, description, hint;
        private List<String> noteDescriptions;
        private int defaultRating;

        public Builder setPositiveButtonText(int positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder setNegativeButtonText(int negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public Builder setNoteDescriptions(List<String> noteDescriptions) {
            this.noteDescriptions = noteDescriptions;
            return this;
        }

        public Builder setDefaultRating(int defaultRating) {
            this.defaultRating = defaultRating;
            return this;
        }

        public Builder setStarColor(int starColor) {
            this.starColor = starColor;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(int description) {
            this.description = description;
            return this;
        }

        public Builder setHint(int hint) {
            this.hint = hint;
            return this;
        }

        public AlertDialog create(FragmentActivity activity) {
            final RatingDialogListener listener = (RatingDialogListener) activity;
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);

            final RatingBar stars = new RatingBar(activity);
            stars.setNumStars(5);
            stars.setStepSize(1);
            stars.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, starColor)));
            final TextView note = new TextView(activity);
            stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    note.setText(rating < 1 ? "" : noteDescriptions.get((int) rating - 1));
                }
            });
            stars.setRating(defaultRating);
            final EditText comment = new EditText(activity);
            comment.setHint(hint);

            LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            content.addView(stars, wrap);
            content.addView(note);
            content.addView(comment);

            return new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(description)
                    .setView(content)
                    .setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            listener.onPositiveButtonClicked((int) stars.getRating(),
                                    comment.getText().toString());
                        }
                    })
                    .setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            listener.onNegativeButtonClicked();
                        }
                    })
                    .create();
        }
    }
}
