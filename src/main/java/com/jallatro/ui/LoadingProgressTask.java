/*
 * Runnable that redraws the loading gauge from GameState.score and reposts itself every 50 ms
 * until the dialog removes it.
 */
package com.jallatro.ui;

import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallatro.car3d4.R;
import com.jallatro.tools.GameState;

final class LoadingProgressTask implements Runnable {
    LoadingProgressTask(LoadingDialog2 loadingDialog)
    {
      this.dialog = loadingDialog;
    }

    public final void run()
    {
      // Capping at 99 keeps the pointer and the label below 100 percent.
      if (GameState.score >= 99)
        GameState.score = 99;
      // Each percent is 1.8 degrees, so 99 turns the pointer 178.2 degrees about its centre
      // (relative 0.5, 0.5); equal start and end angles give a fixed pose.
      this.dialog.rotateAnimation = new RotateAnimation(GameState.score * 1.8F, GameState.score * 1.8F, 1, 0.5F, 1, 0.5F);
      this.dialog.rotateAnimation.setDuration(100L);
      this.dialog.pointerImageView = ((ImageView)this.dialog.findViewById(R.id.loading_iv_zhizhen));
      this.dialog.pointerImageView.startAnimation(this.dialog.rotateAnimation);
      this.dialog.rotateAnimation.startNow();
      TextView localTextView = (TextView)this.dialog.findViewById(R.id.loading_tv);
      // The next run is scheduled on every pass, so the loop continues until dismiss removes the
      // callback.
      this.dialog.handler.postDelayed(this.dialog.progressTask, 50L);
      localTextView.setText(GameState.score + "%");
      if (GameState.score >= 100)
        GameState.score = 100;
    }
    final LoadingDialog2 dialog;
  }
