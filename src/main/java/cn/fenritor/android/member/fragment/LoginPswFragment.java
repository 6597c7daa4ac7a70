/*
 * Runs the password login screen for two account kinds, chosen by the APPTYPE argument: "B2G" for
 * company accounts, and any other value, null included, for personal accounts. initView reads that
 * type and the post-login target class from the host intent, then sets labels and listeners. Three
 * text watchers keep the submit button enabled only while the required fields hold text. On
 * submit, checkInput validates the input, the fields fill the shared loginRequest, and a
 * MemberLoginLogic call runs; its callback saves the account and leaves through loginSuccessFinsh.
 * A company login may first return a card list instead, which reveals the card field so the next
 * submit must match one of those cards.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentSystemToolsActivity;
import cn.fenritor.android.index.logic.IndexLogic;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.member.activity.EstablishmentRegistrationActivity;
import cn.fenritor.android.member.activity.FindPasswordB2GActivity;
import cn.fenritor.android.member.activity.PhoneLoginActivity;
import cn.fenritor.android.member.activity.UpdatePassWordActivity;
import cn.fenritor.android.member.entity.MemberCard;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import cn.fenritor.vip.ui.atsl.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 密码登录fragment
 */
public class LoginPswFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.login_find_pass)
    TextView login_find_pass;
    @ViewInject(R.id.ed_username)
    ClearEditText ed_username;
    @ViewInject(R.id.ed_password)
    ClearEditText ed_password;
    @ViewInject(R.id.ed_cardno)
    ClearEditText ed_cardno;
    @ViewInject(R.id.ed_password_model_box)
    CheckBox password_model_box;
    @ViewInject(R.id.ed_password_model_box_layout)
    LinearLayout box_layout;
    @ViewInject(R.id.login_submit)
    Button submit;
    @ViewInject(R.id.ed_password_layout)
    RelativeLayout ed_password_layout;
    @ViewInject(R.id.login_enter_b2g_regis)
    TextView login_enter_regis;
    @ViewInject(R.id.ed_username_layout)
    LinearLayout ed_username_layout;
    @ViewInject(R.id.b2g_entry_layout_b2clogin_tv)
    TextView changelogin_tv;
    @ViewInject(R.id.b2g_entry_layout_b2clogin_img)
    ImageView b2clogin_img;
    /**
     * The visibility of this card-number row is the state that moves a company submit from
     * getLoginMember to login, and it adds the card number to both the button rule and checkInput.
     */
    @ViewInject(R.id.login_cardno_layout)
    RelativeLayout login_cardno_layout;
    @ViewInject(R.id.login_cardno_promot_layout)
    RelativeLayout cardno_promot;
    @ViewInject(R.id.login_card_close_img)
    ImageView login_card_close_img;
    /**
     * Account kind from the fragment arguments; every branch compares it with "B2G" and treats any
     * other value, null included, as the personal flow.
     */
    private String apptype;
    /**
     * Activity class to open after login or after switching account kind, read from the host
     * intent's B2G_JUMP or B2C_JUMP extra; when it is null, both paths go to IndexActivity
     * instead.
     */
    private Class clzz;
    /**
     * Travel cards returned by getLoginMember for a company account; null until that callback
     * runs, and while it is null checkInput rejects any card number typed.
     */
    private List<MemberCard> lmss;
    /**
     * One request object is reused for every attempt, so a value set by an earlier submit, such as
     * the card number from checkInput, stays on it unless a later step overwrites it.
     */
    private MemberLoginRequest loginRequest = new MemberLoginRequest();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.b2c_login_fragment, container, false);
        // Binds every @ViewInject field to the inflated layout; initView and all the listeners use
        // these fields, so this must run before initView.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        // getArguments() must be non-null here; a missing APPTYPE key gives null, which takes the
        // personal-account branches.
        apptype = getArguments().getString("APPTYPE");
        if ("B2G".equals(apptype)) {
            // The extra is cast to Class; if the host intent lacks it, clzz stays null and the
            // null-target paths are used later.
            clzz = (Class) getActivity().getIntent().getSerializableExtra("B2G_JUMP");
        } else {
            clzz = (Class) getActivity().getIntent().getSerializableExtra("B2C_JUMP");
        }
        if ("B2G".equals(apptype)) {
            SetViewUtils.setView(login_enter_regis, "企业注册");
            SetViewUtils.setView(changelogin_tv, "个人会员登录");
        } else {
            ed_username.setHint("请输入手机号码");
            SetViewUtils.setView(login_enter_regis, "会员注册");
            SetViewUtils.setView(changelogin_tv, "企业用户登录");
        }
        // When only company login is offered, the switch link and its icon are hidden, so the user
        // cannot tap into the b2g_entry_layout_b2clogin_tv case of onClick.
        if (CommonlyLogic.isJustB2G()) {
            SetViewUtils.setVisible(b2clogin_img, false);
            SetViewUtils.setVisible(changelogin_tv, false);
        }
        login_find_pass.setOnClickListener(this);
        login_enter_regis.setOnClickListener(this);
        submit.setOnClickListener(this);
        box_layout.setOnClickListener(this);
        changelogin_tv.setOnClickListener(this);
        // The close icon hides only the card prompt; the card field itself stays visible and still
        // required.
        login_card_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetViewUtils.setVisible(cardno_promot, false);
            }
        });
        // Sets the first button state with the rule the watchers use: enabled and blue only if
        // username and password are non-empty after trimming and, when the card row is shown, the
        // card number too; otherwise disabled and grey. onResume refills the saved account later,
        // so the state after that refill comes from the watchers attached below.
        if (ed_username.getTextTrim().length() > 0 && ed_password.getTextTrim().length() > 0) {
            if (login_cardno_layout.getVisibility() == View.VISIBLE) {
                if (ed_cardno.getTextTrim().length() > 0) {
                    submit.setEnabled(true);
                    submit.setBackgroundResource(R.mipmap.submit_btn_blue_bg);
                } else {
                    submit.setEnabled(false);
                    submit.setBackgroundResource(R.mipmap.submit_btn_grey_bg);
                }
            } else {
                submit.setEnabled(true);
                submit.setBackgroundResource(R.mipmap.submit_btn_blue_bg);
            }
        } else {
            submit.setEnabled(false);
            submit.setBackgroundResource(R.mipmap.submit_btn_grey_bg);
        }
        ed_username.setOnFocusChangeListenerAndTextWatcher(textWatcher1);
        ed_password.setOnFocusChangeListenerAndTextWatcher(textWatcher2);
        ed_cardno.setOnFocusChangeListenerAndTextWatcher(textWatcher3);
        // The password field and the checkbox start in the same state; the box-layout case in
        // onClick flips both together so they stay in step.
        ed_password.setPasswordModel(true);
        password_model_box.setChecked(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the fields are overwritten with the stored
        // account for the current kind, even if the user had typed something else.
        refreshAccountShow();
    }

    /**
     * 刷新账号显示
     */
    public void refreshAccountShow() {
        String userName = "";
        String password = "";
        // Stored values are kept apart per account kind, under the same keys saveLoginInfos
        // writes.
        if ("B2G".equals(apptype)) {
            userName = SharedPreferencesUtils.get("LOGINUSERNAME_B2G");
            password = SharedPreferencesUtils.get("LOGINPASSWORD_B2G");
        } else {
            userName = SharedPreferencesUtils.get("LOGINUSERNAME_B2C");
            password = SharedPreferencesUtils.get("LOGINPASSWORD_B2C");
        }
        SetViewUtils.setView(ed_username, userName);
        SetViewUtils.setView(ed_password, password);
    }

    /**
     * Reapplies the submit-button rule after each username edit; its focus and other text
     * callbacks do nothing.
     */
    ClearEditText.OnFocusChangeListenerAndTextWatcher textWatcher1 = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (ed_username.getTextTrim().length() > 0 && ed_password.getTextTrim().length() > 0) {
                if (login_cardno_layout.getVisibility() == View.VISIBLE) {
                    if (ed_cardno.getTextTrim().length() > 0) {
                        submit.setEnabled(true);
                        submit.setBackgroundResource(R.mipmap.submit_btn_blue_bg);
                    } else {
                        submit.setEnabled(false);
                        submit.setBackgroundResource(R.mipmap.submit_btn_grey_bg);
                    }
                } else {
                    submit.setEnabled(true);
                    submit.setBackgroundResource(R.mipmap.submit_btn_blue_bg);
                }
            } else {
                submit.setEnabled(false);
                submit.setBackgroundResource(R.mipmap.submit_btn_grey_bg);
            }
        }
    };

    ClearEditText.OnFocusChangeListenerAndTextWatcher textWatcher2 = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Checks the untrimmed length of the new password text, so a password of spaces alone
            // enables the button here, while checkInput still rejects it as blank.
            if (ed_username.getTextTrim().length() > 0 && s.length() > 0) {
                if (login_cardno_layout.getVisibility() == View.VISIBLE) {
                    if (ed_cardno.getTextTrim().length() > 0) {
                        submit.setEnabled(true);
                        submit.setBackgroundResource(R.mipmap.submit_btn_blue_bg);
                    } else {
                        submit.setEnabled(false);
                        submit.setBackgroundResource(R.mipmap.submit_btn_grey_bg);
                    }
                } else {
                    submit.setEnabled(true);
                    submit.setBackgroundResource(R.mipmap.submit_btn_blue_bg);
                }
            } else {
                submit.setEnabled(false);
                submit.setBackgroundResource(R.mipmap.submit_btn_grey_bg);
            }
        }
    };

    /**
     * Reacts only to card-number edits, which the user can make only while the card row is shown,
     * so this rule needs no visibility check.
     */
    ClearEditText.OnFocusChangeListenerAndTextWatcher textWatcher3 = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // All three fields must be non-empty. For example, with username and password filled
            // but the card cleared, the button turns grey and disabled.
            if (ed_username.getTextTrim().length() > 0 && ed_password.getTextTrim().length() > 0 && s.length() > 0) {
                submit.setEnabled(true);
                submit.setBackgroundResource(R.mipmap.submit_btn_blue_bg);
            } else {
                submit.setEnabled(false);
                submit.setBackgroundResource(R.mipmap.submit_btn_grey_bg);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ed_password_model_box_layout:
                // Reads the checkbox, then sets both the box and the password field to the
                // opposite value, so one tap on the surrounding layout changes both.
                if (password_model_box.isChecked()) {
                    password_model_box.setChecked(false);
                    ed_password.setPasswordModel(false);
                } else {
                    password_model_box.setChecked(true);
                    ed_password.setPasswordModel(true);
                }
                break;
            case R.id.login_submit:
                // checkInput can also cache the matched travel card and set its number on
                // loginRequest, so it must run before any request is built and sent.
                if (checkInput()) {
                    if ("B2G".equals(apptype)) {
                        // Because this runs before the request, the password flag is already false
                        // when saveLoginInfos runs in the callback, so only the username is
                        // stored, unless other code changes the flags in between.
                        saveFlag();
                        loginRequest.setYhm(ed_username.getTextTrim());
                        // The trimmed password is sent as its MD5 digest, so leading or trailing
                        // spaces are dropped before hashing.
                        loginRequest.setYhmm(Md5Encrypt.md5(ed_password.getTextTrim()));
                        loginRequest.setZdbb(AppInfoUtils.getAppInfo().getVersionName());
                        // A visible card row means an earlier getLoginMember call returned cards
                        // and checkInput just matched one, so this attempt goes straight to login.
                        if (login_cardno_layout.getVisibility() == View.VISIBLE) {
                            MemberLoginLogic.login(getActivity(), true, loginRequest, apptype, new MemberLoginLogic.LoginCallBack() {
                                @Override
                                public void execut(boolean isSuccess) {
                                    // 移除登录页面activity
                                    VeApplication.removeActivityByName("B2CEntryActivity");
                                    if (isSuccess) {
                                        saveLoginInfos();
                                        loginSuccessFinsh();
                                    }
                                }
                            });
                        } else {
                            // First company attempt: member and card ids are cleared, and
                            // getLoginMember gets two callbacks. The first handles a finished
                            // login. The second receives a card list, shows the card row and its
                            // prompt, and keeps the list in lmss, so the user must enter a card
                            // and submit again.
                            loginRequest.setHyid("");
                            loginRequest.setClkid("");
                            MemberLoginLogic.getLoginMember(getActivity(), true, loginRequest, apptype, new MemberLoginLogic.LoginCallBack() {
                                @Override
                                public void execut(boolean isSuccess) {
                                    // 移除登录页面activity
                                    VeApplication.removeActivityByName("B2CEntryActivity");
                                    if (isSuccess) {
                                        saveLoginInfos();
                                        loginSuccessFinsh();
                                    }
                                }
                            }, new MemberLoginLogic.LoginMemberCallBack() {
                                @Override
                                public void callBack(List<MemberCard> khjh) {
                                    SetViewUtils.setVisible(login_cardno_layout, true);
                                    SetViewUtils.setVisible(cardno_promot, true);
                                    lmss = khjh;
                                }
                            });
                        }
                    } else {
                        // In personal mode the host must be a B2CEntryActivity, or this cast
                        // throws; its iscratenewaccount flag decides whether the user must confirm
                        // replacing the current login before doLogin runs.
                        boolean iscratenewaccount = ((B2CEntryActivity) getActivity()).iscratenewaccount;
                        if (iscratenewaccount) {
                            final CustomDialog customDialog = new CustomDialog(getActivity());
                            customDialog.setTitle("提示");
                            customDialog.setMessage("当前已有账号登录,是否确认登录新账号?");
                            customDialog.setLeftButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customDialog.dismiss();
                                    doLogin();
                                }
                            });
                            customDialog.setRightButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customDialog.dismiss();
                                }
                            });
                            customDialog.showDialog();
                        } else {
                            doLogin();
                        }

                    }
                }
                break;
            case R.id.login_find_pass:
                if ("B2G".equals(apptype)) {
                    // A company account opens UpdatePassWordActivity in MODEL 2 only when the
                    // stored travel type is "B2G" and someone is logged in; otherwise it opens
                    // FindPasswordB2GActivity. Personal accounts always get MODEL 2.
                    if ("B2G".equals(SharedPreferencesUtils.get("APPTRAVELTYPE")) && CacheLoginMemberInfo.isLogin()) {
                        Intent intent = new Intent(getActivity(), UpdatePassWordActivity.class);
                        intent.putExtra("apptype", "B2G");
                        intent.putExtra("MODEL", 2);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), FindPasswordB2GActivity.class));
                    }
                } else {
                    Intent intent = new Intent(getActivity(), UpdatePassWordActivity.class);
                    intent.putExtra("apptype", "B2C");
                    intent.putExtra("MODEL", 2);
                    startActivity(intent);
                }
                break;
            case R.id.login_enter_b2g_regis:
                // Personal registration reuses UpdatePassWordActivity with MODEL 1 and passes clzz
                // on; company registration opens its own screen without it.
                if ("B2G".equals(apptype)) {
                    startActivity(new Intent(getActivity(), EstablishmentRegistrationActivity.class));
                } else {
                    Intent reg_intent = new Intent(getActivity(), UpdatePassWordActivity.class);
                    reg_intent.putExtra("clzz", clzz);
                    reg_intent.putExtra("MODEL", 1);
                    reg_intent.putExtra("apptype", "B2C");
                    startActivity(reg_intent);
                }
                break;
            case R.id.b2g_entry_layout_b2clogin_tv:
                if ("B2G".equals(apptype)) {
                    final CustomDialog dialog = new CustomDialog(getActivity());
                    dialog.setTitle("提示");
                    dialog.setMessage("是否切换到个人会员");
                    dialog.setRightButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setLeftButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            MemberLoginLogic.equipmentRegistration(getActivity(), new ResultImpl() {
                                @Override
                                public void onResult(boolean ok) {
                                    // With no target class, the user goes to IndexActivity
                                    // whatever ok is. With a target, nothing happens when
                                    // equipmentRegistration reports failure, and the dialog has
                                    // already closed.
                                    if (clzz == null) {
                                        startActivity(new Intent(getActivity(), IndexActivity.class));
                                        getActivity().finish();
                                    } else if (ok) {
                                        startActivity(new Intent(getActivity(), clzz));
                                        getActivity().finish();
                                        VeApplication.removeActivityByName("B2CEntryActivity");
                                    }
                                }
                            });
                        }
                    });
                    dialog.setType(0);
                    dialog.showDialog();
                } else {
                    // Switching from personal to company opens B2GEntryActivity with the same
                    // target under both jump keys, so either key read there gives the same class.
                    Intent intent = new Intent(getActivity(), B2GEntryActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("isshow", true);
                    intent.putExtra("B2G_JUMP", clzz);
                    intent.putExtra("B2C_JUMP", clzz);
                    startActivity(intent);
                }
                break;
        }

    }

    /**
     * 做登录
     */
    private void doLogin() {
        // The logout request is issued before the new credentials are set on loginRequest and
        // sent.
        IndexLogic.doLoginOutRequest(getActivity());
        saveFlag();
        loginRequest.setYhm(ed_username.getTextTrim());
        loginRequest.setYhmm(Md5Encrypt.md5(ed_password.getTextTrim()));
        loginRequest.setZdbb(AppInfoUtils.getAppInfo().getVersionName());
        // Personal logins always send empty member and card ids.
        loginRequest.setHyid("");
        loginRequest.setClkid("");
        MemberLoginLogic.doLogin(loginRequest, 1, getActivity(), apptype, new MemberLoginLogic.LoginCallBack() {
            @Override
            public void execut(boolean isSuccess) {
                // 移除登录页面activity
                VeApplication.removeActivityByName("B2GEntryActivity");
                if (isSuccess) {
                    saveLoginInfos();
                    loginSuccessFinsh();
                }
            }
        });
    }

    /**
     * Writes each field only when its flag is true. saveFlag sets the username flag true and the
     * password flag false before every login made here, so a successful login normally stores just
     * the trimmed username, under the key for the current account kind.
     */
    private void saveLoginInfos() {
        if ("B2G".equals(apptype)) {
            if (SharedPreferencesUtils.getBoolean("ISSAVELOGINUSERNAME")) {
                SharedPreferencesUtils.put("LOGINUSERNAME_B2G", ed_username.getTextTrim());
            }
            if (SharedPreferencesUtils.getBoolean("ISSAVELOGINUSER")) {
                SharedPreferencesUtils.put("LOGINPASSWORD_B2G", ed_password.getTextTrim());
            }
        } else {
            if (SharedPreferencesUtils.getBoolean("ISSAVELOGINUSERNAME")) {
                SharedPreferencesUtils.put("LOGINUSERNAME_B2C", ed_username.getTextTrim());
            }
            if (SharedPreferencesUtils.getBoolean("ISSAVELOGINUSER")) {
                SharedPreferencesUtils.put("LOGINPASSWORD_B2C", ed_password.getTextTrim());
            }
        }
    }

    /**
     * 登录成功返回
     */
    private void loginSuccessFinsh() {
        // With no target class, MemberCentSystemToolsActivity is removed and IndexActivity is
        // opened. With a target, PhoneLoginActivity is removed and clzz starts with JUMP_TYPE 1,
        // and FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing clzz instance in the
        // task. Either way the host activity finishes.
        if (clzz == null) {
            VeApplication.removeActivityByName(MemberCentSystemToolsActivity.class.getSimpleName());
            Intent intent = new Intent(getActivity(), IndexActivity.class);
            startActivity(intent);
            getActivity().finish();
        } else {
            VeApplication.removeActivityByName(PhoneLoginActivity.class.getSimpleName());
            Intent intent = new Intent(getActivity(), clzz);
            intent.putExtra("JUMP_TYPE", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getActivity().startActivity(intent);
            getActivity().finish();

        }
    }

    /**
     * Returns false at the first failure and shows one toast per call. The order is: blank
     * username, blank password, then, only while the card row is visible, a blank card number or
     * one not found in lmss.
     */
    private boolean checkInput() {
        if (StringUtils.isBlank(ed_username.getText().toString())) {
            ToastUtils.Toast_default("请输入用户名");
            return false;
        } else if (StringUtils.isBlank(ed_password.getText().toString())) {
            ToastUtils.Toast_default("请输入密码");
            return false;
        } else {
            if (login_cardno_layout.getVisibility() == View.VISIBLE) {
                if (StringUtils.isBlank(ed_cardno.getTextTrim())) {
                    ToastUtils.Toast_default("请输入差旅卡号");
                    return false;
                } else {
                    MemberCard memberCard = null;
                    // A null list skips the loop, so any typed card fails the check. Entries that
                    // are null or have a blank number are skipped, and the first match wins.
                    if (lmss != null) {
                        for (MemberCard mb : lmss) {
                            // The typed and stored numbers are both upper-cased before comparing,
                            // so a typed ab12 matches a stored AB12.
                            if (mb != null && StringUtils.isNotBlank(mb.getClkh()) && ed_cardno.getTextTrim().toUpperCase().equals(mb.getClkh().toUpperCase())) {
                                memberCard = mb;
                                break;
                            }
                        }
                    }
                    if (memberCard == null) {
                        ToastUtils.Toast_default("差旅卡号输入有误");
                        return false;
                    }
                    // The matched card is cached in CacheB2GData, and its stored number, not the
                    // typed text, goes on loginRequest, so the request carries the server's
                    // casing.
                    CacheB2GData.loginMemberCard = memberCard;
                    loginRequest.setClkh(memberCard.getClkh());
                }
            }
        }
        return true;
    }

    /**
     * Turns auto-login and username saving on; every login path in this fragment calls this before
     * sending, so saveLoginInfos sees these values afterward.
     */
    private void saveFlag() {
        SharedPreferencesUtils.put("ISAUTOLOGIN", true);
        SharedPreferencesUtils.put("ISSAVELOGINUSERNAME", true);
        // The account is remembered, the password is not kept on the device.
        SharedPreferencesUtils.put("ISSAVELOGINUSER", false);
    }
}
