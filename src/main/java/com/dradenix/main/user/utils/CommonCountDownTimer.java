/*
 * Runs a sixty-second countdown on a given TextView, updating its text every second, then
 * re-enables it and restores its label and background.
 */
package com.dradenix.main.user.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.dradenix.R;

/**
 * 获取验证码倒计时
 */
public class CommonCountDownTimer extends CountDownTimer {

    private TextView btConfirm;

    public CommonCountDownTimer(TextView btConfirm) {
        super(60000, 1000);
        this.btConfirm = btConfirm;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59500 ms left shows 59.
        btConfirm.setText(millisUntilFinished / 1000 + "S后可重新获取");
    }

    @Override
    public void onFinish() {
        btConfirm.setEnabled(true);
        btConfirm.setText("获取验证码");
        btConfirm.setBackgroundResource(R.color.loginout);
    }
}
