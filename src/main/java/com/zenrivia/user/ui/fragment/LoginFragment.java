/*
 * Lets a user sign in with a phone number and either an SMS code or a password, picked by the
 * "type" argument that NewIntent stores and initViews reads. Both buttons go through
 * onViewClicked, which checks the phone number first and then calls HttpUtils. On a response code
 * of 1, the token, user type and phone go into static Constant fields and SharedUtils, JPush gets
 * the phone as alias, and the next activity opens. A successful code request starts a TimeCount
 * that keeps the get-code button disabled while it counts down; onDestroyView cancels it.
 */
package com.zenrivia.user.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseFragment;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.model.entity.UserEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.BaseResponse;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.ui.activity.HomeActivity;
import com.zenrivia.user.ui.activity.MainActivity;
import com.zenrivia.user.utils.CommonAPI;
import com.zenrivia.user.utils.SharedUtils;
import com.zenrivia.user.utils.ToastUtils;

/**
 * 登陆
 */

public class LoginFragment extends BaseFragment {

    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.iv_phone_clear)
    ImageView ivPhoneClear;
    @BindView(R.id.ll_username)
    LinearLayout llUsername;
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.layout_login_pwd)
    LinearLayout layoutLoginPwd;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_code_clear)
    ImageView ivCodeClear;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.layout_login_code)
    LinearLayout layoutLoginCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;
    /**
     * Only created after a successful SMS send, so it stays null until then and onDestroyView must
     * check before cancelling.
     */
    private TimeCount time;
    /**
     * Countdown length in milliseconds: 1000 * 60 = 60000, so a new code can be requested after 60
     * seconds.
     */
    private long total = 1000 * 60;
    /**
     * Login mode: 0 shows the SMS code form, and any other value, including the -1 used when the
     * argument is missing, shows the password form.
     */
    private int type = -1;


    /**
     * Puts the mode into the arguments bundle under "type", where initViews reads it back.
     */
    public static Fragment NewIntent(int type) {
        Fragment mFragment = new LoginFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("type", type);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mRootView = FragmentCache(R.layout.fragment_login, inflater, container);
        // Binds the annotated fields and click handler to the root view; the returned Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void initViews() {
        // Fragment.getArguments() is null unless arguments were set, so the fragment must be
        // created through NewIntent.
        type = getArguments().getInt("type", -1);
        if (type == 0) {
            layoutLoginCode.setVisibility(View.VISIBLE);
            layoutLoginPwd.setVisibility(View.GONE);
        } else {
            layoutLoginCode.setVisibility(View.GONE);
            layoutLoginPwd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refills the phone field on every resume from Constant.phoneUser, which a successful
        // login or SMS send updates.
        etUsername.setText(Constant.phoneUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        //取消
        if (null != time) {
            // TimeCount callbacks write to tvGetcode, so the timer is stopped here to keep them
            // from touching the view after it is unbound.
            time.cancel();
        }
    }

    /**
     * Both buttons share this handler; the phone check runs before the switch, so no login or code
     * request is sent for a number that CommonAPI.isMobileNO rejects.
     */
    @OnClick({R.id.tv_login, R.id.tv_getcode})
    public void onViewClicked(View view) {
        final String phone = etUsername.getText().toString();
        if (!CommonAPI.isMobileNO(phone)) {
            ToastUtils.showMessage(getActivity(), "请输入正确的手机号码", Toast.LENGTH_SHORT);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_login:

                //验证码登录
                if (type == 0) {
                    String code = etCode.getText().toString();
                    if (CommonAPI.isEmpty(code)) {
                        ToastUtils.showMessage(getActivity(), "验证码不能为空", Toast.LENGTH_SHORT);
                        return;
                    }
                    // SMS-code login sends phone, code and the fixed "0" to loginIn; the result
                    // arrives in onNext as a UserEntity.
                    HttpUtils.getInstance().loginIn(phone, code, "0", new BaseObserver(
                            new HttpDataListener() {

                                @Override
                                public void onNext(Object bean) {
                                    UserEntity response = (UserEntity) bean;
                                    // On code 1 the session is held twice: in static Constant
                                    // fields for the running app and through SharedUtils under
                                    // "utoken", "usertype" and "phone". This path stores no user
                                    // id and opens MainActivity.
                                    if (response.getCode() == 1) {
                                        Constant.phoneUser = response.getData().getUser_mobile();
                                        Constant.UTOKEN = response.getData().getToken();
                                        Constant.userType = response.getData().getUser_type();
                                        SharedUtils.setShard(getActivity(), "utoken", Constant.UTOKEN);
                                        SharedUtils.setShard(getActivity(), "usertype", Constant.userType);
                                        SharedUtils.setShard(getActivity(), "phone", Constant.phoneUser);
                                        // Sets the phone number as the push alias and resumes push
                                        // if it was stopped.
                                        JPushInterface.setAlias(getActivity(), 10086, Constant.phoneUser);
                                        if (JPushInterface.isPushStopped(getActivity()))
                                            JPushInterface.resumePush(getActivity());
                                        ToastUtils.showMessage(getActivity(), "登录成功", Toast.LENGTH_SHORT);
                                        startActivity(MainActivity.class);
                                        // Finishing the host activity keeps Back on the next
                                        // screen from returning to the login form.
                                        getActivity().finish();
                                    } else {
                                        // Any other code only shows a toast; nothing is stored and
                                        // the user stays here.
                                        ToastUtils.showMessage(getActivity(), "登录失败", Toast.LENGTH_SHORT);
                                    }
                                }
                            }, getActivity(), true));
                } else {
                    String pwd = etLoginPwd.getText().toString();
                    if (CommonAPI.isEmpty(pwd)) {
                        ToastUtils.showMessage(getActivity(), "密码不能为空", Toast.LENGTH_SHORT);
                        return;
                    }
                    // Password login does the same session handling as the code path, but also
                    // saves the user id as Constant.mid and under "mid", and opens HomeActivity.
                    HttpUtils.getInstance().doLogin(phone, pwd, new BaseObserver(
                            new HttpDataListener() {

                                @Override
                                public void onNext(Object bean) {
                                    UserEntity response = (UserEntity) bean;
                                    if (response.getCode() == 1) {
                                        Constant.phoneUser = response.getData().getUser_mobile();
                                        Constant.UTOKEN = response.getData().getToken();
                                        Constant.userType = response.getData().getUser_type();
                                        Constant.mid = response.getData().getUser_id();
                                        SharedUtils.setShard(getActivity(), "utoken", Constant.UTOKEN);

                                        SharedUtils.setShard(getActivity(), "usertype", Constant.userType);
                                        SharedUtils.setShard(getActivity(), "phone", Constant.phoneUser);
                                        SharedUtils.setShard(getActivity(), "mid", Constant.mid);
                                        JPushInterface.setAlias(getActivity(), 10086, Constant.phoneUser);
                                        if (JPushInterface.isPushStopped(getActivity()))
                                            JPushInterface.resumePush(getActivity());
                                        ToastUtils.showMessage(getActivity(), "登录成功", Toast.LENGTH_SHORT);
                                        startActivity(HomeActivity.class);
                                        getActivity().finish();
                                    } else {
                                        ToastUtils.showMessage(getActivity(), "登录失败", Toast.LENGTH_SHORT);
                                    }
                                }
                            }, getActivity(), true));
                }
                break;
            case R.id.tv_getcode:
                sendSmg(phone);
                break;
        }


    }

    /**
     * 短信
     */
    private void sendSmg(final String phone) {
        // Requests an SMS code for the phone that onViewClicked already checked; only a response
        // code of 1 starts the countdown.
        HttpUtils.getInstance().sendMsg(phone, new BaseObserver(
                new HttpDataListener() {

                    @Override
                    public void onNext(Object bean) {
                        BaseResponse response = (BaseResponse) bean;
                        if (response.getCode() == 1) {
                            ToastUtils.showMessage(getActivity(), "短信发送成功", Toast.LENGTH_SHORT);
                            // Each success builds a new TimeCount over total, ticking every 1000
                            // ms. The button is disabled until onFinish enables it again, and the
                            // number goes into Constant.phoneUser so onResume restores it.
                            time = new TimeCount(total, 1000);
                            tvGetcode.setEnabled(false);
                            Constant.phoneUser = phone;
                            time.start();
                        } else {
                            ToastUtils.showMessage(getActivity(), "短信发送失败", Toast.LENGTH_SHORT);
                        }
                    }
                }, getActivity(), true));
    }


    //倒计时
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Shows whole seconds left, rounded down: 45300 ms gives 45300 / 1000 = 45, shown as
         * "45s后重发". The selected state is set only on the first tick.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetcode.setText(millisUntilFinished / 1000 + "s后重发");
            if (!tvGetcode.isSelected()) {
                tvGetcode.setSelected(true);
            }
        }

        @Override
        public void onFinish() {
            // Puts back the resend label and enables and unselects the button, so another code can
            // be requested.
            tvGetcode.setText("点击重新发送");
            tvGetcode.setEnabled(true);
            tvGetcode.setSelected(false);
            cancel();
        }
    }
}
