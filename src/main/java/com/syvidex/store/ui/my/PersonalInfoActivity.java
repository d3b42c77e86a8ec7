/*
 * Shows the signed-in user's profile and lets each field be changed. initViews fetches the profile
 * with a loader, and setData fills every view. mDataLoaded then lets the nickname, sex and
 * birthday editors open; while it is false, checkData refetches instead. Each editor posts its
 * change, updates its one view on success, then quietly refetches with infoRequest(false) so the
 * page matches the server. Changing the avatar takes two posts: the image is uploaded first, then
 * the URL that comes back is saved to the profile.
 */
package com.syvidex.store.ui.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvidex.store.R;
import com.syvidex.store.bean.mall.Address;
import com.syvidex.store.bean.my.PersonalInfo;
import com.syvidex.store.bean.my.personalinfo.EducationTotal;
import com.syvidex.store.bean.my.personalinfo.ProfessionTotal;
import com.syvidex.store.dialog.AddressSelectDialog;
import com.syvidex.store.dialog.BirthdayDialog;
import com.syvidex.store.dialog.BottomSelectDialog;
import com.syvidex.store.dialog.PersonalInfoEducationDialog;
import com.syvidex.store.dialog.PersonalInfoProfessionDialog;
import com.syvidex.store.dialog.SexSelectDialog;
import com.syvidex.store.network.HttpManager;
import com.syvidex.store.network.HttpManagerBuilder;
import com.syvidex.store.network.callback.SuccessBeanCallback;
import com.syvidex.store.ui.base.BaseCameraActivity;
import com.syvidex.store.utils.SharedPreferencesUtils;
import com.syvidex.store.utils.ToastUtils;
import com.syvidex.store.utils.Utils;

import java.io.File;

