/*
 * Plays a success animation after business sign-up, then opens the dashboard as the root of a
 * fresh task. onCreate sets a first-time preference and starts playback. onPause and onResume
 * pause and resume the animation, and only the end-of-animation callback leaves this screen.
 * Cancel and repeat events are ignored.
 */
package com.garrelix.AWS.business;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garrelix.AWS.DashboardActivity;
import com.garrelix.AWS.databinding.ActivitySuccessctivityBinding;

public class SuccessActivity extends AppCompatActivity {

    private ActivitySuccessctivityBinding binding;
    private SharedPreferences tutor_pref;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySuccessctivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        tutor_pref = getSharedPreferences("junkShot", Context.MODE_PRIVATE);
        // "IsfirstTime" in the "junkShot" preferences is set to true each time this screen is
        // created, before the animation plays.
        tutor_pref.edit().putBoolean("IsfirstTime", true).apply();

        binding.animationView.playAnimation();

        binding.animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.animationView.setVisibility(View.GONE);
                Intent intent = new Intent(getContext(), DashboardActivity.class);
                intent.putExtra("IsFirst", "first");
                // NEW_TASK with CLEAR_TASK removes every earlier screen in the task, so Back from
                // the dashboard cannot reach the sign-up screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Goes on from where onPause stopped it; onCreate started it from the beginning.
        binding.animationView.resumeAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.animationView.pauseAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the binding means the destroyed activity no longer holds its view hierarchy.
        binding = null;
    }

    private Context getContext() {
        return SuccessActivity.this;
    }

}
