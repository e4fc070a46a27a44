/*
 * Builds full-screen message dialogs that cannot be cancelled by default, in four styles (info,
 * warning, error, success), plus a star-rating dialog. Each one inflates its own layout and is set
 * up through chained setters that return the dialog itself. Every part starts hidden, and each
 * setter reveals the view it fills, so only the configured parts appear. Each of the two buttons
 * sends its click to whichever callback the caller attached, passing the typed text or the current
 * rating, and dismisses the dialog when no callback is set. Setters must run after construction,
 * because the constructor looks up the views they change.
 */
package com.garrelix.support;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.garrelix.AWS.R;

/**
 * Groups the dialog classes and the three callback interfaces they share; it holds no state of its
 * own.
 */
public class LMNDialog {

    /**
     * Info-style dialog. Typical use: new
     * ShowInfoMessage(ctx).setTitle("Saved").setFirstButton("OK").show() shows only the title and
     * one button, and a tap on that button dismisses the dialog.
     */
    public static class ShowInfoMessage extends Dialog {

        private TextView tvTitle;
        private TextView tvMessage;
        /**
         * Read through getText() only when an input-kind callback fires. It stays hidden unless
         * one of the edit-text setters is called.
         */
        private TextView etInput;
        private Button btFirst;
        private Button btBottom;

        /**
         * Each button has two callback slots. The input-kind slot is checked first, so when both
         * are set only it runs; when neither is set the button just dismisses.
         */
        private OnInputDialogButtonClickListener firstInputButtonClickListener;
        private OnDialogButtonClickListener firstButtonClickListener;
        private OnInputDialogButtonClickListener secondInputButtonClickListener;
        private OnDialogButtonClickListener secondButtonClickListener;