public class PersonalInfoActivity extends BaseCameraActivity
        implements BottomSelectDialog.OnDialogItemClickListener,
        SexSelectDialog.OnDialogItemSelectListener,
        AddressSelectDialog.OnAddressSelectListener,
        BirthdayDialog.OnDateSelectListener,
        PersonalInfoEducationDialog.OnEducationSelectListener,
        PersonalInfoProfessionDialog.OnProfessionSelectListener {

    /**
     * Request codes that let onActivityResult tell the nickname editor's result apart from the
     * interest screen's.
     */
    private static final int REQUEST_CODE_NICK_NAME = 0x3333;
    private static final int REQUEST_CODE_INTEREST = 0x3334;

    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_education)
    TextView mTvEducation;
    @BindView(R.id.tv_profession)
    TextView mTvProfession;
    @BindView(R.id.tv_interest)
    TextView mTvInterest;

    /**
     * Last values shown for nickname, sex and birthday, passed to their editors as starting
     * values.
     */
    private String mNickName;
    private String mSex;
    private String mBirthday;

    public static void start(Context context) {
        Intent i = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvTitle.setText("个人信息");
        infoRequest(true);
    }

    /**
     * Set only after a profile response has been applied. It stays false if the first fetch fails,
     * so checkData can try again.
     */
    private boolean mDataLoaded = false;

    private void infoRequest(boolean showLoader) {
        HttpManagerBuilder builder = HttpManager.builder()
                .url("/tx_user.api.php")
                .dataUserKeyParam("act", "personal_information")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessBeanCallback<PersonalInfo>() {
                    @Override
                    public void onSuccess(PersonalInfo data, String msg) {
                        setData(data);
                        mDataLoaded = true;
                    }
                });
        // The first load goes through loader(this). The background refreshes after each edit only
        // tag the request with this activity.
        if (showLoader) builder.loader(this);
        else builder.tag(this);
        builder.post();
    }

    private void setData(PersonalInfo info) {
        // The response can arrive after the activity is destroyed; in that case no views are set
        // and Glide is not started.
        if (isDestroyed()) return;
        setTips(info.getTip());
        setHeadImage(info.getHeaderImage());
        mTvUserName.setText(info.getLoginName());
        setNickName(info.getNickName());
        setSex(info.getSex());
        setBirthday(info.getBirthday());
        setArea(info.getAddress());
        setPhone(info.getPhone());
        setEducation(info.getEducation());
        setProfession(info.getProfession());
        setInterest(info.getInterest());
    }

    private void setTips(String tip) {
        if (TextUtils.isEmpty(tip)) {
            mTvTip.setVisibility(View.GONE);
        } else {
            mTvTip.setVisibility(View.VISIBLE);
            SpannableString s = new SpannableString(tip);
            final String DU = "度", PERCENT = "%";
            int dIndex = tip.indexOf(DU);
            int pIndex = tip.indexOf(PERCENT);
            // Styles the text from just after the first 度 up to and including the first % in bold
            // and a highlight colour. For example, with 度 at index 3 and % at index 6, both spans
            // cover indices 4 to 6 (end 7 exclusive). If either mark is missing, or % comes before
            // 度, the plain text is shown.
            if (dIndex != -1 && pIndex > dIndex) {
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                s.setSpan(boldSpan, dIndex + 1, pIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Utils.getColor(R.color.personal_info_percentage_text_color));
                s.setSpan(colorSpan, dIndex + 1, pIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvTip.setText(s);
            } else {
                mTvTip.setText(tip);
            }
        }
    }

    private void setHeadImage(String url) {
        // The same default image is shown while loading and when the URL fails to load.
        Glide.with(this)
                .load(url)
                .placeholder(R.drawable.default_img51)
                .error(R.drawable.default_img51)
                .into(mIvHeader);
    }

    private void setNickName(String nickName) {
        mNickName = nickName;
        mTvNickName.setText(nickName);
    }

    private void setSex(String sex) {
        mSex = sex;
        // An empty value shows the unknown label, "1" shows the male label, and any other value
        // shows the female label. The raw value is kept in mSex so the sex dialog can preselect
        // it.
        String s = TextUtils.isEmpty(sex) ? "未知" : "1".equals(sex) ? "男" : "女";
        mTvSex.setText(s);
    }

    private void setBirthday(String birthday) {
        mBirthday = birthday;
        // An empty birthday shows a not-filled label, but mBirthday keeps the raw value for the
        // later comparison in onDateSelect.
        mTvBirthday.setText(TextUtils.isEmpty(birthday) ? "未填写" : birthday);
    }

    private void setArea(String area) {
        mTvArea.setText(area);
    }

    private void setPhone(String phone) {
        mTvPhone.setText(Utils.formatPhone(phone));
    }

    private void setEducation(String education) {
        mTvEducation.setText(education);
    }

    private void setProfession(String profession) {
        mTvProfession.setText(profession);
    }

    private void setInterest(String interest) {
        mTvInterest.setText(interest);
    }

    /**
     * Returns true once the profile has loaded. Otherwise it starts another fetch with the loader
     * and returns false, so the caller opens nothing until the user taps again.
     */
    private boolean checkData() {
        if (mDataLoaded) return true;
        infoRequest(true);
        return false;
    }

    @OnClick(R.id.iv_header)
    void onHeaderClick() {
        BottomSelectDialog dialog = new BottomSelectDialog.Builder()
                .setItems("拍照", "从相册选择", "取消")
                .setOnDialogItemClickListener(PersonalInfoActivity.this)
                .build();
        dialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void onDialogItemClick(int dialogType, int position) {
        // Positions follow the item order set in onHeaderClick: 0 opens the camera, 1 opens the
        // gallery, and 2 (cancel) does nothing.
        if (position == 0) startCameraWithPermission();
        else if (position == 1) startGalleryWithPermission();
    }

    /**
     * Receives the local image path after a picture is taken or picked. The url returned by the
     * upload is then saved to the profile by changeHeadImage.
     */
    @Override
    protected void handleResult(String path) {
        HttpManager.builder()
                .loader(this)
                .url("/data.api.php")
                .param("act", "upload_head_image")
                .param("uid", SharedPreferencesUtils.getUid())
                .file("head_image", new File(path))
                .onSuccess(object -> changeHeadImage(object.getString("url")))
                .post();
    }

    private void changeHeadImage(String url) {
        HttpManager.builder()
                .loader(this)
                .url("/dataAuth.api.php")
                .dataUserKeyParam("act", "update_head_image")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("head_image", url)
                .onSuccess(object -> {
                    ToastUtils.showShortToast(object.getString("msg"));
                    // Shows the new URL at once, then quietly refreshes the rest of the profile.
                    setHeadImage(url);
                    infoRequest(false);
                })
                .post();
    }

    @OnClick(R.id.tv_nick_name)
    void onNickNameClick() {
        if (!checkData()) return;
        NickNameActivity.start(this, mNickName, REQUEST_CODE_NICK_NAME);
    }

    @OnClick(R.id.tv_sex)
    void onSexClick() {
        if (!checkData()) return;
        SexSelectDialog dialog = new SexSelectDialog.Builder()
                .setSex(mSex)
                .setOnDialogItemSelectListener(PersonalInfoActivity.this)
                .build();
        dialog.showDialog(PersonalInfoActivity.this);
    }

    @Override
    public void onItemSelect(String sex) {
        HttpManager.builder()
                .loader(this)
                .url("/dataAuth.api.php")
                .dataUserKeyParam("act", "update_sex")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("sex", sex)
                .onSuccess(object -> {
                    ToastUtils.showShortToast(object.getString("msg"));
                    setSex(sex);
                    infoRequest(false);
                    // The sex response may carry a small avatar; it replaces the header image only
                    // when the key is present and the value is non-empty.
                    if (object.has("small_head_image")) {
                        String url = object.getString("small_head_image");
                        if (!TextUtils.isEmpty(url)) setHeadImage(url);
                    }
                })
                .post();
    }

    @OnClick(R.id.tv_birthday)
    void onBirthdayClick() {
        if (!checkData()) return;
        BirthdayDialog dialog = new BirthdayDialog.Builder()
                .setCurrentDate(mBirthday)
                .setOnDateSelectListener(PersonalInfoActivity.this)
                .build();
        dialog.showDialog(PersonalInfoActivity.this);
    }

    @Override
    public void onDateSelect(String year, String month, String day) {
        // Builds a year-month-day string to compare with mBirthday. For example, picking 1990, 05,
        // 01 gives "1990-05-01"; if that equals the stored birthday, no request is sent.
        String birthday = year + "-" + month + "-" + day;
        if (!birthday.equals(mBirthday)) {
            HttpManager.builder()
                    .loader(this)
                    .url("/dataAuth.api.php")
                    .dataUserKeyParam("act", "update_birthday")
                    .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                    .dataUserKeyParam("year", year)
                    .dataUserKeyParam("month", month)
                    .dataUserKeyParam("day", day)
                    .onSuccess(object -> {
                        ToastUtils.showShortToast(object.getString("msg"));
                        setBirthday(birthday);
                        infoRequest(false);
                    })
                    .post();
        }
    }

    @OnClick(R.id.tv_area)
    void onAreaClick() {
        // Unlike the nickname, sex and birthday editors, the city picker opens without checkData.
        AddressSelectDialog dialog = new AddressSelectDialog.Builder()
                .setTitle("选择城市")
                .setOnAddressSelectListener(PersonalInfoActivity.this)
                .build();
        dialog.showDialog(this);
    }

    @Override
    public void onAddressSelect(Address province, Address city, Address area) {
        HttpManager.builder()
                .loader(this)
                .url("/dataAuth.api.php")
                .dataUserKeyParam("act", "update_address")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .dataUserKeyParam("province_id", province.getRegionId())
                .dataUserKeyParam("city_id", city.getRegionId())
                .dataUserKeyParam("area_id", area.getRegionId())
                .onSuccess(object -> {
                    ToastUtils.showShortToast(object.getString("msg"));
                    // The shown area joins the three region names with no separator; for example,
                    // names A, B and C display as "ABC".
                    setArea(province.getRegionName() + city.getRegionName() + area.getRegionName());
                    infoRequest(false);
                })
                .post();
    }

    @OnClick(R.id.tv_education)
    void onEducationClick() {
        // The education choices are fetched on every tap, and the dialog opens only after they
        // arrive.
        HttpManager.builder()
                .loader(this)
                .url("/tx_user.api.php")
                .dataUserKeyParam("act", "education_list")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessBeanCallback<EducationTotal>() {
                    @Override
                    public void onSuccess(EducationTotal data, String msg) {
                        new PersonalInfoEducationDialog.Builder()
                                .setData(data.getList())
                                .setOnEducationSelectListener(PersonalInfoActivity.this)
                                .build()
                                .showDialog(PersonalInfoActivity.this);
                    }
                })
                .post();
    }

    @Override
    public void onEducationSelect(String educationId) {
        // Shows the value the dialog passed, then the quiet refresh reloads the whole profile from
        // the server.
        setEducation(educationId);
        infoRequest(false);
    }

    @OnClick(R.id.tv_profession)
    void onProfessionClick() {
        HttpManager.builder()
                .loader(this)
                .url("/tx_user.api.php")
                .dataUserKeyParam("act", "job_list")
                .dataUserKeyParam("member_id", SharedPreferencesUtils.getUid())
                .onSuccess(new SuccessBeanCallback<ProfessionTotal>() {
                    @Override
                    public void onSuccess(ProfessionTotal data, String msg) {
                        new PersonalInfoProfessionDialog.Builder()
                                .setData(data.getList())
                                .setOnProfessionSelectListener(PersonalInfoActivity.this)
                                .build()
                                .showDialog(PersonalInfoActivity.this);
                    }
                })
                .post();
    }

    @Override
    public void onProfessionSelect(String professionId) {
        setProfession(professionId);
        infoRequest(false);
    }

    @OnClick(R.id.tv_interest)
    void onInterestClick() {
        // Interest editing happens in its own screen; only a RESULT_OK return triggers a refresh.
        PersonalInfoInterestActivity.start(this, REQUEST_CODE_INTEREST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A nickname result updates the view directly from the returned extra before refetching. A
        // non-OK result or a missing intent changes nothing.
        if (requestCode == REQUEST_CODE_NICK_NAME) {
            if (resultCode == RESULT_OK && data != null) {
                setNickName(data.getStringExtra(NickNameActivity.KEY_NICK_NAME));
                infoRequest(false);
            }
        } else if (requestCode == REQUEST_CODE_INTEREST) {
            if (resultCode == RESULT_OK) infoRequest(false);
        }
    }

    @Override
    protected boolean needCrop() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }
}
