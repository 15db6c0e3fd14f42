/*
 * Shows one page of a guide sequence: newInstance packs a button label and a page index into the
 * fragment arguments, onCreateView reads them back and binds the views, and onActivityCreated then
 * picks the background and shows or hides the enter button. Pressing that button opens
 * SplashActivity and closes the host activity.
 */
package com.dradenix.main.common.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnora.android.transformer.fragment.TransformerFragment;
import com.dradenix.R;
import com.dradenix.common.utils.StringUtil;
import com.dradenix.main.common.SplashActivity;

public class GuideFragment extends TransformerFragment {

    @BindView(R.id.guide_enter_button)
    public Button guide_enter_button;
    @BindView(R.id.guide_bg)
    public RelativeLayout guide_bg;
    /**
     * Kept only when no arguments are attached; with arguments it is overwritten by the
     * "buttonStr" value, which is null if that key is missing.
     */
    private String mTitle = "DefaultValue";
    /**
     * Page index from "position"; 0, 1 and 2 select a background, and any other value leaves the
     * layout's own background.
     */
    private int  mPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mTitle = arguments.getString("buttonStr");
            mPosition = arguments.getInt("position");
        }
        // R.layout.guide_fragment_layout代表每个页面
        View view = inflater.inflate(R.layout.guide_fragment_layout, null);
        // Binding here fills guide_enter_button and guide_bg, which onActivityCreated uses
        // afterwards.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.guide_enter_button)
    public void guideEnter(){
        //这儿进行跳转操作，进入启动页
        Intent in = new Intent(getActivity(), SplashActivity.class);
        startActivity(in);
        // Finishing the host activity takes the guide off the back stack, so Back from the splash
        // screen does not come here again.
        getActivity().finish();
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenH(Context ctx){
        WindowManager wm = (WindowManager) ctx
                .getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();

        return display.getHeight();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!StringUtil.isEmpty(mTitle)) {
            RelativeLayout.LayoutParams ln  = (RelativeLayout.LayoutParams) guide_enter_button.getLayoutParams();
            // The bottom margin is one seventh of the screen height, multiplied before dividing in
            // int arithmetic: a 1920-pixel screen gives 1920 / 7 = 274.
            ln.setMargins(0,0,0,getScreenH(getActivity())*1/7);
            guide_enter_button.setVisibility(View.VISIBLE);
            guide_enter_button.setText(mTitle);
        } else {
            guide_enter_button.setVisibility(View.GONE);
        }
        switch (mPosition) {
            case 0:
                guide_bg.setBackgroundResource(R.drawable.guide_1);
                break;
            case 1:
                guide_bg.setBackgroundResource(R.drawable.guide_2);
                break;
            case 2:
                guide_bg.setBackgroundResource(R.drawable.guide_3);
                break;
            default:
                break;
        }
    }

    @Override
    public void transform(View page, float position) {
    }

    public static GuideFragment newInstance(String buttonStr,int position) {

        Bundle bundle = new Bundle();//创建Bundle对象。
        bundle.putString("buttonStr", buttonStr);//装入数据。
        bundle.putInt("position", position);//装入数据。
        GuideFragment fragment = new GuideFragment();//创建Fragment
        fragment.setArguments(bundle);//装入Bundle。
        return fragment;
    }
}
