/*
 * Static helpers that animate views. They slide views with ObjectAnimator on translationY or with
 * TranslateAnimation, fade them with AlphaAnimation, and pulse their scale. Offsets given in dp
 * are converted to pixels with DimensionConvert.dip2px. The static animation field holds the last
 * view animation started by the show and hide helpers and is overwritten by each call.
 */
package com.tordaren.base.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {
 private static Animation animation;
 /**
  * top is in dp and becomes the view's translationY offset from its laid-out position; the
  * ObjectAnimator runs for the default 300 ms.
  */
 public static void animationDown(View view, int top, Context context){
        //下移
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(view, "translationY", DimensionConvert.dip2px(context,top));
        mAnimator.start();
    }
    public static  void animationUp(View view, int bottom){
        //上移
        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(view, "translationY",0);
        mAnimatorTranslateY.start();
    }
    public static void showAnimationUtD(View view, Context context,int bottom) {
        view.setVisibility(View.VISIBLE);
        // 参数依次为起点x、终点x、起点y、终点y（像素）
        animation = new TranslateAnimation(0,0, -DimensionConvert.dip2px(context, bottom), 0);
        animation.setDuration(500);//设置动画持续时间
        animation.setFillAfter(false);
        view.startAnimation(animation);
    }


    public static void hideAnimationDtU(View view, Context context,int bottom) {
        view.setVisibility(View.GONE);
        // Slides from the view's position up by bottom dp over 500 ms.
        animation = new TranslateAnimation(0,0,0, -DimensionConvert.dip2px(context,bottom));
        animation.setDuration(500);//设置动画持续时间
        animation.setFillAfter(false);
        view.startAnimation(animation);
    }
    public static void hideAnimationAlpha(View view) {
        animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(500);//设置动画持续时间
        animation.setFillAfter(false);
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }
    public static  void praiseAnimation(View view){
        // Both axes scale from 1 to 1.3 and back to 1 together, because play().with() runs the two
        // animators at once, over 300 ms in total.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view,"scaleX",1f,1.3f,1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view,"scaleY",1f,1.3f,1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator1).with(animator2);
        animatorSet.setDuration(300);
        animatorSet.start();
    }
    public static TranslateAnimation downToShow() {
        // RELATIVE_TO_SELF values are fractions of the view's own size, so Y moves from one full
        // height above its place (-1.0) down to it (0); the caller starts the returned animation.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);
        return animation;
    }
    public static TranslateAnimation upToHide() {
        // This is the reverse of downToShow: Y moves from 0 to -1.0, one full height upward, over
        // 500 ms.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        animation.setDuration(500);

        return animation;
    }

}