        public ShowInfoMessage(Context context) {
            // The theme and content view are set before any findViewById call below, because those
            // lookups search this layout.
            super(context, R.style.LMNDialog_Theme);
            setContentView(R.layout.lmn_dialog_info);

            // With a transparent window background, only what the layout itself draws is visible
            // around the content.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back press and outside taps do not close the dialog unless setCancelableThis(true)
            // is called later.
            setCancelable(false);

            // The window's current attributes are copied first so that only width and height
            // change. Both are then set to fill the screen.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            // Writes the animation style into the attribute object the window holds after the new
            // size has been applied.
            window.getAttributes().windowAnimations = R.style.LMNDialogAnimation;

            tvTitle = findViewById(R.id.tvTitle);
            tvMessage = findViewById(R.id.tvMessage);
            etInput = findViewById(R.id.etInput);
            btFirst = findViewById(R.id.btTop);
            btBottom = findViewById(R.id.btBottom);

            // All parts start hidden. Each setter below makes its own view visible, so the dialog
            // shows only what was configured.
            tvTitle.setVisibility(View.GONE);
            tvMessage.setVisibility(View.GONE);
            etInput.setVisibility(View.GONE);
            btFirst.setVisibility(View.GONE);
            btBottom.setVisibility(View.GONE);

            // Once a callback is attached, the dialog stays open after the tap. The callback must
            // call dismiss on the Dialog it receives if the dialog should close.
            btFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (firstInputButtonClickListener != null) {
                        // The text is read at click time, so an untouched field yields an empty
                        // string.
                        firstInputButtonClickListener.onClick(ShowInfoMessage.this, etInput.getText().toString());
                    } else if (firstButtonClickListener != null){
                        firstButtonClickListener.onClick(ShowInfoMessage.this);
                    }else {
                        dismiss();
                    }
                }
            });

            btBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (secondInputButtonClickListener != null) {
                        secondInputButtonClickListener.onClick(ShowInfoMessage.this, etInput.getText().toString());
                    } else if (secondButtonClickListener != null) {
                        secondButtonClickListener.onClick(ShowInfoMessage.this);
                    }else  {
                        dismiss();
                    }
                }
            });
        }

        /**
         * Works before or after show(), because it only changes the view's text and visibility.
         */
        public ShowInfoMessage setTitle(String title){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            return this;
        }

        public ShowInfoMessage setMessage(String message){
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
            return this;
        }

        /**
         * Shows the input field with no hint. Its text reaches only input-kind callbacks.
         */
        public ShowInfoMessage setEdittextEnabled(){
            etInput.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * Also reveals the field, so setEdittextEnabled does not need to be called as well.
         */
        public ShowInfoMessage setEdittextHint(String hint){
            etInput.setVisibility(View.VISIBLE);
            etInput.setHint(hint);
            return this;
        }

        /**
         * Example: setFirstButton("Send", (d, s) -> ...) receives whatever was typed in the field
         * at tap time. The field must be made visible by an edit-text setter, or s comes from a
         * hidden field.
         */
        public ShowInfoMessage setFirstButton(String text, OnInputDialogButtonClickListener onInputDialogButtonClickListener){
            setFirstButton(text);
            firstInputButtonClickListener = onInputDialogButtonClickListener;
            return this;
        }

        /**
         * Fills the plain slot. If an input callback was set earlier on this button, it still
         * wins, because the click handler checks the input slot first.
         */
        public ShowInfoMessage setFirstButton(String text, OnDialogButtonClickListener onDialogButtonClickListener){
            setFirstButton(text);
            firstButtonClickListener = onDialogButtonClickListener;
            return this;
        }

        /**
         * With no callback attached, tapping this button only dismisses the dialog.
         */
        public ShowInfoMessage setFirstButton(String text){
            btFirst.setVisibility(View.VISIBLE);
            btFirst.setText(text);
            return this;
        }

        public ShowInfoMessage setSecondButton(String text, OnInputDialogButtonClickListener onInputDialogButtonClickListener){
            setSecondButton(text);
            secondInputButtonClickListener = onInputDialogButtonClickListener;
            return this;
        }

        public ShowInfoMessage setSecondButton(String text, OnDialogButtonClickListener onDialogButtonClickListener){
            setSecondButton(text);
            secondButtonClickListener = onDialogButtonClickListener;
            return this;
        }

        /**
         * Also reveals the first button, so a second button never shows alone. The first button
         * keeps whatever text it already has unless setFirstButton sets one.
         */
        public ShowInfoMessage setSecondButton(String text){
            btFirst.setVisibility(View.VISIBLE);
            btBottom.setVisibility(View.VISIBLE);
            btBottom.setText(text);
            return this;
        }

        /**
         * Wraps Dialog.setCancelable so it can sit in the setter chain. Passing true lets back
         * press close the dialog.
         */
        public ShowInfoMessage setCancelableThis(boolean b){
            super.setCancelable(b);
            return this;
        }
    }

    /**
     * Warning-style dialog inflated from the warning layout. Its setup, setters and click routing
     * match the info dialog, so callers configure it the same way.
     */
    public static class ShowWarningMessage extends Dialog {

        private TextView tvTitle;
        private TextView tvMessage;
        private TextView etInput;
        private Button btFirst;
        private Button btBottom;

        private OnInputDialogButtonClickListener firstInputButtonClickListener;
        private OnDialogButtonClickListener firstButtonClickListener;
        private OnInputDialogButtonClickListener secondInputButtonClickListener;
        private OnDialogButtonClickListener secondButtonClickListener;

        /**
         * Same order as the info dialog: theme and layout first, then window background and size,
         * then view lookups, then hiding every part.
         */
        public ShowWarningMessage(Context context) {
            super(context, R.style.LMNDialog_Theme);
            setContentView(R.layout.lmn_dialog_warning);

            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setCancelable(false);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.getAttributes().windowAnimations = R.style.LMNDialogAnimation;

            tvTitle = findViewById(R.id.tvTitle);
            tvMessage = findViewById(R.id.tvMessage);
            etInput = findViewById(R.id.etInput);
            btFirst = findViewById(R.id.btTop);
            btBottom = findViewById(R.id.btBottom);

            tvTitle.setVisibility(View.GONE);
            tvMessage.setVisibility(View.GONE);
            etInput.setVisibility(View.GONE);
            btFirst.setVisibility(View.GONE);
            btBottom.setVisibility(View.GONE);

            // Input callback first, plain callback second, dismiss otherwise. The dialog is not
            // closed when a callback runs.
            btFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (firstInputButtonClickListener != null) {
                        firstInputButtonClickListener.onClick(ShowWarningMessage.this, etInput.getText().toString());
                    } else if (firstButtonClickListener != null){
                        firstButtonClickListener.onClick(ShowWarningMessage.this);
                    }else {
                        dismiss();
                    }
                }
            });

            btBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (secondInputButtonClickListener != null) {
                        secondInputButtonClickListener.onClick(ShowWarningMessage.this, etInput.getText().toString());
                    } else if (secondButtonClickListener != null) {
                        secondButtonClickListener.onClick(ShowWarningMessage.this);
                    }else  {
                        dismiss();
                    }
                }
            });
        }

        public ShowWarningMessage setTitle(String title){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            return this;
        }

        public ShowWarningMessage setMessage(String message){
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
            return this;
        }

        public ShowWarningMessage setEdittextEnabled(){
            etInput.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * Sets the hint and reveals the field in one call.
         */
        public ShowWarningMessage setEdittextHint(String hint){
            etInput.setVisibility(View.VISIBLE);
            etInput.setHint(hint);
            return this;
        }

        /**
         * The text passed to the callback is read from the field only when the button is tapped.
         */
        public ShowWarningMessage setFirstButton(String text, OnInputDialogButtonClickListener onInputDialogButtonClickListener){
            setFirstButton(text);
            firstInputButtonClickListener = onInputDialogButtonClickListener;
            return this;
        }

        public ShowWarningMessage setFirstButton(String text, OnDialogButtonClickListener onDialogButtonClickListener){
            setFirstButton(text);
            firstButtonClickListener = onDialogButtonClickListener;
            return this;
        }

        public ShowWarningMessage setFirstButton(String text){
            btFirst.setVisibility(View.VISIBLE);
            btFirst.setText(text);
            return this;
        }

        public ShowWarningMessage setSecondButton(String text, OnInputDialogButtonClickListener onInputDialogButtonClickListener){
            setSecondButton(text);
            secondInputButtonClickListener = onInputDialogButtonClickListener;
            return this;
        }

        public ShowWarningMessage setSecondButton(String text, OnDialogButtonClickListener onDialogButtonClickListener){
            setSecondButton(text);
            secondButtonClickListener = onDialogButtonClickListener;
            return this;
        }

        /**
         * Makes both buttons visible, so setting only the second button still shows the first one.
         */
        public ShowWarningMessage setSecondButton(String text){
            btFirst.setVisibility(View.VISIBLE);
            btBottom.setVisibility(View.VISIBLE);
            btBottom.setText(text);
            return this;
        }

    }

    /**
     * Error-style dialog inflated from the error layout, configured and routed exactly like the
     * other message dialogs.
     */
    public static class ShowErrorMessage extends Dialog {

        private TextView tvTitle;
        private TextView tvMessage;
        private TextView etInput;
        private Button btFirst;
        private Button btBottom;

        private OnInputDialogButtonClickListener firstInputButtonClickListener;
        private OnDialogButtonClickListener firstButtonClickListener;
        private OnInputDialogButtonClickListener secondInputButtonClickListener;
        private OnDialogButtonClickListener secondButtonClickListener;

        /**
         * The dialog starts non-cancelable, fills the screen and has every part hidden until a
         * setter reveals it.
         */
        public ShowErrorMessage(Context context) {
            super(context, R.style.LMNDialog_Theme);
            setContentView(R.layout.lmn_dialog_error);

            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setCancelable(false);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.getAttributes().windowAnimations = R.style.LMNDialogAnimation;

            tvTitle = findViewById(R.id.tvTitle);
            tvMessage = findViewById(R.id.tvMessage);
            etInput = findViewById(R.id.etInput);
            btFirst = findViewById(R.id.btTop);
            btBottom = findViewById(R.id.btBottom);

            tvTitle.setVisibility(View.GONE);
            tvMessage.setVisibility(View.GONE);
            etInput.setVisibility(View.GONE);
            btFirst.setVisibility(View.GONE);
            btBottom.setVisibility(View.GONE);

            // A tap dismisses the dialog only when neither callback slot of this button is set.
            btFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (firstInputButtonClickListener != null) {
                        firstInputButtonClickListener.onClick(ShowErrorMessage.this, etInput.getText().toString());
                    } else if (firstButtonClickListener != null){
                        firstButtonClickListener.onClick(ShowErrorMessage.this);
                    }else {
                        dismiss();
                    }
                }
            });

            btBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (secondInputButtonClickListener != null) {
                        secondInputButtonClickListener.onClick(ShowErrorMessage.this, etInput.getText().toString());
                    } else if (secondButtonClickListener != null) {
                        secondButtonClickListener.onClick(ShowErrorMessage.this);
                    }else  {
                        dismiss();
                    }
                }
            });
        }

        public ShowErrorMessage setTitle(String title){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            return this;
        }

        public ShowErrorMessage setMessage(String message){
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
            return this;
        }

        public ShowErrorMessage setEdittextEnabled(){
            etInput.setVisibility(View.VISIBLE);
            return this;
        }

        public ShowErrorMessage setEdittextHint(String hint){
            etInput.setVisibility(View.VISIBLE);
            etInput.setHint(hint);
            return this;
        }

        /**
         * Example: setFirstButton("Retry", (d, s) -> { d.dismiss(); }) closes the dialog itself,
         * since routing to a callback skips the automatic dismiss.
         */
        public ShowErrorMessage setFirstButton(String text, OnInputDialogButtonClickListener onInputDialogButtonClickListener){
            setFirstButton(text);
            firstInputButtonClickListener = onInputDialogButtonClickListener;
            return this;
        }

        public ShowErrorMessage setFirstButton(String text, OnDialogButtonClickListener onDialogButtonClickListener){
            setFirstButton(text);
            firstButtonClickListener = onDialogButtonClickListener;
            return this;
        }

        public ShowErrorMessage setFirstButton(String text){
            btFirst.setVisibility(View.VISIBLE);
            btFirst.setText(text);
            return this;
        }

        public ShowErrorMessage setSecondButton(String text, OnInputDialogButtonClickListener onInputDialogButtonClickListener){
            setSecondButton(text);
            secondInputButtonClickListener = onInputDialogButtonClickListener;
            return this;
        }

        public ShowErrorMessage setSecondButton(String text, OnDialogButtonClickListener onDialogButtonClickListener){
            setSecondButton(text);
            secondButtonClickListener = onDialogButtonClickListener;
            return this;
        }

        /**
         * Reveals the first button too. Without an earlier setFirstButton call, the first button
         * shows its existing text and dismisses on tap.
         */
        public ShowErrorMessage setSecondButton(String text){
            btFirst.setVisibility(View.VISIBLE);
            btBottom.setVisibility(View.VISIBLE);
            btBottom.setText(text);
            return this;
        }
    }

    /**
     * Success-style dialog inflated from the success layout, with the same builder-style setters
     * as the other message dialogs.
     */
    public static class ShowSuccessMessage extends Dialog {

        private TextView tvTitle;
        private TextView tvMessage;
        private TextView etInput;
        private Button btFirst;
        private Button btBottom;

        private OnInputDialogButtonClickListener firstInputButtonClickListener;
        private OnDialogButtonClickListener firstButtonClickListener;
        private OnInputDialogButtonClickListener secondInputButtonClickListener;
        private OnDialogButtonClickListener secondButtonClickListener;

        /**
         * View lookups must follow setContentView, or they would return null and the hiding steps
         * below would fail.
         */
        public ShowSuccessMessage(Context context) {
            super(context, R.style.LMNDialog_Theme);
            setContentView(R.layout.lmn_dialog_success);

            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setCancelable(false);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.getAttributes().windowAnimations = R.style.LMNDialogAnimation;

            tvTitle = findViewById(R.id.tvTitle);
            tvMessage = findViewById(R.id.tvMessage);
            etInput = findViewById(R.id.etInput);
            btFirst = findViewById(R.id.btTop);
            btBottom = findViewById(R.id.btBottom);

            tvTitle.setVisibility(View.GONE);
            tvMessage.setVisibility(View.GONE);
            etInput.setVisibility(View.GONE);
            btFirst.setVisibility(View.GONE);
            btBottom.setVisibility(View.GONE);

            // Input-kind callback gets the field text, the plain callback gets only the dialog,
            // and with neither the dialog dismisses.
            btFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (firstInputButtonClickListener != null) {
                        firstInputButtonClickListener.onClick(ShowSuccessMessage.this, etInput.getText().toString());
                    } else if (firstButtonClickListener != null){
                        firstButtonClickListener.onClick(ShowSuccessMessage.this);
                    }else {
                        dismiss();
                    }
                }
            });

            btBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (secondInputButtonClickListener != null) {
                        secondInputButtonClickListener.onClick(ShowSuccessMessage.this, etInput.getText().toString());
                    } else if (secondButtonClickListener != null) {
                        secondButtonClickListener.onClick(ShowSuccessMessage.this);
                    }else  {
                        dismiss();
                    }
                }
            });
        }

        public ShowSuccessMessage setTitle(String title){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            return this;
        }

        public ShowSuccessMessage setMessage(String message){
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
            return this;
        }

        public ShowSuccessMessage setEdittextEnabled(){
            etInput.setVisibility(View.VISIBLE);
            return this;
        }

        public ShowSuccessMessage setEdittextHint(String hint){
            etInput.setVisibility(View.VISIBLE);
            etInput.setHint(hint);
            return this;
        }

        public ShowSuccessMessage setFirstButton(String text, OnInputDialogButtonClickListener onInputDialogButtonClickListener){
            setFirstButton(text);
            firstInputButtonClickListener = onInputDialogButtonClickListener;
            return this;
        }

        /**
         * Only the plain slot is filled; an input callback set before on this button would still
         * take priority.
         */
        public ShowSuccessMessage setFirstButton(String text, OnDialogButtonClickListener onDialogButtonClickListener){
            setFirstButton(text);
            firstButtonClickListener = onDialogButtonClickListener;
            return this;
        }

        public ShowSuccessMessage setFirstButton(String text){
            btFirst.setVisibility(View.VISIBLE);
            btFirst.setText(text);
            return this;
        }

        public ShowSuccessMessage setSecondButton(String text, OnInputDialogButtonClickListener onInputDialogButtonClickListener){
            setSecondButton(text);
            secondInputButtonClickListener = onInputDialogButtonClickListener;
            return this;
        }

        public ShowSuccessMessage setSecondButton(String text, OnDialogButtonClickListener onDialogButtonClickListener){
            setSecondButton(text);
            secondButtonClickListener = onDialogButtonClickListener;
            return this;
        }

        /**
         * Shows both buttons; the second button's label comes from text.
         */
        public ShowSuccessMessage setSecondButton(String text){
            btFirst.setVisibility(View.VISIBLE);
            btBottom.setVisibility(View.VISIBLE);
            btBottom.setText(text);
            return this;
        }
    }

    /**
     * Rating dialog. A RatingBar replaces the text field, and each button has a single callback
     * slot that receives the current rating as a float.
     */
    public static class ShowRatingMessage extends Dialog {

        private TextView tvTitle;
        private TextView tvMessage;
        private RatingBar rbRating;
        private Button btFirst;
        private Button btBottom;

        /**
         * Lower bound enforced by the change listener below. At 0 nothing is clamped, since a
         * RatingBar rating is never negative.
         */
        private float minRating = 0;

        private OnRatingDialogButtonClickListener firstButtonClickListener;
        private OnRatingDialogButtonClickListener secondButtonClickListener;

        public ShowRatingMessage(Context context) {
            super(context, R.style.LMNDialog_Theme);
            setContentView(R.layout.lmn_dialog_rating);

            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setCancelable(false);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.getAttributes().windowAnimations = R.style.LMNDialogAnimation;

            tvTitle = findViewById(R.id.tvTitle);
            tvMessage = findViewById(R.id.tvMessage);
            rbRating = findViewById(R.id.rbRating);
            btFirst = findViewById(R.id.btTop);
            btBottom = findViewById(R.id.btBottom);

            // Assumes the bar's progress drawable is a LayerDrawable with at least three layers.
            // Any other drawable makes this cast or the layer indexes fail during construction.
            LayerDrawable stars = (LayerDrawable) rbRating.getProgressDrawable();

            // Layer 2: filled stars, layer 1: secondary progress, layer 0: background
            DrawableCompat.setTint(stars.getDrawable(2), ContextCompat.getColor(context, R.color.colorDialogRatingBarSelected));
            // Both non-filled layers get the same default color, taken from the context passed to
            // the constructor.
            DrawableCompat.setTint(stars.getDrawable(1), ContextCompat.getColor(context, R.color.colorDialogRatingBarDefault));
            DrawableCompat.setTint(stars.getDrawable(0), ContextCompat.getColor(context, R.color.colorDialogRatingBarDefault));

            // The rating bar itself is not hidden like the other parts, so it always shows.
            tvTitle.setVisibility(View.GONE);
            tvMessage.setVisibility(View.GONE);
            btFirst.setVisibility(View.GONE);
            btBottom.setVisibility(View.GONE);

            btFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (firstButtonClickListener != null) {
                        // The rating is read at click time, after any clamping by the change
                        // listener.
                        firstButtonClickListener.onClick(ShowRatingMessage.this, rbRating.getRating());
                    } else {
                        dismiss();
                    }
                }
            });

            btBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (secondButtonClickListener != null) {
                        secondButtonClickListener.onClick(ShowRatingMessage.this, rbRating.getRating());
                    } else  {
                        dismiss();
                    }
                }
            });

            // Raises any rating below minRating. Example: with minRating 1, a user drag to 0 calls
            // setRating(1). The listener then fires again with 1, which is not below 1, so it
            // stops. Programmatic setRating calls also pass through here.
            rbRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    if (rating < minRating)
                        ratingBar.setRating(minRating);
                }
            });
        }

        /**
         * Sets the granularity of ratings a user can pick. For example, 1 allows whole stars only,
         * and 0.5 allows values such as 3.5.
         */
        public ShowRatingMessage setStepSize(float stepsize){
            rbRating.setStepSize(stepsize);
            return this;
        }

        /**
         * Goes through the change listener, so a value below minRating is raised to it. Call
         * setMinRating first for that to apply.
         */
        public ShowRatingMessage setRating(float rating){
            rbRating.setRating(rating);
            return this;
        }

        /**
         * Changes how many stars are drawn, which is the upper bound of the rating.
         */
        public ShowRatingMessage setNumStars(int numStars){
            rbRating.setNumStars(numStars);
            return this;
        }

        /**
         * Affects only later changes. A rating already below the new minimum stays until the
         * rating changes again.
         */
        public ShowRatingMessage setMinRating(float rating){
            minRating = rating;
            return this;
        }

        public ShowRatingMessage setTitle(String title){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            return this;
        }

        public ShowRatingMessage setMessage(String message){
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
            return this;
        }

        /**
         * The callback gets the dialog and the rating and must dismiss it itself. Without a
         * callback, the button dismisses.
         */
        public ShowRatingMessage setFirstButton(String text, OnRatingDialogButtonClickListener onRatingDialogButtonClickListener){
            setFirstButton(text);
            firstButtonClickListener = onRatingDialogButtonClickListener;
            return this;
        }

        public ShowRatingMessage setFirstButton(String text){
            btFirst.setVisibility(View.VISIBLE);
            btFirst.setText(text);
            return this;
        }

        /**
         * Fills the single slot of the second button and reveals both buttons.
         */
        public ShowRatingMessage setSecondButton(String text, OnRatingDialogButtonClickListener onRatingDialogButtonClickListener){
            setSecondButton(text);
            secondButtonClickListener = onRatingDialogButtonClickListener;
            return this;
        }

        /**
         * Shows the first button as well, matching the message dialogs.
         */
        public ShowRatingMessage setSecondButton(String text){
            btFirst.setVisibility(View.VISIBLE);
            btBottom.setVisibility(View.VISIBLE);
            btBottom.setText(text);
            return this;
        }
    }

    /**
     * Used by buttons given an input callback. input is the field's text at tap time and is empty
     * if nothing was typed.
     */
    public interface OnInputDialogButtonClickListener {
        void onClick(Dialog dialog, String input);
    }

    /**
     * For buttons that pass no data. The receiver decides whether to dismiss the dialog.
     */
    public interface OnDialogButtonClickListener {
        void onClick(Dialog dialog);
    }

    /**
     * rating is the bar's value at tap time, after any raise to the minimum by the change
     * listener.
     */
    public interface OnRatingDialogButtonClickListener {
        void onClick(Dialog dialog, float rating);
    }

}
